package com.allerio.guahao.shenyangyidafour;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
