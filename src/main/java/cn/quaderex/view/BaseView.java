package cn.quaderex.view;

/**
 * A view that presenters report errors to.
 */
public interface BaseView {
    void error(String msg);
}
