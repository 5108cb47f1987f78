package cn.quaderex.feitu.callback;

import cn.quaderex.model.entity.SearchHospitalBean;

import java.util.List;

/**
 * Receives the hospitals that send diagnosis applications to the user.
 */
public interface DiagnosisHospitalView {
    void showDiagnosisSendHospitalList(List<SearchHospitalBean> hospitalList);
}
