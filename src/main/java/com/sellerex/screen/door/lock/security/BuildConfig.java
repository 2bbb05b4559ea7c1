package com.sellerex.screen.door.lock.security;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
