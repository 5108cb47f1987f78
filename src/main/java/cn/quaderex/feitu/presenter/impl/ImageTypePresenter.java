/*
 * Supplies filter data for hospital searches: a fixed, shared list of image-type codes,
 * per-hospital image types, sections and wards, and the user's authorized hospitals. Per-hospital
 * data is read from the local database or else fetched from the server. Network replies go to
 * ReceiveHospitalCallback and CheckTypeCallback, and the multi-hospital case runs
 * HospitalTypeIntersectTask on a background thread. Each of these is given this presenter.
 */
package cn.quaderex.feitu.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.quaderex.common2.db.DbManager;
import cn.quaderex.common2.greendao.entity.HospitalImageTypeEntity;
import cn.quaderex.common2.greendao.entity.HospitalImageTypeEntityDao;
import cn.quaderex.common2.model.CheckBean;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.mvp.view.HospitalListView;
import cn.quaderex.feitu.mvp.view.SearchAttentView;
import cn.quaderex.feitu.presenter.contract.SearchContract;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.model.entity.SearchHospitalBean;
import cn.quaderex.api.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageTypePresenter implements SearchContract {
    HospitalListView view;
    private SearchAttentView searchView;
    /**
     * Single-thread executor, so intersection tasks run one at a time in submission order, off the
     * caller's thread.
     */
    private final ExecutorService executor;
    private Context context;
    /**
     * Static, so every presenter shares one default list; each entry is built with 0 as its second
     * constructor argument.
     */
    private static List<CheckBean.TypeListBean> imageTypes = new ArrayList<>();

    static {
        imageTypes.clear();
        imageTypes.add(new CheckBean.TypeListBean("CT", 0));
        imageTypes.add(new CheckBean.TypeListBean("MR", 0));
        imageTypes.add(new CheckBean.TypeListBean("DR", 0));
        imageTypes.add(new CheckBean.TypeListBean("XA", 0));

        imageTypes.add(new CheckBean.TypeListBean("DX", 0));
        imageTypes.add(new CheckBean.TypeListBean("CR", 0));
        imageTypes.add(new CheckBean.TypeListBean("MG", 0));
        imageTypes.add(new CheckBean.TypeListBean("US", 0));

        imageTypes.add(new CheckBean.TypeListBean("ES", 0));
        imageTypes.add(new CheckBean.TypeListBean("PS", 0));
        imageTypes.add(new CheckBean.TypeListBean("OT", 0));
        imageTypes.add(new CheckBean.TypeListBean("SC", 0));

        imageTypes.add(new CheckBean.TypeListBean("RF", 0));
        imageTypes.add(new CheckBean.TypeListBean("ECG", 0));
        imageTypes.add(new CheckBean.TypeListBean("NM", 0));
        imageTypes.add(new CheckBean.TypeListBean("PT", 0));
    }

    public ImageTypePresenter(Context context, HospitalListView view) {
        this.view = view;
        this.context = context;
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void loadDiagnosisSendHospitals() {
        ApiClient.service.getReceiveHospitals(CenterConstant.getToken())
                .enqueue(new ReceiveHospitalCallback(this));
    }

    @Override
    public void loadFilterData(String code, int mode, int flag) {
        // An empty or null hospital code returns at once and the view is not updated.
        if (TextUtils.isEmpty(code)) return;
        // Only mode 0 together with flag 0 uses the default list; mode 0 with flag 1, for example,
        // still goes to the per-hospital lookup.
        if (mode == 0 && flag == 0) {
            // A new ArrayList is passed, so the view cannot alter the shared static list, though
            // the entries themselves are shared.
            view.showImageTypes(new ArrayList<>(imageTypes));
        } else {
            // Use the types cached for this hospital, otherwise fetch them from the server
            HospitalImageTypeEntityDao imageTypeDao = DbManager.getInstance().getDaoSession()
                    .getHospitalImageTypeEntityDao();
            List<HospitalImageTypeEntity> hospitalImageTypeEntities = imageTypeDao.queryBuilder()
                    .where(HospitalImageTypeEntityDao.Properties.HospitalCode.eq(code))
                    .build().list();
            // Only the first stored record for the code is used. Flag 0 shows its image types; any
            // other flag shows its check types as sections and its check items as wards.
            if (hospitalImageTypeEntities != null && hospitalImageTypeEntities.size() > 0) {
                HospitalImageTypeEntity hospitalImageTypeEntity = hospitalImageTypeEntities.get(0);
                if (flag == 0) {
                    view.showImageTypes(hospitalImageTypeEntity.getImageTypes());
                } else {
                    view.showPatSections(hospitalImageTypeEntity.getCheckTypes());
                    view.showAuthWards(hospitalImageTypeEntity.getCheckItems());
                }
            } else {
                // With no stored record, the types are requested from the server, and the DAO,
                // hospital code and flag are handed to CheckTypeCallback along with this
                // presenter.
                ApiClient.service.getHospitalImageTypes(code, 0, CenterConstant.getToken())
                        .enqueue(new CheckTypeCallback(this, imageTypeDao, code, flag));
            }
        }
    }

    @Override
    public void loadFilterDataByHospitals(List<SearchHospitalBean> beans, int mode, int flag) {
        LogUtil.log("SearchPresenterImpl", "getImageType");
        // Mode 0 shows the default list whatever the flag. Any other mode queues
        // HospitalTypeIntersectTask on the executor, so this method returns before that work is
        // done.
        if (mode == 0) {
            view.showImageTypes(new ArrayList<>(imageTypes));
        } else {
            executor.execute(new HospitalTypeIntersectTask(this, beans));
        }
    }

    @Override
    public void loadAuthHospitals() {
        List<UserInfoBean.HpListBean> hpList = UserShared.getUserInfo(context).getAuthHospitals();
        // A null list from the stored user info means neither view is updated.
        if (hpList != null) {
            List<SearchHospitalBean> beans = new ArrayList<>();
            for (UserInfoBean.HpListBean obj : hpList) {
                String hospitalCode = obj.getHospitalCode();
                String hospitalName = obj.getHospitalName();
                // Entries missing either a code or a name are dropped; for example, three
                // authorized hospitals with one blank name give a two-item list.
                if (!TextUtils.isEmpty(hospitalCode) && !TextUtils.isEmpty(hospitalName)) {
                    beans.add(new SearchHospitalBean(hospitalCode, hospitalName));
                }
            }
            if (view != null) {
                view.showAuthHospitalList(beans);
            }
            if (searchView != null) {
                searchView.onHospitalListLoaded(beans);
            }
        }
    }
}
