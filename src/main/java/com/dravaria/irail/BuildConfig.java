package com.dravaria.irail;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
