package com.velritra.instadose.inmemory;

public final class R {

  public static final class string {
    public static int app_name = 2131886122;

    private string() {
    }
  }

  private R() {
  }
}
