package cn.quaderex.feitu.mvp.view;

import cn.quaderex.model.entity.AttentionClassifyModel;
import cn.quaderex.model.entity.SearchHospitalBean;

import java.util.List;

/**
 * View of HospitalListPresenter: the hospitals and favourite categories to search favourites by.
 */
public interface SearchAttentView {
    void onHospitalListLoaded(List<SearchHospitalBean> hospitals);

    void onClassifyListLoaded(List<AttentionClassifyModel> classifyModels);

    void error(String message);
}
