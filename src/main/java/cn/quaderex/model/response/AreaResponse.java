package cn.quaderex.model.response;

/**
 * Reply of the area lists; the result is a list of ResultBean.
 */
public class AreaResponse {
    /** One area (province, city or district). */
    public static class ResultBean {
    }
}
