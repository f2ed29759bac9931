/*
 * Checks that the Battery model turns BatteryManager codes into string resource ids, converts
 * temperatures between scales, and measures run time from a start time. Each label is resolved
 * through the application's strings, so the test follows the displayed text.
 */
package com.calvelia.batteryinfo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 7 and 8: battery codes named through the app's strings, and battery figures. */
@RunWith(RobolectricTestRunner.class)
public class BatteryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Battery battery = new Battery();

    @Test
    public void eachCodeGetsItsLabelAndUnknownCodesFallBack() {
        // -1 is no defined code and falls back to the last label in each table: Unplugged,
        // Unspecified failure, and Unknown for status as for 0.
        int[] plugs = {1, 2, 4, 0, -1};
        String[] plugLabels = {"AC", "USB", "Wireless", "Unplugged", "Unplugged"};
        for (int i = 0; i < plugs.length; i++) {
            battery.setPlugged(plugs[i]);
            assertEquals(plugLabels[i], app.getString(battery.getMethodCharge()));
        }
        int[] healths = {7, 4, 2, 5, 3, 1, 6, -1};
        String[] healthLabels = {"Cold", "Dead", "Good", "Over voltage", "Overheat", "Unknown",
                "Unspecified failure", "Unspecified failure"};
        for (int i = 0; i < healths.length; i++) {
            battery.setHealth(healths[i]);
            assertEquals(healthLabels[i], app.getString(battery.getHealthBattery()));
        }
        int[] statuses = {2, 3, 5, 4, 1, 0};
        String[] statusLabels = {"Charging", "Discharging", "Full", "Not charging", "Unknown", "Unknown"};
        for (int i = 0; i < statuses.length; i++) {
            battery.setStatus(statuses[i]);
            assertEquals(statusLabels[i], app.getString(battery.getStatusBattery()));
        }
    }

    @Test
    public void temperatureConvertsBetweenScales() {
        // 25 °C gives 25 × 9/5 + 32 = 77 °F and 25 + 273.15 = 298.15 K; the setters for the other
        // scales convert back, so 212 °F and 273.15 K read as 100 and 0 °C.
        battery.setTemperatureCelcius(25);
        assertEquals(77, battery.getTemperatureFahrenheit(), 1e-9);
        assertEquals(298.15, battery.getTemperatureKelvin(), 1e-9);
        battery.setTemperatureFahrenheit(212);
        assertEquals(100, battery.getTemperatureCelcius(), 1e-9);
        battery.setTemperatureKelvin(273.15);
        assertEquals(0, battery.getTemperatureCelcius(), 1e-9);
    }

    @Test
    public void executionTimeCountsFromTheInitialTime() {
        // The start time is set 5000 ms back; the check allows up to a second more for the time
        // the test itself takes.
        battery.setInicialTime(System.currentTimeMillis() - 5000);
        battery.calculateTimeExecution();
        assertTrue(battery.getExecutionTime() >= 5000 && battery.getExecutionTime() < 6000);
    }
}
