package com.velritra.instadose.home;

public final class R {
    private R() {}

    public static final class id {
        public static int activityMenuButton = 2131361869;
        public static int activityMeuBadge = 2131361870;
        public static int activityNotificationFragmentChildContent = 2131361871;
        public static int activityNotificationFragmentContent = 2131361872;
        public static int badgeIconLayout = 2131361902;
        public static int badgeInfoFragmentChildContent = 2131361904;
        public static int badgeInfoFragmentContent = 2131361905;
        public static int badgeInfoMenuButton = 2131361906;
        public static int badgeReaderFragmentChildContent = 2131361911;
        public static int badgeReaderFragmentContent = 2131361912;
        public static int badgeReaderMenuButton = 2131361913;
        public static int badgesFragmentChildContent = 2131361916;
        public static int badgesFragmentContent = 2131361917;
        public static int bottomMenu = 2131361931;
        public static int contentViewPager = 2131361972;
        public static int homeBadgeSearchingView = 2131362137;
        public static int homeExtraInfoTextView = 2131362138;
        public static int homeMenuListContainer = 2131362139;
        public static int homeNavigationMenu = 2131362140;
        public static int homeSendErrorConfView = 2131362141;
        public static int insightsFragmentChildContent = 2131362165;
        public static int insightsFragmentContent = 2131362166;
        public static int menuButtonGroup = 2131362219;
        public static int overviewMenuButton = 2131362289;
        public static int profileButtonContainer = 2131362335;
        public static int strip = 2131362464;

        private id() {}
    }

    public static final class layout {
        public static int activity_home = 2131558435;
        public static int fragment_activity_notification_container = 2131558488;
        public static int fragment_badge_info_container = 2131558492;
        public static int fragment_badge_reader_container = 2131558494;
        public static int fragment_badges_container = 2131558496;
        public static int fragment_insights_container = 2131558505;
        public static int home_navigation_menu = 2131558523;

        private layout() {}
    }

    public static final class string {
        public static int activity_menu_item_text = 2131886112;
        public static int app_name = 2131886122;
        public static int badge_menu_item_text = 2131886127;
        public static int badge_reader_menu_item_text = 2131886132;
        public static int default_mail_app_not_configured = 2131886195;
        public static int my_badge_menu_item_text = 2131886343;
        public static int overview_menu_item_text = 2131886366;
        public static int please_grant_notification_permission = 2131886377;
        public static int read_package_computation_update_message = 2131886389;
        public static int unable_to_generate_reading_error_report = 2131886423;
        public static int unable_to_save_reading_error_report = 2131886424;

        private string() {}
    }
}
