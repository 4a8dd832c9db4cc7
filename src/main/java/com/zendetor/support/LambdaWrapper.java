/*
 * Wraps a LoadRequest and adapts one argument to it in invoke, choosing the adaptation by a
 * selector fixed at construction.
 */
package com.zendetor.support;

import android.view.View;

public final class LambdaWrapper extends BaseMapper implements LoadRequest {
    public final int selector;
    public final LoadRequest delegate;

    public LambdaWrapper(int i,LoadRequest loadRequest){super(1);
    this.selector=i;
        this.delegate=loadRequest;}

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 hands the delegate to a Task2, 1 passes a View and returns
        // UnitValue.INSTANCE, 2 unboxes a Boolean result, and any other value returns the result's
        // string for an Item.
        switch (this.selector){
            case 0:
            Task2 task2 = (Task2) obj;
            NullChecks.checkParameter(task2, "$this$execute");
            return task2.apply(this.delegate);
            case 1:
                View view = (View) obj;
                NullChecks.checkParameter(view, "it");
                this.delegate.invoke(view);
                return UnitValue.INSTANCE;
            case 2:
                NullChecks.checkArgument(obj, "it");

                // A null result throws NullPointerException on unboxing, and a non-Boolean result
                // throws ClassCastException.
                return ((Boolean) this.delegate.invoke(obj)).booleanValue();
            default :
                Item item= (Item) obj;
                NullChecks.checkValue(item, "it");
                return this.delegate.invoke(item).toString();

        }
    }
}
