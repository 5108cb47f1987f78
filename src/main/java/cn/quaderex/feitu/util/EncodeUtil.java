package cn.quaderex.feitu.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The form in which changed account values are sent: Base64 of the UTF-8 text.
 */
public class EncodeUtil {
    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
