/*
 * Chains several token parsers so their tokens read as one stream. Tokens come from the current
 * delegate, and once it returns null the sequence moves to the next delegate. nextDelegateIndex
 * points one past the current delegate; it starts at 1, with array[0] current. concat flattens
 * nested sequences, so chains built through it stay one level deep. close closes the current
 * delegate and every later one.
 */
package com.zendetor.support;

import java.io.IOException;
import java.util.ArrayList;

public final class ParserSequence extends ParserDelegate {
    public boolean pendingNext;
    public final TokenParser[] delegates;
    public final boolean forceDelegate;
    public int nextDelegateIndex;

    public ParserSequence(final TokenParser[] array) {
        super(array[0]);
        this.forceDelegate = false;
        this.pendingNext = false;
        this.delegates = array;
        this.nextDelegateIndex = 1;
    }

    /**
     * If either side is already a sequence, its remaining delegates replace it in the list. For
     * example, concatenating a sequence over A, B with C gives A, B, C.
     */
    public static ParserSequence concat(final TokenParserBase first, final TokenParser second) {
        final boolean firstIsSequence = (Object) first instanceof ParserSequence;
        if (!firstIsSequence && !(second instanceof ParserSequence)) {
            return new ParserSequence(new TokenParser[] { first, second });
        }
        final ArrayList<TokenParser> list = new ArrayList<TokenParser>();
        if (firstIsSequence) {
            ((ParserSequence) (Object) first).collectDelegates(list);
        }
        else {
            list.add((TokenParser)first);
        }
        if (second instanceof ParserSequence) {
            ((ParserSequence)second).collectDelegates(list);
        }
        else {
            list.add(second);
        }
        return new ParserSequence(list.toArray(new TokenParser[list.size()]));
    }

    public final void collectDelegates(final ArrayList list) {
        // Starts from the current delegate, nextDelegateIndex - 1, so delegates already passed are
        // dropped. With A, B, C and index 2, only B and C are collected.
        int i = this.nextDelegateIndex - 1;
        final TokenParser[] delegates = this.delegates;
        final int length = delegates.length;
        while (i < length) {
            final TokenParser delegate = delegates[i];
            if (delegate instanceof ParserSequence) {
                ((ParserSequence)delegate).collectDelegates(list);
            }
            else {
                list.add(delegate);
            }
            ++i;
        }
    }

    @Override
    public final void close() throws IOException {
        boolean hasNext;
        // A do-while, so the current delegate is closed even when it is the last one.
        do {
            this.current.close();
            if (this.nextDelegateIndex < this.delegates.length) {
                hasNext = true;
                this.nextDelegateIndex++;
                this.current = this.delegates[this.nextDelegateIndex - 1];
            }
            else {
                hasNext = false;
            }
        } while (hasNext);
    }

    @Override
    public final TokenParser skipChildren() {
        if (this.current.currentToken() != JsonToken2.START_OBJECT && this.current.currentToken() != JsonToken2.START_ARRAY) {
            return this;
        }
        // n is the nesting depth. For {"a":[1]} starting on START_OBJECT, START_ARRAY raises it to
        // 2, END_ARRAY lowers it to 1 and END_OBJECT to 0, which ends the loop. The end of input
        // (null) also ends it.
        int n = 1;
        while (true) {
            final JsonToken2 nextToken = this.nextToken();
            if (nextToken == null) {
                break;
            }
            if (nextToken.isStructStart()) {
                ++n;
            }
            else {
                if (!nextToken.isStructEnd() || --n != 0) {
                    continue;
                }
                break;
            }
        }
        return this;
    }

    @Override
    public final JsonToken2 nextToken() {
        final TokenParser current = this.current;
        if (current == null) {
            return null;
        }
        // pendingNext replays the current token once without advancing the delegate.
        if (this.pendingNext) {
            this.pendingNext = false;
            return this.current.currentToken();
        }
        final JsonToken2 nextToken = current.nextToken();
        if (nextToken == null) {
            JsonToken2 nextToken2 = null;
            // Skips delegates that give no token. Each next delegate is asked for its first token
            // until one returns non-null; if none remain, null is returned.
            do {
                if (this.nextDelegateIndex >= this.delegates.length) {
                    return nextToken2;
                }
                this.nextDelegateIndex++;
                this.current = this.delegates[this.nextDelegateIndex - 1];
                if (this.forceDelegate && this.current.isDelegatable()) {
                    final JsonToken2 peekToken = this.current.peekToken();
                    nextToken2 = peekToken;
                    if (peekToken == null) {
                        return null;
                    }
                    return peekToken;
                }
                else {
                    nextToken2 = this.current.nextToken();
                }
            } while (nextToken2 == null);
            return nextToken2;
        }
        return nextToken;
    }
}
