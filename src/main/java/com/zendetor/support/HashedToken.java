/*
 * Mutable token record that holds a kind code, three strings and a cached non-negative hash h.
 * update replaces the content and recomputes h. The copy constructor clones another token's
 * content under a new t.
 */
package com.zendetor.support;

public final class HashedToken {
    public HashedToken next;
    public final int t;
    public int tok;
    public int reps;
    public int h;
    public String chars;
    public String extra;
    public String text;
    public final long cid;
    
    /**
     * Copies every field except next, so the copy is not linked to the original's chain.
     */
    public HashedToken(final int t, final HashedToken hashedToken) {
        this.t = t;
        this.tok = hashedToken.tok;
        this.reps = hashedToken.reps;
        this.cid = hashedToken.cid;
        this.text = hashedToken.text;
        this.chars = hashedToken.chars;
        this.extra = hashedToken.extra;
        this.h = hashedToken.h;
    }


    public final void update(final String chars, final int n, final String chars2, final String chars3) {
        this.tok = n;
        this.text = chars;
        this.chars = chars2;
        this.extra = chars3;
        // Kinds 1, 7, 8 and 13 hash only chars. Kind 12 multiplies the hashes of chars and chars2,
        // and every other kind multiplies all three. For example, chars.hashCode()=5 with n=1
        // gives h=6. Masking with MAX_VALUE keeps an overflowed product non-negative.
        if (n != 1 && n != 7 && n != 8) {
            if (n == 12) {
                this.h = (chars.hashCode() * chars2.hashCode() + n) & Integer.MAX_VALUE;
                return;
            }
            if (n != 13) {
                this.h = (chars.hashCode() * chars2.hashCode() * chars3.hashCode() + n) & Integer.MAX_VALUE;
                return;
            }
        }
        this.h = (chars.hashCode() + n) & Integer.MAX_VALUE;
    }

}
