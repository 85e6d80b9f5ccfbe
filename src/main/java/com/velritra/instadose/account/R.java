package com.velritra.instadose.account;

public final class R {
  private R() {}

  public static final class id {
    public static int noResultsFoundTextView = 0x7f0a01e4;

    public static int recyclerView = 0x7f0a023a;

    public static int reloadTile = 0x7f0a023c;

    public static int searchEditText = 0x7f0a025a;

    public static int searchResultView = 0x7f0a025c;

    public static int shimmerLayout = 0x7f0a0277;

    private id() {}
  }

  public static final class layout {
    public static int fragment_multiple_accounts = 0x7f0d006e;

    private layout() {}
  }

  public static final class string {
    public static int app_name = 0x7f12002a;

    private string() {}
  }
}
