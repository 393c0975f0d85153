package com.telvomex.netspay.business.json;

public abstract class CheckVersionConstants {
    private static final String TAG = "CheckVersion";
}
