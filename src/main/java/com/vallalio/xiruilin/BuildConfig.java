package com.vallalio.xiruilin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
