package cn.quaderex.feitu.user;

import java.util.List;

/**
 * The logged-in user as the server returns it (login, token login, user info). The token is the
 * one the session uses; the code sets it when the reply does not carry it.
 */
public class UserInfoBean {
    private String token;
    private String mobile;
    private String ownHospitalCode;
    private String ownHospitalName;
    private List<HpListBean> authHospitals;
    private List<AreaHospitalsBean> areaHospitals;
    private List<String> authorizeFuncs;
    private String esignature;
    private boolean qcDoctor;
    private String photoKey;
    private String skill;
    private String introduce;
    /** 1 when a WeChat account is bound. */
    private int wechatBind;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getMobile() { return mobile; }
    public String getOwnHospitalCode() { return ownHospitalCode; }
    public String getOwnHospitalName() { return ownHospitalName; }
    public List<HpListBean> getAuthHospitals() { return authHospitals; }
    public void setAuthHospitals(List<HpListBean> authHospitals) { this.authHospitals = authHospitals; }
    public List<AreaHospitalsBean> getAreaHospitals() { return areaHospitals; }
    public List<String> getAuthorizeFuncs() { return authorizeFuncs; }
    public String getEsignature() { return esignature; }
    public void setEsignature(String esignature) { this.esignature = esignature; }
    public boolean isQcDoctor() { return qcDoctor; }
    public void setQcDoctor(boolean qcDoctor) { this.qcDoctor = qcDoctor; }
    public String getPhotoKey() { return photoKey; }
    public String getSkill() { return skill; }
    public String getIntroduce() { return introduce; }
    public int getWechatBind() { return wechatBind; }
    public void setWechatBind(int wechatBind) { this.wechatBind = wechatBind; }

    /** A hospital whose studies the user may read. */
    public static class HpListBean {
        private String hospitalCode;
        private String hospitalName;

        public String getHospitalCode() { return hospitalCode; }
        public String getHospitalName() { return hospitalName; }
    }

    /** An administrative zone and the hospitals in it. */
    public static class AreaHospitalsBean {
        private String zoneName;
        private List<AreaHospitalListBean> areaHospitalList;

        public String getZoneName() { return zoneName; }
        public List<AreaHospitalListBean> getAreaHospitalList() { return areaHospitalList; }

        /** A hospital of the zone. */
        public static class AreaHospitalListBean {
            private String hospitalCode;
            private String hospitalName;

            public String getHospitalCode() { return hospitalCode; }
            public String getHospitalName() { return hospitalName; }
        }
    }
}
