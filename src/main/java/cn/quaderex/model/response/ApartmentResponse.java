package cn.quaderex.model.response;

/**
 * Reply of a hospital's department list; the result is a list of ResultBean.
 */
public class ApartmentResponse {
    /** One department; parentCode is its hospital's code. */
    public static class ResultBean {
        private String code;
        private String name;
        private String parentCode;

        public String getCode() { return code; }
        public String getName() { return name; }
        public String getParentCode() { return parentCode; }
    }
}
