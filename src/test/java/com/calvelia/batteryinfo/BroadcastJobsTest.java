/*
 * Checks the app's broadcast handling end to end: boot and shutdown reach receivers declared in
 * the manifest, while cable events reach only the receiver the service registers when created, so
 * the charging tests build the service first. Each test sends broadcasts through send, which
 * drains the main looper, then reads results back through ManageDb over the same SQLite database
 * the app writes. The info columns are compared as AC, USB, wireless, complete and incomplete
 * counts, each starting from zero in a fresh database per test.
 */
package com.calvelia.batteryinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.BatteryManager;
import android.os.Looper;

import com.calvelia.batteryinfo.persistence.ManageDb;
import com.calvelia.batteryinfo.receiver.battery.ReceptorBateria;
import com.calvelia.batteryinfo.service.battery.BatteryInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Jobs 1 to 6: broadcasts through the manifest and the service, into the app's SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened over the same application context the receivers use, so it sees their rows.
     */
    private final ManageDb mdb = new ManageDb(app);

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void batteryState(int plugged, int level) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        app.sendStickyBroadcast(battery);
    }

    private void startService() {
        // create alone runs the service's setup and registers its cable receiver; no start command
        // is needed for the counters to move.
        Robolectric.buildService(BatteryInfoService.class).create();
    }

    @Test
    public void bootIsRecordedAndStartsTheService() {
        // Taken before the broadcast so the recorded boot time can be checked as no earlier than
        // it.
        long before = System.currentTimeMillis();
        send(Intent.ACTION_BOOT_COMPLETED);

        assertEquals(1, mdb.getNumTotalReboot());
        assertTrue(mdb.getTempsInicial() >= before);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BatteryInfoService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shutdownStampsTheLatestBootOnly() {
        send(Intent.ACTION_BOOT_COMPLETED);
        send(Intent.ACTION_BOOT_COMPLETED);
        send(Intent.ACTION_SHUTDOWN);

        // Rows come in insertion order: the first boot keeps a null shutdown time, and the second
        // gets a stamp at or after its own start.
        Cursor c = mdb.getReadableDatabase().rawQuery("SELECT temps_apagada FROM boot_app ORDER BY _id", null);
        c.moveToFirst();
        assertTrue(c.isNull(0));
        c.moveToNext();
        assertTrue(c.getLong(0) >= mdb.getTempsInicial());
        c.close();
    }

    @Test
    public void serviceWatchesTheCableAndIsSticky() {
        BatteryInfoService service = Robolectric.buildService(BatteryInfoService.class).create().get();

        for (String action : new String[] {Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED}) {
            boolean found = false;
            for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                found |= w.broadcastReceiver instanceof ReceptorBateria && w.intentFilter.hasAction(action);
            }
            assertTrue(action, found);
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
    }

    @Test
    public void plugTypeMovesOnlyItsOwnCounter() {
        startService();
        int[] plugs = {BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_PLUGGED_USB,
                BatteryManager.BATTERY_PLUGGED_WIRELESS, 0};
        // Each row is the running total after that connect; plug 0 moves no counter, so the last
        // row repeats the one before. Only connects are sent, so the complete and incomplete
        // counts stay zero.
        long[][] expected = {{1, 0, 0, 0, 0}, {1, 1, 0, 0, 0}, {1, 1, 1, 0, 0}, {1, 1, 1, 0, 0}};
        for (int i = 0; i < plugs.length; i++) {
            batteryState(plugs[i], 50);
            send(Intent.ACTION_POWER_CONNECTED);
            assertArrayEquals("plug " + plugs[i], expected[i], mdb.getInfoColumns());
        }
    }

    @Test
    public void levelAtUnplugDecidesCompleteOrIncomplete() {
        startService();
        int[] levels = {100, 99, 101};
        // Only disconnects are sent, so the AC count stays zero even with AC plugged. Level 100
        // counts as complete, 99 as incomplete, and 101 moves neither counter, so the last row
        // repeats the one before.
        long[][] expected = {{0, 0, 0, 1, 0}, {0, 0, 0, 1, 1}, {0, 0, 0, 1, 1}};
        for (int i = 0; i < levels.length; i++) {
            batteryState(BatteryManager.BATTERY_PLUGGED_AC, levels[i]);
            send(Intent.ACTION_POWER_DISCONNECTED);
            assertArrayEquals("level " + levels[i], expected[i], mdb.getInfoColumns());
        }
    }

    @Test
    public void runTimesLeaveOutBootsWithNoShutdown() {
        // With no boots recorded, both run lengths are zero.
        assertEquals(0, mdb.getLongerExecution());
        assertEquals(0, mdb.getShorterExecution());

        String insert = "INSERT INTO boot_app (temps_arrancada, temps_apagada) VALUES (?, ?)";
        // Two finished boots, with runs of 61000 - 1000 = 60000 and 7000 - 2000 = 5000 ms.
        mdb.getWritableDatabase().execSQL(insert, new Object[] {1000, 61000});
        mdb.getWritableDatabase().execSQL(insert, new Object[] {2000, 7000});
        // Adds a third boot at the current time with no shutdown. It counts toward the total and
        // becomes the initial time, but it has no run length, so the longest and shortest stay
        // 60000 and 5000.
        mdb.registrarTempsBoot();

        assertEquals(3, mdb.getNumTotalReboot());
        assertTrue(mdb.getTempsInicial() > 2000);
        assertEquals(60000, mdb.getLongerExecution());
        assertEquals(5000, mdb.getShorterExecution());
    }
}
