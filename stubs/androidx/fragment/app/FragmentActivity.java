// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX Fragment). The app never uses it,
// but the zxing-android-embedded IntentIntegrator names it (forSupportFragment), and the JVM
// verifier loads it, as an Activity, before IntentIntegrator can run: it only has to exist.
package androidx.fragment.app;

/**
 * Has none of AndroidX's members, such as getSupportFragmentManager.
 */
public class FragmentActivity extends android.app.Activity {
}
