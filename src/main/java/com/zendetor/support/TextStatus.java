package com.zendetor.support;

public interface TextStatus {
}
