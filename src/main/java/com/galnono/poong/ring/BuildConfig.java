package com.galnono.poong.ring;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
