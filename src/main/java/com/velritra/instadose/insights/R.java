package com.velritra.instadose.insights;

public final class R {

  public static final class id {
    public static int circleGraphPlaceholder = 2131361955;
    public static int contentScrollView = 2131361971;
    public static int cubicLineChartTile = 2131361979;
    public static int panelWelcomeTilePlaceholder = 2131362295;
    public static int pieChartTile = 2131362316;
    public static int placeholderScrollView = 2131362319;
    public static int reloadTile = 2131362364;

    private id() {
    }
  }

  public static final class layout {
    public static int fragment_insights = 2131558504;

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
