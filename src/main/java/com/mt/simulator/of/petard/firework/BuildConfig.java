package com.mt.simulator.of.petard.firework;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
