/*
 * Encodes protocol-buffer fields, resolves Kotlin type arguments, and serves a few small roles (a
 * task bridge, a tree printer, a subscription set, a security-provider lookup), each working on
 * whatever object is held in the inherited target field. The field writers branch on mode: 1 casts
 * target to TaggedOutputStream, any other value casts it to LiteWriter. The two stream
 * constructors also point the stream back at this object, so nested messages written by a schema
 * come back into these same methods. Each method casts target to the type its role needs, so
 * calling a method meant for a different role fails with ClassCastException. The type-resolution
 * pair, resolveType and resolveArgument, call each other while walking a type tree in preorder and
 * keep a running index into argProvider.
 */
package com.zendetor.support;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

/**
 * The library roles that stood in one class with Writer (which is built): protobuf's
 * CodedOutputStream writers (two copies), BouncyCastle's ASN.1 primitives and XMSS public key,
 * kotlin-reflect's type enhancement, Tink's engine factory, and roles whose library is
 * unidentified (a task bridge, a tree printer, a subscription set). mode picks the role, as in
 * Writer.
 */
public class LibraryWriter extends Writer implements ValueLookup, Evaluator {

    public LibraryWriter() {
        super(PrefsHolder.DEFAULT, 9);
    }

    /**
     * Wraps a LiteWriter for the non-1 branches of the write methods. The null check runs only
     * after super(6), so a null output is rejected once the superclass has already been built.
     */
    public LibraryWriter(LiteWriter output) {
        super(6);
        Charset utf8 = LiteUtf8Holder.UTF_8;
        if (output == null) {
            throw new NullPointerException("output");
        }
        // Both links are needed: target is what the write methods cast, and output.wrapper is the
        // writer that writeGroupValue2 hands to Schema2.writeTo, so nested values come back
        // through this object.
        this.target = output;
        output.wrapper = this;
    }

    /**
     * getInstance casts target to ConfigStore and calls create on it, so that method only works
     * when target holds a ConfigStore.
     */
    public LibraryWriter(ConfigStore configPrefs) {
        super(configPrefs, 2);
    }

    /**
     * Checks run in order: params not null, no null in publicKey, exactly keyCount rows, and each
     * row exactly elementLength bytes. For example, keyCount 2 and elementLength 32 accept only
     * two rows of 32 bytes each.
     */
    public LibraryWriter(KeyParams keyParams, byte[][] publicKey) {
        super(11);
        if (keyParams == null) {
            throw new NullPointerException("params == null");
        }
        // The first failing check decides the exception, so a null row is reported as a
        // NullPointerException before any size check sees it.
        if (LazyFactory.containsNull(publicKey)) {
            throw new NullPointerException("publicKey byte array == null");
        }
        if (publicKey.length != keyParams.keyCount) {
            throw new IllegalArgumentException("wrong publicKey size");
        }
        // Stops at the first row whose length differs, so no later row is examined after a bad
        // one.
        for (int i = 0; i < publicKey.length; i++) {
            if (publicKey[i].length != keyParams.elementLength) {
                throw new IllegalArgumentException("wrong publicKey format");
            }
        }
        // target gets the array returned by LazyFactory.cloneArray, not the caller's publicKey
        // reference.
        target = LazyFactory.cloneArray(publicKey);
    }

    /**
     * Wraps a TaggedOutputStream for the mode 1 branches. Its unknownFields field is set to this
     * writer, and writeMessageField and writeGroupField pass that field to schema.writeTo.
     */
    public LibraryWriter(TaggedOutputStream output) {
        super(1);
        Charset utf8 = Utf8Holder.UTF_8;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        output.unknownFields = this;
    }

    /**
     * The message encodes itself by calling back into this writer's field methods.
     */
    public void writeMessage(Message defaultInstance) {
        defaultInstance.encode(this, true);
    }

    /**
     * Mode 1 writes a wire-type-0 tag and then a single raw byte, 1 for true and 0 for false,
     * which is the one-byte varint form of a bool. Any other mode lets LiteWriter do the same.
     */
    public final void writeBool(int fieldNumber, boolean value) {
        switch (this.mode) {
            case 1:
                TaggedOutputStream output = (TaggedOutputStream) target;
                output.writeTag(fieldNumber, 0);
                output.writeRawByte((byte) (value ? 1 : 0));
                return;
            default:
                ((LiteWriter) target).writeBool(fieldNumber, value);
                return;
        }
    }

    /**
     * A double is sent as the raw IEEE 754 bits of a fixed64 field. doubleToRawLongBits keeps NaN
     * payloads as they are instead of folding them into one canonical NaN.
     */
    public final void writeDouble(int fieldNumber, double value) {
        switch (this.mode) {
            case 1:
                ((TaggedOutputStream) target).writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
                return;
            default:
                ((LiteWriter) target).writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
                return;
        }
    }

    /**
     * Mode 1 writes a varint tag (wire type 0) and then the value as an unsigned varint.
     */
    public final void writeUInt32Field(int fieldNumber, int value) {
        switch (this.mode) {
            case 1:
                TaggedOutputStream output = (TaggedOutputStream) target;
                output.writeTag(fieldNumber, 0);
                output.writeUInt32NoTag(value);
                return;
            default:
                ((LiteWriter) target).writeUInt32(fieldNumber, value);
                return;
        }
    }

    /**
     * target must be an OutputStream here, which none of the constructors shown store, so this
     * only works for an instance whose target holds a stream.
     */
    public OutputWriter createOutputWriter() {
        return new OutputWriter((OutputStream) target);
    }

    /**
     * Same precondition as createOutputWriter: target must be an OutputStream.
     */
    public ObjectWriter createSink() {
        return new ObjectWriter((OutputStream) target);
    }

    /**
     * No mode check: target is always cast to TaggedOutputStream, so this fails for a LiteWriter
     * target. Writes a length-delimited tag (wire type 2) and then the bytes.
     */
    public final void writeBytesField(int fieldNumber, ByteData data) {
        TaggedOutputStream output = (TaggedOutputStream) target;
        output.writeTag(fieldNumber, 2);
        output.writeBytesNoTag(data);
    }

    /**
     * Strings are length-delimited (wire type 2). Mode 1 writes the tag and string itself, and any
     * other mode delegates both steps to LiteWriter.writeString.
     */
    public final void writeStringField(int fieldNumber, String value) {
        switch (this.mode) {
            case 1:
                TaggedOutputStream output = (TaggedOutputStream) target;
                output.writeTag(fieldNumber, 2);
                output.writeStringNoTag(value);
                return;
            default:
                ((LiteWriter) target).writeString(fieldNumber, value);
                return;
        }
    }

    /**
     * A String is written as a string; anything else is cast to ByteData in mode 1 or to
     * ChangeListener2 otherwise, so a value of another type throws ClassCastException after
     * nothing has been written.
     */
    public final void writeStringOrBytes(int fieldNumber, Object value) {
        switch (this.mode) {
            case 1:
                // Each branch writes its own wire-type-2 tag before the payload, so the two kinds
                // of value produce the same framing.
                if (value instanceof String) {
                    TaggedOutputStream output = (TaggedOutputStream) target;
                    output.writeTag(fieldNumber, 2);
                    output.writeStringNoTag((String) value);
                } else {
                    TaggedOutputStream output = (TaggedOutputStream) target;
                    output.writeTag(fieldNumber, 2);
                    output.writeBytesNoTag((ByteData) value);
                }
                return;
            default:
                if (value instanceof String) {
                    ((LiteWriter) target).writeString(fieldNumber, (String) value);
                } else {
                    ((LiteWriter) target).writeBytes(fieldNumber, (ChangeListener2) value);
                }
                return;
        }
    }

    /**
     * Repeated strings are never packed: each element gets its own tag. An empty list writes
     * nothing at all.
     */
    public final void writeStringList(int fieldNumber, List values) {
        switch (this.mode) {
            case 1:
                // A RawStringList is read through getRaw, so each element goes out in the form it
                // is stored in, as a String or as bytes, by way of writeStringOrBytes.
                if (values instanceof RawStringList) {
                    RawStringList rawValues = (RawStringList) values;
                    for (int i = 0; i < values.size(); i++) {
                        writeStringOrBytes(fieldNumber, rawValues.getRaw(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        TaggedOutputStream output = (TaggedOutputStream) target;
                        String value = (String) values.get(i);
                        output.writeTag(fieldNumber, 2);
                        output.writeStringNoTag(value);
                    }
                }
                return;
            default:
                // Same split for the LiteWriter side: LiteRawStringList elements go through
                // writeStringOrBytes, and other lists must hold only Strings.
                if (values instanceof LiteRawStringList) {
                    LiteRawStringList rawValues = (LiteRawStringList) values;
                    for (int i = 0; i < values.size(); i++) {
                        writeStringOrBytes(fieldNumber, rawValues.getRaw(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeString(fieldNumber, (String) values.get(i));
                    }
                }
                return;
        }
    }

    /**
     * Each element gets its own wire-type-2 tag. Mode 1 expects ByteData elements and any other
     * mode expects ChangeListener2 elements.
     */
    public final void writeBytesList(int fieldNumber, List values) {
        switch (this.mode) {
            case 1:
                for (int i = 0; i < values.size(); i++) {
                    TaggedOutputStream output = (TaggedOutputStream) target;
                    ByteData data = (ByteData) values.get(i);
                    output.writeTag(fieldNumber, 2);
                    output.writeBytesNoTag(data);
                }
                return;
            default:
                for (int i = 0; i < values.size(); i++) {
                    ((LiteWriter) target).writeBytes(fieldNumber, (ChangeListener2) values.get(i));
                }
                return;
        }
    }

    /**
     * When expression is true the list is packed: one wire-type-2 tag, a varint byte count, then
     * the values with no tags between them. When it is false, each element gets its own varint
     * tag. Three bools packed give tag, length 3, then three bytes.
     */
    public final void writeBoolList(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    // Each bool takes exactly one byte, so the length prefix equals the element
                    // count.
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Boolean) values.get(i)).booleanValue();
                        Logger logger = TaggedOutputStream.logger;
                        dataSize++;
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    // The second pass has to write exactly dataSize bytes, because a reader uses
                    // the prefix to find where the packed run ends.
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeRawByte((byte) (((Boolean) values.get(i)).booleanValue() ? 1 : 0));
                    }
                } else {
                    // Unpacked form: for each element, a wire-type-0 tag followed by one byte
                    // holding 0 or 1.
                    for (int i = 0; i < values.size(); i++) {
                        TaggedOutputStream output = (TaggedOutputStream) target;
                        int value = ((Boolean) values.get(i)).booleanValue() ? 1 : 0;
                        output.writeTag(fieldNumber, 0);
                        output.writeRawByte((byte) value);
                    }
                }
                return;
            default:
                // LiteWriter side of the same layout. The byte count is the element count, and the
                // unpacked path calls writeBool for each element.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Boolean) values.get(i)).booleanValue();
                        Logger logger = LiteWriter.logger;
                        dataSize++;
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeRawByte((byte) (((Boolean) values.get(i)).booleanValue() ? 1 : 0));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeBool(fieldNumber, (Boolean) values.get(i));
                    }
                }
                return;
        }
    }

    /**
     * Packed fixed64 sends 8 bytes per element, so two Longs give a length prefix of 16 followed
     * by 16 bytes. Unpacked, writeFixed64 writes a tag for each value.
     */
    public final void writeFixed64List(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Long) values.get(i)).longValue();
                        Logger logger = TaggedOutputStream.logger;
                        // The size is fixed per element, so the first loop only counts elements.
                        // It must still agree with the 8 bytes written for each value in the loop
                        // that follows.
                        dataSize += 8;
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeFixed64NoTag((Long) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeFixed64(fieldNumber, (Long) values.get(i));
                    }
                }
                return;
            default:
                // LiteWriter side: same prefix rule of 8 bytes per element, with writeFixed64NoTag
                // in the packed loop.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Long) values.get(i)).longValue();
                        Logger logger = LiteWriter.logger;
                        dataSize += 8;
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeFixed64NoTag((Long) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeFixed64(fieldNumber, (Long) values.get(i));
                    }
                }
                return;
        }
    }

    /**
     * sfixed64 uses the same 8-byte little-endian two's-complement bits as fixed64, so the body
     * matches writeFixed64List. Packing three values gives a prefix of 24.
     */
    public final void writeSFixed64List(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Long) values.get(i)).longValue();
                        Logger logger = TaggedOutputStream.logger;
                        dataSize += 8;
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeFixed64NoTag((Long) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeFixed64(fieldNumber, (Long) values.get(i));
                    }
                }
                return;
            default:
                // LiteWriter side, identical to the fixed64 packed and unpacked paths.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Long) values.get(i)).longValue();
                        Logger logger = LiteWriter.logger;
                        dataSize += 8;
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeFixed64NoTag((Long) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeFixed64(fieldNumber, (Long) values.get(i));
                    }
                }
                return;
        }
    }

    /**
     * Floats go out as their raw 32-bit patterns, 4 bytes each, so five packed floats give a
     * length prefix of 20.
     */
    public final void writeFloatList(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Float) values.get(i)).floatValue();
                        Logger logger = TaggedOutputStream.logger;
                        dataSize += 4;
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        float value = (Float) values.get(i);
                        ((TaggedOutputStream) target).writeFixed32NoTag(Float.floatToRawIntBits(value));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        float value = (Float) values.get(i);
                        ((TaggedOutputStream) target).writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
                    }
                }
                return;
            default:
                // LiteWriter side: same 4-byte rule, with floatToRawIntBits applied in both loops.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Float) values.get(i)).floatValue();
                        Logger logger = LiteWriter.logger;
                        dataSize += 4;
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        float value = (Float) values.get(i);
                        ((LiteWriter) target).writeFixed32NoTag(Float.floatToRawIntBits(value));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        float value = (Float) values.get(i);
                        ((LiteWriter) target).writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
                    }
                }
                return;
        }
    }

    /**
     * Doubles go out as 64-bit raw bit patterns, 8 bytes each. The prefix is 8 times the element
     * count.
     */
    public final void writeDoubleList(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Double) values.get(i)).doubleValue();
                        Logger logger = TaggedOutputStream.logger;
                        dataSize += 8;
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        double value = (Double) values.get(i);
                        ((TaggedOutputStream) target).writeFixed64NoTag(Double.doubleToRawLongBits(value));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        double value = (Double) values.get(i);
                        ((TaggedOutputStream) target).writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
                    }
                }
                return;
            default:
                // LiteWriter side of the double layout.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Double) values.get(i)).doubleValue();
                        Logger logger = LiteWriter.logger;
                        dataSize += 8;
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        double value = (Double) values.get(i);
                        ((LiteWriter) target).writeFixed64NoTag(Double.doubleToRawLongBits(value));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        double value = (Double) values.get(i);
                        ((LiteWriter) target).writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
                    }
                }
                return;
        }
    }

    /**
     * Enums use the int32 varint encoding, so the packed length is the sum of each value's varint
     * size and not a fixed multiple.
     */
    public final void writeEnumList(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        // Sizes are added up in a separate first pass because the prefix must be
                        // written before the values. For [1, 300] this gives 1 + 2 = 3.
                        dataSize += TaggedOutputStream.computeInt32SizeNoTag((Integer) values.get(i));
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeInt32NoTag((Integer) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        TaggedOutputStream output = (TaggedOutputStream) target;
                        int value = (Integer) values.get(i);
                        output.writeTag(fieldNumber, 0);
                        output.writeInt32NoTag(value);
                    }
                }
                return;
            default:
                // LiteWriter side: sizes come from LiteWriter.computeInt32SizeNoTag, and unpacked
                // values go through writeInt32.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        dataSize += LiteWriter.computeInt32SizeNoTag((Integer) values.get(i));
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeInt32NoTag((Integer) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeInt32(fieldNumber, (Integer) values.get(i));
                    }
                }
                return;
        }
    }

    /**
     * Same layout as writeEnumList: int32 varints, packed with a summed size prefix or written
     * with one tag per value.
     */
    public final void writeInt32List(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        dataSize += TaggedOutputStream.computeInt32SizeNoTag((Integer) values.get(i));
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeInt32NoTag((Integer) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        TaggedOutputStream output = (TaggedOutputStream) target;
                        int value = (Integer) values.get(i);
                        output.writeTag(fieldNumber, 0);
                        output.writeInt32NoTag(value);
                    }
                }
                return;
            default:
                // LiteWriter side of the int32 list.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        dataSize += LiteWriter.computeInt32SizeNoTag((Integer) values.get(i));
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeInt32NoTag((Integer) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeInt32(fieldNumber, (Integer) values.get(i));
                    }
                }
                return;
        }
    }

    /**
     * Unsigned varints: the size pass uses computeUInt32SizeNoTag, so [1, 300] gives a prefix of 3
     * and then the bytes for 1 and 300.
     */
    public final void writeUInt32List(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        dataSize += TaggedOutputStream.computeUInt32SizeNoTag((Integer) values.get(i));
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeUInt32NoTag((Integer) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        TaggedOutputStream output = (TaggedOutputStream) target;
                        int value = (Integer) values.get(i);
                        output.writeTag(fieldNumber, 0);
                        output.writeUInt32NoTag(value);
                    }
                }
                return;
            default:
                // LiteWriter side of the uint32 list.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        dataSize += LiteWriter.computeUInt32SizeNoTag((Integer) values.get(i));
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeUInt32NoTag((Integer) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeUInt32(fieldNumber, (Integer) values.get(i));
                    }
                }
                return;
        }
    }

    /**
     * sint32 values are zigzag-mapped before the varint step, so small negative numbers stay
     * short. The same mapping must be used in the size pass and the write pass, or the prefix will
     * not match the bytes.
     */
    public final void writeSInt32List(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        int value = (Integer) values.get(i);
                        // Zigzag: value >> 31 ^ value << 1 maps 0 to 0, -1 to 1, 1 to 2 and -2 to
                        // 3. For -1, -1 >> 31 is all ones, -1 << 1 is ...1110, and their XOR is 1.
                        dataSize += TaggedOutputStream.computeUInt32SizeNoTag(value >> 31 ^ value << 1);
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        int value = (Integer) values.get(i);
                        ((TaggedOutputStream) target).writeUInt32NoTag(value >> 31 ^ value << 1);
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        TaggedOutputStream output = (TaggedOutputStream) target;
                        int value = (Integer) values.get(i);
                        output.writeTag(fieldNumber, 0);
                        output.writeUInt32NoTag(value >> 31 ^ value << 1);
                    }
                }
                return;
            default:
                // LiteWriter side: the same zigzag mapping in all three loops.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        int value = (Integer) values.get(i);
                        dataSize += LiteWriter.computeUInt32SizeNoTag(value >> 31 ^ value << 1);
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        int value = (Integer) values.get(i);
                        ((LiteWriter) target).writeUInt32NoTag(value >> 31 ^ value << 1);
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        int value = (Integer) values.get(i);
                        ((LiteWriter) target).writeUInt32(fieldNumber, value >> 31 ^ value << 1);
                    }
                }
                return;
        }
    }

    /**
     * fixed32 is 4 bytes per element whatever the value, so the packed prefix is 4 times the
     * element count.
     */
    public final void writeFixed32List(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Integer) values.get(i)).intValue();
                        Logger logger = TaggedOutputStream.logger;
                        dataSize += 4;
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeFixed32NoTag((Integer) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeFixed32(fieldNumber, (Integer) values.get(i));
                    }
                }
                return;
            default:
                // LiteWriter side of the fixed32 list.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Integer) values.get(i)).intValue();
                        Logger logger = LiteWriter.logger;
                        dataSize += 4;
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeFixed32NoTag((Integer) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeFixed32(fieldNumber, (Integer) values.get(i));
                    }
                }
                return;
        }
    }

    /**
     * sfixed32 shares the fixed32 bit layout: two's-complement ints written as 4 raw bytes, with
     * the same prefix rule.
     */
    public final void writeSFixed32List(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Integer) values.get(i)).intValue();
                        Logger logger = TaggedOutputStream.logger;
                        dataSize += 4;
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeFixed32NoTag((Integer) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeFixed32(fieldNumber, (Integer) values.get(i));
                    }
                }
                return;
            default:
                // LiteWriter side, identical to writeFixed32List.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        ((Integer) values.get(i)).intValue();
                        Logger logger = LiteWriter.logger;
                        dataSize += 4;
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeFixed32NoTag((Integer) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeFixed32(fieldNumber, (Integer) values.get(i));
                    }
                }
                return;
        }
    }

    /**
     * int64 values are written as unsigned 64-bit varints of their bits. Sizes come from
     * computeUInt64SizeNoTag in both the packed and unpacked paths.
     */
    public final void writeInt64List(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        dataSize += TaggedOutputStream.computeUInt64SizeNoTag((Long) values.get(i));
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeUInt64NoTag((Long) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeUInt64(fieldNumber, (Long) values.get(i));
                    }
                }
                return;
            default:
                // LiteWriter side of the int64 list.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        dataSize += LiteWriter.computeUInt64SizeNoTag((Long) values.get(i));
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeUInt64NoTag((Long) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeUInt64(fieldNumber, (Long) values.get(i));
                    }
                }
                return;
        }
    }

    /**
     * Body matches writeInt64List: uint64 varints, packed with a summed prefix or written one tag
     * per value.
     */
    public final void writeUInt64List(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        dataSize += TaggedOutputStream.computeUInt64SizeNoTag((Long) values.get(i));
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeUInt64NoTag((Long) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((TaggedOutputStream) target).writeUInt64(fieldNumber, (Long) values.get(i));
                    }
                }
                return;
            default:
                // LiteWriter side of the uint64 list.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        dataSize += LiteWriter.computeUInt64SizeNoTag((Long) values.get(i));
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeUInt64NoTag((Long) values.get(i));
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        ((LiteWriter) target).writeUInt64(fieldNumber, (Long) values.get(i));
                    }
                }
                return;
        }
    }

    /**
     * sint64 applies the 64-bit zigzag mapping, with a shift of 63, before each uint64 varint
     * step, both for sizing and for writing.
     */
    public final void writeSInt64List(int fieldNumber, List values, boolean expression) {
        switch (this.mode) {
            case 1:
                if (expression) {
                    ((TaggedOutputStream) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        long value = (Long) values.get(i);
                        // 64-bit zigzag: -3 becomes 5, because -3 >> 63 is all ones, -3 << 1 is
                        // -6, and all ones XOR -6 is 5.
                        dataSize += TaggedOutputStream.computeUInt64SizeNoTag(value >> 63 ^ value << 1);
                    }
                    ((TaggedOutputStream) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        long value = (Long) values.get(i);
                        ((TaggedOutputStream) target).writeUInt64NoTag(value >> 63 ^ value << 1);
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        long value = (Long) values.get(i);
                        ((TaggedOutputStream) target).writeUInt64(fieldNumber, value >> 63 ^ value << 1);
                    }
                }
                return;
            default:
                // LiteWriter side, with the same 63-bit shifts.
                if (expression) {
                    ((LiteWriter) target).writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (int i = 0; i < values.size(); i++) {
                        long value = (Long) values.get(i);
                        dataSize += LiteWriter.computeUInt64SizeNoTag(value >> 63 ^ value << 1);
                    }
                    ((LiteWriter) target).writeUInt32NoTag(dataSize);
                    for (int i = 0; i < values.size(); i++) {
                        long value = (Long) values.get(i);
                        ((LiteWriter) target).writeUInt64NoTag(value >> 63 ^ value << 1);
                    }
                } else {
                    for (int i = 0; i < values.size(); i++) {
                        long value = (Long) values.get(i);
                        ((LiteWriter) target).writeUInt64(fieldNumber, value >> 63 ^ value << 1);
                    }
                }
                return;
        }
    }

    /**
     * Single fixed64 field: the stream writes the tag and 8 bytes.
     */
    public final void writeFixed64Field(int fieldNumber, long value) {
        switch (this.mode) {
            case 1:
                ((TaggedOutputStream) target).writeFixed64(fieldNumber, value);
                return;
            default:
                ((LiteWriter) target).writeFixed64(fieldNumber, value);
                return;
        }
    }

    /**
     * Same bytes as writeFixed64Field; signed and unsigned fixed64 differ only in how a reader
     * reads them.
     */
    public final void writeSFixed64Field(int fieldNumber, long value) {
        switch (mode) {
            case 1:
                ((TaggedOutputStream) target).writeFixed64(fieldNumber, value);
                return;
            default:
                ((LiteWriter) target).writeFixed64(fieldNumber, value);
                return;
        }
    }

    /**
     * Single sint64: zigzag-map the value, then write it as a tagged uint64 varint.
     */
    public final void writeSInt64Field(int fieldNumber, long value) {
        switch (mode) {
            case 1:
                ((TaggedOutputStream) target).writeUInt64(fieldNumber, value >> 63 ^ value << 1);
                return;
            default:
                ((LiteWriter) target).writeUInt64(fieldNumber, value >> 63 ^ value << 1);
                return;
        }
    }

    /**
     * Mode 1 builds the int32 field from a varint tag and writeInt32NoTag; any other mode uses
     * LiteWriter.writeInt32.
     */
    public final void writeInt32Field(int fieldNumber, int value) {
        switch (mode) {
            case 1:
                TaggedOutputStream output = (TaggedOutputStream) target;
                output.writeTag(fieldNumber, 0);
                output.writeInt32NoTag(value);
                return;
            default:
                ((LiteWriter) target).writeInt32(fieldNumber, value);
                return;
        }
    }

    /**
     * Enum fields use the same encoding as int32 fields.
     */
    public final void writeEnumField(int fieldNumber, int value) {
        switch (mode) {
            case 1:
                TaggedOutputStream output = (TaggedOutputStream) target;
                output.writeTag(fieldNumber, 0);
                output.writeInt32NoTag(value);
                return;
            default:
                ((LiteWriter) target).writeInt32(fieldNumber, value);
                return;
        }
    }

    /**
     * Single sint32: zigzag-map the value, so -1 becomes 1, then write it as an unsigned varint
     * after a wire-type-0 tag.
     */
    public final void writeSInt32Field(int fieldNumber, int value) {
        switch (mode) {
            case 1:
                TaggedOutputStream output = (TaggedOutputStream) target;
                output.writeTag(fieldNumber, 0);
                output.writeUInt32NoTag(value >> 31 ^ value << 1);
                return;
            default:
                ((LiteWriter) target).writeUInt32(fieldNumber, value >> 31 ^ value << 1);
                return;
        }
    }

    /**
     * Writes the tag and 4 raw bytes.
     */
    public final void writeFixed32Field(int fieldNumber, int value) {
        switch (mode) {
            case 1:
                ((TaggedOutputStream) target).writeFixed32(fieldNumber, value);
                return;
            default:
                ((LiteWriter) target).writeFixed32(fieldNumber, value);
                return;
        }
    }

    /**
     * Same bytes as writeFixed32Field.
     */
    public final void writeSFixed32Field(int fieldNumber, int value) {
        switch (mode) {
            case 1:
                ((TaggedOutputStream) target).writeFixed32(fieldNumber, value);
                return;
            default:
                ((LiteWriter) target).writeFixed32(fieldNumber, value);
                return;
        }
    }

    /**
     * Same body as writeUInt64Field: the long's 64 bits go out as an unsigned varint.
     */
    public final void writeLongField(int fieldNumber, long value) {
        switch (mode) {
            case 1:
                ((TaggedOutputStream) target).writeUInt64(fieldNumber, value);
                return;
            default:
                ((LiteWriter) target).writeUInt64(fieldNumber, value);
                return;
        }
    }

    /**
     * Tagged unsigned 64-bit varint.
     */
    public final void writeUInt64Field(int fieldNumber, long value) {
        switch (mode) {
            case 1:
                ((TaggedOutputStream) target).writeUInt64(fieldNumber, value);
                return;
            default:
                ((LiteWriter) target).writeUInt64(fieldNumber, value);
                return;
        }
    }

    /**
     * A float field is its raw 32-bit pattern written as fixed32.
     */
    public final void writeFloat(int fieldNumber, float value) {
        switch (mode) {
            case 1:
                ((TaggedOutputStream) target).writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
                return;
            default:
                ((LiteWriter) target).writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
                return;
        }
    }

    /**
     * Wire type 3 opens a group. It must be closed by writeEndGroup with the same field number,
     * and the fields in between belong to the group.
     */
    public final void writeStartGroup(int fieldNumber) {
        switch (this.mode) {
            case 1:
                ((TaggedOutputStream) target).writeTag(fieldNumber, 3);
                return;
            default:
                ((LiteWriter) target).writeTag(fieldNumber, 3);
                return;
        }
    }

    /**
     * Wire type 4 closes the group opened with the same field number.
     */
    public final void writeEndGroup(int fieldNumber) {
        switch (this.mode) {
            case 1:
                ((TaggedOutputStream) target).writeTag(fieldNumber, 4);
                return;
            default:
                ((LiteWriter) target).writeTag(fieldNumber, 4);
                return;
        }
    }

    /**
     * Length-delimited submessage: tag, then the byte size reported by getSerializedSize, then the
     * message body. The size must match what schema.writeTo actually writes, or readers will
     * misframe the bytes that follow.
     */
    public final void writeMessageField(int fieldNumber, MessageCodec schema, Object value) {
        TaggedOutputStream output = (TaggedOutputStream) target;
        LiteMessage message = (LiteMessage) value;
        output.writeTag(fieldNumber, 2);
        output.writeUInt32NoTag(message.getSerializedSize(schema));
        // output.unknownFields is this writer, set in the TaggedOutputStream constructor, so the
        // schema's field writes come back into the mode 1 methods above.
        schema.writeTo(message, output.unknownFields);
    }

    /**
     * Group framing needs no length: start tag, body, end tag, always in this order and with the
     * same field number.
     */
    public final void writeGroupField(int fieldNumber, MessageCodec schema, Object value) {
        TaggedOutputStream output = (TaggedOutputStream) target;
        LiteMessage message = (LiteMessage) value;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.unknownFields);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Hands the value to LiteWriter.writeBytes as a length-delimited field.
     */
    public final void writeMessageField2(int fieldNumber, ChangeListener2 value) {
        ((LiteWriter) target).writeBytes(fieldNumber, value);
    }

    /**
     * LiteWriter-side group: the body is written through output.wrapper, which the LiteWriter
     * constructor set to this object, between wire-type-3 and wire-type-4 tags.
     */
    public final void writeGroupValue2(int fieldNumber, Schema2 schema2, Object value) {
        LiteWriter output = (LiteWriter) target;
        ObjectValue objectVal = (ObjectValue) value;
        output.writeTag(fieldNumber, 3);
        schema2.writeTo(objectVal, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * LiteWriter.writeMessage handles the tag, length and body of the submessage.
     */
    public final void writeMessageValue2(int fieldNumber, Schema2 schema2, Object value) {
        ((LiteWriter) target).writeMessage(fieldNumber, (ObjectValue) value, schema2);
    }

    // Indefinite-length encoding, closed by two zero octets.
    public final void writeMessageSet(boolean end, int identifier, MessageHolder[] holders) {
        // Header first, then the 128 marker, the contents and the two zero end octets; the end
        // octets are what close the contents, so this order is required.
        this.writeOptionalTag(identifier, end);
        this.writeByte(128);
        this.writeAll(holders);
        this.writeByte(0);
        this.writeByte(0);
    }

    /**
     * Each holder is turned into a Message, which then encodes itself into this writer in array
     * order. An empty array writes nothing.
     */
    public void writeAll(MessageHolder[] messages) {
        for (MessageHolder holder : messages) {
            holder.toMessage().encode(this, true);
        }
    }

    /**
     * Like writeAll, but takes the messages directly.
     */
    public void writeAllMessages(Message[] messages) {
        for (Message message : messages) {
            message.encode(this, true);
        }
    }

    /**
     * Enhances one type node at position index in a preorder walk of the type tree and returns the
     * enhanced type, or null when nothing changed, together with the number of indexes the node's
     * subtree uses and a warnings flag. argProvider maps each index to that node's ParamMeta,
     * which supplies the mutability and nullability to apply.
     */
    public final ArgumentResult resolveType(PlainType type, IndexedProvider argProvider, int index, TypePosition position, boolean acceptArgumentFlexible, boolean computeTypeParameters) {
        TypePosition inflexible = TypePosition.INFLEXIBLE;
        // Arguments are left alone only when both flags are true. resolveArgument passes its
        // raw-type check as acceptArgumentFlexible, so raw types combined with
        // computeTypeParameters skip argument enhancement.
        boolean enhanceArguments = !(computeTypeParameters && acceptArgumentFlexible);
        // An inflexible type with no arguments has nothing to enhance and uses exactly one index.
        if (position == inflexible && ((TypeRef) type).getArguments().isEmpty()) {
            return new ArgumentResult(null, 1, false);
        }

        Classifier classDescriptor = ((TypeRef) type).getConstructor().getClassifier();
        // Without a classifier there is nothing to map, so the node reports size 1 and its
        // arguments are not visited.
        if (classDescriptor == null) {
            return new ArgumentResult(null, 1, false);
        }
        ParamMeta meta = (ParamMeta) argProvider.invoke(Integer.valueOf(index));
        AnnotationGroup nullabilityAnnotations = EnhancedAnnotations.NULLABILITY;
        Classifier substitutedClass;
        enhance:
        {
            // Mutability is only swapped for a class used as one bound of a flexible type.
            if (position != inflexible && classDescriptor instanceof ClassRef) {
                // READ_ONLY on a lower bound maps a mutable collection class to its read-only
                // counterpart through MUTABLE_TO_READ_ONLY.
                if (meta.mutability == Mutability.READ_ONLY && position == TypePosition.FLEXIBLE_LOWER) {
                    ClassRef classRef = (ClassRef) classDescriptor;
                    String prefix = CollectionMapping.PREFIX;
                    QualifiedName name = ClassNames.fqNameOf(classRef);
                    HashMap map = CollectionMapping.MUTABLE_TO_READ_ONLY;
                    if (map.containsKey(name)) {
                        NameRef readOnlyName = (NameRef) map.get(ClassNames.fqNameOf(classRef));
                        // The key was found, so a null value here means the map holds no
                        // counterpart for it; that is reported as an error instead of falling
                        // through.
                        if (readOnlyName == null) {
                            throw new IllegalArgumentException("Given class " + classRef + " is not a mutable collection");
                        }
                        substitutedClass = BuiltInsLookup.of(classRef).getClassByName(readOnlyName);
                        break enhance;
                    }
                }
                Mutability mutable = Mutability.MUTABLE;
                // MUTABLE on an upper bound maps a read-only collection class back to its mutable
                // form. In every other case no class is substituted.
                if (meta.mutability == mutable && position == TypePosition.FLEXIBLE_UPPER) {
                    ClassRef classRef = (ClassRef) classDescriptor;
                    String prefix = CollectionMapping.PREFIX;
                    QualifiedName name = ClassNames.fqNameOf(classRef);
                    if (CollectionMapping.READ_ONLY_TO_MUTABLE.containsKey(name)) {
                        substitutedClass = CollectionConverter.toMutable(classRef);
                    } else {
                        substitutedClass = null;
                    }
                } else {
                    substitutedClass = null;
                }
            } else {
                substitutedClass = null;
            }
        }

        Boolean nullable;
        // Nullability is only derived for the flexible bounds. Inflexible types keep their own
        // marked nullability further down.
        if (position != inflexible) {
            NullabilityMode nullability = meta.nullability;
            int branch;
            if (nullability == null) {
                branch = -1;
            } else {
                // NullabilityMappings.VALUES turns the enum's ordinal into a branch number: 1
                // forces nullable, 2 forces not-null, and anything else leaves nullability
                // unchanged.
                branch = NullabilityMappings.VALUES[nullability.ordinal()];
            }
            if (branch == 1) {
                nullable = Boolean.TRUE;
            } else if (branch == 2) {
                nullable = Boolean.FALSE;
            } else {
                nullable = null;
            }
        } else {
            nullable = null;
        }

        ConstructorRef typeConstructor;
        // Falls back to the type's own constructor when there is no substitute class or it has no
        // constructor, so the arguments are paired with the right parameter list.
        if (substitutedClass == null || (typeConstructor = substitutedClass.getConstructor()) == null) {
            typeConstructor = ((TypeRef) type).getConstructor();
        }
        // The first argument's subtree starts right after this node. Each argument then moves
        // childIndex forward by the size it reports.
        int childIndex = index + 1;
        Iterable typeArguments = (Iterable) ((TypeRef) type).getArguments();
        Iterable parameterList = (Iterable) typeConstructor.getParameters();
        Iterator withArgument = typeArguments.iterator();
        Iterator parameters = parameterList.iterator();
        // Arguments and parameters are walked together and stop at the shorter list, so extra
        // entries on either side are dropped from the enhanced list.
        ArrayList arguments = new ArrayList<>(Math.min(CollectionUtils.sizeOrDefault(typeArguments), CollectionUtils.sizeOrDefault(parameterList)));
        while (withArgument.hasNext() && parameters.hasNext()) {
            Object e = withArgument.next();
            TypeParameter parameter = (TypeParameter) parameters.next();
            TypeArgument arg = (TypeArgument) e;
            SmartAccountInfoTableChecker argResult;
            // With enhancement off, each argument reports size 0, so childIndex does not move past
            // argument subtrees.
            if (!enhanceArguments) {
                argResult = new SmartAccountInfoTableChecker((Object) null, 0);
            } else if (!arg.isStarProjection()) {
                argResult = resolveArgument(arg.getType().unwrap(), argProvider, childIndex, computeTypeParameters);
            } else if (((ParamMeta) argProvider.invoke(Integer.valueOf(childIndex))).nullability == NullabilityMode.FORCE_FLEXIBILITY) {
                KotlinTypeBase unwrapped = arg.getType().unwrap();
                argResult = new SmartAccountInfoTableChecker(PrefsHolder.createFlexible(LazyFactory.lowerIfFlexible(unwrapped).makeNullable(false),
                        LazyFactory.upperIfFlexible(unwrapped).makeNullable(true)), 1);
            } else {
                argResult = new SmartAccountInfoTableChecker((Object) null, 1);
            }
            // Example: at index 0 with one plain argument that has no arguments of its own,
            // childIndex starts at 1, the argument reports size 1, and childIndex ends at 2.
            childIndex += argResult.outputLength;
            TypeRef argType = (TypeRef) argResult.delegate;
            TypeProjectionRef projection;
            // A changed argument type keeps the argument's projection kind and is bound to the new
            // parameter.
            if (argType != null) {
                ProjectionKind kind = arg.getProjectionKind();
                projection = TypeProjections.create(argType, kind, parameter);
            } else if (substitutedClass != null && !arg.isStarProjection()) {
                TypeRef argumentType = arg.getType();
                ProjectionKind kind = arg.getProjectionKind();
                projection = TypeProjections.create(argumentType, kind, parameter);
            } else {
                projection = substitutedClass != null ? StarProjections.starProjection(parameter) : null;
            }
            arguments.add(projection);
        }

        // Continuing the example, 2 - 0 gives a subtree size of 2.
        int subtreeSize = childIndex - index;
        // Nothing to change when no class was substituted, no nullability applies and every
        // argument is null; the caller still gets the size so it can skip the subtree.
        if (substitutedClass == null && nullable == null) {
            boolean allNull = true;
            for (Object argument : arguments) {
                if (argument != null) {
                    allNull = false;
                    break;
                }
            }
            if (allNull) {
                return new ArgumentResult(null, subtreeSize, false);
            }
        }

        boolean forWarnings = false;
        // The type's own annotations are combined with the mutability marker and the nullability
        // marker, each added only when that enhancement happened.
        AnnotationSet[] annotationSets = new AnnotationSet[3];
        annotationSets[0] = ((TypeRef) type).getAnnotations();
        AnnotationGroup mutabilityAnnotations = EnhancedAnnotations.MUTABILITY;
        annotationSets[1] = substitutedClass == null ? null : mutabilityAnnotations;
        AnnotationGroup enhancedNullability = EnhancedAnnotations.NULLABILITY;
        annotationSets[2] = nullable == null ? null : enhancedNullability;
        ArrayList nonNullSets = ArrayUtils.filterNotNull(annotationSets);
        int size = nonNullSets.size();
        // Fails only if all three slots are null, including the type's own annotations.
        if (size == 0) {
            throw new IllegalStateException("At least one Annotations object expected".toString());
        }
        // A single set is used as it is; two or three sets are combined into one AnnotationGroup.
        AttributeSet attributes = LazyFactory.toAttributes(size != 1 ? new AnnotationGroup(ListUtils.toList(nonNullSets), 1)
                : (AnnotationSet) ListUtils.single(nonNullSets));

        Iterable originalArguments = (Iterable) ((TypeRef) type).getArguments();
        Iterator enhancedIterator = arguments.iterator();
        Iterator originalIterator = originalArguments.iterator();
        ArrayList mergedArguments = new ArrayList<>(Math.min(CollectionUtils.sizeOrDefault(arguments), CollectionUtils.sizeOrDefault(originalArguments)));
        // Each enhanced argument replaces the matching input argument, and a null keeps the input
        // one.
        while (enhancedIterator.hasNext() && originalIterator.hasNext()) {
            Object next = enhancedIterator.next();
            TypeArgument original = (TypeArgument) originalIterator.next();
            TypeArgument enhanced = (TypeArgument) next;
            if (enhanced != null) {
                original = enhanced;
            }
            mergedArguments.add(original);
        }
        // Explicit nullability wins; otherwise the type keeps whether it was marked nullable.
        PlainType simpleType = PrefsHolder.createSimple(attributes, typeConstructor, mergedArguments,
                nullable != null ? nullable.booleanValue() : ((TypeRef) type).isMarkedNullable(), null);
        Object result = simpleType;
        // definitelyNotNull wraps the built type in NullableType.
        if (meta.definitelyNotNull) {
            result = new NullableType(simpleType);
        }
        // The result is marked for warnings only when nullability was set here and the metadata
        // asks for warning-level enhancement.
        boolean warningsOnly = nullable != null && meta.forWarning ? true : forWarnings;
        return new ArgumentResult((PlainType) result, subtreeSize, warningsOnly);
    }

    /**
     * Enhances any type at index and returns the new type, or null, with the number of indexes it
     * used. Flexible types are split into two bounds and plain types go straight to resolveType;
     * any other kind throws UnexpectedTypeException.
     */
    public final SmartAccountInfoTableChecker resolveArgument(KotlinTypeBase fz1, IndexedProvider argProvider, int index, boolean acceptArgumentFlexible) {
        boolean isError = TypeChecks.isError(fz1);
        Object enhanced = null;
        // Error types are never enhanced and use a single index.
        if (isError) {
            return new SmartAccountInfoTableChecker((Object) null, 1);
        }
        SmartAccountInfoTableChecker argumentResult;
        if (fz1 instanceof FlexibleTypeRef) {
            boolean rawType = fz1 instanceof RawTypeMarker;
            FlexibleTypeRef flexible = (FlexibleTypeRef) fz1;
            // Both bounds are resolved at the same index because they describe one position in the
            // tree, so the lower bound's subtree size is used for the pair.
            ArgumentResult lowerResult = resolveType(flexible.lowerBound, argProvider, index, TypePosition.FLEXIBLE_LOWER, rawType, acceptArgumentFlexible);
            ArgumentResult upperResult = resolveType(flexible.upperBound, argProvider, index, TypePosition.FLEXIBLE_UPPER, rawType, acceptArgumentFlexible);
            PlainType lower = lowerResult.type;
            KotlinTypeBase lowerBase = lower;
            // If neither bound changed, enhanced stays null and only the size is reported.
            if (lowerBase != null || upperResult.type != null) {
                // A full enhancement rebuilds the flexible type, keeping the input bound wherever
                // one side came back null. Raw types are rebuilt as RawTypeRef so they stay raw.
                if (!lowerResult.forWarnings && !upperResult.forWarnings) {
                    PlainType originalUpper = flexible.upperBound;
                    PlainType originalLower = flexible.lowerBound;
                    if (rawType) {
                        if (lowerBase == null) {
                            lower = originalLower;
                        }
                        PlainType upper = upperResult.type;
                        enhanced = new RawTypeRef(lower, upper != null ? upper : originalUpper);
                    } else {
                        if (lowerBase == null) {
                            lower = originalLower;
                        }
                        PlainType upper = upperResult.type;
                        enhanced = PrefsHolder.createFlexible(lower, upper != null ? upper : originalUpper);
                    }
                } else {
                    // Warnings-only path: builds a flexible type from the enhanced upper bound
                    // (using it as the lower bound too when needed), or uses the enhanced lower
                    // bound alone, and records it as an enhancement of the input type instead of
                    // replacing it.
                    PlainType upper = upperResult.type;
                    if (upper != null) {
                        if (lowerBase == null) {
                            lower = upper;
                        }
                        lowerBase = PrefsHolder.createFlexible(lower, upper);
                    } else {
                        // Reached only when the upper result is null, and the branch condition
                        // then guarantees the lower result is not.
                        TypeChecks.checkNotNull(lowerBase);
                    }
                    enhanced = Enhancements.wrapEnhancement(fz1, lowerBase);
                }
            }
            argumentResult = new SmartAccountInfoTableChecker(enhanced, lowerResult.subtreeSize);
        } else {
            // Anything that is neither flexible nor a PlainType is rejected.
            if (!(fz1 instanceof PlainType)) {
                throw new UnexpectedTypeException();
            }
            // Plain types are resolved as INFLEXIBLE; a warnings-only result is wrapped as an
            // enhancement of the input type instead of replacing it.
            ArgumentResult result = resolveType((PlainType) fz1, argProvider, index, TypePosition.INFLEXIBLE, false, acceptArgumentFlexible);
            argumentResult = new SmartAccountInfoTableChecker(result.forWarnings ? Enhancements.wrapEnhancement(fz1, result.type) : result.type, result.subtreeSize);
        }
        return argumentResult;
    }

    /**
     * Returns the bridge at once; the callback registered on the task, which holds this writer and
     * the bridge, is what links the task's outcome to it.
     */
    public final Object wrapTask(PendingTask task) {
        TaskBridge bridge = new TaskBridge(task);
        task.addCallback(new TaskCallback(0, this, bridge));
        return bridge;
    }

    /**
     * target must be PrintSettings, whose indent, newline, key sorting and escaping settings
     * configure the printer.
     */
    public final void printTo(Node node, BufferedWriter writer) {
        try {
            PrintSettings settings = (PrintSettings) this.target;
            TreePrinter printer = new TreePrinter(writer, settings.indent, settings.newline, settings.sortKeys, settings.escapeNonAscii);
            printer.write(node);
            // finish runs after write and before the flush, so everything the printer buffers
            // reaches the writer. Skipping the flush can leave output held in the BufferedWriter.
            printer.finish();
            printer.out.flush();
        } catch (Throwable undeclared) {
            // Any Throwable, including a checked IOException from the writer, leaves this method
            // unchanged and undeclared.
            throw rethrow(undeclared);
        }
    }

    /**
     * Synchronized on this writer. Removing a subscription that is not in the set has no effect.
     */
    public final synchronized void unsubscribe(Subscription subscription) {
        ((Set) target).remove(subscription);
    }

    /**
     * Tries the named security providers in a fixed order and returns the first object that
     * ConfigStore.create builds for name.
     */
    @Override
    public final Object getInstance(String name) {
        try {
            String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
            ProviderHolder holder = ProviderHolder.DEFAULT;
            ArrayList<Provider> providers = new ArrayList<>();
            // Providers that are not installed are skipped, so the list can hold zero to three
            // entries.
            for (int i = 0; i < 3; i++) {
                Provider provider = Security.getProvider(providerNames[i]);
                if (provider != null) {
                    providers.add(provider);
                }
            }
            Exception cause = null;
            // The first provider whose create call succeeds wins, and later providers are not
            // tried.
            for (Provider provider : providers) {
                try {
                    return ((ConfigStore) target).create(name, provider);
                } catch (Exception e) {
                    // Only the first failure is kept, so the exception below reports why the most
                    // preferred installed provider failed.
                    if (cause == null) {
                        cause = e;
                    }
                }
            }
            // Reached when every installed provider failed or none was installed; in the second
            // case the cause is null.
            throw new GeneralSecurityException("No good Provider found.", cause);
        } catch (Throwable undeclared) {
            // The GeneralSecurityException leaves this method without being wrapped, even though
            // getInstance declares no checked exception.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the same Throwable object is thrown as it is. The
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
