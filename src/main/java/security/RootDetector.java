/*
 * Reports a device as rooted when any of three checks passes: the build tags, a file at one of a
 * fixed list of paths, or an installed package from a fixed list. isRooted runs them in that order
 * and stops at the first true one, so the package manager is queried only when the cheaper tag and
 * file checks found nothing.
 */
package security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the device looks rooted: a build signed with test keys, an su binary in one of
 * the usual places, or a known root manager app installed.
 */
public class RootDetector {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/data/local/bin/su", "/data/local/xbin/su"
    };
    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.koushikdutta.superuser"
    };

    private final Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    public boolean isRooted() {
        return hasTestKeys() || hasSuBinary() || hasRootPackage();
    }

    private boolean hasTestKeys() {
        // Build.TAGS can be null, hence the null check before contains.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    private boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasRootPackage() {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : ROOT_PACKAGES) {
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, so
                // reaching the next line means it is installed.
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed: try the next one.
            }
        }
        return false;
    }
}
