/*
 * Turns OkHttp WebSocket callbacks into event objects and publishes each one to the emitter the
 * listener creates. Every callback checks its parameters with KotlinRuntime. It then wraps the
 * payload (shutdown code and reason, failure, text or binary message, or the opened socket) in its
 * own event type and calls onNext. Subscribers therefore receive lifecycle changes and messages
 * through one stream.
 */
package com.zendetor.support;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public final class EventWebSocketListener extends WebSocketListener {

    /**
     * Every event goes here. It is typed as EventStream, but each callback casts it to EventSink
     * to publish.
     */
    public final EventStream emitter;

    public EventWebSocketListener() {
        EventSubject source = new EventSubject();
        Object candidate = source;
        // Wraps the new subject in SerializedEventSubject unless it already is one, so every
        // callback publishes through that wrapper.
        this.emitter = !(candidate instanceof SerializedEventSubject)
                ? (EventStream) (Object) new SerializedEventSubject(source)
                : (EventStream) candidate;
    }

    public void onClosed(WebSocket webSocket, int code, String reason) {
        KotlinRuntime.checkNotNullParameter(webSocket, "webSocket");
        KotlinRuntime.checkNotNullParameter(reason, "reason");
        ClosedEvent event = new ClosedEvent(new ShutdownReason(code, reason));
        ((EventSink) this.emitter).onNext(event);
    }

    public void onClosing(WebSocket webSocket, int code, String reason) {
        KotlinRuntime.checkNotNullParameter(webSocket, "webSocket");
        KotlinRuntime.checkNotNullParameter(reason, "reason");
        ClosingEvent event = new ClosingEvent(new ShutdownReason(code, reason));
        ((EventSink) this.emitter).onNext(event);
    }

    /**
     * response is not checked here, unlike in onOpen, because OkHttp may report a failure without
     * an HTTP response.
     */
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        KotlinRuntime.checkNotNullParameter(webSocket, "webSocket");
        KotlinRuntime.checkNotNullParameter(t, "t");
        FailureEvent event = new FailureEvent(t);
        ((EventSink) this.emitter).onNext(event);
    }

    public void onMessage(WebSocket webSocket, ByteString bytes) {
        KotlinRuntime.checkNotNullParameter(webSocket, "webSocket");
        KotlinRuntime.checkNotNullParameter(bytes, "bytes");
        // Copies the payload into a plain byte array, so the event does not keep the ByteString.
        MessageEvent event = new MessageEvent(new BytesMessage(bytes.toByteArray()));
        ((EventSink) this.emitter).onNext(event);
    }

    public void onOpen(WebSocket webSocket, Response response) {
        KotlinRuntime.checkNotNullParameter(webSocket, "webSocket");
        KotlinRuntime.checkNotNullParameter(response, "response");
        OpenEvent event = new OpenEvent(webSocket);
        ((EventSink) this.emitter).onNext(event);
    }

    public void onMessage(WebSocket webSocket, String text) {
        KotlinRuntime.checkNotNullParameter(webSocket, "webSocket");
        KotlinRuntime.checkNotNullParameter(text, "text");
        MessageEvent event = new MessageEvent(new TextMessage(text));
        ((EventSink) this.emitter).onNext(event);
    }
}
