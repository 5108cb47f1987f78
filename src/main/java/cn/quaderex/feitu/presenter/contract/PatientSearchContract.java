package cn.quaderex.feitu.presenter.contract;

import cn.quaderex.model.entity.Search;

/**
 * Searches the patient list with a search condition.
 */
public interface PatientSearchContract {
    void searchPatients(Integer page, Integer pageSize, String sortType, Search search, String defaultWard,
                        String userId, Boolean isRefresh);
}
