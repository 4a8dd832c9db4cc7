/*
 * Collects view id constants in one place. The first four are literal ints, and all the others
 * copy the R.id field of the same name. A literal stays the same when R is regenerated, while the
 * copied ids take whatever R holds.
 */
package com.zendetor.support;

public abstract class ViewIds {
    /**
     * Four ascending literals, each one more than the last, not read from R.
     */
    public static final int utvBottomIconView = 2131297057;
    public static final int utvLeftIconView = 2131297058;
    public static final int utvRightIconView = 2131297059;
    public static final int utvTopIconView = 2131297060;

    /**
     * From here on, each constant takes its value from the matching R.id entry, so it follows R.
     */
    public static final int pwdItem1 = R.id.pwdItem1;
    public static final int pwdItem2 = R.id.pwdItem2;
    public static final int pwdItem3 = R.id.pwdItem3;
    public static final int pwdItem4 = R.id.pwdItem4;
    public static final int pwdItem5 = R.id.pwdItem5;
    public static final int pwdItem6 = R.id.pwdItem6;
    public static final int ivPwdCircle = R.id.ivPwdCircle;
    public static final int etPwdLine = R.id.etPwdLine;
    public static final int recyclerView = R.id.recyclerView;
    public static final int llAllContentExpLoading = R.id.llAllContentExpLoading;
    public static final int close = R.id.close;
    public static final int rlSetting = R.id.rlSetting;
    public static final int signSendContentView = R.id.signSendContentView;
    public static final int signSendContentViewLoading = R.id.signSendContentViewLoading;
    public static final int signSuccessFailedView = R.id.signSuccessFailedView;
    public static final int forgotPwd = R.id.forgotPwd;
    public static final int lottieLoading = R.id.lottieLoading;
    public static final int ivIcon = R.id.ivIcon;
    public static final int ivStatus = R.id.ivStatus;
    public static final int tvSignTitle = R.id.tvSignTitle;
    public static final int tvSignSuccessTip1 = R.id.tvSignSuccessTip1;
    public static final int btEnableFacePay = R.id.btEnableFacePay;
    public static final int tvAllText = R.id.tvAllText;
    public static final int tvStart = R.id.tvStart;
    public static final int tvEnd = R.id.tvEnd;
}
