/*
 * Writes sample attribute text to a temporary file and reads the current, with I_MBAT as the
 * discharge name and I_CHG as the charge name. A nonzero charge value is returned as is. When it
 * is zero, the discharge value comes back negated. A file without either name, or no file at all,
 * gives null.
 */
package com.calvelia.batteryinfo.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Job 10: the battery current from an attribute text file. */
@RunWith(RobolectricTestRunner.class)
public class BattAttrTextReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Long read(String text) throws IOException {
        File file = folder.newFile();
        Files.writeString(file.toPath(), text);
        return BattAttrTextReader.getValue(file, "I_MBAT", "I_CHG");
    }

    @Test
    public void readsChargeOrNegativeDischarge() throws IOException {
        assertEquals(Long.valueOf(450), read("V_BAT: 4100\nI_CHG: 450\nI_MBAT: 300\n"));
        assertEquals(Long.valueOf(-300), read("I_CHG: 0\nI_MBAT: 300\n"));
    }

    @Test
    public void nullWhenNeitherNameOrNoFile() throws IOException {
        assertNull(read("V_BAT: 4100\n"));
        assertNull(BattAttrTextReader.getValue(new File(folder.getRoot(), "missing"), "I_MBAT", "I_CHG"));
    }
}
