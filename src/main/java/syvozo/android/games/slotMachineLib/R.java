package syvozo.android.games.slotMachineLib;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020019;
    }
    public static final class id {
        public static final int bannerView=0x7f07001d;
    }
    public static final class layout {
        public static final int main=0x7f030003;
        public static final int smaato_banner=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
