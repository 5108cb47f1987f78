package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.util.LogUtil;
import g.F;
import g.I;

import java.io.IOException;

/**
 * Runs the visit POST on its own thread. The result is only logged, and IO failures are logged and
 * swallowed, so nothing reaches the caller.
 */
class VisitRequestRunnable implements Runnable {
    final VisitPresenter presenter;
    final F client;
    final I request;

    VisitRequestRunnable(VisitPresenter presenter, F client, I request) {
        this.presenter = presenter;
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            LogUtil.log("excute------------", "----------------fdsfdsfdsfds----Response------" + this.client.a(this.request).execute().k().q());
        } catch (IOException e) {
            LogUtil.log("excute------------", "-------------" + e.getLocalizedMessage());
        }
    }
}
