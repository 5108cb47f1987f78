/*
 * The view is told only that the profile was updated; no data comes back.
 */
package cn.quaderex.feitu.presenter.view;

import cn.quaderex.view.BaseView;

public interface UserProfileView extends BaseView {

    void onProfileUpdated();
}
