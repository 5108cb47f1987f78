package cn.quaderex.feitu.utils;

/**
 * Length checks of the login fields.
 */
public class InputCheckUtil {
    /** A mobile number has 11 digits. */
    public static boolean isMobileLengthValid(int length) {
        return length == 11;
    }

    /** A password has at least 6 characters. */
    public static boolean isPasswordLengthValid(int length) {
        return length >= 6;
    }
}
