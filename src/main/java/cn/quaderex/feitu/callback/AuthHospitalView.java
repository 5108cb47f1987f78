package cn.quaderex.feitu.callback;

import cn.quaderex.model.entity.SearchHospitalBean;

import java.util.List;

/**
 * Receives the hospitals the user is authorised for.
 */
public interface AuthHospitalView {
    void showAuthHospitalList(List<SearchHospitalBean> hospitalList);
}
