/*
 * Abstract JSON token-reading base that keeps a nesting stack shared by push and getPath:
 * pathIndices holds a scope kind per level, while pathNames and pathValues hold the name or index
 * for the same level. Subclasses implement the begin, end, next and peek calls and call push as
 * they enter scopes; throwWithPath attaches the current path to an error message.
 */
package com.zendetor.support;

import java.io.Closeable;
import java.util.Arrays;

public abstract class JsonWriter2 implements Closeable {
	public String[] pathNames = new String[32];
	public int[] pathValues = new int[32];
	public int stackSize;
	public static final String[] ESCAPES = new String[128];

	/** Scope stack, one entry per nesting level. */
	public int[] pathIndices = new int[32];

	static {
		for (int c = 0; c <= 31; c++) {
			ESCAPES[(char) c] = String.format("\\u%04x", (int) (c));
		}
		ESCAPES['"'] = "\\\"";
		ESCAPES['\\'] = "\\\\";
		ESCAPES['\t'] = "\\t";
		ESCAPES['\b'] = "\\b";
		ESCAPES['\n'] = "\\n";
		ESCAPES['\r'] = "\\r";
		ESCAPES['\f'] = "\\f";
	}

	public abstract void beginArray();

	public abstract boolean nextBoolean();

	public abstract int selectName(ResultBuilder options);


	public abstract int nextInt();

	public abstract boolean hasNext();

	public abstract double nextDouble();

	public abstract ReaderToken peek();

	public abstract void skipValue();

	public abstract void endArray();

	public abstract void beginObject();

	public abstract String nextString();

	public abstract void nextNull();

	public abstract void endObject();

	public final void push(int newTop) {
		// The three arrays start at 32 entries and double together, 32, 64, 128, 256; a push with
		// 256 levels already full throws instead of growing.
		if (stackSize == pathIndices.length) {
			if (stackSize == 256) {
				throw new JsonException("Nesting too deep at " + getPath());
			}
			pathIndices = Arrays.copyOf(pathIndices, pathIndices.length * 2);
			pathNames = Arrays.copyOf(pathNames, pathNames.length * 2);
			pathValues = Arrays.copyOf(pathValues, pathValues.length * 2);
		}
		pathIndices[stackSize++] = newTop;
	}

	public final String getPath() {
		int pathSize = stackSize;
		int[] localPathIndices = pathIndices;
		String[] localPathNames = pathNames;
		int[] localPathValues = pathValues;
		StringBuilder result = new StringBuilder("$");
		for (int i = 0; i < pathSize; i++) {
			// Kinds 1 and 2 print the level's index and kinds 3 to 5 its name, so levels [kind 1
			// with index 2, kind 3 with name a] give $[2].a; any other kind adds nothing.
			switch (localPathIndices[i]) {
				case 1:
				case 2:
					result.append('[').append(localPathValues[i]).append(']');
					break;

				case 3:
				case 4:
				case 5:
					result.append('.');
					if (localPathNames[i] != null) {
						result.append(localPathNames[i]);
					}
					break;

			}
		}
		return result.toString();
	}

	public final void throwWithPath(String message) {
		// The exception is thrown without being declared
		throw sneakyThrow(new JsonFormatException(StringHelpers.builderWith(message, " at path ").append(getPath()).toString()));
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
