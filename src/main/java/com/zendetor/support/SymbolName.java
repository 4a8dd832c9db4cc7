/*
 * Tag whose symbol is always the literal string "symbol".
 */
package com.zendetor.support;

public final class SymbolName extends AbstractTag implements Tag {
    @Override
    public final String getSymbol() {
        return "symbol";
    }
}
