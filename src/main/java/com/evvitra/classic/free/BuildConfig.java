package com.evvitra.classic.free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
