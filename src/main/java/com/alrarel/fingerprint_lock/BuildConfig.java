package com.alrarel.fingerprint_lock;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
