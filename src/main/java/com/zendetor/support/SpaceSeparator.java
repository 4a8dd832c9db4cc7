/*
 * Inline separator that writes exactly one space.
 */
package com.zendetor.support;

public final class SpaceSeparator extends Separator {

    /**
     * The class is stateless, so one shared instance serves every caller.
     */
    public static final SpaceSeparator INSTANCE = new SpaceSeparator();

    @Override
    public final void write(TextWriter writer, int i) {
        writer.print(' ');
    }

    @Override
    public final boolean isInline() {
        return true;
    }
}
