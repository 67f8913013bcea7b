package com.cyvefen.sebastianvsnatives;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
