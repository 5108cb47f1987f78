package cn.quaderex.model.response;

/**
 * Reply of a hospital's department list; the result is a list of ResultBean.
 */
public class ApartmentResponse {
    /** One department. */
    public static class ResultBean {
    }
}
