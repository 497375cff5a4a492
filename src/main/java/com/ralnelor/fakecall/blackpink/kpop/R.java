package com.ralnelor.fakecall.blackpink.kpop;

public final class R {
    private R() {}

    public static final class color {
        public static int colorAccent = 0x7f050033;
        public static int colorAdsBg = 0x7f050034;
        public static int colorAdsButton = 0x7f050035;
        public static int colorAdsButtonText = 0x7f050036;
        public static int colorAdsTxt = 0x7f050037;
        public static int colorBackground = 0x7f050038;
        public static int colorDialogBg = 0x7f050039;
        public static int colorDialogBtn = 0x7f05003a;
        public static int colorDialogBtnAccent = 0x7f05003b;
        public static int colorDialogTxt = 0x7f05003c;
        public static int colorForeground = 0x7f05003d;
        public static int colorOverlayBg = 0x7f05003e;
        public static int colorOverlayText = 0x7f05003f;
        public static int colorPrimary = 0x7f050040;
        public static int colorPrimaryDark = 0x7f050041;
        public static int colorTextCall = 0x7f050042;
        public static int colorTextDark = 0x7f050043;
        public static int colorTextDefault = 0x7f050044;
        public static int colorTextLight = 0x7f050045;
        public static int colorVideoBackground = 0x7f050046;
        public static int colorVideoForeground = 0x7f050047;

        private color() {}
    }

    public static final class dimen {
        public static int text_head = 0x7f06031f;
        public static int text_normal = 0x7f060320;
        public static int text_small = 0x7f060321;
        public static int text_smalleast = 0x7f060322;
        public static int text_title = 0x7f060323;

        private dimen() {}
    }

    public static final class drawable {
        public static int accept_call = 0x7f07007a;
        public static int bd_circle = 0x7f07007f;
        public static int bg_ads = 0x7f070080;
        public static int bg_circle = 0x7f070081;
        public static int bg_dialog = 0x7f070082;
        public static int bg_list = 0x7f070083;
        public static int bias1 = 0x7f070115;
        public static int bias2 = 0x7f070116;
        public static int bias3 = 0x7f070117;
        public static int bias4 = 0x7f070118;
        public static int bias5 = 0x7f070119;
        public static int bias6 = 0x7f07011a;
        public static int btn_ads = 0x7f070084;
        public static int btn_dialog = 0x7f070089;
        public static int call = 0x7f07008e;
        public static int end_call = 0x7f0700a7;
        public static int ic_back = 0x7f0700ab;
        public static int ic_camera = 0x7f0700b2;
        public static int ic_camera_hide = 0x7f0700b3;
        public static int ic_download = 0x7f0700b6;
        public static int ic_launcher_background = 0x7f0700b8;
        public static int ic_launcher_foreground = 0x7f0700b9;
        public static int ic_more_app = 0x7f0700bd;
        public static int ic_mute = 0x7f0700c2;
        public static int ic_muted = 0x7f0700c3;
        public static int ic_rate = 0x7f0700c4;
        public static int ic_share = 0x7f0700c6;
        public static int ic_video_call = 0x7f0700c7;
        public static int ic_wallpaper = 0x7f0700c8;
        public static int icon_square = 0x7f0700c9;
        public static int show_videocall = 0x7f070113;
        public static int show_wallpaper = 0x7f070114;

        private drawable() {}
    }

    public static final class font {
        public static int opun_regular = 0x7f080000;

        private font() {}
    }

    public static final class id {
        public static int adView = 0x7f090047;
        public static int ad_advertiser = 0x7f090048;
        public static int ad_app_icon = 0x7f090049;
        public static int ad_body = 0x7f09004a;
        public static int ad_call_to_action = 0x7f09004b;
        public static int ad_headline = 0x7f09004c;
        public static int ad_media = 0x7f09004d;
        public static int ad_price = 0x7f09004e;
        public static int ad_stars = 0x7f09004f;
        public static int ad_store = 0x7f090050;
        public static int aviLoading = 0x7f09022d;
        public static int dialogIndicator = 0x7f0900ac;
        public static int fl_admob_native = 0x7f0900de;
        public static int grvThumbnail = 0x7f0900ed;
        public static int hsvChoose = 0x7f0900f7;
        public static int imgAcceptCall = 0x7f0900ff;
        public static int imgBack = 0x7f090100;
        public static int imgBias = 0x7f090101;
        public static int imgCall = 0x7f090102;
        public static int imgCapture = 0x7f090103;
        public static int imgContent = 0x7f090104;
        public static int imgDownload = 0x7f090105;
        public static int imgEndCall = 0x7f090106;
        public static int imgIcon = 0x7f090107;
        public static int imgList = 0x7f090108;
        public static int imgMoreApp = 0x7f090109;
        public static int imgMute = 0x7f09010a;
        public static int imgRate = 0x7f09010b;
        public static int imgShare = 0x7f09010c;
        public static int imgVideo = 0x7f09010d;
        public static int imgVideoCall = 0x7f09010e;
        public static int imgWallpaper = 0x7f09010f;
        public static int llAppPanel = 0x7f090125;
        public static int llBias1 = 0x7f09022e;
        public static int llBias2 = 0x7f09022f;
        public static int llBias3 = 0x7f090230;
        public static int llBias4 = 0x7f090231;
        public static int llBias5 = 0x7f090232;
        public static int llBias6 = 0x7f090233;
        public static int llBias = 0x7f090126;
        public static int llChoose = 0x7f090127;
        public static int llChoosePannel = 0x7f090128;
        public static int llMoreApp = 0x7f090129;
        public static int llRateApp = 0x7f09012a;
        public static int previewView = 0x7f09019e;
        public static int rippleAcceptCall = 0x7f0901ac;
        public static int rlGrid = 0x7f0901ad;
        public static int rlView = 0x7f0901ae;
        public static int surfaceView = 0x7f0901f0;
        public static int txtAppDesc = 0x7f090222;
        public static int txtAppName = 0x7f090223;
        public static int txtBias = 0x7f090224;
        public static int txtCall = 0x7f090225;
        public static int txtCallName = 0x7f090226;
        public static int txtCancel = 0x7f090227;
        public static int txtChoose = 0x7f090228;
        public static int txtCoutdown = 0x7f090234;
        public static int txtDevName = 0x7f090229;
        public static int txtNo = 0x7f09022a;
        public static int txtToast = 0x7f09022b;
        public static int txtYes = 0x7f09022c;

        private id() {}
    }

    public static final class layout {
        public static int activity_blink = 0x7f0c001c;
        public static int activity_calling = 0x7f0c001d;
        public static int activity_gallery = 0x7f0c001e;
        public static int activity_incoming = 0x7f0c001f;
        public static int activity_main = 0x7f0c0023;
        public static int activity_show_picture = 0x7f0c0020;
        public static int activity_splash = 0x7f0c0021;
        public static int activity_start = 0x7f0c0022;
        public static int ads_dialog_native = 0x7f0c0024;
        public static int ads_medium_native = 0x7f0c0025;
        public static int ads_small_native = 0x7f0c0026;
        public static int dialog_ads_reward = 0x7f0c0039;
        public static int dialog_exit = 0x7f0c003a;
        public static int dialog_toast = 0x7f0c003b;
        public static int grid_item = 0x7f0c003c;
        public static int layout_list_bias = 0x7f0c003f;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_background = 0x7f0e0001;
        public static int ic_launcher_foreground = 0x7f0e0002;
        public static int ic_launcher_round = 0x7f0e0003;

        private mipmap() {}
    }

    public static final class raw {
        public static int animation_ads_reward = 0x7f100000;
        public static int animation_exit = 0x7f100001;
        public static int animation_success = 0x7f100002;
        public static int bias1 = 0x7f100018;
        public static int bias2 = 0x7f100019;
        public static int bias3 = 0x7f10001a;
        public static int bias4 = 0x7f10001b;
        public static int bias5 = 0x7f10001c;
        public static int bias6 = 0x7f10001d;
        public static int bias01 = 0x7f100003;
        public static int bias02 = 0x7f100004;
        public static int bias03 = 0x7f100005;
        public static int bias04 = 0x7f100006;
        public static int bias05 = 0x7f100007;
        public static int bias06 = 0x7f100008;
        public static int bias07 = 0x7f100009;
        public static int bias08 = 0x7f10000a;
        public static int bias09 = 0x7f10000b;
        public static int bias10 = 0x7f10000c;
        public static int bias11 = 0x7f10000d;
        public static int bias12 = 0x7f10000e;
        public static int bias13 = 0x7f10000f;
        public static int bias14 = 0x7f100010;
        public static int bias15 = 0x7f100011;
        public static int bias16 = 0x7f100012;
        public static int bias17 = 0x7f100013;
        public static int bias18 = 0x7f100014;
        public static int bias19 = 0x7f100015;
        public static int bias20 = 0x7f100016;
        public static int incomingcall = 0x7f100017;

        private raw() {}
    }

    public static final class string {
        public static int admob_banner = 0x7f11001b;
        public static int admob_id = 0x7f11001c;
        public static int admob_inter = 0x7f11001d;
        public static int admob_inter_reward = 0x7f11001e;
        public static int admob_inter_splash = 0x7f11001f;
        public static int admob_native = 0x7f110020;
        public static int admob_open = 0x7f110021;
        public static int admob_reward = 0x7f110022;
        public static int app_name = 0x7f110025;
        public static int app_short_desc = 0x7f110026;
        public static int dev_name = 0x7f11004c;
        public static int exit_btn_no = 0x7f11004f;
        public static int exit_btn_yes = 0x7f110050;
        public static int exit_text = 0x7f110051;
        public static int main_album_content = 0x7f11006b;
        public static int main_album_header = 0x7f11006c;
        public static int main_album_title = 0x7f11006d;
        public static int start_content = 0x7f1100e1;
        public static int start_header = 0x7f1100e2;

        private string() {}
    }

    public static final class style {
        public static int AdAttribution = 0x7f120000;
        public static int Base_Theme__018blackpinkfakevideocallv73withwallpaperadmob2 = 0x7f120079;
        public static int Theme__018blackpinkfakevideocallv73withwallpaperadmob2 = 0x7f120278;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f140000;
        public static int data_extraction_rules = 0x7f140001;

        private xml() {}
    }
}
