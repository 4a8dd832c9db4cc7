/*
 * Data-binding base class for the sign page layout, holding final references to that layout's
 * views. These include the root and content containers, an image, a Lottie animation, and the sign
 * widgets for settings, sending content, loading, result and forgotten payment password. Generated
 * binding code passes every view in through the single constructor. Callers then reach each view
 * directly through these public fields.
 */
package com.zendetor.support;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zendetor.auth.ui.sign.widget.ForgotPaymentPwdView;
import com.zendetor.auth.ui.sign.widget.SignSendContentView;
import com.zendetor.auth.ui.sign.widget.SignSendContentViewLoading;
import com.zendetor.auth.ui.sign.widget.SignSettingView;
import com.zendetor.auth.ui.sign.widget.SignSuccessFailedView;

public abstract class SignPageBinding extends ViewDataBinding implements LayoutBinding {
    public final AppCompatImageView imageView;
    public final ForgotPaymentPwdView forgotPaymentPwdView;
    public final LinearLayout contentLayout;
    public final LottieAnimationView animationView;
    public final RelativeLayout rootLayout;
    public final SignSettingView signSettingView;
    public final SignSendContentView sendContentView;
    public final SignSendContentViewLoading sendContentLoadingView;
    public final SignSuccessFailedView successFailedView;

    /**
     * Every view argument is stored unchanged and unchecked in the field of the same type, so any
     * null passed here stays null.
     */
    public SignPageBinding(Object obj, View view, AppCompatImageView appCompatImageView, ForgotPaymentPwdView forgotPaymentPwdView2, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, RelativeLayout relativeLayout, SignSettingView signSettingView2, SignSendContentView signSendContentView, SignSendContentViewLoading signSendContentViewLoading, SignSuccessFailedView signSuccessFailedView) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(obj, view, 0);
        this.imageView = appCompatImageView;
        this.forgotPaymentPwdView = forgotPaymentPwdView2;
        this.contentLayout = linearLayout;
        this.animationView = lottieAnimationView;
        this.rootLayout = relativeLayout;
        this.signSettingView = signSettingView2;
        this.sendContentView = signSendContentView;
        this.sendContentLoadingView = signSendContentViewLoading;
        this.successFailedView = signSuccessFailedView;
    }
}
