package cn.quaderex.feitu.presenter.contract;

import cn.quaderex.model.entity.SearchHospitalBean;

import java.util.List;

/**
 * Filter data of the search screen. queryType 0 is an area hospital, 1 the user's own or an
 * authorised hospital; flag 0 loads image types, 1 departments and wards.
 */
public interface SearchContract {
    void loadAuthHospitals();

    void loadDiagnosisSendHospitals();

    void loadFilterData(String hospitalCode, int queryType, int flag);

    void loadFilterDataByHospitals(List<SearchHospitalBean> hospitals, int queryType, int flag);
}
