/*
 * Mask settings: enable and invert flags plus inner and outer Point transforms, all null until
 * set, under the key "mask".
 */
package com.zendetor.support;

public final class MaskTransformation extends BaseTransformation implements Tag {
    public Boolean enabled = null;
    public Boolean invert = null;
    public Point innerTransform = null;
    public Point outerTransform = null;

    @Override
    public final String getMaskKey() {
        return "mask";
    }
}
