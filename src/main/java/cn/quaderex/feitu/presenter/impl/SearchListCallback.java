/*
 * Shows a page of series from SearchListPresenter in the view's attention list, passing along the
 * refresh flag the presenter chose. A success entity's result is parsed as a List<SeriesEntity>
 * through SearchListTypeToken. Any messageTxt from a success or from code N9999 is also reported
 * through view.error. Every entity path shows a list, falling back to an empty one.
 */
package cn.quaderex.feitu.presenter.impl;

import android.text.TextUtils;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.GsonHolder;
import cn.quaderex.okhttp.callback.ResultCallback;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

class SearchListCallback extends ResultCallback<okhttp3.ResponseBody> {
    final SearchListPresenter presenter;
    final Boolean refresh;

    SearchListCallback(SearchListPresenter presenter, Boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    protected boolean handleEntity(ResponseEntity response, Boolean isEnd) {
        List<SeriesEntity> mSeries = Collections.emptyList();
        List<SeriesEntity> seriesEntities = Collections.emptyList();

        // A null entity shows an empty list with an empty notice.
        if (response == null) {
            presenter.view.showAttentionList(mSeries, "", refresh);
            return false;
        }
        if (CenterConstant.isSuccess(response)) {
            Type jsonType = new SearchListTypeToken(this).getType();
            final String result = response.getResult();
            LogUtil.log(SearchListPresenter.tag, result);
            seriesEntities = GsonHolder.gson.fromJson(result, jsonType);
            final String messageTxt = response.getMessageTxt();
            LogUtil.log(SearchListPresenter.tag,"messageTxt:"+messageTxt);
            if(!TextUtils.isEmpty(messageTxt)){
                presenter.view.error(messageTxt);
            }

        }else if(response.getCode().equals("N9999")){
            final String messageTxt = response.getMessageTxt();
            LogUtil.log(SearchListPresenter.tag,"messageTxt:"+messageTxt);
            if(!TextUtils.isEmpty(messageTxt)){
                presenter.view.error(messageTxt);
            }
        }

        // Gson yields null for a null or empty result string, and that maps to the empty list
        // here.
        if (seriesEntities == null) {
            presenter.view.showAttentionList(mSeries, response.getNoticeContent(), refresh);
        } else {
            presenter.view.showAttentionList(seriesEntities, response.getNoticeContent(), refresh);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        // A transport failure only reports the message; no list is shown.
        presenter.view.error(message);
        return false;
    }
}
