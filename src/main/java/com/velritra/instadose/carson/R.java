package com.velritra.instadose.carson;

public final class R {
  private R() {
  }
}
