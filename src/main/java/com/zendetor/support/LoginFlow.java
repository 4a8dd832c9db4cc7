/*
 * Holds the settings of the current login in static fields and launches the login screen.
 * startLogin overwrites every field and then starts AuthCoreLoginActivity. The fields stay set
 * until the next call, so a second login replaces the first one's callback and options.
 * onConnected persists the user and records the login in analytics.
 */
package com.zendetor.support;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;

import com.zendetor.auth.AuthCore;
import com.zendetor.auth.data.AuthCoreServiceCallback;
import com.zendetor.auth.ui.login.AuthCoreLoginActivity;
import com.zendetor.base.ParticleNetwork;
import com.zendetor.base.analytics.AnalyticsAction;
import com.zendetor.base.analytics.AnalyticsService;
import com.zendetor.base.model.LoginPageConfig;
import com.zendetor.base.model.LoginPrompt;
import com.zendetor.base.model.LoginType;
import com.zendetor.base.model.SupportLoginType;
import com.zendetor.base.model.UserInfo;
import com.zendetor.base.utils.GsonUtils;
import com.zendetor.base.utils.PrefUtils;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class LoginFlow {
    /**
     * Until the first startLogin call these defaults apply: email login, an empty account and
     * every supported login type.
     */
    public static LoginType loginType = LoginType.EMAIL;
    public static String account = "";
    public static AuthCoreServiceCallback callback;
    public static List<SupportLoginType> supportedLoginTypes = Arrays.asList(SupportLoginType.values());
    public static LoginPrompt prompt;
    public static LoginPageConfig pageConfig;

    public static void onConnected(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        // The user info is saved as JSON under "user_info". The address then comes from the EVM or
        // the Solana side, depending on whether the current chain is an EVM chain.
        PrefUtils.INSTANCE.setSettingString("user_info", GsonUtils.INSTANCE.toJson(userInfo));
        String address = ParticleNetwork.INSTANCE.getChainInfo().isEvmChain() ? AuthCore.INSTANCE.getEvm().getAddress() : AuthCore.INSTANCE.getSolana().getAddress();
        Logger3.log("onConnected address:" + address);
        AnalyticsService service = AnalyticsService.INSTANCE;
        AnalyticsAction analyticsAction = AnalyticsAction.LOGIN;
        // Throws if the chosen side returned no address, so analytics is never logged with a null
        // address.
        Intrinsics.checkNotNull(address);
        service.logWithParticleAuthCore(analyticsAction, address, userInfo);
    }

    public static void startLogin(LoginType loginType2, String str, List list, LoginPrompt loginPrompt, LoginPageConfig loginPageConfig, AuthCoreServiceCallback authCoreServiceCallback) {
        Intrinsics.checkNotNullParameter(loginType2, "loginType");
        Intrinsics.checkNotNullParameter(str, "account");
        Intrinsics.checkNotNullParameter(list, "supportLoginTypes");
        // Prompt and page config may be null; the supported-types list is stored as the same
        // object, so later changes by the caller show through.
        Intrinsics.checkNotNullParameter(authCoreServiceCallback, "loginCallback");
        callback = authCoreServiceCallback;
        loginType = loginType2;
        account = str;
        supportedLoginTypes = list;
        prompt = loginPrompt;
        pageConfig = loginPageConfig;
        Context context = ParticleNetwork.INSTANCE.getContext();
        int requestCode = AuthCoreLoginActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, AuthCoreLoginActivity.class);
        intent.putExtra("data", "");
        // The context comes from ParticleNetwork rather than an Activity, and starting an activity
        // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Fade-in and fade-out animations replace the default activity transition.
        context.startActivity(intent, ActivityOptions.makeCustomAnimation(ParticleNetwork.INSTANCE.getContext(), R.anim.abc_fade_in, R.anim.abc_fade_out).toBundle());
    }
}
