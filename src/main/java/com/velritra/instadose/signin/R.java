package com.velritra.instadose.signin;

public final class R {
  private R() {}

  public static final class id {
    public static int appLogo = 2131361887;

    public static int emailEditText = 2131362033;

    public static int forgotPasswordButton = 2131362075;

    public static int guideline18 = 2131362115;

    public static int imageView2 = 2131362153;

    public static int loadingIndicator = 2131362193;

    public static int passwordEditText = 2131362301;

    public static int savingSessionCheckBox = 2131362384;

    public static int searchingView = 2131362408;

    public static int signInButton = 2131362430;

    public static int signInExtraInfoTextView = 2131362431;

    public static int signInOverlayContent = 2131362432;

    public static int signInSendErrorConfView = 2131362433;

    public static int switchButton = 2131362469;

    public static int textView2 = 2131362503;

    private id() {}
  }

  public static final class layout {
    public static int activity_sign_in_direct = 2131558443;

    public static int signin_activity = 2131558618;

    private layout() {}
  }

  public static final class string {
    public static int app_logo = 2131886121;

    public static int blank_username_or_password_text = 2131886136;

    public static int default_mail_app_not_configured = 2131886195;

    public static int email = 2131886200;

    public static int forgot_your_password = 2131886225;

    public static int keep_me_signed_in = 2131886241;

    public static int password = 2131886367;

    public static int please_grant_notification_permission = 2131886377;

    public static int read_package_computation_update_message = 2131886389;

    public static int sign_in = 2131886405;

    public static int sign_in_button_text = 2131886406;

    public static int sign_in_ok_message = 2131886407;

    public static int sync_devices_automatically_text = 2131886415;

    public static int unable_to_generate_reading_error_report = 2131886423;

    public static int unable_to_save_reading_error_report = 2131886424;

    public static int username = 2131886428;

    private string() {}
  }
}
