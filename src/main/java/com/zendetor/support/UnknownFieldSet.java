/*
 * Keeps unparsed protocol fields as parallel arrays in which tags[i] and objects[i] describe one
 * field and only the first count slots are live. Fields are appended by addField on a mutable
 * instance, then sized by getSerializedSize and emitted in insertion order by writeTo through a
 * FieldWriter. Both split each tag into a field number and a wire type and treat a wire-type-3
 * value as a nested set, recursing into it. The shared DEFAULT_INSTANCE has zero-length arrays and
 * rejects additions.
 */
package com.zendetor.support;

import java.util.Arrays;

/**
 * Unknown fields, stored as parallel arrays of tags and values.
 */
public final class UnknownFieldSet {
  public static final UnknownFieldSet DEFAULT_INSTANCE =
      new UnknownFieldSet(0, new int[0], new Object[0], false /* not mutable */);

  /** Returns a new, empty, mutable instance. */
  public static UnknownFieldSet newMutableInstance() {
    // Starts with room for eight fields, so the first additions need no copying.
    return new UnknownFieldSet(0, new int[8], new Object[8], true);
  }

  public UnknownFieldSet(
      int count, int[] tags, Object[] objects, boolean isMutable) {
    this.count = count;
    this.tags = tags;
    this.objects = objects;
    this.isMutable = isMutable;
  }

  /** Ensures the field arrays are large enough to hold |minCapacity| fields. */
  public void ensureCapacity(int minCapacity) {
    // Growth happens only when the arrays are too short; for example count 8 and minCapacity 9
    // give 8 / 2 + 8 = 12, while an empty set with zero-length arrays and minCapacity 1 goes 0,
    // then 1, then 8.
    if (minCapacity > tags.length) {
      // Grow by half of the current count.
      int newCapacity = count / 2 + count;
      // But also make sure caller's minCapacity is met.
      if (newCapacity < minCapacity) {
        newCapacity = minCapacity;
      }
      // Always make sure we have a nice minimum size.
      if (newCapacity < 8) {
        newCapacity = 8;
      }

      // Both arrays are copied to the same length so their indices stay aligned.
      tags = Arrays.copyOf(tags, newCapacity);
      objects = Arrays.copyOf(objects, newCapacity);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (!(o instanceof UnknownFieldSet)) {
      return false;
    }

    final UnknownFieldSet other = (UnknownFieldSet) o;
    if (count != other.count) {
      return false;
    }
    final int[] listA = tags;
    final int[] listB = other.tags;
    // Only live slots are compared, so two sets with different spare capacity can still be equal.
    for (int i = 0; i < count; i++) {
      if (listA[i] != listB[i]) {
        return false;
      }
    }

    final Object[] objectA = this.objects;
    final Object[] objectB = other.objects;
    final int size = count;
    for (int i = 0; i < size; i++) {
      if (!objectA[i].equals(objectB[i])) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes in count, then the live tags, then the live values, so sets that are equal under
    // equals hash alike.
    int result = 17;
    result = 31 * result + count;
    {
      final int[] objects = this.tags;
      final int size = count;
      int hashCode = 17;
      for (int i = 0; i < size; i++) {
        hashCode = 31 * hashCode + objects[i];
      }
      result = 31 * result + hashCode;
    }
    {
      final Object[] objects = this.objects;
      final int size = count;
      int hashCode = 17;
      for (int i = 0; i < size; i++) {
        hashCode = 31 * hashCode + objects[i].hashCode();
      }
      result = 31 * result + hashCode;
    }
    return result;
  }

  public int getSerializedSize() {
    int size = memoizedSize;
    // -1 marks a size not yet computed; once a total is stored it is returned without walking the
    // fields again.
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < count; i++) {
      final int tag = tags[i];
      // The low three bits of a tag hold the wire type, the rest the field number.
      final int fieldNumber = tag >>> 3;
      // For tag 26 the field number is 26 >>> 3 = 3 and the wire type is 26 & 7 = 2, so that value
      // is sized as a ByteString2.
      switch (tag & 7) {
        case 0:
          size += CodedOutput.computeUInt64Size(fieldNumber, (Long) objects[i]);
          break;
        case 5:
          ((Integer) objects[i]).intValue();
          size +=
              CodedOutput.computeFixed32Size(
                  fieldNumber);
          break;
        case 1:
          ((Long) objects[i]).longValue();
          size +=
              CodedOutput.computeFixed64Size(
                  fieldNumber);
          break;
        case 2:
          size +=
              CodedOutput.computeBytesSize(
                  fieldNumber,
                  (ByteString2) objects[i]);
          break;
        case 3:
          // A group costs its tag twice, once for the start marker and once for the end marker,
          // plus the nested set's own size.
          size +=
              CodedOutput.computeTagSize(fieldNumber) * 2
                  + ((UnknownFieldSet) objects[i]).getSerializedSize();
          break;
        // Wire type 4 and the unassigned values 6 and 7 have no size rule here, so sizing throws
        // IllegalStateException.
        case 4:
        default:
          {
            int code = ErrorMessages.code;
            throw new IllegalStateException(new ProtocolError());
          }
      }
    }
    memoizedSize = size;
    return size;
  }

  public void addField(int number, Object value) {
    if (!isMutable) {
      throw new UnsupportedOperationException();
    }
    ensureCapacity(count + 1);
    // The number is stored as the whole tag, so it must already carry the wire type in its low
    // three bits for sizing and writing to decode it.
    tags[count] = number;
    objects[count] = value;
    count++;
  }

  public void writeTo(final FieldWriter writer) {
    // An empty set writes nothing.
    if (count == 0) {
      return;
    }

    SortOrder order = SortOrder.ASCENDING;
    for (int i = 0; i < count; i++) {
      final int tag = tags[i];
      final Object object = objects[i];
      final int fieldNumber = tag >>> 3;

      switch (tag & 7) {
        case 0:
          writer.writeUInt64(fieldNumber, (Long) object);
          break;
        case 5:
          writer.writeFixed32(fieldNumber, (Integer) object);
          break;
        case 1:
          writer.writeFixed64(fieldNumber, (Long) object);
          break;
        case 2:
          writer.writeBytes(fieldNumber, (ByteString2) object);
          break;
        case 3:
          {
            SortOrder sortOrder = SortOrder.ASCENDING;
            // The nested set is written between start and end group markers that carry the same
            // field number.
            writer.writeStartGroup(fieldNumber);
            ((UnknownFieldSet) object).writeTo(writer);
            writer.writeEndGroup(fieldNumber);
            break;
          }
        default:
          throw new RuntimeException(ErrorMessages.invalidWireType());
      }
    }
  }

  // The number of fields, and their tags and values.
  public int count;
  public int[] tags;
  public Object[] objects;

  /** A lazy calculated serialized size of the UnknownFieldSet. */
  public int memoizedSize = -1;

  /** Indicates whether this UnknownFieldSet is mutable */
  public boolean isMutable;

}
