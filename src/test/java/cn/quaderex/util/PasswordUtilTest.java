package cn.quaderex.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordUtilTest {
    /** 8 to 16 characters with a letter and a digit; login only flags others, register refuses them. */
    @Test
    public void standardNeedsLengthLetterAndDigit() {
        assertTrue(PasswordUtil.isStandard("abcdefg1"));
        assertTrue(PasswordUtil.isStandard("1234567890abcdef"));
        assertFalse(PasswordUtil.isStandard("abcdef1"));
        assertFalse(PasswordUtil.isStandard("1234567890abcdefg"));
        assertFalse(PasswordUtil.isStandard("12345678"));
        assertFalse(PasswordUtil.isStandard("abcdefgh"));
    }
}
