package com.velritra.instadose.badgeinfo;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int backableTopBar = 2131361899;

    public static int badgeInfoFragmentBackableTopBar = 2131361903;

    public static int childFragmentContainer = 2131361952;

    public static int contentScrollView = 2131361971;

    public static int doseOverviewTilePlaceholder = 2131362016;

    public static int fragmentContainer = 2131362077;

    public static int noDataTextView = 2131362274;

    public static int noResultsFoundTextView = 2131362276;

    public static int placeholderScrollView = 2131362319;

    public static int readHistoryActionTile = 2131362348;

    public static int recyclerView = 2131362362;

    public static int reloadTile = 2131362364;

    public static int reportActionTile = 2131362366;

    public static int searchEditText = 2131362394;

    public static int searchEditTextBgView = 2131362395;

    public static int searchResultView = 2131362396;

    public static int shimmerLayout = 2131362423;

    public static int userInformationDetailsTilePlaceholder = 2131362551;

    public static int userInformationPreviewTilePlaecholder = 2131362553;
  }

  public static final class layout {
    private layout() {}

    public static int activity_badge_info = 2131558433;

    public static int fragment_badge_info = 2131558491;

    public static int fragment_badges = 2131558495;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131886122;
  }
}
