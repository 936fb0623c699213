package com.norlero.gamelib;

public final class R {
    public static final class id {
        public static final int bannerView=0x7f07001d;
    }
    public static final class layout {
        public static final int main=0x7f030003;
        public static final int smaato_banner=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
