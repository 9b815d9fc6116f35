// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), a host that is not rebuilt
// here. It reports Android's last known location, or none: while a listener is registered, every
// interval it reads the newest last known fix of Android's location providers (given the location
// permission), names its city with Android's Geocoder when one is present, and calls the listener
// on the given looper, with ERROR_OK and the fix, or with ERROR_NO_FIX and no fix. Coordinates are
// as Android gives them (WGS-84), whatever coordinate type is set.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared instance keeps a map from each listener to its polling task. Every task uses a single
 * shared worker thread and reposts itself only after delivering, so a slow Geocoder lookup delays
 * every registered listener. Unlike the real SDK, no Tencent location service or network
 * positioning is used, and onStatusUpdate is never called.
 */
public class TencentLocationManager {

    private static final int ERROR_NO_FIX = 404;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static TencentLocationManager instance;
    private static boolean userAgreePrivacy;

    private final Context context;
    private final Map<TencentLocationListener, Updates> updates = new HashMap<>();
    private int coordinateType;

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The flag is stored but never read, so fixes are reported even without agreement; the real
     * SDK needs agreement before it locates.
     */
    public static synchronized void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    /** Starts reporting to the listener on the looper (the main one if null); returns 0. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener,
            Looper looper) {
        removeUpdates(listener);
        // A null request polls every 5000 ms, and shorter intervals are raised to 1000, so 200
        // becomes 1000. The method returns 0 in every case, where the real SDK returns a nonzero
        // code when registration fails.
        long interval = request == null ? 5000 : Math.max(1000, request.interval);
        Updates u = new Updates(listener, new Handler(looper != null ? looper : Looper.getMainLooper()), interval);
        synchronized (updates) {
            updates.put(listener, u);
        }
        u.handler.post(u);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Updates u;
        synchronized (updates) {
            u = updates.remove(listener);
        }
        if (u != null) {
            u.active = false;
            u.handler.removeCallbacks(u);
        }
    }

    private Location lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider
            }
        }
        return best;
    }

    private Address lookUp(Location l) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    private final class Updates implements Runnable {

        final TencentLocationListener listener;
        final Handler handler;
        final long interval;
        volatile boolean active = true;

        Updates(TencentLocationListener listener, Handler handler, long interval) {
            this.listener = listener;
            this.handler = handler;
            this.interval = interval;
        }

        @Override
        public void run() {
            if (!active) {
                return;
            }
            WORKER.execute(() -> {
                Location fix = lastKnown();
                Fix result = fix == null ? null : new Fix(fix, lookUp(fix));
                handler.post(() -> {
                    if (!active) {
                        return;
                    }
                    if (result == null) {
                        listener.onLocationChanged(null, ERROR_NO_FIX, "no last known location");
                    } else {
                        listener.onLocationChanged(result, TencentLocation.ERROR_OK, "OK");
                    }
                    if (active) {
                        handler.postDelayed(this, interval);
                    }
                });
            });
        }
    }

    private static final class Fix implements TencentLocation {

        private final Location location;
        private final Address address;

        Fix(Location location, Address address) {
            this.location = location;
            this.address = address;
        }

        @Override
        public String getProvider() {
            return location.getProvider();
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public float getAccuracy() {
            return location.getAccuracy();
        }

        @Override
        public double getDirection() {
            return location.hasBearing() ? location.getBearing() : 0;
        }

        @Override
        public String getCity() {
            if (address == null) {
                return null;
            }
            return address.getLocality() != null ? address.getLocality() : address.getAdminArea();
        }

        @Override
        public String getName() {
            if (address == null) {
                return null;
            }
            return address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
        }
    }
}
