/*
 * Serializable holder of fixed settings: a new ProcessingException as the encoder and TryConvert
 * as the output mode.
 */
package com.zendetor.support;

import java.io.Serializable;

public final class SettingsHolder implements Serializable {
    private static final long serialVersionUID = 1L;

    static {
        int length = TargetType.values().length;
    }

    public final ProcessingException encoder = new ProcessingException();
    public final ModeType outputMode = ModeType.TryConvert;
}
