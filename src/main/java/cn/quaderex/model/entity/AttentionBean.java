package cn.quaderex.model.entity;

import cn.quaderex.common2.model.SeriesEntity;

import java.util.List;

/**
 * One page of favourite studies and the total number of favourites.
 */
public class AttentionBean {
    private List<SeriesEntity> list;
    private int total;

    public List<SeriesEntity> getList() { return list; }
    public int getTotal() { return total; }
}
