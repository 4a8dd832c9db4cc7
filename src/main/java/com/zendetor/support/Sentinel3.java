package com.zendetor.support;

public interface Sentinel3 {

}
