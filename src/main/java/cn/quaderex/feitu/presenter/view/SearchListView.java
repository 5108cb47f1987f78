package cn.quaderex.feitu.presenter.view;

/**
 * View of SearchListPresenter: the cloud PACS study list.
 */
public interface SearchListView extends AttentionListView {
}
