package com.example.sport;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
