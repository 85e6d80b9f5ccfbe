package com.velritra.instadose.readhistory;

public final class R {
    private R() {}

    public static final class id {
        public static int backableTopBar = 0x7f0a006b;
        public static int dateTextView = 0x7f0a00c1;
        public static int deepValueTextView = 0x7f0a00ca;
        public static int eyeValueTextView = 0x7f0a0107;
        public static int guideline12 = 0x7f0a013d;
        public static int guideline13 = 0x7f0a013e;
        public static int guideline14 = 0x7f0a013f;
        public static int noRecordFoundTextView = 0x7f0a01e3;
        public static int readHistoryDetailTile = 0x7f0a022d;
        public static int readTypeTextView = 0x7f0a0238;
        public static int recyclerView = 0x7f0a023a;
        public static int reloadTile = 0x7f0a023c;
        public static int shallowValueTextView = 0x7f0a0275;
        public static int shimmerLayout = 0x7f0a0277;
        public static int textView17 = 0x7f0a02c4;
        public static int textView18 = 0x7f0a02c5;
        public static int textView19 = 0x7f0a02c6;
        public static int valueTextView = 0x7f0a0307;
        public static int view7 = 0x7f0a034a;

        private id() {}
    }

    public static final class layout {
        public static int activity_read_history = 0x7f0d0028;
        public static int activity_read_history_detail = 0x7f0d0029;
        public static int fragment_read_history = 0x7f0d0072;
        public static int fragment_read_history_detail = 0x7f0d0073;
        public static int read_history_detail_tile = 0x7f0d00c9;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 0x7f12002a;
        public static int read_history_text = 0x7f120131;

        private string() {}
    }
}
