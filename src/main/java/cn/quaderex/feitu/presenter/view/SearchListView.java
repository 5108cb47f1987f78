package cn.quaderex.feitu.presenter.view;

/**
 * View of SearchPresenter2: the cloud PACS study list.
 */
public interface SearchListView extends AttentionListView {
}
