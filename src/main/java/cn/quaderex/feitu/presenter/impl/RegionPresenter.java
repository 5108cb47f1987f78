package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.feitu.presenter.view.RegionView;

/**
 * Holds the view that AreaListCallback, CityListCallback and RegionListCallback report areas to.
 */
public class RegionPresenter {
    final RegionView view;

    public RegionPresenter(RegionView view) {
        this.view = view;
    }
}
