/*
 * Shows one list of studies at a time, chosen by a RadioGroup whose child index is kept in the
 * static currentIndex. Each tab change calls load, which reads that tab's saved condition from
 * AppCleaner and asks the matching presenter for the first 20 rows. Results that come back through
 * showPatientList or showAttentionList go to showStudies, which keeps the entities and their row
 * texts in step. A filter screen that returns its result code makes load run again, and tapping a
 * row opens PatientInfoActivity for the entity at that position.
 */
package cn.quaderex.feitu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.data.AppCleaner;
import cn.quaderex.feitu.AppController;
import cn.quaderex.feitu.activity.setting.SettingActivity;
import cn.quaderex.feitu.activity.setting.UpdateAppActivity;
import cn.quaderex.feitu.activity.setting.UseAndHelpActivity;
import cn.quaderex.feitu.activity.videoconference.ConferenceLoginActivity;
import cn.quaderex.feitu.presenter.impl.AttentionPresenter;
import cn.quaderex.feitu.presenter.impl.SearchPresenter;
import cn.quaderex.feitu.presenter.impl.SearchListPresenter;
import cn.quaderex.feitu.presenter.view.SearchListView;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.feitu.view.PatientListView;
import cn.quaderex.model.entity.SearchAttent;
import cn.quaderex.view.MessageDialog;

import com.quaderex.feituapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The hub. Tabs: 0 patient list, 1 cloud PACS, 2 diagnosis applications sent, 3 received, 4
 * favourites. Each list shows the first page that the tab's saved search condition selects, 筛选
 * opens that condition, a row opens the study. The buttons below reach the other screens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemClickListener, PatientListView, SearchListView {
    /**
     * The two request codes tell the filter screens apart in onActivityResult.
     */
    private static final int REQUEST_SEARCH = 1;
    private static final int REQUEST_ATTENT = 2;
    /**
     * Every tab asks for this many rows; no later page is requested in this class.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The selected tab; login starts again on the first one.
     */
    static int currentIndex;
    /**
     * Kept in the same order as rows, so a row position indexes its entity in onItemClick.
     */
    private final List<SeriesEntity> studies = new ArrayList<>();
    private ArrayAdapter<String> rows;
    private TextView noticeText;
    private SearchPresenter searchPresenter;
    private SearchListPresenter searchListPresenter;
    private AttentionPresenter attentionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the activity opens LoginActivity and returns before setContentView, so
        // no view or presenter is created.
        if (!UserShared.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        noticeText = findViewById(R.id.tv_notice);
        rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = findViewById(R.id.lv_studies);
        listView.setAdapter(rows);
        listView.setOnItemClickListener(this);
        for (int id : new int[]{R.id.btn_filter, R.id.btn_setting, R.id.btn_use_help, R.id.btn_conference,
                R.id.btn_guide, R.id.btn_update_app}) {
            findViewById(id).setOnClickListener(this);
        }
        searchPresenter = new SearchPresenter(this, this);
        searchListPresenter = new SearchListPresenter(this, this);
        attentionPresenter = new AttentionPresenter(this, this);
        RadioGroup tabs = findViewById(R.id.rg_tabs);
        tabs.setOnCheckedChangeListener(this);
        // Checking the saved tab fires onCheckedChanged, which sets currentIndex from it and loads
        // the first list; the listener is set just above, so this first check is not missed.
        tabs.check(tabs.getChildAt(currentIndex).getId());
        if (AppController.needModifyPassword) {
            MessageDialog dialog = new MessageDialog(this, "您的密码过于简单，请修改密码", "去修改", "取消");
            dialog.setCallback(new MainActivityCallback(this));
            dialog.show();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // indexOfChild turns the checked button's id into its position, 0 to 4, which selects a
        // branch of load.
        currentIndex = group.indexOfChild(group.findViewById(checkedId));
        load();
    }

    private void load() {
        // Each branch asks for the first page; tab 3's call takes a page size but no offset.
        if (currentIndex == 0) {
            searchPresenter.searchPatients(0, PAGE_SIZE, null, AppCleaner.getSearch("patient_list_search"),
                    null, null, true);
        } else if (currentIndex == 1) {
            searchListPresenter.loadPage(0, PAGE_SIZE, null, AppCleaner.getSearch("cloud_pacs_search"), true);
        } else if (currentIndex == 2) {
            searchListPresenter.loadSenderStudies(0, PAGE_SIZE, AppCleaner.getSearch("diagnosis_send_search"), true);
        } else if (currentIndex == 3) {
            searchListPresenter.loadReceiverStudies(PAGE_SIZE, AppCleaner.getSearch("diagnosis_receiver_search"), true);
        } else if (currentIndex == 4) {
            // Favourites keep no saved SearchAttent in AppCleaner; one is built from the saved
            // hospital code and type id each time.
            SearchAttent attent = new SearchAttent();
            attent.setHospitalCode(AppCleaner.getSearchHospitalCode());
            attent.setAttentId(AppCleaner.getSearchTypeId());
            attentionPresenter.loadPage(0, PAGE_SIZE, null, attent, true);
        }
    }

    private void showStudies(List<SeriesEntity> list, String notice) {
        // Both lists are cleared and refilled together, so studies and rows always have the same
        // length.
        studies.clear();
        studies.addAll(list);
        rows.clear();
        for (SeriesEntity study : list) {
            // Row text is the patient name, two spaces, then the study id.
            rows.add(study.getPatName() + "  " + study.getStudyId());
        }
        noticeText.setText(notice);
    }

    @Override
    public void showPatientList(List<SeriesEntity> list, String notice, Boolean refresh) {
        showStudies(list, notice);
    }

    @Override
    public void showAttentionList(List<SeriesEntity> list, String notice, Boolean refresh) {
        showStudies(list, notice);
    }

    /**
     * An asynchronous text result and the value it was asked for (MainActivityStringCallback):
     * the result is shown in the notice line, or the value when there is no result.
     */
    void handleResult(String result, String value) {
        noticeText.setText(TextUtils.isEmpty(result) ? value : result);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // studyDate is null, so the info screen takes it from the study time, and all four hide
        // flags are false.
        PatientInfoActivity.start(this, studies.get(position), null, false, false, false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_filter:
                // Favourites have their own filter screen and request code; the other tabs share
                // SearchActivity, which is told which tab opened it.
                if (currentIndex == 4) {
                    startActivityForResult(new Intent(this, SearchAttentActivity.class), REQUEST_ATTENT);
                } else {
                    SearchActivity.launch(this, currentIndex, REQUEST_SEARCH);
                }
                break;
            case R.id.btn_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.btn_use_help:
                UseAndHelpActivity.start(this);
                break;
            case R.id.btn_conference:
                startActivity(new Intent(this, ConferenceLoginActivity.class));
                break;
            case R.id.btn_guide:
                startActivity(new Intent(this, GuideActivity.class));
                break;
            case R.id.btn_update_app:
                startActivity(new Intent(this, UpdateAppActivity.class));
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 257 from the search screen or 401 from the favourites screen reloads;
        // any other return, such as backing out, keeps the current list.
        if ((requestCode == REQUEST_SEARCH && resultCode == 257) || (requestCode == REQUEST_ATTENT && resultCode == 401)) {
            load();
        }
    }
}
