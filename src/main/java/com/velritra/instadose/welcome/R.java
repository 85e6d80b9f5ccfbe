package com.velritra.instadose.welcome;

public final class R {
  private R() {
  }

  public static final class id {
    public static int closeButton = 2131361962;
    public static int guideline7 = 2131362126;
    public static int imageView8 = 2131362159;
    public static int include2 = 2131362161;
    public static int infoImageView = 2131362164;
    public static int messageTextView = 2131362224;
    public static int welcomeBackgroundView = 2131362668;
    public static int welcomeCenterGuideline = 2131362669;
    public static int welcomeCloseButton = 2131362670;
    public static int welcomeInfoImageView = 2131362671;
    public static int welcomeLogoImageView = 2131362672;
    public static int welcomeMessageTextView = 2131362673;

    private id() {
    }
  }

  public static final class layout {
    public static int fragment_welcome = 2131558522;
    public static int welcome_activity = 2131558630;

    private layout() {
    }
  }

  public static final class string {
    public static int app_name = 2131886122;
    public static int generic_image_description = 2131886227;
    public static int rso_button_text = 2131886397;
    public static int user_type_selector_label = 2131886427;
    public static int wearer_button_text = 2131886432;

    private string() {
    }
  }
}
