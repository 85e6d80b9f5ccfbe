package com.velritra.instadose.badgereader;

public final class R {
  private R() {
  }

  public static final class id {
    public static int childFragmentContainer;

    public static int recyclerView;

    private id() {
    }

    static {
      childFragmentContainer = 2131361952;
      recyclerView = 2131362362;
    }
  }

  public static final class layout {
    public static int fragment_badge_reader;

    private layout() {
    }

    static {
      fragment_badge_reader = 2131558493;
    }
  }

  public static final class string {
    public static int app_name;

    private string() {
    }

    static {
      app_name = 2131886122;
    }
  }
}
