/*
 * Checks the formatting helpers, with unit words taken from the app's string resources.
 */
package com.calvelia.batteryinfo.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** Job 9: formatting figures, with the unit words from the app's strings. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @SuppressWarnings("deprecation")
    public void roundsAndFormatsDates() {
        // A delta of 0 requires 3.14159 rounded to 2 places to equal 3.14 exactly.
        assertEquals(3.14, new Functions().roundLong(3.14159, 2), 0);
        // The deprecated Date constructor takes the year minus 1900 and a zero-based month; fields
        // print day/month/year without zero padding.
        assertEquals("5/1/2020 7:8:9", Functions.toStringDate(new Date(120, 0, 5, 7, 8, 9)));
    }

    @Test
    public void formatsDurationsAndAnEmptyStringAsZero() {
        // 86400000 + 3600000 + 60000 + 1000 ms gives 90061000, one of each unit; an empty string
        // formats as zero, while text that is not a number throws.
        assertEquals("1d 1h 1m 1s", Functions.getFormatTime("90061000", app));
        assertEquals("0d 0h 0m 0s", Functions.getFormatTime("", app));
        assertThrows(NumberFormatException.class, () -> Functions.getFormatTime("abc", app));
    }
}
