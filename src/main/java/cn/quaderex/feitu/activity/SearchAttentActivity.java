/*
 * Lets the user choose a hospital and a favourites category to filter saved items by. The
 * presenter loads both lists asynchronously; each arrival replaces its local list and reruns
 * restoreSelection, which picks the previously saved hospital and category out of whatever has
 * loaded. The popups pick by index into those lists, and the search button saves the codes through
 * AppCleaner and returns result code 401 to the caller.
 */
package cn.quaderex.feitu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.data.AppCleaner;
import cn.quaderex.feitu.presenter.impl.HospitalListPresenter;
import cn.quaderex.feitu.mvp.view.SearchAttentView;
import cn.quaderex.feitu.presenter.contract.AttentPresenter;
import cn.quaderex.model.entity.AttentionClassifyModel;
import cn.quaderex.model.entity.SearchHospitalBean;
import cn.quaderex.tool.StringUtil;
import cn.quaderex.view.AttentTypePopup;
import cn.quaderex.view.HospitalPopup;

import com.quaderex.feituapp.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAttentActivity extends BaseActivity implements View.OnClickListener, SearchAttentView {
    static final String TAG = SearchAttentActivity.class.getSimpleName();
    private View rootView;
    /**
     * Filled only by onHospitalListLoaded; its order defines the indexes used by HospitalPopup.
     */
    private List<SearchHospitalBean> hospitals = new ArrayList<>();
    private AttentPresenter presenter;
    List<AttentionClassifyModel> classifyModels = new ArrayList<>();
    private AttentTypePopup classifyPopup;
    TextView hospitalText, typeText;
    /**
     * Popup positions of the current choices; both start at 0, the first entry.
     */
    int hospitalIndex = 0, classifyIndex;
    /**
     * Current selection, empty until restored or picked; typeId stays empty when no category is
     * chosen.
     */
    String hospitalCode = "", hospitalName = "", typeName = "", typeId = "";

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        findViewById(R.id.bt_close).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        hospitalText = findViewById(R.id.select_hospital);
        typeText = findViewById(R.id.tv_attent_type);

        hospitalText.setOnClickListener(this);
        typeText.setOnClickListener(this);
        presenter = new HospitalListPresenter(this, this);
        // restoreSelection runs when either list arrives, so the saved choice is matched whichever
        // comes last.
        presenter.requestHospitalList();
        presenter.requestClassifyList();
    }


    private void restoreSelection() {
        // The saved category is only looked up when the saved hospital is found in the loaded
        // list.
        String lastCode = AppCleaner.getSearchHospitalCode();
        String lastType = AppCleaner.getSearchTypeId();
        Boolean restored = false;
        int index = 0;
        if (!StringUtil.isEmpty(lastCode)) {
            // Walks until the first matching code; for hospitals [A, B, C] and saved code B,
            // hospitalIndex becomes 1.
            for (SearchHospitalBean bean : hospitals) {
                if (bean.getHospitalCode().equals(lastCode)) {
                    restored = true;
                    hospitalIndex = index;
                    hospitalName = bean.getHospitalName();
                    hospitalCode = bean.getHospitalCode();
                    break;
                } else {
                    index++;
                }
            }
            if (restored && !StringUtil.isEmpty(lastType)) {
                index = 0;
                for (AttentionClassifyModel model : classifyModels) {
                    // lastType must be numeric text here, since Integer.valueOf parses it for
                    // comparison with the integer id.
                    if (model.getId() == Integer.valueOf(lastType).intValue()) {
                        classifyIndex = index;
                        typeId = String.valueOf(model.getId());
                        typeName = model.getName();
                        break;
                    } else {
                        index++;
                    }
                }
            }

        }
        // With no match, the labels show whatever selection was held before, which starts as empty
        // strings.
        hospitalText.setText(hospitalName);
        typeText.setText(typeName);
    }

    /**
     * 搜索按钮
     */
    private void onSearchClick() {
        // The check is on the visible hospital label, so a hospital must have been restored or
        // picked first.
        if (StringUtil.isEmpty(hospitalText.getText().toString())) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请选择搜索收藏的医院")
                    .setPositiveButton("确定", null)
                    .show();
            return;
        }
        Log.d("-------", "--searchAttentBtnAction----" +hospitalCode + "-----" +typeId);
        AppCleaner.saveSearchHospitalCode(hospitalCode);
        AppCleaner.saveSearchTypeId(typeId);
        // Result code 401 with an empty intent; the caller reads the saved codes from AppCleaner.
        setResult(401, new Intent());
        finish();
    }


    /**
     * 弹出收藏分类选择
     */
    private void showClassifyPopup() {

        // Names are copied in list order so a popup position maps directly to the same index in
        // classifyModels.
        String[] names = new String[classifyModels.size()];
        int i = 0;
        for (AttentionClassifyModel model : classifyModels) {
            names[i] = model.getName();
            i++;
        }

        // classifyIndex preselects the current category; a new popup is built on every click.
        classifyPopup = new AttentTypePopup(this, classifyIndex, names);
        classifyPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        classifyPopup.setOnSelectListener(new ClassifySelectListener(this));
    }

    /**
     * 弹出医院选择
     */
    private void showHospitalPopup() {
        LogUtil.log(TAG, "hospitalList:" + hospitals);
        // Receives the whole list and the current index; the listener gets this activity to record
        // a pick.
        HospitalPopup popup = new HospitalPopup(this, hospitalIndex, hospitals);
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        popup.setOnSelectListener(new HospitalSelectListener(this));
    }

    @Override
    public void onClassifyListLoaded(List<AttentionClassifyModel> classifyModels) {
        this.classifyModels.clear();
        // A null list counts as empty, leaving the list cleared.
        if (classifyModels != null) {
            this.classifyModels.addAll(classifyModels);
        }
        restoreSelection();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_close:
                finish();
                break;
            case R.id.search_btn:
                onSearchClick();
                break;
            case R.id.select_hospital:
                showHospitalPopup();
                break;
            case R.id.tv_attent_type:
                showClassifyPopup();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_attention_layout);
        initViews();
    }


    public static void start(Fragment from, int requestCode) {
        // Started for a result from the fragment so the 401 result reaches it.
        Intent intent = new Intent(from.getContext(), SearchAttentActivity.class);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onHospitalListLoaded(List<SearchHospitalBean> hospitals) {
        LogUtil.log(TAG, "showAuthHospitalList:" + hospitals);
        this.hospitals.clear();
        // Clearing first means a repeat load replaces rather than appends entries.
        if (hospitals != null) {
            this.hospitals.addAll(hospitals);
        }
        restoreSelection();
    }
}
