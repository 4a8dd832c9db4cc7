/*
 * Keeps one untyped state object whose meaning depends on the constructor used, and each instance
 * method casts it to the type that method needs, so calling a method on an instance built for
 * another role fails with ClassCastException. A Stack backs rope rebalancing in appendNode, a
 * ByteArrayOutputStream backs the big-endian write methods, and a SharedPreferences store backs
 * the Context constructor and clearPreferences. Other roles wrap a future, a config store, a
 * mapper or a parameterized type. Static helpers pack a ten-limb field element into 32 bytes and
 * read little-endian unsigned integers from byte arrays.
 */
package com.zendetor.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Stack;

public final class InstanceIdStore implements ValueLookup, ObjectFactory, TypeFactory, ValueFactory, KeyParser {
    /**
     * Declared as Object, so each caller must pair a method with the constructor or setOnce call
     * that stored the matching object.
     */
    public Object state;

    // Reduces the ten limbs modulo 2^255 - 19 and packs them into 32 little-endian bytes.
    public static byte[] packFieldElement(FieldElement fieldElement) {
        FieldElementHolder fieldElementHolder = (FieldElementHolder) fieldElement;

        int h0 = fieldElementHolder.limbs[0];
        int h1 = fieldElementHolder.limbs[1];
        int h2 = fieldElementHolder.limbs[2];
        int h3 = fieldElementHolder.limbs[3];
        int h4 = fieldElementHolder.limbs[4];
        int h5 = fieldElementHolder.limbs[5];
        int h6 = fieldElementHolder.limbs[6];
        int h7 = fieldElementHolder.limbs[7];
        int h8 = fieldElementHolder.limbs[8];
        int h9 = fieldElementHolder.limbs[9];
        int q;
        int carry0;
        int carry1;
        int carry2;
        int carry3;
        int carry4;
        int carry5;
        int carry6;
        int carry7;
        int carry8;
        int carry9;

        // Each step carries the running quotient into the next limb, alternating 26- and 25-bit
        // widths, so q ends as 0 or 1 and is 1 only when the value is at least the modulus.
        q = (19 * h9 + (1 << 24)) >> 25;
        q = (h0 + q) >> 26;
        q = (h1 + q) >> 25;
        q = (h2 + q) >> 26;
        q = (h3 + q) >> 25;
        q = (h4 + q) >> 26;
        q = (h5 + q) >> 25;
        q = (h6 + q) >> 26;
        q = (h7 + q) >> 25;
        q = (h8 + q) >> 26;
        q = (h9 + q) >> 25;
        // Adding 19*q and then dropping the bit above bit 254 subtracts q times the modulus, since
        // 2^255 is congruent to 19; the carries bring every limb back into its 26- or 25-bit
        // range.
        h0 += 19 * q;
        carry0 = h0 >> 26;
        h1 += carry0;
        h0 -= carry0 << 26;
        carry1 = h1 >> 25;
        h2 += carry1;
        h1 -= carry1 << 25;
        carry2 = h2 >> 26;
        h3 += carry2;
        h2 -= carry2 << 26;
        carry3 = h3 >> 25;
        h4 += carry3;
        h3 -= carry3 << 25;
        carry4 = h4 >> 26;
        h5 += carry4;
        h4 -= carry4 << 26;
        carry5 = h5 >> 25;
        h6 += carry5;
        h5 -= carry5 << 25;
        carry6 = h6 >> 26;
        h7 += carry6;
        h6 -= carry6 << 26;
        carry7 = h7 >> 25;
        h8 += carry7;
        h7 -= carry7 << 25;
        carry8 = h8 >> 26;
        h9 += carry8;
        h8 -= carry8 << 26;
        carry9 = h9 >> 25;
        // carry9 is discarded rather than folded back, which removes the 2^255 term.
        h9 -= carry9 << 25;

        // Limbs hold 26, 25, 26, ... bits at offsets 0, 26, 51, 77 and so on; a byte that
        // straddles two limbs ORs the high bits of one with the low bits of the next, e.g. byte 3
        // takes bits 24-25 of h0 plus h1 shifted left by 2.
        return new byte[]{
                (byte) h0, (byte) (h0 >> 8), (byte) (h0 >> 16), (byte) ((h0 >> 24) | (h1 << 2)),
                (byte) (h1 >> 6), (byte) (h1 >> 14), (byte) ((h1 >> 22) | (h2 << 3)), (byte) (h2 >> 5),
                (byte) (h2 >> 13), (byte) ((h2 >> 21) | (h3 << 5)), (byte) (h3 >> 3), (byte) (h3 >> 11),
                (byte) ((h3 >> 19) | (h4 << 6)), (byte) (h4 >> 2), (byte) (h4 >> 10), (byte) (h4 >> 18),
                (byte) h5, (byte) (h5 >> 8), (byte) (h5 >> 16), (byte) ((h5 >> 24) | (h6 << 1)),
                (byte) (h6 >> 7), (byte) (h6 >> 15), (byte) ((h6 >> 23) | (h7 << 3)), (byte) (h7 >> 5),
                (byte) (h7 >> 13), (byte) ((h7 >> 21) | (h8 << 4)), (byte) (h8 >> 4), (byte) (h8 >> 12),
                (byte) ((h8 >> 20) | (h9 << 6)), (byte) (h9 >> 2), (byte) (h9 >> 10), (byte) (h9 >> 18),
        };
    }

    public static InstanceIdStore create() {
        // Kind 11 gives a ByteArrayOutputStream-backed writer.
        return new InstanceIdStore(11);
    }

    /**
     * Little-endian: bytes 01 02 03 at offset give 0x030201; the offset increments are local, so
     * callers advance their own offset by 3.
     */
    public static int readUnsigned24(int offset, byte[] buffer) {
        int b0 = buffer[offset++] & 0xff;
        int b1 = buffer[offset++] & 0xff;
        int b2 = buffer[offset++] & 0xff;
        return b0 | (b1 << 8) | (b2 << 16);
    }

    /**
     * Masking into a long keeps a top byte of 0x80 or more positive, e.g. FF FF FF FF reads as
     * 4294967295 rather than -1.
     */
    public static long readUnsignedInt32(int offset, byte[] buffer) {
        int b0 = buffer[offset++] & 0xff;
        int b1 = buffer[offset++] & 0xff;
        int b2 = buffer[offset++] & 0xff;
        int b3 = buffer[offset++] & 0xff;
        return ((long) (b0 | (b1 << 8) | (b2 << 16) | (b3 << 24))) & 0xffffffffL;
    }

    public InstanceIdStore(DependencyComponent dependencyComponent) {
        this.state = dependencyComponent;
    }

    /**
     * Kind 9 gives a Stack for appendNode and 11 a ByteArrayOutputStream for the write methods;
     * kind 10 and any other value leave state null.
     */
    private void initByKind(int kind) {
        switch (kind) {
            case 9:
                this.state = new Stack();
                return;
            case 10:
                return;
            case 11:
                this.state = new ByteArrayOutputStream();
                return;
            default:
                initWith(null);
                return;
        }
    }

    public InstanceIdStore(int kind) {
        initByKind(kind);
    }

    public InstanceIdStore(Object obj) {
        initWith(obj);
    }

    private void initWith(Object obj) {
        this.state = obj;
    }

    /**
     * The cast runs before the null check, so state must be null or a Callback2; a second call
     * throws IllegalStateException, and synchronization stops two racing callers from both seeing
     * null.
     */
    public final synchronized void setOnce(Callback2 callback2) {
        if ((Callback2) this.state != null) {
            throw new IllegalStateException("already set");
        }
        this.state = callback2;
    }

    @Override
    public final Object lookup(String str) {
        return ((ConfigStore) this.state).getValue(str, null);
    }

    /**
     * State must be a Stack of nodes kept in sequence order from bottom to top, and
     * RopeConcat.MIN_LENGTHS must be sorted ascending for binarySearch to work.
     */
    public final void appendNode(RopeNode ropeNode) {
        if (ropeNode.isLeaf()) {
            int size = ropeNode.size();
            int[] iArr = RopeConcat.MIN_LENGTHS;
            int binarySearch2 = Arrays.binarySearch(iArr, size);
            if (binarySearch2 < 0) {
                // A miss returns -(insertion point) - 1, so this yields the index of the largest
                // threshold not above size; e.g. thresholds 1,2,3,5,8 and size 4 give index 2, so
                // i becomes 5.
                binarySearch2 = (-(binarySearch2 + 1)) - 1;
            }
            int i = iArr[binarySearch2 + 1];
            // If the top node is shorter than the next threshold, the leaf is merged instead of
            // pushed, which keeps node lengths on the stack growing toward the bottom.
            if (!((Stack) this.state).isEmpty() && ((RopeNode) ((Stack) this.state).peek()).size() < i) {
                int i2 = iArr[binarySearch2];
                RopeNode ropeNode2 = (RopeNode) ((Stack) this.state).pop();
                // Nodes below the current threshold are popped and joined to the left of the
                // accumulated node, preserving original order.
                while (!((Stack) this.state).isEmpty() && ((RopeNode) ((Stack) this.state).peek()).size() < i2) {
                    ropeNode2 = new RopeConcat((RopeNode) ((Stack) this.state).pop(), ropeNode2);
                }
                RopeConcat ropeConcat = new RopeConcat(ropeNode2, ropeNode);
                // The merged node keeps absorbing the stack top while that top is shorter than the
                // threshold above the merged node's own length.
                while (!((Stack) this.state).isEmpty()) {
                    int[] iArr2 = RopeConcat.MIN_LENGTHS;
                    int binarySearch3 = Arrays.binarySearch(iArr2, ropeConcat.totalLength);
                    if (binarySearch3 < 0) {
                        binarySearch3 = (-(binarySearch3 + 1)) - 1;
                    }
                    if (((RopeNode) ((Stack) this.state).peek()).size() >= iArr2[binarySearch3 + 1]) {
                        break;
                    } else {
                        ropeConcat = new RopeConcat((RopeNode) ((Stack) this.state).pop(), ropeConcat);
                    }
                }
                ((Stack) this.state).push(ropeConcat);
                return;
            } else {
                ((Stack) this.state).push(ropeNode);
                return;
            }
        } else if (ropeNode instanceof RopeConcat) {
            // A concatenation is flattened by visiting left before right, so leaves reach the
            // stack in sequence order.
            RopeConcat ropeConcat2 = (RopeConcat) ropeNode;
            appendNode(ropeConcat2.left);
            appendNode(ropeConcat2.right);
            return;
        } else {
            String valueOf = String.valueOf(ropeNode.getClass());
            StringBuilder sb = new StringBuilder(valueOf.length() + 49);
            String message = StringUtils2.appendTwo(sb, "Has a new type of ByteString been created? Found ", valueOf);
            throw new IllegalArgumentException(message);
        }
    }

    @Override
    public final Object createEnumMap() {
        Object obj = this.state;
        if (!(obj instanceof ParameterizedType)) {
            throw new NullRecycler("Invalid EnumMap type: " + this.state.toString());
        }
        Type type = ((ParameterizedType) obj).getActualTypeArguments()[0];
        if (type instanceof Class) {
            return new EnumMap((Class) type);
        }
        throw new NullRecycler("Invalid EnumMap type: " + this.state.toString());
    }

    @Override
    public final Object apply(Object obj) {
        Mapper mapper = (Mapper) this.state;
        // The single argument is wrapped in a one-element array for the mapper's function.
        return mapper.function.apply(new Object[]{obj});
    }

    /**
     * Big-endian, unlike the little-endian readers: 0x01020304 writes 01 02 03 04.
     */
    public final void writeInt(int i) {
        ((ByteArrayOutputStream) this.state).write((byte) (i >>> 24));
        ((ByteArrayOutputStream) this.state).write((byte) (i >>> 16));
        ((ByteArrayOutputStream) this.state).write((byte) (i >>> 8));
        ((ByteArrayOutputStream) this.state).write((byte) i);
    }

    public final byte[] toByteArray2() {
        return ((ByteArrayOutputStream) this.state).toByteArray();
    }

    public final void setException(Exception e) {
        PendingFuture pendingFuture = (PendingFuture) this.state;
        int i = PendingFuture.SPIN_COUNT;

        Object obj = new TaskException((Exception) e);
        // compareAndSet from null lets only the first completion set the result; only the winning
        // call releases waiters, and later calls do nothing.
        if (AtomicHelper.updater.compareAndSet(pendingFuture, null, obj)) {
            AtomicHelper.releaseWaiters(pendingFuture);
        }

    }

    /**
     * Any exception is rethrown as RuntimeException with the same message and cause.
     */
    public final void writeBytes(byte[] bytes) {
        try {
            ((ByteArrayOutputStream) this.state).write(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Failures are wrapped the same way as in writeBytes.
     */
    public final void writeKey(EncodedKey key) {
        try {
            ((ByteArrayOutputStream) this.state).write(key.getEncoded());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * commit writes synchronously; the method holds the instance lock, the same one the Context
     * constructor takes while checking emptiness.
     */
    public final synchronized void clearPreferences() {
        ((SharedPreferences) this.state).edit().clear().commit();
    }

    // Clears stored state when the no-backup marker file is missing, i.e. after a restore from backup.
    public InstanceIdStore(Context context) {
        // Mode 0 keeps the preferences private to the app.
        this.state = context.getSharedPreferences("com.google.android.gms.appid", 0);
        Object instance = ColorStateListInflater.INSTANCE;

        File noBackupDir = DirectoryUtils.getNoBackupDir(context);
        // The marker lives in the no-backup directory, so a restore brings back the preferences
        // but not the marker.
        File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // createNewFile returns true only for the call that created the file, so the
                // emptiness check runs once per missing marker; an existing marker skips
                // everything.
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = ((SharedPreferences) this.state).getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearPreferences();
                    }
                }
            } catch (IOException e) {
                // Failure to create the marker is only logged, at debug level when enabled, and
                // the stored state is kept.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }
}
