package com.zendetor.support;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashSet;

/**
 * mode picks the role: ASN.1 identifier and length octets written to an OutputStream, a URL
 * connection (mode 7), a set (mode 12), a Type, and the failing constructor of Gson's
 * ConstructorConstructor. (The roles over library internals that shared this class stand in
 * LibraryWriter.)
 */
public class Writer implements ObjectConstructor {

    public int mode;

    public Object target;

    public Writer(int mode) {
        this.mode = mode;
        // Only mode 12 gets an insertion-ordered set, which unsubscribe relies on. Every other
        // mode starts with a null target.
        if (mode != 12) {
            this.target = null;
            return;
        }
        this.target = new LinkedHashSet<>();
    }

    public Writer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public Writer(String url) throws IOException {
        // A malformed string fails here with MalformedURLException, which is an IOException.
        this(new URL(url));
    }

    public Writer(URL url) throws IOException {
        this.mode = 7;
        // openConnection does not connect. Connecting happens on first use, such as
        // getResponseCode or getInputStream.
        this.target = url.openConnection();
    }

    // Identifier byte if requested, the length octets and the contents.
    public static int computeFieldSize(int tag, boolean sizeKnown) {
        int size = sizeKnown ? 1 : 0;
        // With 200 content octets and the identifier requested, the length needs 2 octets (0x81
        // 0xC8), giving 2 + 1 + 200 = 203.
        return computeVarintSize(tag) + size + tag;
    }

    // Number of octets needed to encode a definite-form length.
    public static int computeVarintSize(int value) {
        // Lengths below 128 fit the short form in a single octet.
        if (value < 128) {
            return 1;
        }
        // The long form is one count octet plus one octet per significant byte. For 300, the value
        // shifts to 1 and then to 0, giving 3 octets (0x82 0x01 0x2C).
        int needed = 2;
        while (true) {
            value >>>= 8;
            if (value == 0) {
                return needed;
            }
            needed++;
        }
    }

    /**
     * Only the low 8 bits reach the stream, so 0x1A3 is written as 0xA3. The target must be an
     * OutputStream, and an IOException escapes unchecked.
     */
    public final void writeByte(int value) {
        try {
            ((OutputStream) target).write(value);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void writeRawBytes(byte[] value, int offset, int length) {
        try {
            ((OutputStream) target).write(value, offset, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Writes an identifier; tag numbers of 31 and above use the high-tag-number form.
    public final void writeRawVarint32Tag(int fieldNumber, int tagNumber) {
        // Tags 0 to 30 share one octet with the class and constructed bits carried in fieldNumber.
        if (tagNumber < 31) {
            this.writeByte(fieldNumber | tagNumber);
        } else {
            // One leading octet plus up to five base-128 octets can hold any 32-bit tag.
            byte[] bytes = new byte[6];
            int position = 5;
            // The last tag octet has bit 8 clear, and earlier octets set it as a continuation
            // mark. Tag 200 yields fieldNumber | 0x1f, then 0x81, then 0x48.
            bytes[5] = (byte) (tagNumber & 0x7f);
            while (tagNumber > 127) {
                tagNumber >>>= 7;
                position--;
                bytes[position] = (byte) (tagNumber & 0x7f | 0x80);
            }
            position--;
            // All five low bits set mark the high-tag-number form.
            bytes[position] = (byte) (fieldNumber | 0x1f);
            this.writeRawBytes(bytes, position, 6 - position);
        }
    }

    public final void writeOptionalTag(int identifier, boolean expression) {
        // When false nothing is written here, so only the length and contents follow.
        if (expression) {
            this.writeByte(identifier);
        }
    }

    // Writes a definite-form length: one octet below 128, otherwise a count octet followed by big-endian octets.
    public final void writeRawVarint32(int value) {
        if (value < 128) {
            this.writeByte(value);
        } else {
            // Value octets are filled from the end in big-endian order. An int needs at most four
            // value octets plus the count octet.
            int position = 5;
            byte[] bytes = new byte[5];
            do {
                position--;
                bytes[position] = (byte) value;
                value >>>= 8;
            } while (value != 0);
            int count = 5 - position;
            position--;
            // The count octet has bit 8 set. For 300 the output is 0x82 0x01 0x2C.
            bytes[position] = (byte) (count | 0x80);
            this.writeRawBytes(bytes, position, count + 1);
        }
    }

    public final void writeByteArray(int identifier, byte[] bytes, boolean expression) {
        // The order is fixed: identifier, length, contents. If bytes is null, the identifier has
        // already been written when reading the length fails.
        this.writeOptionalTag(identifier, expression);
        this.writeRawVarint32(bytes.length);
        this.writeRawBytes(bytes, 0, bytes.length);
    }

    public final Type getType() {
        return (Type) target;
    }

    public final void closeInputStream() {
        // getInputStream may connect first. Only IOException is ignored; anything else propagates.
        try {
            ((URLConnection) target).getInputStream().close();
        } catch (IOException e) {
            // closing is best effort
        }
    }

    public final String getHeaderField(String name) {
        return ((URLConnection) target).getHeaderField(name);
    }

    public final int getResponseCode() {
        try {
            URLConnection connection = (URLConnection) this.target;
            // Non-HTTP connections report 0. HttpURLConnection connects if needed and returns -1
            // when no valid code can be read.
            if (connection instanceof HttpURLConnection) {
                return ((HttpURLConnection) connection).getResponseCode();
            }
            return 0;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final Object construct() {
        // Always throws. The target is passed as the message, so it must be a String or null.
        throw new JsonIOException((String) target);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates unchanged.
        // The return type lets callers write throw rethrow(e) so their branch ends there.
        throw (T) thrown;
    }
}
