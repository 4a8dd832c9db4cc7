/*
 * Routes calls from several library callback interfaces through one object whose kind field, set
 * at construction, picks the branch. create hands out Firebase registrar products, executors or a
 * ChannelSummary; apply either serializes a message to bytes or turns a block into an iterable;
 * parseKey rebuilds AES-GCM-SIV, ChaCha20-Poly1305, XChaCha20-Poly1305, AES-CMAC or HMAC keys from
 * serialized Tink key data; onCompleted forwards a boolean to a static library method. Each method
 * maps kind on its own, so one kind value means different things in different methods. then,
 * collectComponents and createPostRequest never read kind, and the instance holds no other field.
 */
package com.zendetor.support;


import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;
import org.web3j.protocol.core.methods.response.EthBlock;
import org.web3j.protocol.rx.JsonRpc2_0Rx;

/**
 * The library roles (Facebook SDK, Firebase registrars, Tink key parsers, web3j) that stood in one
 * class with the game activity's callbacks (ResultDispatcher, which is built). kind chooses what
 * each call does, and each method maps kind values on its own. Values a method doesn't list fall
 * to its default branch.
 */
public final class LibraryResultDispatcher implements ResultMapper, ProtocolMarker, MappingFunction, ConverterFunction, Continuation, KeyParser, ComponentSource, FeatureManager.Callback, FacebookSdk.GraphRequestCreator, RegistrarProvider {

    /**
     * Final, so an object's branch choice in every method stays fixed for its lifetime. Values are
     * not range-checked: any int is accepted, and a value no method lists lands in each method's
     * fallback path.
     */
    public final int kind;

    /**
     * Kinds 15 to 19 go to FacebookSdk and 21 to 28 to AppEventsManager$start$1. Kind 20, like
     * every other unlisted value, takes the default branch.
     */
    private void dispatchCompleted(boolean param) {
        // Example: kind 23 calls AppEventsManager$start$1.OO〇8(param), while kind 99 reaches 〇〇
        // through the default branch. Each case breaks after one call, so exactly one static
        // target runs per invocation.
        switch (kind) {
            case 15:
                FacebookSdk.O8〇oO8〇88(param);
                break;
            case 16:
                FacebookSdk.〇oO(param);
                break;
            case 17:
                FacebookSdk.〇O(param);
                break;
            case 18:
                FacebookSdk.〇Ooo(param);
                break;
            case 19:
                FacebookSdk.〇O8(param);
                break;
            case 21:
                AppEventsManager$start$1.Oo0(param);
                break;
            case 22:
                AppEventsManager$start$1.〇O8(param);
                break;
            case 23:
                AppEventsManager$start$1.OO〇8(param);
                break;
            case 24:
                AppEventsManager$start$1.O8〇oO8〇88(param);
                break;
            case 25:
                AppEventsManager$start$1.〇o〇0O〇0O(param);
                break;
            case 26:
                AppEventsManager$start$1.〇O(param);
                break;
            case 27:
                AppEventsManager$start$1.〇Ooo(param);
                break;
            case 28:
                AppEventsManager$start$1.〇o0〇o0(param);
                break;
            default:
                AppEventsManager$start$1.〇〇(param);
                break;
        }

    }

    /**
     * The object keeps nothing else, so two instances with the same kind behave the same in every
     * method.
     */
    public LibraryResultDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The result depends neither on the task nor on kind: the boxed Integer 403 comes back whether
     * the task succeeded or failed.
     */
    @Override
    public Object then(Task task) {
        Object codes = ResultCodes.INSTANCE;
        return 403;
    }

    /**
     * Kinds 0 to 6 each map to one fixed provider. The checks test equality, so their order (6, 4,
     * 5, 0, 1, 2, 3) does not change which branch runs. Any other kind builds a ChannelSummary.
     * Example: kind 1 returns ExecutorsRegistrar.〇O8.get() cast to ScheduledExecutorService.
     */
    @Override
    public Object create(DependencyComponent container) {
        if (kind == 6) return com.google.firebase.messaging.FirebaseMessagingRegistrar.O8〇oO8〇88(container);
        if (kind == 4) return TransportRegistrar.O8〇oO8〇88(container);
        if (kind == 5) return FirebaseInstallationsRegistrar.O8〇oO8〇88(container);
        // Each cast throws ClassCastException if the value from get() is not a
        // ScheduledExecutorService.
        if (kind == 0) return (ScheduledExecutorService) ExecutorsRegistrar.O8〇oO8〇88.get();
        if (kind == 1) return (ScheduledExecutorService) ExecutorsRegistrar.〇O8.get();
        if (kind == 2) return (ScheduledExecutorService) ExecutorsRegistrar.〇Ooo.get();
        // Kind 3 returns the MainThreadExecutor singleton; the local read of the registrar field
        // does not feed the result.
        if (kind == 3) {
            LazyValue executor = ExecutorsRegistrar.O8〇oO8〇88;
            return MainThreadExecutor.INSTANCE;
        }
        // Every component registered under DependencyMarker.class goes into the ChannelSummary
        // together with the shared wrapper.
        Set<DependencyMarker> markers = container.getDependencySet(DependencyMarker.class);
        // Lazily create the shared instance with double-checked locking.
        ActivityOptionsWrapper wrapper = ActivityOptionsWrapper.instance;
        if (wrapper == null) {
            synchronized (ActivityOptionsWrapper.class) {
                // Re-read under the lock, because another thread may have created the instance
                // after the first check.
                wrapper = ActivityOptionsWrapper.instance;
                if (wrapper == null) {
                    // Constructed with argument 0 once; the same instance is then handed to every
                    // later ChannelSummary built on this path.
                    wrapper = new ActivityOptionsWrapper(0);
                    // Stored inside the lock, after construction, so later callers find it
                    // non-null at the first check and skip the lock.
                    ActivityOptionsWrapper.instance = wrapper;
                }
            }
        }
        // Each call makes a new ChannelSummary, but all of them share the one wrapper.
        return new ChannelSummary(markers, wrapper);
    }

    @Override
    public Object apply(Object node) {
        // Kind 26 serializes a BinaryMessage to bytes; every other kind treats node as an
        // EthBlock.
        if (kind == 26) {
            BinaryMessage message = (BinaryMessage) node;
            GenericBuilder serializer = CryptoRegistry.SERIALIZER;
            // The buffer grows as the serializer writes, so no size has to be known in advance.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                // writeTo may throw IOException without declaring it.
                if (false) {
                    throw (IOException) null;
                }
                serializer.writeTo(message, byteArrayOutputStream);
            } catch (IOException e) {
            }
            // toByteArray returns a fresh copy of the buffer contents, so the caller owns the
            // returned array.
            return byteArrayOutputStream.toByteArray();
        }
        // A node that is not an EthBlock fails this cast with ClassCastException; whatever
        // JsonRpc2_0Rx.〇00oOOo returns is handed back as an Iterable.
        return (Iterable) JsonRpc2_0Rx.〇00oOOo((EthBlock) node);
    }

    @Override
    public void onCompleted(boolean param) {
        // All routing on kind lives in dispatchCompleted, so this override is a single delegation.
        dispatchCompleted(param);
    }

    @Override
    public CryptoKey parseKey(SerializedKey serialized) {
        try {
            // The same access token goes into every TaggedWrapper.copyFrom call below, which wraps
            // the raw key bytes.
            KeyAccessToken access = KeyAccessToken.INSTANCE;
            // Kinds 0, 4, 8 and 13 parse AES-GCM-SIV, ChaCha20-Poly1305, XChaCha20-Poly1305 and
            // AES-CMAC keys; any other kind, such as 1 or 26, parses an HMAC key. Every branch
            // keeps one order: cast, type URL check, proto parse, version check, then build the
            // key from its bytes, output prefix type and id requirement.
            switch (kind) {
                case 0: {
                    // A serialized key that is not KeyData fails here with ClassCastException,
                    // before any other check.
                    KeyData keyData = (KeyData) serialized;
                    // A wrong type URL is a caller error, so it throws IllegalArgumentException
                    // rather than GeneralSecurityException.
                    if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                        throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                    }
                    try {
                        // Parsed with an empty extension registry; malformed bytes raise
                        // InvalidProtoException, which the catch below turns into a
                        // GeneralSecurityException with a fixed message and no cause attached.
                        AesGcmSivKeyMessage keyMessage = AesGcmSivKeyMessage.parseFrom(keyData.value, ProtoExtensionRegistry.getEmptyRegistry());
                        // Keys of any version other than 0 are refused before their contents are
                        // used.
                        if (keyMessage.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        AesGcmSivParamsBuilder paramsBuilder = new AesGcmSivParamsBuilder();
                        int size = keyMessage.getKeyValue().size();
                        // 16 bytes gives AES-128 and 32 gives AES-256. A 24-byte key is rejected
                        // even though AES allows it.
                        if (size != 16 && size != 32) {
                            // Example: a 20-byte value gives the message Invalid key size 20; only
                            // 16-byte and 32-byte AES keys are supported. This exception is a
                            // GeneralSecurityException subtype, so it skips the
                            // InvalidProtoException catch and leaves through the outer rethrow.
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                                    Integer.valueOf(size)));
                        }
                        paramsBuilder.keySizeBytes = size;
                        // The serialized output prefix type picks the variant, which together with
                        // the key size makes up the parameters.
                        paramsBuilder.variant = AesGcmSivVariants.fromOutputPrefixType(keyData.outputPrefixType);
                        AesGcmSivParams params = paramsBuilder.build();
                        AesGcmSivKeyBuilder keyBuilder = new AesGcmSivKeyBuilder((KeyBuilderMarker) null);
                        keyBuilder.parameters = params;
                        // The key stores the wrapped copy made from the message's byte array, not
                        // the message value itself.
                        keyBuilder.keyBytes = TaggedWrapper.copyFrom(keyMessage.getKeyValue().toByteArray(), access);
                        // The id requirement is carried over from the serialized key unchanged.
                        keyBuilder.idRequirement = keyData.idRequirement;
                        return keyBuilder.build();
                    } catch (InvalidProtoException e) {
                        throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                    }
                }
                case 4: {
                    KeyData keyData = (KeyData) serialized;
                    ImmutableBytes typeUrlBytes = ChaCha20Poly1305Serialization.TYPE_URL_BYTES;
                    if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                        throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                    }
                    try {
                        ChaCha20Poly1305KeyMessage keyMessage = ChaCha20Poly1305KeyMessage.parseFrom(keyData.value,
                                ProtoExtensionRegistry.getEmptyRegistry());
                        if (keyMessage.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // Unlike kind 0, this method checks no key length here; variant, wrapped
                        // key bytes and id requirement go straight to create.
                        return ChaCha20Poly1305SecretKey.create(ChaCha20Poly1305Serialization.toVariant(keyData.outputPrefixType),
                                TaggedWrapper.copyFrom(keyMessage.getKeyValue().toByteArray(), access),
                                keyData.idRequirement);
                    } catch (InvalidProtoException e) {
                        throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                    }
                }
                case 8: {
                    KeyData keyData = (KeyData) serialized;
                    ImmutableBytes typeUrlBytes = XChaCha20Poly1305Serialization.TYPE_URL_BYTES;
                    if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                        throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                    }
                    try {
                        XChaCha20Poly1305KeyMessage keyMessage = XChaCha20Poly1305KeyMessage.parseFrom(keyData.value, ProtoExtensionRegistry.getEmptyRegistry());
                        if (keyMessage.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // Same flow as kind 4, using the XChaCha20-Poly1305 message, serialization
                        // and key types.
                        return XChaCha20Poly1305SecretKey.create(XChaCha20Poly1305Serialization.toVariant(keyData.outputPrefixType),
                                TaggedWrapper.copyFrom(keyMessage.getKeyValue().toByteArray(), access), keyData.idRequirement);
                    } catch (InvalidProtoException e) {
                        throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                    }
                }
                case 13: {
                    KeyData keyData = (KeyData) serialized;
                    ImmutableBytes typeUrlBytes = AesCmacSerialization.TYPE_URL_BYTES;
                    if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                        throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                    }
                    // The type URL check sits outside this try, so its IllegalArgumentException
                    // propagates as is, while one thrown by the builders inside becomes
                    // GeneralSecurityException.
                    try {
                        AesCmacKeyMessage keyMessage = AesCmacKeyMessage.parseFrom(keyData.value, ProtoExtensionRegistry.getEmptyRegistry());
                        if (keyMessage.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        GenericBuilder paramsBuilder = new GenericBuilder((Object) null);
                        // Key size comes from the stored key's length and tag size from its
                        // params, so the two always agree with the stored key.
                        paramsBuilder.setKeySizeBytes(keyMessage.getKeyValue().size());
                        paramsBuilder.setTagSizeBytes(keyMessage.getParams().getTagSize());
                        // Here payload carries the variant derived from the output prefix type,
                        // not key bytes.
                        paramsBuilder.payload = AesCmacSerialization.toVariant(keyData.outputPrefixType);
                        AesCmacParams params = paramsBuilder.buildParameters();
                        // A separate builder for the key itself, filled from the parameters just
                        // built, the wrapped bytes and the id requirement.
                        GenericBuilder keyBuilder = new GenericBuilder();
                        keyBuilder.parameters = params;
                        keyBuilder.payload = TaggedWrapper.copyFrom(keyMessage.getKeyValue()
                                .toByteArray(), access);
                        keyBuilder.idRequirement = keyData.idRequirement;
                        // buildAesCmacKey combines the parameters, wrapped key bytes and id
                        // requirement into the returned key.
                        return keyBuilder.buildAesCmacKey();
                    } catch (InvalidProtoException | IllegalArgumentException e) {
                        throw new GeneralSecurityException("Parsing AesCmacKey failed");
                    }
                }
                default: {
                    KeyData keyData = (KeyData) serialized;
                    ImmutableBytes typeUrlBytes = HmacSerialization.TYPE_URL_BYTES;
                    if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                        throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                    }
                    // As in kind 13, only exceptions raised inside this try are converted; the
                    // type URL failure above stays an IllegalArgumentException.
                    try {
                        HmacKeyMessage keyMessage = HmacKeyMessage.parseFrom(keyData.value, ProtoExtensionRegistry.getEmptyRegistry());
                        if (keyMessage.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        HmacParamsBuilder paramsBuilder = new HmacParamsBuilder(16);
                        // Example: a stored 32-byte key whose params give tag size 16 yields
                        // keySizeBytes 32 and tagSizeBytes 16, both taken from the serialized key
                        // rather than chosen here.
                        paramsBuilder.keySizeBytes = keyMessage.getKeyValue().size();
                        paramsBuilder.tagSizeBytes = keyMessage.getParams().getTagSize();
                        // The hash type and output prefix are converted from their serialized
                        // enums before build.
                        paramsBuilder.hashType = HmacSerialization.toHashType(keyMessage.getParams().getHash());
                        paramsBuilder.variant = HmacSerialization.toVariant(keyData.outputPrefixType);
                        // build runs after hash type and variant are set, so any
                        // IllegalArgumentException it raises reaches the catch below as
                        // GeneralSecurityException.
                        HmacParams params = paramsBuilder.build();
                        GenericBuilder keyBuilder = new GenericBuilder((HmacBuilderMarker) null);
                        keyBuilder.parameters = params;
                        keyBuilder.payload = TaggedWrapper.copyFrom(keyMessage.getKeyValue().toByteArray(), access);
                        keyBuilder.idRequirement = keyData.idRequirement;
                        // The key is assembled from the parameters, the wrapped bytes and the id
                        // requirement, in the same pattern as the AES-CMAC branch.
                        return keyBuilder.buildHmacKey();
                    } catch (InvalidProtoException | IllegalArgumentException e) {
                        throw new GeneralSecurityException("Parsing HmacKey failed");
                    }
                }
            }
        } catch (Throwable throwable) {
            // GeneralSecurityException is checked but parseKey declares none. The same throwable
            // object is rethrown unchanged, and runtime exceptions pass through as they are.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the registrar's own list as is; kind is not read.
     */
    @Override
    public List collectComponents(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public GraphRequest createPostRequest(AccessToken accessToken, String path, JSONObject data, final GraphRequest.Callback callback) {
        // All four arguments go unchanged to FacebookSdk.〇〇, and its request is returned; every
        // instance behaves the same here whatever its kind.
        return FacebookSdk.〇〇(accessToken, path, data, callback);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time. The RuntimeException return
        // type lets callers write "throw sneakyThrow(e)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}
