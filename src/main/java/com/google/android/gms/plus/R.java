package com.google.android.gms.plus;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_plusone_medium_off_client = 2131231010;
        public static final int ic_plusone_small_off_client = 2131231011;
        public static final int ic_plusone_standard_off_client = 2131231012;
        public static final int ic_plusone_tall_off_client = 2131231013;

        private drawable() {}
    }
}
