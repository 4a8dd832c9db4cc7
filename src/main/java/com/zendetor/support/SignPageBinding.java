package com.zendetor.support;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.zendetor.auth.ui.sign.widget.ForgotPaymentPwdView;
import com.zendetor.auth.ui.sign.widget.SignSendContentView;
import com.zendetor.auth.ui.sign.widget.SignSendContentViewLoading;
import com.zendetor.auth.ui.sign.widget.SignSettingView;
import com.zendetor.auth.ui.sign.widget.SignSuccessFailedView;

/**
 * Holds direct references to the sign page's views, so callers reach each widget through a field
 * instead of looking it up by id.
 */
public class SignPageBinding implements LayoutBinding {
    public final View root;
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
     * Every view is stored exactly as passed, with no null checks, so a view absent from the
     * layout leaves its field null. The fields are final and are set only here.
     */
    public SignPageBinding(Object obj, View view, AppCompatImageView appCompatImageView, ForgotPaymentPwdView forgotPaymentPwdView2, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, RelativeLayout relativeLayout, SignSettingView signSettingView2, SignSendContentView signSendContentView, SignSendContentViewLoading signSendContentViewLoading, SignSuccessFailedView signSuccessFailedView) {
        this.root = view;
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

    @Override
    public View getRoot() {
        return root;
    }

    /** Binds the views of layout ac_fragment_sign (what the data-binding SignPageBindingImpl does). */
    public static SignPageBinding bind(View view) {
        return new SignPageBinding(null, view, view.findViewById(R.id.close), view.findViewById(R.id.forgotPwd),
                view.findViewById(R.id.llAllContentExpLoading), view.findViewById(R.id.lottieLoading), view.findViewById(R.id.rootLayout),
                view.findViewById(R.id.rlSetting), view.findViewById(R.id.signSendContentView),
                view.findViewById(R.id.signSendContentViewLoading), view.findViewById(R.id.signSuccessFailedView));
    }
}
