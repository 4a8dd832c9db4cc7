/*
 * Shared registry that serves message-info objects only for MessageLite subclasses, building them
 * from the type's default instance. supportsKeyType applies the same test, so callers can check
 * before calling getKeyManager.
 */
package com.zendetor.mpc;

public final class MessageKeyManagerRegistry implements KeyManagerRegistry {
    public static final MessageKeyManagerRegistry INSTANCE = new MessageKeyManagerRegistry();

    @Override
    public final MessageInfo getKeyManager(Class cls) {
        if (MessageLite.class.isAssignableFrom(cls)) {
            try {
                return (MessageInfo) MessageLite.getDefaultInstance(cls.asSubclass(MessageLite.class))
                        .dynamicMethod(MethodToInvoke.BUILD_MESSAGE_INFO);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder("Unable to get message info for ");
                sb.append(cls.getName());
                throw new RuntimeException(sb.toString(), e);
            }
        } else {
            StringBuilder sb2 = new StringBuilder("Unsupported message type: ");
            sb2.append(cls.getName());
            throw new IllegalArgumentException(sb2.toString());
        }
    }

    @Override
    public final boolean supportsKeyType(Class cls) {
        return MessageLite.class.isAssignableFrom(cls);
    }
}
