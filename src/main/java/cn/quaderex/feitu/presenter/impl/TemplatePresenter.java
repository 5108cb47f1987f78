/*
 * Loads template trees for TemplateView in three streams. Hospital and custom templates each take
 * two requests: fetchHospitalTemplates or fetchCustomTemplates queries the templates, and its
 * callback calls addHospitalTemplates or addCustomTemplates with the parsed list. The second
 * callback then appends the fetched items to that list and groups it with groupByParent before
 * calling the view. Public templates take one request, whose callback groups the items directly.
 * Every request carries the token from CenterConstant and is enqueued without a RequestBinder
 * call.
 */
package cn.quaderex.feitu.presenter.impl;

import android.content.Context;

import cn.quaderex.feitu.presenter.contract.TemplateContract;
import cn.quaderex.feitu.presenter.view.TemplateView;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.model.entity.TemplateItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.quaderex.api.ApiClient;
import cn.quaderex.constant.CenterConstant;

public class TemplatePresenter implements TemplateContract {
    private Context context;
    /**
     * Package-visible so the template callbacks can report to the view.
     */
    TemplateView view;

    public TemplatePresenter(Context context, TemplateView view) {
        this.context = context;
        this.view = view;
    }

    private void loadCustomTemplates() {
        String hospitalCode = CenterConstant.getHospitalCode(context);
        ApiClient.service.queryTemplates("custom", "0", hospitalCode, CenterConstant.getToken())
                .enqueue(new CustomTemplatesCallback(this));
    }

    @Override
    public void fetchHospitalTemplates() {
        String hospitalCode = CenterConstant.getHospitalCode(context);
        ApiClient.service.queryTemplates("hospitalTemplate", "0", hospitalCode, CenterConstant.getToken())
                .enqueue(new HospitalTemplatesCallback(this));
    }

    @Override
    public void fetchCustomTemplates() {
        loadCustomTemplates();
    }

    // Groups items by parent id and marks the items that have children.
    final Map<Integer, List<TemplateItemBean>> groupByParent(List<TemplateItemBean> list) {
        // Returns null for a null list; otherwise returns a map keyed by pid that keeps list order
        // inside each group. A second pass is needed because a parent may come after its children.
        // For ids 1 (pid 0), 2 (pid 1) and 3 (pid 1) the map is {0: [1], 1: [2, 3]}, and only item
        // 1 is marked. The flag is only ever set to true, on the passed items themselves.
        Map<Integer, List<TemplateItemBean>> groups = null;
        if (list != null) {
            groups = new HashMap<>();
            for (TemplateItemBean entity : list) {
                int pid = entity.getPid();
                List<TemplateItemBean> subList = groups.get(pid);
                if (subList == null) {
                    subList = new ArrayList<>();
                    subList.add(entity);
                    groups.put(pid, subList);
                } else {
                    subList.add(entity);
                }
            }

            for (TemplateItemBean entity : list) {
                if (groups.containsKey(entity.getId())) {
                    entity.setHasChildren(true);
                }
            }
        }
        return groups;
    }

    @Override
    public void fetchPublicTemplates() {
        UserInfoBean ret = UserShared.getUserInfo(context);
        // Public templates are keyed by the stored user's own hospital code, while the other
        // queries use CenterConstant.getHospitalCode.
        String ownHospitalCode = ret.getOwnHospitalCode();
        ApiClient.service.queryTemplateItems("public", ownHospitalCode, CenterConstant.getToken()).enqueue(new PublicTemplateCallback(this));
    }

    final void addHospitalTemplates(List<TemplateItemBean> list) {
        String hospitalCode = CenterConstant.getHospitalCode(context);
        ApiClient.service.queryTemplateItems("hospitalTemplate", hospitalCode, CenterConstant.getToken())
                .enqueue(new HospitalTemplateAddCallback(this, list));
    }

    final void addCustomTemplates(List<TemplateItemBean> list) {
        String hospitalCode = CenterConstant.getHospitalCode(context);
        ApiClient.service.queryTemplateItems("custom", hospitalCode, CenterConstant.getToken())
                .enqueue(new CustomTemplateCallback(this, list));
    }
}
