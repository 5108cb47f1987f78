package cn.quaderex.model.entity;

/**
 * A hospital's configuration; checkField lists SeriesEntity field names, comma separated.
 */
public class HospitalConfigBean {
    private String checkField;

    public String getCheckField() { return checkField; }
}
