/*
 * Pairs an int code with a CharSequence and gives the pair value equality in which the sequence is
 * compared by its text. A String and a StringBuilder holding the same characters therefore match.
 */
package com.zendetor.support;

import java.util.Arrays;

public final class CodeSequencePair {
    public final int code;
    public final CharSequence sequence;

    public CodeSequencePair(int i, CharSequence charSequence) {
        this.code = i;
        this.sequence = charSequence;
    }

    @Override
    public final boolean equals(Object obj) {
        String charSequence = null;
        if (!(obj instanceof CodeSequencePair)) {
            return false;
        }
        CodeSequencePair codeSequencePair = (CodeSequencePair) obj;

        if (this.code != codeSequencePair.code) {
            return false;
        }
        // Both sides become Strings. Two null sequences count as equal, and one null against a
        // non-null counts as unequal. Example: (1, "ab") equals (1, new StringBuilder("ab")).
        if (this.sequence != null) {
            charSequence = this.sequence.toString();
        }
        String charSequence2 = null;
        if (codeSequencePair.sequence != null) {
            charSequence2 = codeSequencePair.sequence.toString();
        }
        if (charSequence == null && charSequence2 == null) {
            return true;
        }
        if (charSequence == null || !charSequence.equals(charSequence2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[2];
        objArr[0] = this.code;
        // hashCode uses the same toString form, so pairs that are equal under equals hash alike.
        objArr[1] = this.sequence != null ? this.sequence.toString() : null;
        return Arrays.hashCode(objArr);
    }
}
