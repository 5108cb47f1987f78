/*
 * Adds to the two hospital-list callbacks the image types, requesting departments and wards of a
 * hospital, plus an error message, so one screen can take every filter list of the search.
 */
package cn.quaderex.feitu.mvp.view;

import cn.quaderex.common2.model.CheckBean;
import cn.quaderex.feitu.callback.AuthHospitalView;
import cn.quaderex.feitu.callback.DiagnosisHospitalView;

import java.util.List;

/**
 * View of ImageTypePresenter: hospitals, image types, requesting departments and wards.
 */
public interface HospitalListView extends AuthHospitalView, DiagnosisHospitalView {
    void showImageTypes(List<CheckBean.TypeListBean> itemList);

    void showPatSections(List<String> patSection);

    void showAuthWards(List<String> authWards);

    void error(String message);
}
