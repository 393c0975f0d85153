// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX Fragment): only the members the
// app calls, over the framework's android.app.FragmentTransaction.
package androidx.fragment.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Takes a framework android.app.Fragment, where AndroidX's add takes an
     * androidx.fragment.app.Fragment.
     */
    public FragmentTransaction add(android.app.Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
