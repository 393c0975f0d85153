/*
 * A plain holder whose one public field is filled from the version-check response.
 */
package com.telvomex.netspay.business.json;

/**
 * The version check's response, e.g. {"latestVersion":"1.1.13"}.
 */
public class CheckVersionConstants {
    private static final String TAG = "CheckVersion";

    public String latestVersion;
}
