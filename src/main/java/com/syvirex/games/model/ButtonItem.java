package com.syvirex.games.model;

/**
 * A button over a web dialog or the web view: its id and icon. TipConfig is the tip shown beside
 * the floating button, Config the floating button itself; their numbers come as text.
 */
public class ButtonItem {
    public String id;
    public String iconUrl;

    public static class TipConfig {
        public String tipsId;
        public String tipsBgUrl;
        public String btnBgUrl;
        public String tipsContent;
        public String tipsOk;
        public String maxWidth;
        public String fontSize;
        public String fontColor;
    }

    public static class Config {
        public String opacity = "";
        public String hidePercent = "";
        public String hideTime = "";
        public String marginTop = "";
        public String marginBottom = "";
        public String isShowTips = "";
        public String redPointUrl = "";
        public String top;
        public String width;
        public String height;
        public String right;
        public String space;
    }
}
