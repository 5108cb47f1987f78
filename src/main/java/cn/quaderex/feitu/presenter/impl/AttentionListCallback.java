/*
 * Turns the reply to the favourite-studies request made by AttentionPresenter into a call to the
 * presenter's view. A null response shows an empty list with an empty notice. A success response
 * is parsed as an AttentionBean; its list is passed on, with the bean's total copied onto the
 * first item. Any other response still reaches the view, with an empty list and the entity's
 * notice text. Error messages go to the view's error method instead.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.AttentionBean;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;
import okhttp3.ResponseBody;

import java.util.Collections;
import java.util.List;

class AttentionListCallback extends ResultCallback<ResponseBody> {
    final AttentionPresenter presenter;
    /**
     * Passed to the view unchanged for every non-null response, alongside the list and notice.
     */
    final Boolean needRefresh;

    AttentionListCallback(AttentionPresenter presenter, Boolean needRefresh) {
        this.presenter = presenter;
        this.needRefresh = needRefresh;
    }

    @Override
    protected boolean handleEntity(ResponseEntity responseEntity, Boolean isShowMsg) {
        LogUtil.log("ListMyAttentionPresente", "ok responseEntity");
        // Both lists start as immutable empty lists. The first is replaced only when a success
        // body parses; the second is shown when the parsed list turns out to be null.
        List<SeriesEntity> attention = Collections.emptyList();
        List<SeriesEntity> attentionEmptyList = Collections.emptyList();
        if (responseEntity == null) {
            // A null entity has no notice content, so an empty notice is shown and refresh is
            // forced to true whatever needRefresh holds.
            this.presenter.view.showAttentionList(attention, "", true);
            return false;
        }
        if (CenterConstant.isSuccess(responseEntity)) {
            AttentionBean attentionBean = JsonUtil.fromJson(responseEntity.getResult(), AttentionBean.class);
            if (attentionBean != null) {
                attention = attentionBean.getList();
                // The total is stored on the first item whenever the list holds an entry.
                if (attention != null && attention.size() > 0) {
                    attention.get(0).setCount(attentionBean.getTotal());
                }
            }
        }
        if (attention == null) {
            this.presenter.view.showAttentionList(attentionEmptyList, responseEntity.getNoticeContent(), this.needRefresh);
        } else {
            this.presenter.view.showAttentionList(attention, responseEntity.getNoticeContent(), this.needRefresh);
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String msg) {
        LogUtil.log("ListMyAttentionPresente", "error responseEntity");
        this.presenter.view.error(msg);
        return false;
    }
}
