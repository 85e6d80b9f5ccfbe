package com.velritra.instadose.menulist;

public final class R {

  public static final class id {
    public static int fragmentContainer = 2131362077;
    public static int itemsRecyclerView = 2131362171;
    public static int menuButton = 2131362218;
    public static int menuChildContainer = 2131362220;
    public static int menuCloseButton = 2131362221;
    public static int menuListRecyclerView = 2131362222;
    public static int multipleAccountsFragment = 2131362261;
    public static int shadowView = 2131362417;
    public static int userProfileFragment = 2131362557;
    public static int view7 = 2131362634;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_menu_list = 2131558437;
    public static int fragment_menu_list = 2131558508;

    private layout() {
    }
  }

  public static final class string {
    public static int app_name = 2131886122;

    private string() {
    }
  }

  private R() {
  }
}
