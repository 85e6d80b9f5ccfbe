package com.velritra.instadose.activity;

public final class R {
  private R() {}

  public static final class id {
    public static int backableTopBar = 0x7f0a006b;

    public static int dateTextView = 0x7f0a00c1;

    public static int doseTypeTextView = 0x7f0a00e2;

    public static int guideline7 = 0x7f0a014e;

    public static int highDosedDevicesNoDataTextView = 0x7f0a0153;

    public static int highDosedDevicesRecyclerView = 0x7f0a0154;

    public static int highDosedDevicesReloadTile = 0x7f0a0155;

    public static int highDosedDevicesTopBar = 0x7f0a0156;

    public static int iconImageView = 0x7f0a0160;

    public static int noDataTextView = 0x7f0a01e2;

    public static int overdueDeviceContent = 0x7f0a01f0;

    public static int recyclerView = 0x7f0a023a;

    public static int reloadTile = 0x7f0a023c;

    public static int shimmerLayout = 0x7f0a0277;

    public static int titleTextView = 0x7f0a02e1;

    public static int valueTextView = 0x7f0a0307;

    public static int view68 = 0x7f0a0348;

    public static int view72 = 0x7f0a034d;

    public static int view73 = 0x7f0a034e;

    private id() {}
  }

  public static final class layout {
    public static int content_high_dose = 0x7f0d0039;

    public static int content_high_dose_placeholder = 0x7f0d003a;

    public static int content_overdue_device = 0x7f0d003b;

    public static int content_overdue_device_placeholder = 0x7f0d003c;

    public static int content_temp_error_dose = 0x7f0d003d;

    public static int content_temp_error_dose_placeholder = 0x7f0d003e;

    public static int fragment_activity = 0x7f0d0057;

    public static int fragment_high_dosed_devices = 0x7f0d0066;

    public static int fragment_high_doses = 0x7f0d0067;

    public static int fragment_overdue_devices = 0x7f0d006f;

    public static int fragment_temp_error_doses = 0x7f0d0075;

    private layout() {}
  }

  public static final class string {
    public static int app_name = 0x7f12002a;

    public static int communication_overdue_dialog_message_text = 0x7f120063;

    public static int high_dose_devices = 0x7f12009b;

    public static int high_doses_text = 0x7f12009c;

    public static int overdue_devices_text = 0x7f12011c;

    private string() {}
  }
}
