/*
 * Holds the face-pay success page's button, status icon and two texts as final fields, set once
 * from the constructor's arguments, so code bound to this page reads them directly instead of
 * looking them up.
 */
package com.zendetor.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/** The generated base of FacePaySuccessBindingImpl: the face-pay success page's views. */
public abstract class FacePaySuccessBinding extends ViewDataBinding {
    public final AppCompatButton btEnableFacePay;
    public final ImageView ivStatus;
    public final TextView tvSignSuccessTip1;
    public final TextView tvSignTitle;

    public FacePaySuccessBinding(Object bindingComponent, View root, AppCompatButton btEnableFacePay, ImageView ivStatus, TextView tvSignSuccessTip1, TextView tvSignTitle) {
        // The third argument to ViewDataBinding is its count of observed local fields; zero means
        // this binding watches no observable data.
        super(bindingComponent, root, 0);
        this.btEnableFacePay = btEnableFacePay;
        this.ivStatus = ivStatus;
        this.tvSignSuccessTip1 = tvSignSuccessTip1;
        this.tvSignTitle = tvSignTitle;
    }
}
