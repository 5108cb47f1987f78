package cn.quaderex.common2.util;

import java.util.List;

/**
 * Reads a JSON array into a list (see JsonUtil).
 */
public class GsonUtils {
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return JsonUtil.parseList(json, clazz);
    }
}
