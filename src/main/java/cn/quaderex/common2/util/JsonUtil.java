package cn.quaderex.common2.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON reading and writing with Gson. Reading returns null for a null text.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T parse(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T parse(Gson gson, String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /** The object's fields as form values; fields that are null are left out. */
    public static Map<String, String> toMap(Object object) {
        Map<String, String> map = new HashMap<>();
        JsonObject json = gson.toJsonTree(object).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }

    /** The items joined with commas for display, e.g. "A,B"; empty for no list. */
    public static String listToString(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }
}
