/*
 * Drives the app end to end under Robolectric as if on a device: a boot broadcast, the service
 * start that boot requests, two charging sessions and a shutdown. It then reads the totals back
 * from the app's database and prints them. Every broadcast goes through send, which drains the
 * main looper so receivers have written their rows before the next step. The order matters: the
 * service must be created before the charges, since only it listens for the cable, and the
 * shutdown must come last so the boot gets an end time and a run length.
 */
package com.calvelia.batteryinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.calvelia.batteryinfo.library.Functions;
import com.calvelia.batteryinfo.persistence.ManageDb;
import com.calvelia.batteryinfo.service.battery.BatteryInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/**
 * The start: Robolectric stands in for Android. This class plays the system's part only, then
 * prints what the app recorded. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() {
        // The system delivers BOOT_COMPLETED to the receivers the app's manifest declares.
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // It creates and starts the service that ReceptorBoot asked for.
        Intent service = shadowOf(app).getNextStartedService();
        // Creating the service is what registers its cable receiver; startCommand(0, 1) passes no
        // flags and start id 1, with the intent the boot receiver sent.
        Robolectric.buildService(BatteryInfoService.class, service).create().startCommand(0, 1);

        // A charge on AC left until full, then one on USB unplugged at 60 %.
        charge(BatteryManager.BATTERY_PLUGGED_AC, 100);
        charge(BatteryManager.BATTERY_PLUGGED_USB, 60);

        send(new Intent(Intent.ACTION_SHUTDOWN));

        ManageDb mdb = new ManageDb(app);
        // Columns come back in the order AC, USB, wireless, complete, incomplete, which the two
        // lines below index; after the two charges above this gives 1/1/0 and 1/1.
        long[] info = mdb.getInfoColumns();
        System.out.println("Boots: " + mdb.getNumTotalReboot());
        System.out.println("Last boot: " + Functions.toStringDate(new Date(mdb.getTempsInicial())));
        System.out.println("Charges AC/USB/wireless: " + info[0] + "/" + info[1] + "/" + info[2]);
        System.out.println("Charges complete/incomplete: " + info[3] + "/" + info[4]);
        // The run length in milliseconds is passed as a decimal string, the form getFormatTime
        // parses.
        System.out.println("Longest run: " + Functions.getFormatTime(String.valueOf(mdb.getLongerExecution()), app));
        System.out.println("Shortest run: " + Functions.getFormatTime(String.valueOf(mdb.getShorterExecution()), app));
    }

    /** The battery state the system keeps sticky, then the cable plugged in and pulled out. */
    private void charge(int plugged, int levelAtUnplug) {
        // The sticky battery state goes out first so the receivers, which read the current state
        // when the cable events arrive, see this plug type and level.
        batteryState(plugged, levelAtUnplug);
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
    }

    private void batteryState(int plugged, int level) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        app.sendStickyBroadcast(battery);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Idling runs every queued receiver on the main thread now; without it the broadcast would
        // still be pending when the next step or the database read runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
