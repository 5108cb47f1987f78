package cn.quaderex.feitu.presenter.view;

import cn.quaderex.model.response.AreaResponse;
import cn.quaderex.view.BaseView;

import java.util.List;

/**
 * View of RegionPresenter: top-level areas and the areas under one.
 */
public interface RegionView extends BaseView {

    void showAreas(List<AreaResponse.ResultBean> areas);

    void showSubAreas(List<AreaResponse.ResultBean> areas);
}
