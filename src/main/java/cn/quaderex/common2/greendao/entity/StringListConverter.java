/*
 * Lets greenDAO keep a List<String> field in one text column, which JsonUtil writes as a JSON
 * array and reads back.
 */
package cn.quaderex.common2.greendao.entity;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

import cn.quaderex.common2.util.JsonUtil;

/**
 * Stores a list of strings as JSON text.
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // A null column gives a null list, not an empty one.
        return databaseValue == null ? null : JsonUtil.parseList(databaseValue, String.class);
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
