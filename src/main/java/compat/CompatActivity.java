/*
 * Activity base that gives subclasses getSupportFragmentManager; each call wraps
 * getFragmentManager() in a new androidx FragmentManager, so two calls return different objects.
 */
package compat;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's activities: a plain Activity whose support fragment manager is the stand-in
 * over the framework's own fragment manager.
 */
public abstract class CompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
