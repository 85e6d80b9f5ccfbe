package com.velritra.instadose.profile;

public final class R {
  private R() {
  }

  public static final class id {
    public static int backableTopBar = 2131361899;

    public static int changePasswordActionTile = 2131361946;

    public static int emailProfileInfoTile = 2131362041;

    public static int guideline6 = 2131362125;

    public static int profileAccountLocationsTextView = 2131362330;

    public static int profileAccountRoleValueTextView = 2131362331;

    public static int profileAccountTile = 2131362332;

    public static int profileAccountValueTextView = 2131362333;

    public static int profileInfoActionView = 2131362336;

    public static int profileInfoLabelTextView = 2131362337;

    public static int profileInfoValueTextView = 2131362338;

    public static int signOutActionTile = 2131362434;

    public static int textView2 = 2131362503;

    public static int textView7 = 2131362508;

    public static int textView8 = 2131362509;

    public static int userProfileChangePasswordActionTile = 2131362554;

    public static int userProfileChildContainer = 2131362555;

    public static int userProfileContainerNavBar = 2131362556;

    public static int userProfileSignOutActionTile = 2131362558;

    public static int usernameProfileInfoTile = 2131362566;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_user_profile = 2131558444;

    public static int fragment_user_profile = 2131558518;

    public static int fragment_user_profile_container = 2131558519;

    public static int profile_account_tile = 2131558593;

    public static int profile_info_tile = 2131558595;

    private layout() {
    }
  }

  public static final class string {
    public static int app_name = 2131886122;

    public static int change_password_text = 2131886151;

    public static int email_text = 2131886204;

    public static int rso_text = 2131886398;

    public static int sign_out_text = 2131886408;

    public static int user_profile_text = 2131886426;

    public static int username_text = 2131886430;

    public static int wearer_text = 2131886436;

    private string() {
    }
  }
}
