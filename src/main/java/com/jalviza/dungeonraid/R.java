package com.jalviza.dungeonraid;

public final class R {
    private R() {}
    public static final class mipmap {
        private mipmap() {}
        public static int icon = 0x7f010000;
    }
}
