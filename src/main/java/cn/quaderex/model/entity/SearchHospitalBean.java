/*
 * Pairs a hospital's code with its display name and a selected flag; because it is Serializable,
 * it can be written out together with whatever object holds it.
 */
package cn.quaderex.model.entity;

import java.io.Serializable;

/**
 * A hospital offered as a search choice, kept on a Search.
 */
public class SearchHospitalBean implements Serializable {
    private String hospitalCode;
    private String hospitalName;
    private boolean selected;

    public SearchHospitalBean(String hospitalCode, String hospitalName) {
        this.hospitalCode = hospitalCode;
        this.hospitalName = hospitalName;
    }

    public String getHospitalCode() { return hospitalCode; }
    public String getHospitalName() { return hospitalName; }
    public void setSelected(boolean selected) { this.selected = selected; }

    /**
     * Joins code and name with a colon, so code H01 with name City gives "H01:City".
     */
    @Override
    public String toString() { return hospitalCode + ":" + hospitalName; }
}
