/*
 * Holds integer resource ids as static fields, grouped into nested classes by resource type in the
 * same shape as the Android generated R class, so module code can refer to attributes, colors,
 * dimensions, drawables, view ids, layouts and other resources by field name. The outer class and
 * every nested class have private constructors, so nothing here is instantiated and all access is
 * static. The fields are not final, so each value is read from the field at run time rather than
 * inlined as a compile-time constant, and any code can reassign it.
 */
package com.quadevex.mainadsmodule;

public final class AppResources {

    /**
     * Private so the holder is never instantiated; each nested class repeats this pattern.
     */
    private AppResources() {
    }

    /**
     * Custom attribute ids. These five values reappear in the same order as the entries of
     * styleable.NativeAd, and that order is how the index constants there map back to these
     * attributes.
     */
    public static final class attr {
        public static int bodyTextColor = 0x7f040079;
        public static int buttonBackgroundColor = 0x7f040090;
        public static int buttonTextColor = 0x7f0400a0;
        public static int placeholderTextColor = 0x7f0403d8;
        public static int titleTextColor = 0x7f040518;

        private attr() {
        }
    }

    /**
     * Color resource ids, all sharing the 0x7f06 upper half. Some names differ only in spelling
     * style, such as adBodyColor and ad_body_color, yet have distinct ids, so each names its own
     * resource and changing one leaves the other alone.
     */
    public static final class color {
        public static int ButtonText = 0x7f060000;
        public static int adBodyColor = 0x7f06001d;
        public static int adButtonTextColor = 0x7f06001e;
        public static int adButtonbgColor = 0x7f06001f;
        public static int adHeadlineColor = 0x7f060020;
        public static int adInfoColor = 0x7f060021;
        public static int ad_body_color = 0x7f060022;
        public static int ad_button = 0x7f060023;
        public static int ad_description_color = 0x7f060024;
        public static int ad_headline_color = 0x7f060025;
        public static int ad_info_color = 0x7f060026;
        public static int bbbbbb = 0x7f06002e;
        public static int black = 0x7f06002f;
        public static int btnCloseColor = 0x7f06003a;
        public static int button_text = 0x7f06003d;
        public static int colorAdBtn = 0x7f060045;
        public static int colorAdTitle = 0x7f060046;
        public static int colorBlack = 0x7f060047;
        public static int colorBlue = 0x7f060048;
        public static int colorBtn = 0x7f060049;
        public static int colorOrange = 0x7f06004a;
        public static int colorRed = 0x7f06004b;
        public static int colorWhite = 0x7f06004c;
        public static int colorYellow = 0x7f06004d;
        public static int discriptionText = 0x7f060083;
        public static int ffffff = 0x7f060086;
        public static int holder_background = 0x7f06008e;
        public static int large_action_button_color = 0x7f060090;
        public static int large_action_button_text_color = 0x7f060091;
        public static int large_text_color = 0x7f060092;
        public static int native_dialog_bg = 0x7f060365;
        public static int textColor = 0x7f06037f;
        public static int white = 0x7f060388;

        private color() {
        }
    }

    /**
     * Dimension resource ids in the 0x7f07 range. The sm_ prefixed sizes are separate entries from
     * unprefixed ones such as ad_icon_size, so they can differ independently.
     */
    public static final class dimen {
        public static int ad_body_text_size = 0x7f070051;
        public static int ad_icon_size = 0x7f070052;
        public static int ad_title_text_size = 0x7f070053;
        public static int body_text_margin_right = 0x7f070055;
        public static int btn_height = 0x7f070058;
        public static int btn_width = 0x7f070059;
        public static int button_margin_top = 0x7f07005a;
        public static int icon_margin = 0x7f0700a3;
        public static int mediaView_height = 0x7f07025b;
        public static int sm_ad_button_height = 0x7f070334;
        public static int sm_ad_button_width = 0x7f070335;
        public static int sm_ad_icon_size = 0x7f070336;
        public static int sm_ad_mediaview_height = 0x7f070337;

        private dimen() {
        }
    }

    /**
     * Drawable resource ids in the 0x7f08 range; each name maps to its own id.
     */
    public static final class drawable {
        public static int ad_attr_bg = 0x7f080078;
        public static int ad_attr_bg_regular = 0x7f080079;
        public static int ad_attr_bg_round = 0x7f08007a;
        public static int ad_rounded_dialog_background = 0x7f08007b;
        public static int admob_btn_bg = 0x7f08007d;
        public static int btn_ad_close = 0x7f080099;
        public static int close_btn_round = 0x7f0800b0;
        public static int dialog_bg = 0x7f0800d7;
        public static int ic_baseline_error_24 = 0x7f0800f3;
        public static int ic_close = 0x7f0800fc;
        public static int ic_conversation_icon = 0x7f0800fd;
        public static int ic_error = 0x7f0800ff;
        public static int ic_launcher_background = 0x7f080101;
        public static int ic_launcher_foreground = 0x7f080102;
        public static int option_icon_bg = 0x7f080229;
        public static int round_close_24 = 0x7f080243;
        public static int rounded_corner = 0x7f080244;

        private drawable() {
        }
    }

    /**
     * View ids in the 0x7f0a range. Every value in this group is distinct, so lookups keyed by id
     * never collide even where names look alike, as with natievAdLayout and nativeAdLayout.
     */
    public static final class id {
        public static int adAttri = 0x7f0a006e;
        public static int adChoiceView = 0x7f0a006f;
        public static int adHint = 0x7f0a0070;
        public static int adView = 0x7f0a0071;
        public static int ad_attr = 0x7f0a0072;
        public static int ad_container = 0x7f0a0073;
        public static int adtitle = 0x7f0a0077;
        public static int assetsContainer = 0x7f0a0088;
        public static int bodyText = 0x7f0a0098;
        public static int btn = 0x7f0a00a4;
        public static int btnCTA = 0x7f0a00a5;
        public static int btnCancel = 0x7f0a00a6;
        public static int btnClose = 0x7f0a00a7;
        public static int button = 0x7f0a00b2;
        public static int cardView = 0x7f0a00be;
        public static int headline = 0x7f0a0174;
        public static int headlineText = 0x7f0a0175;
        public static int homeAd = 0x7f0a0182;
        public static int homeBannerAd = 0x7f0a0185;
        public static int iconContainer = 0x7f0a018f;
        public static int iconView = 0x7f0a0190;
        public static int ln = 0x7f0a01d8;
        public static int main = 0x7f0a01e6;
        public static int mainHolder = 0x7f0a01e7;
        public static int mediaView = 0x7f0a02c4;
        public static int mediaViewContainer = 0x7f0a02c5;
        public static int natievAdLayout = 0x7f0a02f0;
        public static int nativeAdChoiceView = 0x7f0a02f1;
        public static int nativeAdLayout = 0x7f0a02f2;
        public static int nativeAdMediaView = 0x7f0a02f3;
        public static int nativeIconView = 0x7f0a02f4;
        public static int nativeIconViewContainer = 0x7f0a02f5;
        public static int optionView = 0x7f0a032a;
        public static int placeholderText = 0x7f0a0348;
        public static int timerText = 0x7f0a0424;

        private id() {
        }
    }

    /**
     * The field holds only the id of an integer resource; the integer value itself lives in the
     * resource and is not visible here.
     */
    public static final class integer {
        public static int body_text_lines = 0x7f0b0003;

        private integer() {
        }
    }

    /**
     * Layout resource ids in the 0x7f0d range, one entry per layout name.
     */
    public static final class layout {
        public static int activity_ad = 0x7f0d001c;
        public static int activity_main = 0x7f0d0021;
        public static int ad_rounded_progress_dialog = 0x7f0d002b;
        public static int admob_extended_regular_native = 0x7f0d002d;
        public static int admob_full_view_ad = 0x7f0d002e;
        public static int admob_fullscreen_ad = 0x7f0d002f;
        public static int admob_native_ad_layout = 0x7f0d0030;
        public static int admob_native_banner_ad = 0x7f0d0031;
        public static int admob_regular_native = 0x7f0d0032;
        public static int android_dev_fullscreen_ad = 0x7f0d0033;
        public static int fan_full_view_ad = 0x7f0d0051;
        public static int fan_native_ad_holder = 0x7f0d0052;
        public static int fan_native_banner_ad = 0x7f0d0053;
        public static int fan_native_intersititial = 0x7f0d0054;
        public static int fan_native_large_dialog = 0x7f0d0055;
        public static int fan_regular_native = 0x7f0d0056;
        public static int fill_white_on_background = 0x7f0d0057;
        public static int large_admob_native_banner_layout = 0x7f0d006e;
        public static int large_admob_native_layout = 0x7f0d006f;
        public static int large_fan_native_banner_layout = 0x7f0d0070;
        public static int large_fan_native_layout = 0x7f0d0071;
        public static int native_ad_holder = 0x7f0d00ee;
        public static int native_large_dialog = 0x7f0d00ef;
        public static int new_native_banner_ad = 0x7f0d00f1;
        public static int placeholder_text = 0x7f0d00fe;

        private layout() {
        }
    }

    /**
     * Launcher icon ids in the 0x7f0f range; the round and regular variants have separate ids.
     */
    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_round = 0x7f0f0003;

        private mipmap() {
        }
    }

    /**
     * Raw resource id; the field identifies the raw file and does not hold its contents.
     */
    public static final class raw {
        public static int buttons = 0x7f110000;

        private raw() {
        }
    }

    /**
     * String resource ids. The text of admob_app_id and app_name is stored in the resources, not
     * in these fields.
     */
    public static final class string {
        public static int admob_app_id = 0x7f12001c;
        public static int app_name = 0x7f120020;

        private string() {
        }
    }

    /**
     * Style and theme ids in the 0x7f13 range.
     */
    public static final class style {
        public static int Base_Theme_MyApplication = 0x7f13007a;
        public static int Theme_MyApplication = 0x7f130285;
        public static int admodule_statusbar_theme = 0x7f13047a;

        private style() {
        }
    }

    /**
     * Attribute set for NativeAd, plus one index constant for each position in that set.
     */
    public static final class styleable {
        /**
         * Entries match, in order, attr.bodyTextColor, attr.buttonBackgroundColor,
         * attr.buttonTextColor, attr.placeholderTextColor and attr.titleTextColor, sorted by
         * ascending value. Reordering them would break the index constants below. The array is
         * mutable and shared by every reader.
         */
        public static int[] NativeAd = {
                0x7f040079,
                0x7f040090,
                0x7f0400a0,
                0x7f0403d8,
                0x7f040518
        };

        /**
         * Positions into NativeAd. For example, NativeAd_titleTextColor is 4, and NativeAd[4] is
         * 0x7f040518, the same value as attr.titleTextColor. Adding an attribute means updating
         * the array and these indexes together.
         */
        public static int NativeAd_bodyTextColor = 0;
        public static int NativeAd_buttonBackgroundColor = 1;
        public static int NativeAd_buttonTextColor = 2;
        public static int NativeAd_placeholderTextColor = 3;
        public static int NativeAd_titleTextColor = 4;

        private styleable() {
        }
    }

    /**
     * XML resource ids in the 0x7f15 range for the two rule files named here.
     */
    public static final class xml {
        public static int backup_rules = 0x7f150001;
        public static int data_extraction_rules = 0x7f150002;

        private xml() {
        }
    }
}
