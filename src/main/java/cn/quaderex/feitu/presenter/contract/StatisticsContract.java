package cn.quaderex.feitu.presenter.contract;

/**
 * Loads one page of a list for the given condition.
 */
public interface StatisticsContract<T> {
    void loadPage(int page, int pageSize, String sortType, T condition, Boolean isRefresh);
}
