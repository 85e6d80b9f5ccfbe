package com.velritra.instadose.appinfo;

public final class R {
  private R() {
  }

  public static final class id {
    public static int aboutContainerDebugButton = 0x7f0a000e;
    public static int aboutContainerNavBar = 0x7f0a000f;
    public static int aboutInstadoseImageView = 0x7f0a0010;
    public static int aboutMessageTextView = 0x7f0a0011;
    public static int aboutBrinovanLogoImageView = 0x7f0a0012;
    public static int aboutScrollView = 0x7f0a0013;
    public static int backableTopBar = 0x7f0a006b;
    public static int debugTextView = 0x7f0a00c3;
    public static int fragment = 0x7f0a011c;
    public static int fragment_container = 0x7f0a011e;
    public static int frameLayout = 0x7f0a0120;
    public static int licenseMenuImageIcon = 0x7f0a0185;
    public static int licenseMenuTextView = 0x7f0a0186;
    public static int licensesContainerNavBar = 0x7f0a0187;
    public static int licensesHeader = 0x7f0a0188;
    public static int licensesMenu = 0x7f0a0189;
    public static int licensesRecyclerView = 0x7f0a018a;
    public static int messageTextView = 0x7f0a01b0;
    public static int brinovanLogoImageView = 0x7f0a01b4;
    public static int scrollView2 = 0x7f0a0258;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_about = 0x7f0d001f;
    public static int fragment_about = 0x7f0d0055;
    public static int fragment_about_container = 0x7f0d0056;
    public static int fragment_licenses = 0x7f0d006a;
    public static int fragment_licenses_container = 0x7f0d006b;

    private layout() {
    }
  }

  public static final class string {
    public static int about = 0x7f12001b;
    public static int about_text = 0x7f12001c;
    public static int app_name = 0x7f12002a;
    public static int app_version = 0x7f12002b;
    public static int debug_text = 0x7f120070;
    public static int license_menu_item_roboto = 0x7f1200a3;
    public static int license_url_roboto = 0x7f1200a4;
    public static int licenses = 0x7f1200a5;
    public static int licenses_header = 0x7f1200a6;

    private string() {
    }
  }
}
