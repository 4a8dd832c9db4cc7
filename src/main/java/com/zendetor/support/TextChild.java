/*
 * Node holding mutable text. toString passes the text to StringBuilderUtils.appendAndBuild between
 * a "TextChild: '" prefix and a closing quote. getResult always returns null.
 */
package com.zendetor.support;

public final class TextChild extends NodeInfo implements ResultProvider {
    public String text;

    public TextChild(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("TextChild: '"), this.text, "'");
    }

    @Override // com.zendetor.support.ResultProvider
    public final NodeResult getResult() {
        return null;
    }
}
