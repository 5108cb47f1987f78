/*
 * Runs a prepared OkHttp request synchronously on the thread it is started on. It logs the
 * response body text, or the exception message if the call fails with an IOException.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.util.LogUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;

class VisitRequestRunnable implements Runnable {
    final VisitPresenter presenter;
    final OkHttpClient client;
    final Request request;

    VisitRequestRunnable(VisitPresenter presenter, OkHttpClient client, Request request) {
        this.presenter = presenter;
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            // The whole body is read as a string in one step; only IOException is caught here.
            LogUtil.log("excute------------", "----------------fdsfdsfdsfds----Response------" + this.client.newCall(this.request).execute().body().string());
        } catch (IOException e) {
            LogUtil.log("excute------------", "-------------" + e.getLocalizedMessage());
        }
    }
}
