/*
 * Holds one static hook, install, which takes the Application and does nothing, returning at once.
 */
package setup;

import android.app.Application;

/**
 * Early set-up that App.attachBaseContext runs, before onCreate and before App.getInstance is set.
 */
public final class ContextSetup {

    public static void install(Application app) {
        // A multidex-style class-path installer: with minSdk 21 the runtime (ART) loads every dex
        // file of the APK itself, so there is nothing left to install.
    }
}
