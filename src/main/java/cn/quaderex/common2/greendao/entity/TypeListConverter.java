/*
 * Lets greenDAO keep a hospital's CheckBean.TypeListBean list in one text column, written as a
 * JSON array of objects.
 */
package cn.quaderex.common2.greendao.entity;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

import cn.quaderex.common2.model.CheckBean;
import cn.quaderex.common2.util.JsonUtil;

/**
 * Stores a hospital's image types as JSON text.
 */
public class TypeListConverter implements PropertyConverter<List<CheckBean.TypeListBean>, String> {
    @Override
    public List<CheckBean.TypeListBean> convertToEntityProperty(String databaseValue) {
        // Null maps to null both ways, so an entity saved without types reads back null rather
        // than an empty list.
        return databaseValue == null ? null : JsonUtil.parseList(databaseValue, CheckBean.TypeListBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<CheckBean.TypeListBean> entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
