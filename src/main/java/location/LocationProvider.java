/*
 * Exposes the newest cached device location through a Task-based callback; it only reads last
 * known fixes and never requests a new one.
 */
package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.tasks.OnSuccessListener;
import app.tasks.TaskCompletionSource;

/**
 * Reads the last known location from the LocationManager: the latest fix among its providers, or
 * null when none has one. The caller needs the location permission.
 */
public class LocationProvider {
    private final Context context;

    LocationProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns itself, so callers can write getClient().getLastLocation(...).
     */
    public LocationProvider getClient() {
        return this;
    }

    /**
     * Hands the last known location (or null) to the listener as the result of a Task.
     */
    public void getLastLocation(OnSuccessListener listener) {
        TaskCompletionSource source = new TaskCompletionSource();
        // The listener is added before the result is set, and through MAIN_THREAD it runs later on
        // the main thread, even when called from there. A SecurityException from the lookup leaves
        // the listener uncalled.
        source.getTask().addOnSuccessListener(listener);
        source.setResult(findLastLocation());
    }

    private Location findLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location latest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the newest fix by time: fixes at 1000 and 5000 ms yield the one at 5000.
            if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                latest = location;
            }
        }
        return latest;
    }
}
