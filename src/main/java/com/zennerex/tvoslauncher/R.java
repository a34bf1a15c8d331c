package com.zennerex.tvoslauncher;

/** App resource id map. */
public final class R {
    public static final class xml {
        public static final int device_admin = 0x7f050000;
        public static final int power_service = 0x7f050001;
    }
    public static final class style {
        public static final int HomeTheme = 0x7f040000;
    }
    public static final class string {
        public static final int power_service_desc = 0x7f030000;
    }
    public static final class drawable {
        public static final int banner = 0x7f020000;
        public static final int ic_launcher = 0x7f020001;
        public static final int provider_atp = 0x7f020002;
        public static final int provider_jhs = 0x7f020003;
        public static final int provider_nfx = 0x7f020004;
        public static final int provider_prv = 0x7f020005;
        public static final int provider_snl = 0x7f020006;
        public static final int provider_zee = 0x7f020007;
        public static final int zennerex_mark = 0x7f020008;
    }
    public static final class anim {
        public static final int app_enter = 0x7f010000;
        public static final int app_open_enter = 0x7f010001;
        public static final int app_open_exit = 0x7f010002;
        public static final int home_hold = 0x7f010003;
    }
}
