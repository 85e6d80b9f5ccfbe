package com.velritra.instadose.passwordreset;

public final class R {
  private R() {}

  public static final class id {
    public static int include = 0x7f0a0170;

    public static int passwordResetProgressBar = 0x7f0a0205;

    public static int passwordResetWebView = 0x7f0a0206;

    private id() {}
  }

  public static final class layout {
    public static int activity_password_reset = 0x7f0d0027;

    private layout() {}
  }

  public static final class string {
    public static int app_name = 0x7f12002a;

    public static int reset_password_text = 0x7f12013b;

    private string() {}
  }
}
