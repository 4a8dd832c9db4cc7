/*
 * Collects key/value pairs in four typed groups. Each group keeps a key array and a value array
 * that share an index, plus a count of used slots. Every add writes at the count, then bumps it,
 * doubling both arrays when full. Keys are never checked, so a repeated key is stored again.
 */
package com.zendetor.support;

import java.util.Arrays;

public final class ParallelArrayBuilder {
   /**
    * For i below intCount, intKeys[i] pairs with intValues[i]; slots at or past the count hold
    * leftover or default values.
    */
   public int[] intKeys;
   public int[] intValues;
   public int intCount;
   public int[] floatKeys;
   public float[] floatValues;
   public int floatCount;
   public int[] stringKeys;
   public String[] stringValues;
   public int stringCount;
   public int[] booleanKeys;
   public boolean[] booleanValues;
   public int booleanCount;

   public ParallelArrayBuilder() {
      // Starting capacities: 10 for ints and floats, 5 for strings, 4 for booleans.
      this.intKeys = new int[10];
      this.intValues = new int[10];
      this.intCount = 0;
      this.floatKeys = new int[10];
      this.floatValues = new float[10];
      this.floatCount = 0;
      this.stringKeys = new int[5];
      this.stringValues = new String[5];
      this.stringCount = 0;
      this.booleanKeys = new int[4];
      this.booleanValues = new boolean[4];
      this.booleanCount = 0;
   }

   public final void addFloatEntry(int key, float value) {
      // Full when the count reaches the length. For floats, the 11th add finds 10 >= 10 and grows
      // both arrays to 20 before writing.
      if (this.floatCount >= this.floatKeys.length) {
         this.floatKeys = Arrays.copyOf(this.floatKeys, this.floatKeys.length * 2);
         this.floatValues = Arrays.copyOf(this.floatValues, this.floatValues.length * 2);
      }

      this.floatKeys[this.floatCount] = key;
      // The post-increment runs after the value is stored, so the key and value above land at the
      // same index.
      this.floatValues[this.floatCount++] = value;
   }

   public final void addStringEntry(int key, String value) {
      // Both arrays grow together so their lengths stay equal; with strings the 6th add grows 5 to
      // 10.
      if (this.stringCount >= this.stringKeys.length) {
         this.stringKeys = Arrays.copyOf(this.stringKeys, this.stringKeys.length * 2);
         this.stringValues = Arrays.copyOf(this.stringValues, this.stringValues.length * 2);
      }

      this.stringKeys[this.stringCount] = key;
      this.stringValues[this.stringCount++] = value;
   }

   public final void addIntEntry(int key, int value) {
      if (this.intCount >= this.intKeys.length) {
         this.intKeys = Arrays.copyOf(this.intKeys, this.intKeys.length * 2);
         this.intValues = Arrays.copyOf(this.intValues, this.intValues.length * 2);
      }

      this.intKeys[this.intCount] = key;
      // Same pattern: key and value share one index and the count advances only afterwards.
      this.intValues[this.intCount++] = value;
   }

   public final void addBooleanEntry(int key, boolean value) {
      if (this.booleanCount >= this.booleanKeys.length) {
         this.booleanKeys = Arrays.copyOf(this.booleanKeys, this.booleanKeys.length * 2);
         this.booleanValues = Arrays.copyOf(this.booleanValues, this.booleanValues.length * 2);
      }

      this.booleanKeys[this.booleanCount] = key;
      // Boolean arrays start at 4, so the 5th add doubles them to 8.
      this.booleanValues[this.booleanCount++] = value;
   }
}
