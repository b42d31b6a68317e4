/*
 * Ranges for beacons in a region built from the app's configured beacon UUID, and posts one
 * BeaconFoundEvent on EventBus when the nearest beacon has the given second and third identifiers,
 * then stops. The constructor configures the manager and binds last, and the beacon service then
 * calls onBeaconServiceConnect, which starts ranging and registers the range notifier.
 * bindService, unbindService and getApplicationContext let the library run its service through the
 * given context. stopScanning ends ranging, clears the notifiers and unbinds.
 */
package mobi.telvonia.demo.controllers.stamps.details.beacon;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.stamps.details.events.BeaconFoundEvent;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.greenrobot.eventbus.EventBus;

public class BeaconScanner implements BeaconConsumer {

    private Context context;
    private BeaconManager beaconManager;
    /**
     * Counts posted events under lock, so one scanner posts at most one event even if range
     * callbacks overlap.
     */
    private int eventsSent;
    private final Object lock;
    /**
     * Set in onBeaconServiceConnect and used by stopScanning.
     */
    private Region region;

    /**
     * Compared as strings with the nearest beacon's second and third identifiers.
     */
    private String id2, id3;

    public BeaconScanner(Context context, String id2, String id3) {
        eventsSent = 0;
        this.context = context;
        this.id2 = id2;
        this.id3 = id3;
        // The manager is one instance for the whole application, so the settings and parsers below
        // apply to it globally.
        this.beaconManager = BeaconManager.getInstanceForApplication(context);
        this.lock = new Object();
        // Foreground scanning with 100 ms between scan cycles, set before binding.
        beaconManager.setBackgroundMode(false);
        beaconManager.setForegroundBetweenScanPeriod(100l);
        // All five layouts are added before bind, so the parser list is complete when the service
        // starts.
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=beac,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25"));
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("x,s:0-1=feaa,m:2-2=20,d:3-3,d:4-5,d:6-7,d:8-11,d:12-15"));
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("s:0-1=feaa,m:2-2=00,p:3-3:-41,i:4-13,i:14-19"));
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("s:0-1=feaa,m:2-2=10,p:3-3:-41,i:4-20v"));
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        this.beaconManager.bind(this);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i) {
        // Binds with BIND_AUTO_CREATE whatever flags the library passes in.
        context.bindService(intent,serviceConnection,Context.BIND_AUTO_CREATE);
        return false;
    }

    @Override
    public Context getApplicationContext() {
        return context;
    }

    @Override
    public void onBeaconServiceConnect() {
        AppInfo appInfo = ThisApplication.getInstance().getAppInfo();
        ArrayList<Identifier> identifiers = new ArrayList<>();
        // The region's only identifier is the configured UUID, so any beacon with that first
        // identifier is ranged, and the UUID's string form serves as the region's unique id.
        identifiers.add(Identifier.parse(appInfo.getBeaconUuid()));
        region = new Region(Identifier.parse(appInfo.getBeaconUuid()).toString(), identifiers);
        try {
            beaconManager.startRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        beaconManager.addRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                // Copies and sorts by estimated distance, nearest first, so only the closest
                // beacon is checked.
                List<Beacon> sortedBeacons = new ArrayList<>();
                sortedBeacons.addAll(beacons);
                Collections.sort(sortedBeacons, new Comparator<Beacon>() {
                    @Override
                    public int compare(Beacon o1, Beacon o2) {
                        return Double.compare(o1.getDistance(), o2.getDistance());
                    }
                });
                if (sortedBeacons.size() > 0) {
                    Beacon beacon = sortedBeacons.iterator().next();
                    Log.e("BeaconScanner", "Something" + beacon.getIdentifiers().size());
                    // The size check comes first because getId2 and getId3 need at least three
                    // identifiers.
                    if (beacon.getIdentifiers().size() > 2
                            && beacon.getId2().toString().equals(id2)
                            && beacon.getId3().toString().equals(id3)) {
                        // If several callbacks match before stopping takes effect, eventsSent
                        // still limits the post to one.
                        synchronized (lock) {
                            if (eventsSent == 0) {
                                Log.e("BeaconScanner", "Event send");
                                EventBus.getDefault().post(new BeaconFoundEvent());
                                eventsSent++;
                            }
                            Log.e("BeaconScanner", "Found beacon");
                        }
                        // Stopping is requested on every match, outside the lock.
                        stopScanning();
                    }
                }
            }
        });
        try {
            beaconManager.startRangingBeaconsInRegion(region);
        } catch (RemoteException e) {}
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
    }

    /**
     * Remote errors while stopping are only printed, and the cleanup and unbind still run.
     */
    public void stopScanning() {
        try {
            beaconManager.stopMonitoringBeaconsInRegion(region);
            beaconManager.stopRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Clears every notifier on the application-wide manager, not only the one this scanner
        // added.
        beaconManager.removeAllMonitorNotifiers();
        beaconManager.removeAllRangeNotifiers();
        beaconManager.unbind(this);
    }
}
