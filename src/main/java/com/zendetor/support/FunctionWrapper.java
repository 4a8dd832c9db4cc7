/*
 * Adapts one BooleanCallback to four callback interfaces, with the index chosen at construction
 * deciding how apply and test treat the result. Every path checks the delegate through
 * ParamChecks, invokes it with the incoming object and then discards, casts or unboxes what it
 * returns, depending on the method. handleResult instead hands the delegate and the object, cast
 * to LoginEvent, to LoginFragment.OO〇8.
 */
package com.zendetor.support;

import com.facebook.login.LoginFragment;

import java.util.List;

public final class FunctionWrapper implements ValueMapper, ValueConsumer, KeyParser, ValuePredicate {
    public final BooleanCallback delegate;
    /**
     * Selects the branch in accept, apply and test; values outside the listed cases take each
     * method's default branch.
     */
    public final int index;

    public FunctionWrapper(int i, BooleanCallback booleanCallback) {
        this.index = i;
        this.delegate = booleanCallback;
    }

    @Override
    public final void handleResult(Object obj) {
        LoginFragment.OO〇8(this.delegate, (LoginEvent) obj);
    }

    /**
     * Both branches behave the same; the delegate's return value is dropped.
     */
    public final void accept(Object obj) {
        switch (this.index) {
            case 11:
                ParamChecks.checkNotNullParam(this.delegate, "$tmp0");
                this.delegate.invoke(obj);
                return;
            default:
                ParamChecks.checkNotNullParam(this.delegate, "$tmp0");
                this.delegate.invoke(obj);
                return;
        }
    }

    // The unused reads below force initialization of the classes that own the wrapped functions.
    @Override
    public final Object apply(Object obj) {
        // The index fixes the result type: 2 casts to MappedValue, 5 and any unlisted index to
        // StreamSource, 6 to StepSource, 7 to OptionalSource, 8 to Effect, 9 to List, and 4
        // returns the value uncast; a delegate returning another type makes the cast throw
        // ClassCastException.
        switch (this.index) {
            case 2: {
                int ignored = ResultMappers.classInit;
                ParamChecks.checkNotNullParam(this.delegate, "$tmp0");
                return (MappedValue) this.delegate.invoke(obj);
            }
            case 4: {
                int ignored = ResultFilters.classInit;
                ParamChecks.checkNotNullParam(this.delegate, "$tmp0");
                return this.delegate.invoke(obj);
            }
            case 5: {
                SourceMappers ignored = SourceMappers.INSTANCE;
                ParamChecks.checkNotNullParam(this.delegate, "$tmp0");
                return (StreamSource) this.delegate.invoke(obj);
            }
            case 6: {
                StepMappers ignored = StepMappers.INSTANCE;
                ParamChecks.checkNotNullParam(this.delegate, "$tmp0");
                return (StepSource) this.delegate.invoke(obj);
            }
            case 7: {
                OptionalMappers ignored = OptionalMappers.INSTANCE;
                ParamChecks.checkNotNullParam(this.delegate, "$tmp0");
                return (OptionalSource) this.delegate.invoke(obj);
            }
            case 8:
                ParamChecks.checkNotNullParam(this.delegate, "$tmp0");
                return (Effect) this.delegate.invoke(obj);
            case 9:
                ParamChecks.checkNotNullParam(this.delegate, "$tmp0");
                return (List) this.delegate.invoke(obj);
            default:
                ParamChecks.checkNotNullParam(this.delegate, "$tmp0");
                return (StreamSource) this.delegate.invoke(obj);
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Index 1 reads ResultMappers first and every other index reads ResultFilters; the result
        // is cast to Boolean and unboxed, so a null result throws NullPointerException.
        switch (this.index) {
            case 1: {
                int ignored = ResultMappers.classInit;
                ParamChecks.checkNotNullParam(this.delegate, "$tmp0");
                return ((Boolean) this.delegate.invoke(obj)).booleanValue();
            }
            default: {
                int ignored = ResultFilters.classInit;
                ParamChecks.checkNotNullParam(this.delegate, "$tmp0");
                return ((Boolean) this.delegate.invoke(obj)).booleanValue();
            }
        }
    }
}
