package com.velritra.instadose.debugoption;

public final class R {
  private R() {
  }

  public static final class id {
    public static int backableTopBar;

    public static int recyclerView;

    private id() {
    }

    static {
      backableTopBar = 2131361899;
      recyclerView = 2131362362;
    }
  }

  public static final class layout {
    public static int fragment_debug_option;

    private layout() {
    }

    static {
      fragment_debug_option = 2131558497;
    }
  }

  public static final class string {
    public static int app_name;

    public static int debug_option_text;

    private string() {
    }

    static {
      app_name = 2131886122;
      debug_option_text = 2131886191;
    }
  }
}
