package com.velritra.instadose.reports;

public final class R {
  private R() {}

  public static final class id {
    public static int backableTopBar = 2131361899;

    public static int recyclerView = 2131362362;

    public static int reloadTile = 2131362364;

    public static int shimmerLayout = 2131362423;

    private id() {}
  }

  public static final class layout {
    public static int activity_reports = 2131558442;

    public static int fragment_reports = 2131558516;

    private layout() {}
  }

  public static final class string {
    public static int app_name = 2131886122;

    private string() {}
  }
}
