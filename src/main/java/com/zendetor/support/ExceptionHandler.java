package com.zendetor.support;

/**
 * The app's crash handler: reports an uncaught error to the game, then hands it to the handler
 * that was in place before.
 */
public final class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final MultiTypeCoder coder;
    public final int kind;
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public ExceptionHandler(MultiTypeCoder coder, int kind) {
        this.coder = coder;
        this.kind = kind;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        MultiTypeCoder.reportError(throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
