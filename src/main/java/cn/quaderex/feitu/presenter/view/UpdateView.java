package cn.quaderex.feitu.presenter.view;

import cn.quaderex.model.response.UpdateAppResponse;
import cn.quaderex.view.BaseView;

public interface UpdateView extends BaseView {
    /**
     * The latest version the server lists.
     */
    void showUpdateInfo(UpdateAppResponse.ResultBean resultBean);
}
