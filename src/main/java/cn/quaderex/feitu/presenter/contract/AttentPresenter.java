package cn.quaderex.feitu.presenter.contract;

/**
 * Loads the hospitals and favourite categories for the favourites search.
 */
public interface AttentPresenter {
    void requestHospitalList();

    void requestClassifyList();
}
