package cn.quaderex.common2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {
    /** The request's time stamps from a search's date and "HHmm" hour; no hour covers the whole day. */
    @Test
    public void searchTimesJoinDateAndHour() {
        assertEquals("20240305093000", DateUtil.getStartTime("2024/03/05", "0930"));
        assertEquals("20240305180059", DateUtil.formatEndTime("2024/03/05", "1800"));
        assertEquals("20240305000000", DateUtil.formatStartTime("2024/03/05", ""));
        assertEquals("20240305235959", DateUtil.getEndTime("2024/03/05", null));
        assertEquals("", DateUtil.getStartTime("", "0930"));
    }

    /** The search form swaps start and end when the start (date + hour) lies after the end. */
    @Test
    public void isAfterComparesDateWithHour() {
        assertTrue(DateUtil.isAfter("2024/03/05", "1000", "2024/03/05", "0959"));
        assertFalse(DateUtil.isAfter("2024/03/05", "2359", "2024/03/06", "0000"));
    }

    /** Paging reformats the last study's time; text it cannot read gives "" (the caller's fallback). */
    @Test
    public void reformatOfUnreadableTimeIsEmpty() {
        String stamp = "yyyyMMddHHmmss";
        assertEquals("20240305093015", DateUtil.format(DateUtil.parse("2024-03-05 09:30:15", "yyyy-MM-dd HH:mm:ss"), stamp));
        assertEquals("", DateUtil.format(DateUtil.parse("20240305", "yyyy-MM-dd HH:mm:ss"), stamp));
    }
}
