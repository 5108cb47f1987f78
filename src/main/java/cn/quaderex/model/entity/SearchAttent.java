package cn.quaderex.model.entity;

/**
 * The favourites filter: the hospital and the favourite category id (empty for all).
 */
public class SearchAttent {
    private String hospitalCode;
    private String attentId;

    public String getHospitalCode() { return hospitalCode; }
    public void setHospitalCode(String hospitalCode) { this.hospitalCode = hospitalCode; }
    public String getAttentId() { return attentId; }
    public void setAttentId(String attentId) { this.attentId = attentId; }
}
