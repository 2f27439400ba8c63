// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient: asks Android's
// LocationManager for fixes (GPS and network when setOpenGps(true), else network) every scan span,
// turns each into a BDLocation (the position as the device gives it, address from the Geocoder when
// asked for) and hands it to the registered listeners on the main thread. The last known position
// is handed out at start as the first fix.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocationClient {
    private static final String TAG = "LocationClient";
    // Geocoding may go to the network, so it runs off the main thread.
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "LocationClient");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handle(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts the fixes; a second start while running does nothing. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        List<String> providers = new ArrayList<>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        List<String> known = locationManager.getAllProviders();
        Location last = null;
        try {
            for (String provider : providers) {
                if (!known.contains(provider)) {
                    continue;
                }
                // Updates are asked for with scanSpan as the minimum time and no minimum distance,
                // and they keep coming until stop(). The Baidu SDK locates only once when the scan
                // span is below 1000 ms.
                locationManager.requestLocationUpdates(provider, option.scanSpan, 0, platformListener, Looper.getMainLooper());
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        } catch (SecurityException e) {
            // Without the location permission no fix can be had.
            Log.w(TAG, "no location permission", e);
            locationManager.removeUpdates(platformListener);
            started = false;
            return;
        }
        if (last != null) {
            handle(last);
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        locationManager.removeUpdates(platformListener);
    }

    private void handle(final Location location) {
        final LocationClientOption opt = option;
        WORKER.execute(() -> {
            String address = opt.isNeedAddress ? address(location) : null;
            final BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getBearing(), address);
            mainHandler.post(() -> {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(bdLocation);
                }
            });
        });
    }

    private String address(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return null;
            }
            Address a = list.get(0);
            if (a.getMaxAddressLineIndex() >= 0) {
                return a.getAddressLine(0);
            }
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{a.getCountryName(), a.getAdminArea(), a.getLocality(),
                    a.getSubLocality(), a.getThoroughfare(), a.getSubThoroughfare()}) {
                if (part != null) {
                    sb.append(part);
                }
            }
            return sb.length() == 0 ? null : sb.toString();
        } catch (IOException e) {
            Log.w(TAG, "geocoder failed", e);
            return null;
        }
    }
}
