/*
 * Singleton source of message metadata for classes derived from ProtoMessageBase. It reports
 * whether a class is supported and fetches its MessageInfo from that class's default instance.
 */
package com.zendetor.support;

public final class MessageInfoFactory implements MessageInfoSource {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final boolean isSupported(Class messageType) {
        return ProtoMessageBase.class.isAssignableFrom(messageType);
    }

    @Override
    public final MessageInfo getMessageInfo(Class messageType) {
        // Unsupported classes fail fast with IllegalArgumentException before any lookup is
        // attempted.
        if (!ProtoMessageBase.class.isAssignableFrom(messageType))
            throw new IllegalArgumentException("Unsupported message type: ".concat(messageType.getName()));
        try {
            Class generatedMessageType = messageType.asSubclass(ProtoMessageBase.class);
            // The default instance supplies the metadata through invokeMethod(3); any failure
            // here, including a failed cast, is rethrown as RuntimeException naming the type.
            MessageInfo messageInfo = (MessageInfo) ProtoMessageBase.defaultInstanceFor(generatedMessageType).invokeMethod(3);
            return messageInfo;
        } catch (Exception e) {
            String exceptionMessage = "Unable to get message info for ".concat(messageType.getName());
            throw new RuntimeException(exceptionMessage, e);
        }
    }
}
