/*
 * Inflates the main layout without a parent and caches its WebView and container, so callers avoid
 * repeated lookups; getRoot() is what the activity sets as its content.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.telvomex.netspay.business.R;

/**
 * Views of activity_main: the WebView and the FrameLayout that holds it (the root).
 */
public final class MainBinding {
    private final View rootView;
    public final WebView webView;
    public final FrameLayout container;

    private MainBinding(View rootView) {
        this.rootView = rootView;
        this.webView = rootView.findViewById(R.id.webView);
        // findViewById also matches the view it is called on, so this can return the root itself.
        this.container = rootView.findViewById(R.id.container);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return new MainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
