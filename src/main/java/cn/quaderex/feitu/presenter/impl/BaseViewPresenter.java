/*
 * Abstract base for patient search presenters that only stores the PatientListView their callbacks
 * report results to.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.feitu.presenter.contract.PatientSearchContract;
import cn.quaderex.feitu.view.PatientListView;

public abstract class BaseViewPresenter implements PatientSearchContract {
    protected PatientListView view;

    public BaseViewPresenter(PatientListView view) {
        this.view = view;
    }
}
