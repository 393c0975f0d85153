/*
 * Process-local broadcast bus tied to one application context. Registrations map each receiver to
 * its filters. sendBroadcast picks the matching receivers under the lock and then posts delivery
 * to the main looper, where each receiver is checked again so that one unregistered in the
 * meantime is skipped. Delivery is always asynchronous, even when the broadcast is sent from the
 * main thread, and receivers get the application context.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process broadcasts: an intent goes to the receivers registered here whose filter holds its
 * action, on the main thread. A receiver unregistered before delivery no longer gets it.
 */
public final class LocalBroadcast {
    private static LocalBroadcast instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Every access synchronizes on this map, since sending and registering may come from any
     * thread.
     */
    private final Map<BroadcastReceiver, List<IntentFilter>> receivers = new HashMap<>();

    private LocalBroadcast(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized LocalBroadcast getInstance(Context context) {
        // One instance per application: a new Application (as in each Robolectric test) starts anew.
        Context appContext = context.getApplicationContext();
        // Compared by identity, so a different application context replaces the instance and drops
        // its receivers.
        if (instance == null || instance.appContext != appContext) {
            instance = new LocalBroadcast(appContext);
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            List<IntentFilter> filters = receivers.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>();
                receivers.put(receiver, filters);
            }
            // Registering again adds another filter; unregisterReceiver removes all of a
            // receiver's filters at once.
            filters.add(filter);
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    public void sendBroadcast(final Intent intent) {
        final List<BroadcastReceiver> matches = new ArrayList<>();
        synchronized (receivers) {
            for (Map.Entry<BroadcastReceiver, List<IntentFilter>> entry : receivers.entrySet()) {
                for (IntentFilter filter : entry.getValue()) {
                    if (filter.hasAction(intent.getAction())) {
                        matches.add(entry.getKey());
                        // One matching filter is enough, and break keeps a receiver from getting
                        // the same intent twice.
                        break;
                    }
                }
            }
        }
        // The matches are fixed at this point, so a receiver registered after this call misses
        // this intent.
        mainHandler.post(() -> deliver(matches, intent));
    }

    private void deliver(List<BroadcastReceiver> matches, Intent intent) {
        for (BroadcastReceiver receiver : matches) {
            boolean registered;
            synchronized (receivers) {
                registered = receivers.containsKey(receiver);
            }
            if (registered) {
                receiver.onReceive(appContext, intent);
            }
        }
    }
}
