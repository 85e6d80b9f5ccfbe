package com.velritra.instadose.apiclient;

public final class R {
  private R() {
  }

  public static final class string {
    public static int api_address = 0x7f120027;
    public static int api_app_id = 0x7f120028;
    public static int app_name = 0x7f12002a;
    public static int crypto_iv = 0x7f120068;
    public static int crypto_psk = 0x7f120069;

    private string() {
    }
  }
}
