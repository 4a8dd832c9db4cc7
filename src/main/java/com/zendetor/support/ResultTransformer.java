/*
 * Declares a step that turns one resource into another for a given target width and height.
 */
package com.zendetor.support;

public interface ResultTransformer extends Node2 {
    TransformableResource transform(TransformContext context, TransformableResource resource, int width, int height);
}
