package com.teldatec.flux2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
