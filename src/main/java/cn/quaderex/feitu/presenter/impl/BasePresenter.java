/*
 * Abstract base for statistics-contract presenters that only stores the AttentionListView their
 * callbacks report results to.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.feitu.presenter.contract.StatisticsContract;
import cn.quaderex.feitu.presenter.view.AttentionListView;

public abstract class BasePresenter<T> implements StatisticsContract<T> {
    protected AttentionListView view;

    public BasePresenter(AttentionListView view) {
        this.view = view;
    }
}
