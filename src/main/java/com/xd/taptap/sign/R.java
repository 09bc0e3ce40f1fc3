package com.xd.taptap.sign;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int purple_200 = 0x7f050242;
        public static final int purple_500 = 0x7f050243;
        public static final int purple_700 = 0x7f050244;
        public static final int teal_200 = 0x7f050252;
        public static final int teal_700 = 0x7f050253;
        public static final int white = 0x7f050259;

        private color() {
        }
    }

    public static final class drawable {
        public static final int button_shape = 0x7f070060;
        public static final int edit_box_shap = 0x7f070066;
        public static final int ic_launcher_background = 0x7f070069;
        public static final int ic_launcher_foreground = 0x7f07006a;

        private drawable() {
        }
    }

    public static final class id {
        public static final int app_icon = 0x7f080050;
        public static final int app_name = 0x7f080051;
        public static final int app_pkg = 0x7f080052;
        public static final int app_recycle = 0x7f080053;
        public static final int copy_sign = 0x7f08008b;
        public static final int edit_pack = 0x7f0800b5;
        public static final int get_sign = 0x7f0800d2;
        public static final int icon_linear = 0x7f0800e4;
        public static final int qq_image = 0x7f08015d;
        public static final int select_app = 0x7f08017c;
        public static final int share_tx = 0x7f080180;
        public static final int sign_tx = 0x7f080187;
        public static final int tx = 0x7f0801da;
        public static final int wechat_image = 0x7f0801e9;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b001c;
        public static final int item_packageinfo = 0x7f0b002d;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0c0000;
        public static final int ic_launcher_round = 0x7f0c0001;
        public static final int img = 0x7f0c0002;
        public static final int qq = 0x7f0c0003;
        public static final int wechat = 0x7f0c0004;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0e001c;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_ApplicationSign = 0x7f0f020e;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f110000;
        public static final int data_extraction_rules = 0x7f110001;
        public static final int file_paths_screencapture = 0x7f110002;

        private xml() {
        }
    }
}
