/*
 * Delivers the type list computed by HospitalTypeIntersectTask to that task's ImageTypePresenter
 * view; the list is null when no hospital had types.
 */
package cn.quaderex.feitu.presenter.impl;

import java.util.List;

class ShowTypeListTask implements Runnable{

    final HospitalTypeIntersectTask loader;
    final List typeList;

    ShowTypeListTask(HospitalTypeIntersectTask loader, List typeList) {
        this.loader = loader;
        this.typeList = typeList;
    }

    @Override
    public void run() {
        loader.loader.view.showImageTypes(typeList);
    }
}
