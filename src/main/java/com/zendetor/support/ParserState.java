/*
 * Represents one nesting level of a structured reader; parent links upward, and next caches the
 * single child frame that beginArray and beginObject reset and reuse rather than reallocate.
 * advance and beginName return small status codes for the position within an array or object. An
 * optional Callback3 context rejects duplicate object keys, and each new child frame receives
 * context.createChild().
 */
package com.zendetor.support;

public final class ParserState extends ReaderNode {
	public final ParserState parent;
	public ParserState next;
	public Callback3 context;
	public Object value;
	public String name;
	public boolean nameSet;

	/**
	 * An index of -1 means no element has been read yet at this level.
	 */
	public ParserState(int type, ParserState parent, Callback3 context) {
		this.type = type;
		this.parent = parent;
		this.context = context;
		this.index = -1;
	}

	public ParserState(int type, ParserState parent, Callback3 context, Object value) {
		this.type = type;
		this.parent = parent;
		this.context = context;
		this.index = -1;
		this.value = value;
	}

	public final ParserState beginArray() {
		ParserState next = this.next;
		if (next == null) {
			// Only the first call allocates; the new frame gets a child of this context, or null
			// when this frame has none.
			Callback3 context = this.context;
			return this.next = new ParserState(1, this, context != null ? context.createChild() : null);
		} else {
			next.type = 1;
			next.index = -1;
			next.name = null;
			next.nameSet = false;
			next.value = null;
			Callback3 context = next.context;
			if (context != null) {
				context.nameRef = null;
				context.parentRef = null;
				context.nextRef = null;
			}

			return next;
		}
	}

	/**
	 * Like beginArray() but also stores value, whether the frame is new or reused.
	 */
	public final ParserState beginArray(Object value) {
		ParserState next = this.next;
		if (next == null) {
			Callback3 context = this.context;
			return this.next = new ParserState(1, this, context != null ? context.createChild() : null, value);
		} else {
			next.type = 1;
			next.index = -1;
			next.name = null;
			next.nameSet = false;
			next.value = value;
			Callback3 context = next.context;
			if (context != null) {
				context.nameRef = null;
				context.parentRef = null;
				context.nextRef = null;
			}

			return next;
		}
	}

	public final ParserState beginObject() {
		ParserState next = this.next;
		if (next == null) {
			Callback3 context = this.context;
			return this.next = new ParserState(2, this, context != null ? context.createChild() : null);
		} else {
			next.type = 2;
			next.index = -1;
			next.name = null;
			next.nameSet = false;
			next.value = null;
			Callback3 context = next.context;
			if (context != null) {
				context.nameRef = null;
				context.parentRef = null;
				context.nextRef = null;
			}

			return next;
		}
	}

	public final ParserState beginObject(Object value) {
		ParserState next = this.next;
		if (next == null) {
			Callback3 context = this.context;
			return this.next = new ParserState(2, this, context != null ? context.createChild() : null, value);
		} else {
			next.type = 2;
			next.index = -1;
			next.name = null;
			next.nameSet = false;
			next.value = value;
			Callback3 context = next.context;
			if (context != null) {
				context.nameRef = null;
				context.parentRef = null;
				context.nextRef = null;
			}

			return next;
		}
	}

	/**
	 * For an array the first call sees index -1, returns 0 and moves to 0, and every later call
	 * returns 1. For an object it returns 5 until a name is pending, then consumes it, bumps the
	 * index and returns 2. Any other type returns 0 on the first call and 3 afterwards.
	 */
	public final int advance() {
		if (this.type == 2) {
			if (!this.nameSet) {
				return 5;
			} else {
				this.nameSet = false;
				++this.index;
				return 2;
			}
		} else if (this.type == 1) {
			return this.index++ >= 0 ? 1 : 0;
		} else {
			return ++this.index != 0 ? 3 : 0;
		}
	}

	/**
	 * Returns 4 unless this is an object with no pending name; otherwise 0 for the first key
	 * (index still -1) and 1 for later keys.
	 */
	public final int beginName(String name) {
		if (this.type == 2 && !this.nameSet) {
			this.nameSet = true;
			this.name = name;
			Callback3 context = this.context;
			if (context != null) {
				// The name is stored and nameSet is true before this check, so a duplicate leaves
				// the frame in that state when the exception is thrown.
				if (context.containsName(name)) {
					throw new DuplicateFieldException(context.owner instanceof DescriptorHolder ? (DescriptorHolder) context.owner : null, StringHelper.concatThree("Duplicate field '", name, "'"));
				}
			}

			return this.index < 0 ? 0 : 1;
		} else {
			return 4;
		}
	}

	@Override
	public final String getName() {
		return this.name;
	}

	@Override
	public final ReaderNode getParent() {
		return this.parent;
	}

	@Override
	public final Object getValue() {
		return this.value;
	}

	@Override
	public final void setValue(Object value) {
		this.value = value;
	}
}
