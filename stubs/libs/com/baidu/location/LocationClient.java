package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Baidu location client: it hands its listeners the last fix that
 * Android's LocationManager holds (with the city from Geocoder when it has one), on the main
 * looper, once on start() and then every scan span until stop(). No fix, no report.
 */
public class LocationClient {
    private static final String[] PROVIDERS = {"gps", "network", "passive"};

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    // The thread of the current start(); null when stopped
    private volatile Thread worker;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (worker != null) {
            return;
        }
        final int span = option.getScanSpan();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread self = Thread.currentThread();
                while (worker == self) {
                    deliver(self, locate());
                    if (span <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(span);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        });
        worker.setDaemon(true);
        worker.start();
    }

    public void stop() {
        Thread t = worker;
        worker = null;
        if (t != null) {
            t.interrupt();
        }
    }

    private void deliver(final Thread from, final BDLocation location) {
        if (location == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (worker != from) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    // The newest fix over the providers, or null when there is none
    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or no such provider
            }
        }
        if (best == null) {
            return null;
        }
        String city = null;
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    city = addresses.get(0).getLocality();
                }
            } catch (IOException e) {
                // no geocoding service reachable
            }
        }
        return new BDLocation(best.getLatitude(), best.getLongitude(), city);
    }
}
