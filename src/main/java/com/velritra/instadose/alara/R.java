package com.velritra.instadose.alara;

public final class R {
  private R() {
  }

  public static final class id {
    public static int alaraLevelsFragment = 0x7f0a0055;
    public static int assigneeNameTextView = 0x7f0a0063;
    public static int backableTopBar = 0x7f0a006b;
    public static int beginDateDeepTextView = 0x7f0a0080;
    public static int beginDateEyeTextView = 0x7f0a0081;
    public static int beginDateShallowTextView = 0x7f0a0082;
    public static int deepLifetimeToDateTextView = 0x7f0a00c7;
    public static int deepMonthToDateTextView = 0x7f0a00c8;
    public static int deepQuarterToDateTextView = 0x7f0a00c9;
    public static int deepYearToDateTextView = 0x7f0a00cb;
    public static int doseReadingBeginDateTextView = 0x7f0a00e1;
    public static int doseUnitOfMeasureTextView = 0x7f0a00e3;
    public static int eyeLifetimeToDateTextView = 0x7f0a0104;
    public static int eyeMonthToDateTextView = 0x7f0a0105;
    public static int eyeQuarterToDateTextView = 0x7f0a0106;
    public static int eyeYearToDateTextView = 0x7f0a0108;
    public static int guideline = 0x7f0a013a;
    public static int guideline10 = 0x7f0a013b;
    public static int guideline11 = 0x7f0a013c;
    public static int guideline2 = 0x7f0a0145;
    public static int guideline21 = 0x7f0a0147;
    public static int guideline22 = 0x7f0a0148;
    public static int guideline23 = 0x7f0a0149;
    public static int guideline3 = 0x7f0a014a;
    public static int guideline4 = 0x7f0a014b;
    public static int guideline5 = 0x7f0a014c;
    public static int guideline6 = 0x7f0a014d;
    public static int guideline8 = 0x7f0a014f;
    public static int noResultsFoundTextView = 0x7f0a01e4;
    public static int placeholderView = 0x7f0a0210;
    public static int recyclerView = 0x7f0a023a;
    public static int reloadTile = 0x7f0a023c;
    public static int searchEditText = 0x7f0a025a;
    public static int searchResultView = 0x7f0a025c;
    public static int shallowLifetimeToDateTextView = 0x7f0a0272;
    public static int shallowMonthToDateTextView = 0x7f0a0273;
    public static int shallowQuarterToDateTextView = 0x7f0a0274;
    public static int shallowYearToDateTextView = 0x7f0a0276;
    public static int shimmerLayout1 = 0x7f0a0278;
    public static int shimmerLayout2 = 0x7f0a0279;
    public static int textView10 = 0x7f0a02bd;
    public static int textView11 = 0x7f0a02be;
    public static int textView13 = 0x7f0a02c0;
    public static int textView14 = 0x7f0a02c1;
    public static int textView15 = 0x7f0a02c2;
    public static int textView16 = 0x7f0a02c3;
    public static int textView17 = 0x7f0a02c4;
    public static int textView18 = 0x7f0a02c5;
    public static int textView19 = 0x7f0a02c6;
    public static int textView3 = 0x7f0a02c8;
    public static int textView4 = 0x7f0a02c9;
    public static int textView5 = 0x7f0a02ca;
    public static int textView6 = 0x7f0a02cb;
    public static int textView9 = 0x7f0a02ce;
    public static int titleTextView = 0x7f0a02e1;
    public static int view68 = 0x7f0a0348;
    public static int view69 = 0x7f0a0349;
    public static int view70 = 0x7f0a034b;
    public static int view71 = 0x7f0a034c;
    public static int view72 = 0x7f0a034d;
    public static int view73 = 0x7f0a034e;
    public static int view74 = 0x7f0a034f;
    public static int view75 = 0x7f0a0350;
    public static int view76 = 0x7f0a0351;
    public static int view77 = 0x7f0a0352;
    public static int view78 = 0x7f0a0353;
    public static int view79 = 0x7f0a0354;
    public static int view80 = 0x7f0a0356;
    public static int view81 = 0x7f0a0357;
    public static int view82 = 0x7f0a0358;
    public static int view83 = 0x7f0a0359;
    public static int view84 = 0x7f0a035a;
    public static int view85 = 0x7f0a035b;
    public static int view86 = 0x7f0a035c;
    public static int view87 = 0x7f0a035d;
    public static int view88 = 0x7f0a035e;
    public static int view89 = 0x7f0a035f;
    public static int view90 = 0x7f0a0361;
    public static int view91 = 0x7f0a0362;
    public static int view92 = 0x7f0a0363;
    public static int view93 = 0x7f0a0364;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_alara_levels = 0x7f0d0020;
    public static int fragment_alara_limit_detail = 0x7f0d0059;
    public static int fragment_alara_wearers = 0x7f0d005a;

    private layout() {
    }
  }

  public static final class string {
    public static int alara_limit_exceeded_text = 0x7f120022;
    public static int app_name = 0x7f12002a;
    public static int green_alara_levels_text = 0x7f120098;
    public static int red_alara_levels_text = 0x7f120138;
    public static int wearer_s_current_dose_history_text = 0x7f120162;
    public static int yellow_alara_levels_text = 0x7f120167;

    private string() {
    }
  }
}
