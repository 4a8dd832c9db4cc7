package com.zendetor.support;

/**
 * The pages' way into the game: a page's message goes to the game's sendMessageToCocos; mode is
 * the kind of web dialog that shows the page.
 */
public final class ArcBase {
    public static int mode;

    public static void sendMessage(String message) {
        WebBridge.sendToWeb(String.format("sendMessageToCocos('%1$s')", WebBridge.escape(message)));
    }

    public static void setMode(int value) {
        mode = value;
    }
}
