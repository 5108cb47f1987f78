/*
 * Checks isNewerVersion on version strings split into parts: it is true only when the server
 * version is strictly newer.
 */
package cn.quaderex.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionUtilTest {

    private static boolean newer(String server, String local) {
        // Splits on dots or slashes, so 2.10.0 becomes 2, 10 and 0.
        return VersionUtil.isNewerVersion(server.split("[/.]"), local.split("[/.]"));
    }

    @Test
    public void partsCompareAsNumbersAndMissingPartsCountAsZero() {
        assertTrue(newer("2.10.0", "2.9.9"));
        assertFalse(newer("2.9.9", "2.10.0"));
        // These are equal once the missing part counts as zero, so the first is not newer.
        assertFalse(newer("2.10", "2.10.0"));
        assertTrue(newer("2.10.0.1", "2.10"));
    }
}
