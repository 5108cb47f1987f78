package cn.quaderex.model.entity;

/**
 * A hospital that receives diagnosis applications.
 */
public class ReceiveHospitalBean {
    private String hospitalCode;
    private String hospitalName;

    public String getHospitalCode() { return hospitalCode; }
    public String getHospitalName() { return hospitalName; }
}
