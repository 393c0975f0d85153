/*
 * Static entry point that builds a LocationProvider on an activity, since the provider's
 * constructor is package-private.
 */
package location;

import android.app.Activity;

/**
 * Makes the LocationProvider that the main screen asks for the last known location.
 */
public final class LocationProviderFactory {

    private LocationProviderFactory() {
    }

    public static LocationProvider create(Activity activity) {
        return new LocationProvider(activity);
    }
}
