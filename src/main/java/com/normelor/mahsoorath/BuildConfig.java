package com.normelor.mahsoorath;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
