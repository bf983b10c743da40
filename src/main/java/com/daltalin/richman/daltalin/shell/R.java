package com.daltalin.richman.daltalin.shell;

public final class R {
    public static final class color {
        public static final int transparent=0x7f080000;
    }
    public static final class drawable {
        public static final int faguang=0x7f020001;
        public static final int help_title=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int icon2=0x7f020005;
        public static final int notice_close=0x7f020123;
        public static final int notice_title=0x7f020124;
        public static final int web_dialog_bg=0x7f020125;
    }
    public static final class id {
        public static final int btn_close=0x7f090004;
        public static final int imgLogo=0x7f090007;
        public static final int switch_face_rl=0x7f090254;
        public static final int videoPlayer=0x7f090006;
        public static final int web_view=0x7f090005;
    }
    public static final class layout {
        public static final int activity_game_help=0x7f030000;
        public static final int activity_game_notice=0x7f030001;
        public static final int activity_video=0x7f030002;
        public static final int ixbetro_logo_view=0x7f030003;
        public static final int user_head=0x7f0300aa;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;

        public static final int AppTheme=0x7f070001;

        /** 全屏样式 
            */
        public static final int Dialog_Fullscreen=0x7f070003;

        /** 透明样式 
            */
        public static final int translucent=0x7f070002;
    }
}
