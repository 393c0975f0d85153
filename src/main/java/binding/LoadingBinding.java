/*
 * Hand-written view binding that inflates the splash layout without a parent and looks up its
 * version label once; the caller attaches getRoot(), for example with setContentView.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvomex.netspay.business.R;

/**
 * Views of activity_splash, the loading screen.
 */
public final class LoadingBinding {
    private final View rootView;
    public final TextView versionText;

    private LoadingBinding(View rootView) {
        this.rootView = rootView;
        // Null when the layout lacks this id.
        this.versionText = rootView.findViewById(R.id.versionText);
    }

    public static LoadingBinding inflate(LayoutInflater inflater) {
        return new LoadingBinding(inflater.inflate(R.layout.activity_splash, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
