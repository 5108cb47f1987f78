/*
 * Collects search criteria (dates, hours, hospital or area, status, image types, patient fields),
 * restores them from a Search saved under one key per searchType, and returns the edited Search to
 * the caller. onCreate binds the views and builds the ImageTypePresenter. initSearchType then
 * picks the storage key, status arrays and visible rows, and restoreSearch copies saved indexes
 * before fillViews paints every row and asks the presenter for hospitals, wards, sections and
 * image types. The presenter answers through the show callbacks, which refill the shared lists in
 * place. Popups and dialogs edit the fields, and doSearch copies them into search, saves it and
 * finishes with result code 257.
 */
package cn.quaderex.feitu.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.common2.model.CheckBean;
import cn.quaderex.common2.util.DateUtil;
import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.data.AppCleaner;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.adapter.AuthWardsItem;
import cn.quaderex.feitu.adapter.CheckAdapter;
import cn.quaderex.feitu.adapter.PatSectionItem;
import cn.quaderex.feitu.adapter.PropertyAdapter;
import cn.quaderex.feitu.adapter.YinyangAdapter;
import cn.quaderex.feitu.callback.AuthHospitalView;
import cn.quaderex.feitu.callback.DiagnosisHospitalView;
import cn.quaderex.feitu.callback.OnCheckListener;
import cn.quaderex.feitu.presenter.impl.ImageTypePresenter;
import cn.quaderex.feitu.mvp.view.HospitalListView;
import cn.quaderex.feitu.presenter.contract.SearchContract;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.feitu.view.AreaHospitalDialog;
import cn.quaderex.feitu.view.HospitalMultiSelectDialog;
import cn.quaderex.feitu.view.HospitalSheet;
import cn.quaderex.feitu.view.PatSectionSelectDialog;
import cn.quaderex.feitu.view.StatusReportDialog;
import cn.quaderex.model.entity.CheckEntity;
import cn.quaderex.model.entity.Search;
import cn.quaderex.model.entity.SearchHospitalBean;
import cn.quaderex.model.entity.StatusReportPACSModel;
import cn.quaderex.util.KeyboardUtil;
import cn.quaderex.tool.StringUtil;
import cn.quaderex.view.HospitalPopup;
import cn.quaderex.view.OptionPopup;
import cn.quaderex.view.picker.DatePickerPopup;
import cn.quaderex.view.picker.HourMinutePickerPopup;

import com.quaderex.feituapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the adapter, presenter-view and hospital-sheet callback interfaces, so the presenter,
 * the three grids and the hospital sheet all report back into this one instance and its shared
 * lists.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, OnCheckListener,
        HospitalListView, HospitalSheet.HospitalSelectListener, AuthHospitalView, DiagnosisHospitalView {
    static final String TAG = "SearchActivity";
    /**
     * The four int arrays are index-aligned with the status name arrays. initSearchType assigns
     * the cloud pair to pacsStatusValues and reportStatusValues for searchType 1 and the list pair
     * for the default type. Types 2 and 3 assign neither, so both stay null there.
     */
    private static final int[] cloudPacsStatusValues = {
            -1, 0, 1, 2, 3, 4
    };
    private static final int[] listPacsStatusValues = {
            -1, 0, 4
    };

    private static final int[] cloudReportValues = {
            -1, 2, 5, 1
    };

    private static final int[] listReportValues = {
            -1, 2, 1
    };

    /**
     * Chosen in fillViews by diagnosisSendIndex or diagnosisReceiverIndex and written to
     * search.setDiagnosisStatus. One entry can carry several comma-joined codes. A saved index
     * must stay below 4 for sending and below 8 for receiving, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    static final String[] sendStatusValues = {"-1", "0", "1,2,3,4,5,6", "7"};
    static final String[] receiverStatusValues = { "-1","6", "1", "2", "3", "4", "5", "7"};

    /**
     * These fields have no private modifier, so other classes in the package can read and write
     * them. The three quick-range labels swap background and text colour to show which range is
     * active.
     */
    TextView todayText, threeDayText,
            weekText, startHourText, endHourText, clinicTypeText,
            hospitalText, patSectionText, authWardsText, reportStatusText, pacsStatusText;
    /**
     * pacsStatusNames and reportStatusNames depend on searchType and stay null for types 2 and 3,
     * whose status rows are hidden. The clinic-type and diagnosis name arrays are loaded once in
     * bindViews.
     */
    String[] pacsStatusNames;
    String[] reportStatusNames;
    private String[] clinicTypeNames;
    String[] diagnosisSendNames;
    String[] diagnosisReceiverNames;
    /**
     * 就诊类型选定索引且初始值为0
     */
    int patSourceIndex;
    /**
     * Positions into the matching name arrays. restoreSearch copies them from search, and each one
     * seeds its OptionPopup when that popup is first built.
     */
    int pacsStatusIndex;
    int reportStatusIndex;
    int diagnosisSendIndex;
    int diagnosisReceiverIndex;
    int hospitalIndex;
    int[] pacsStatusValues;
    int[] reportStatusValues;

    /**
     * 地区
     */
    private View areaParentView;
    TextView areaText;
    private View authWardsLayout, patSectionLayout;
    private View reportStatusLayout, hospitalParentLayout;
    private View pacsStatusLayout;
    private TextView hospitalTitleText;

    private TextView clinicNoText, patientNameText, patientNoText, studyNoText;
    private View rootView;
    /**
     * 检查项目
     */
    private GridView imageTypeGrid;
    /**
     * 以下为查询条件弹框
     */
    private DatePickerPopup datePopup;
    private HourMinutePickerPopup hourMinutePopup;
    private OptionPopup clinicTypePopup;
    private OptionPopup pacsStatusPopup;
    private OptionPopup reportStatusPopup;
    private SearchContract searchContract;
    private CheckEntity allCheckEntity;
    private GridView yinyangGrid;
    private YinyangAdapter yinyangAdapter;
    private List<CheckEntity> yinyangEntities;
    /**
     * 传染相关属性
     */
    private GridView propertyGrid;
    private PropertyAdapter propertyAdapter;
    private View yinyangLayout;
    private View propertyLayout;
    private List<CheckEntity> propertyEntities;
    private View diagnosisStatusLayout;
    TextView diagnosisStatusText;
    private OptionPopup diagnosisSendPopup;
    private OptionPopup diagnosisReceiverPopup;
    private HospitalSheet hospitalSheet;
    private CheckAdapter checkAdapter;
    /**
     * Image-type entries shown by checkAdapter. This same list object is passed to
     * search.setModalityList, so grid selections are what doSearch saves. It is cleared and
     * refilled in place and never reassigned, because the adapter holds the reference. When filled
     * by showImageTypes or addImageTypes, "全选" is the last element.
     */
    private List<CheckEntity> checkEntities = new ArrayList<>();
    /**
     * Filled by showAuthHospitalList or showDiagnosisSendHospitalList through clear and addAll,
     * never replaced. This matters because the hospital popups and the sheet are handed this list
     * object.
     */
    private List<SearchHospitalBean> hospitalList = new ArrayList<>();
    /**
     * Used only when searchType is 1. It holds the hospitals picked in the HospitalSheet, and
     * their names are joined with commas into hospitalText.
     */
    private List<SearchHospitalBean> selectedHospitals;
    Search search;
    private UserInfoBean userInfo;
    /**
     * 0 is the default list search, and 1, 2 and 3 use the keys cloud_pacs_search,
     * diagnosis_send_search and diagnosis_receiver_search. initSearchType reads it from the
     * intent.
     */
    private int searchType = 0;
    private String modality = "";
    String hospitalName = "";
    String hospitalCode = "";
    /**
     * When non-null, its code and name replace hospitalCode and hospitalName, and
     * getHospitalQueryType returns 0 for searchType 0.
     */
    SearchHospitalBean areaHospital;
    private AreaHospitalDialog areaHospitalDialog;
    private HospitalMultiSelectDialog authWardsDialog;
    private PatSectionSelectDialog patSectionDialog;
    private List<PatSectionItem> patSections = new ArrayList<>();
    private List<AuthWardsItem> authWards = new ArrayList<>();
    private StatusReportDialog statusReportDialog;
    /**
     * Dates use yyyy/MM/dd. Hours are four digits, hour then minute, such as 0830, which fillViews
     * shows as 08:30.
     */
    String startDate = "";
    String endDate = "";
    String startHour = "";
    String endHour = "";
    /**
     * "0" means the dates were picked by hand. "1", "3" and "7" mark the today, three-day and week
     * buttons, and fillViews recomputes those ranges from the current day instead of using the
     * saved dates.
     */
    String searchTimeStyle = "0";
    /**
     * DateUtil.weekAgoMillis supplies the instant, which is then formatted with the same
     * yyyy/MM/dd pattern that the date fields and doSearch parse.
     */
    private String getWeekAgoDate() {
        Date date = new Date();
        date.setTime(DateUtil.weekAgoMillis());
        return DateUtil.format(date, "yyyy/MM/dd");
    }

    /**
     * Needs search to be set already, by initSearchType or resetSearch. The indexes are copied
     * before fillViews, which reads them. userInfo is reloaded on every call, so a reset also
     * picks up the current stored user.
     */
    private void restoreSearch() {
        userInfo = UserShared.getUserInfo(this);
        patSourceIndex = search.getPatSourceIndex();
        pacsStatusIndex = search.getPacsStatusIndex();
        reportStatusIndex = search.getReportStatusIndex();
        hospitalIndex = search.getHospitalIndex();
        searchTimeStyle = search.getSearchTimeStyleStr();
        fillViews();
    }

   private void initSearchType() {
        // A missing extra gives 0, so the final else branch covers both 0 and any unrecognised
        // value.
        searchType = getIntent().getIntExtra("search_type", 0);
        if (searchType == 1) {
            // The hospital request goes out before search is assigned. Its reply goes to
            // showAuthHospitalList, which touches only hospitalList.
            searchContract.loadAuthHospitals();
            pacsStatusNames = getResources().getStringArray(R.array.cloud_pacs_report_status_array2);
            reportStatusNames = getResources().getStringArray(R.array.report_status_array2);
            reportStatusValues = cloudReportValues;
            pacsStatusValues = cloudPacsStatusValues;
            search = AppCleaner.getSearch("cloud_pacs_search");
        } else if (searchType == 2) { // 我的申请诊断条件
            search = AppCleaner.getSearch("diagnosis_send_search");
        } else if (searchType == 3) { // 我的接收诊断条件
            search = AppCleaner.getSearch("diagnosis_receiver_search");
        } else {
            pacsStatusNames = getResources().getStringArray(R.array.cloud_pacs_report_status_array1);
            reportStatusNames = getResources().getStringArray(R.array.report_status_array1);
            pacsStatusValues = listPacsStatusValues;
            reportStatusValues = listReportValues;
            searchContract.loadAuthHospitals();
            search = AppCleaner.getSearch("patient_list_search");
        }
        // Both cloud-only rows are hidden first, and only the searchType 1 branch below shows them
        // again.
        yinyangLayout.setVisibility(View.GONE);
        propertyLayout.setVisibility(View.GONE);
        LogUtil.log(TAG, "search:"+search);
       if (searchType == 0){
           pacsStatusLayout.setVisibility(View.VISIBLE);
           reportStatusLayout.setVisibility(View.VISIBLE);
       } else if (searchType == 1) {
           pacsStatusLayout.setVisibility(View.VISIBLE);
           reportStatusLayout.setVisibility(View.GONE);
           yinyangLayout.setVisibility(View.VISIBLE);
           propertyLayout.setVisibility(View.VISIBLE);
       } else {
           reportStatusLayout.setVisibility(View.GONE);
           pacsStatusLayout.setVisibility(View.GONE);
       }

        // The diagnosis status row replaces the hospital row for sending. Receiving shows both,
        // retitles the hospital row and loads the sending hospitals into hospitalList.
        if (searchType == 2) {
            hospitalParentLayout.setVisibility(View.GONE);
            diagnosisStatusLayout.setVisibility(View.VISIBLE);
        } else if (searchType == 3) {
            hospitalParentLayout.setVisibility(View.VISIBLE);
            diagnosisStatusLayout.setVisibility(View.VISIBLE);
            hospitalTitleText.setText(R.string.diagnosis_apply_hospital);
            searchContract.loadDiagnosisSendHospitals();
        } else {
            hospitalParentLayout.setVisibility(View.VISIBLE);
            diagnosisStatusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before initSearchType, which sets visibility on the layouts found here. It also
     * creates the three adapters over checkEntities, yinyangEntities and propertyEntities. Those
     * lists are only cleared and refilled later, so notifyDataSetChanged is enough to show new
     * content.
     */
    private void bindViews() {
        rootView = findViewById(R.id.root_view);
        imageTypeGrid = (GridView) findViewById(R.id.grid_view);
        hospitalTitleText = (TextView) findViewById(R.id.tv_hospital_title);
        hospitalText = (TextView) findViewById(R.id.select_hospital);
        hospitalParentLayout = findViewById(R.id.ll_select_hospital_parent);

        areaParentView = findViewById(R.id.ll_select_area_parent);
        areaParentView.setOnClickListener(this);
        areaText = (TextView) findViewById(R.id.tv_select_area);

        patSectionLayout = findViewById(R.id.ll_patSection);
        patSectionText = (TextView) findViewById(R.id.tv_patSection);
        patSectionLayout.setOnClickListener(this);
        authWardsLayout = findViewById(R.id.ll_authWards);
        authWardsText = (TextView) findViewById(R.id.tv_authWards);
        authWardsLayout.setOnClickListener(this);

        reportStatusLayout = findViewById(R.id.ll_report_status);
        reportStatusText = (TextView) findViewById(R.id.tv_report_status);
        reportStatusLayout.setOnClickListener(this);

        clinicTypeText = (TextView) findViewById(R.id.tv_clinic_type);
        startDateText = (TextView) findViewById(R.id.search_start_time);
        endDateText = (TextView) findViewById(R.id.search_end_time);
        startHourText = (TextView) findViewById(R.id.search_start_hour_Time);
        endHourText = (TextView) findViewById(R.id.search_end_hour_Time);
        clinicNoText = (TextView) findViewById(R.id.clinic_no_tv);
        patientNameText = (TextView) findViewById(R.id.patient_name);
        patientNoText = (TextView) findViewById(R.id.patient_no);
        studyNoText = (TextView) findViewById(R.id.check_type);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        startHourText.setOnClickListener(this);
        endHourText.setOnClickListener(this);
        todayText = (TextView) findViewById(R.id.tv_today);
        threeDayText = (TextView) findViewById(R.id.tv_three_day);
        weekText = (TextView) findViewById(R.id.tv_a_week);
        todayText.setOnClickListener(this);
        threeDayText.setOnClickListener(this);
        weekText.setOnClickListener(this);
        findViewById(R.id.select_type).setOnClickListener(this);
        pacsStatusText = (TextView) findViewById(R.id.tv_pacs_status);
        pacsStatusLayout = findViewById(R.id.select_pacs_status);
        pacsStatusLayout.setOnClickListener(this);
        diagnosisStatusLayout = findViewById(R.id.ll_select_diagnosis_status);
        diagnosisStatusLayout.setOnClickListener(this);
        diagnosisStatusText = (TextView) findViewById(R.id.tv_diagnosis_status);
        findViewById(R.id.bt_close).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.reset_btn).setOnClickListener(this);
        findViewById(R.id.select_hospital).setOnClickListener(this);
        clinicTypeNames = getResources().getStringArray(R.array.clinic_type_arry);
        diagnosisSendNames = getResources().getStringArray(R.array.diagnosis_send_status_array);
        diagnosisReceiverNames = getResources().getStringArray(R.array.diagnosis_receiver_status_array);
        checkAdapter = new CheckAdapter(this, checkEntities);
        checkAdapter.setOnCheckListener(this);
        imageTypeGrid.setAdapter(checkAdapter);

        yinyangLayout = findViewById(R.id.report_pacs_yiyang);
        propertyLayout = findViewById(R.id.report_pacs_property);
        yinyangEntities = new ArrayList<>();
        yinyangGrid = (GridView) findViewById(R.id.report_yinyang_view);
        yinyangAdapter = new YinyangAdapter(this, yinyangEntities);
        yinyangAdapter.setOnCheckListener(this);
        yinyangGrid.setAdapter(yinyangAdapter);

        propertyEntities = new ArrayList<>();
        propertyGrid = (GridView) findViewById(R.id.report_property_view);
        propertyAdapter = new PropertyAdapter(this, propertyEntities);
        propertyAdapter.setOnCheckListener(this);
        propertyGrid.setAdapter(propertyAdapter);
    }

    String zoneName;
    private boolean hasAreaHospitals;
    /**
     * Paints every row from search and the current user and fires the presenter loads that fill
     * the grids. It can run again after a reset, so each row is written unconditionally rather
     * than only when empty.
     */
    private void fillViews() {
        List<UserInfoBean.AreaHospitalsBean> areaHospitals = userInfo.getAreaHospitals();
        zoneName = search.getZoneName();
        areaHospital = search.getAreaHospital();
        hospitalCode = search.getHospitalCode();
        hospitalName = search.getHospitalName();

        // The area row appears only for searchType 0, a non-empty area-hospital list and a passed
        // real-name check. Only in that case does a saved area hospital replace the saved hospital
        // code and name.
        hasAreaHospitals = searchType == 0 && null != areaHospitals && areaHospitals.size() > 0;
        if (hasAreaHospitals && UserShared.isRealNameAuthenticationPassed(this)) {
            areaParentView.setVisibility(View.VISIBLE);
            if (areaHospital != null) {
                hospitalCode = areaHospital.getHospitalCode();
                hospitalName = areaHospital.getHospitalName();
            }
        } else {
            areaParentView.setVisibility(View.GONE);
        }

        // The local StringBuilder shadows the field. For example, selected hospitals A and B give
        // "A,B", which is then stored in this.hospitalName.
        if (searchType == 1) {
            StringBuilder hospitalName = new StringBuilder();
            selectedHospitals = search.getSelectedHospitals();
            if (selectedHospitals == null) {
                selectedHospitals = new ArrayList<>();
                // With no saved selection, the first loaded hospital is pre-selected. If
                // hospitalList is still empty at this point, the selection stays empty.
                if (hospitalList.size() > 0) {
                    SearchHospitalBean searchHospitalBean = hospitalList.get(0);
                    searchHospitalBean.setSelected(true);
                    selectedHospitals.add(searchHospitalBean);
                }
            }
            int size = selectedHospitals.size();
            for (int i = 0; i < size; i++) {
                hospitalName.append(selectedHospitals.get(i).getHospitalName());
                if (i != size - 1) {
                    hospitalName.append(",");
                }
            }
            this.hospitalName = hospitalName.toString();
        }

        hospitalText.setText(hospitalName);
        patSectionLayout.setVisibility(searchType == 0 ? View.VISIBLE : View.GONE);
        authWardsLayout.setVisibility(searchType == 0 ? View.VISIBLE : View.GONE);
        // Falls back to the user's own hospital when nothing is saved. Types 1 and 3 are excluded:
        // type 1 uses the joined names above and type 3 starts without a hospital.
        if (TextUtils.isEmpty(hospitalCode) && searchType != 3 && searchType != 1) {
            hospitalCode = userInfo.getOwnHospitalCode();
            hospitalName = userInfo.getOwnHospitalName();
            hospitalText.setText(hospitalName);
        }
        // The saved area hospital's name moves to the area row and the hospital row is blanked,
        // whether or not the area row is visible.
        if (areaHospital != null) {
            hospitalText.setText(null);
            areaText.setText(hospitalName);
        }

        // Only sets flags to true. The items are whatever showPatSections and showAuthWards last
        // built, and those callbacks mark selections themselves, so selections are restored
        // whichever side runs first.
        if (searchType == 0){
            List<String> patSection = search.getPatSection();
            for (String name : patSection) {
                for (PatSectionItem patSection1 : patSections) {
                    String itemTitle = patSection1.getItemTitle();
                    if (itemTitle != null) {
                        if (itemTitle.equals(name)) {
                            patSection1.setSelected(true);
                        }
                    }
                }
            }
            List<String> authWards = search.getAuthWards();
            for (String wardName : authWards) {
                for (AuthWardsItem authWard : this.authWards) {
                    String itemTitle = authWard.getItemTitle();
                    if (itemTitle != null) {
                        if (itemTitle.equals(wardName)) {
                            authWard.setSelected(true);
                        }
                    }
                }
            }
        }

        // The saved index must be within clinicTypeNames, or the lookup throws.
        clinicTypeText.setText(clinicTypeNames[search.getPatSourceIndex()]);
        if (searchType == 0) {
            reportStatusText.setText(reportStatusNames[search.getReportStatusIndex()]);
            pacsStatusText.setText(pacsStatusNames[search.getPacsStatusIndex()]);
        }

        // An empty pacs status id string shows "全部". Otherwise the display names stored with the
        // ids are shown.
        if (searchType == 1) {
            if (StringUtil.isEmpty(search.getPacsStatusIdStr())) {
                reportStatusText.setText(reportStatusNames[search.getReportStatusIndex()]);
                pacsStatusText.setText("全部");
            } else {
                reportStatusText.setText(reportStatusNames[search.getReportStatusIndex()]);
                pacsStatusText.setText(search.getPacsShowNameStr());
            }
        }

        if (searchType == 0) {
            patSectionText.setText(JsonUtil.listToString(search.getPatSection()));
            authWardsText.setText(JsonUtil.listToString(search.getAuthWards()));
        }

        // Both indexes are refreshed, but only the one matching searchType is turned into a status
        // string.
        diagnosisSendIndex = search.getDiagnosisSendStatusIndex();
        diagnosisReceiverIndex = search.getDiagnosisReceiverStatusIndex();
        if (searchType == 2) { // 申请诊断
            diagnosisStatusText.setText(diagnosisSendNames[diagnosisSendIndex]);
            search.setDiagnosisStatus(sendStatusValues[diagnosisSendIndex]);
            diagnosisStatusText.setTextColor(Color.BLACK);
        } else if (searchType == 3) { // 接收诊断
            diagnosisStatusText.setText(diagnosisReceiverNames[diagnosisReceiverIndex]);
            search.setDiagnosisStatus(receiverStatusValues[diagnosisReceiverIndex]);
            diagnosisStatusText.setTextColor(Color.BLACK);
        }

        // nonNull turns an absent saved value into an empty field.
        clinicNoText.setText(nonNull(search.getClinicId()));
        patientNameText.setText(nonNull(search.getPatName()));
        patientNoText.setText(nonNull(search.getPatNo()));
        studyNoText.setText(nonNull(search.getStudyNo()));

        LogUtil.log(TAG, "search:"+search);
        List<CheckEntity> modalityList = search.getModalityList();
        checkEntities.clear();
        // Sections and wards are requested, with 1 as the last argument, only while either list is
        // still empty. Once both are filled they are kept across resets.
        boolean needSectionsAndWards = true;
        if (authWards.size() != 0 && patSections.size() != 0) {
             needSectionsAndWards = false;
        }

        if (searchType == 0 || searchType == 1) {
            if (needSectionsAndWards) {
                searchContract.loadFilterData(hospitalCode, getHospitalQueryType(), 1);
            }
        }

        // A saved modality list is reused with its selections. Otherwise types 2 and 3 get the
        // fixed diagnosis image types, all selected. Type 1 loads types for its selected
        // hospitals, and the default type loads them for hospitalCode.
        if (modalityList != null && modalityList.size() != 0) {
            checkEntities.addAll(modalityList);
        } else {
            if (searchType == 2 || searchType == 3){
                addImageTypes(getResources().getStringArray(R.array.diagnosis_image_type), true);
            } else {
                if (searchType == 1) { // 云PACS
                    if (selectedHospitals != null) {
                        searchContract.loadFilterDataByHospitals(selectedHospitals, getHospitalQueryType(), 0);
                    }
                } else {
                    searchContract.loadFilterData(hospitalCode, getHospitalQueryType(), 0);
                }
            }
        }

        checkAdapter.notifyDataSetChanged();
        LogUtil.log(TAG, "mImageCheckList:"+checkEntities);
        LogUtil.log(TAG, "SearchActivity initData search"+search.toString());

        // Quick ranges are recomputed from today, so a saved "3" always means the last three days
        // relative to now.
        if (searchTimeStyle.equals("1")){
            startDate = getTodayDate();
            endDate = getTodayDate();
            startDateText.setText(startDate);
            endDateText.setText(endDate);

            todayText.setBackgroundResource(R.drawable.search_date_blue_selected_corner_bg);
            threeDayText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);
            weekText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);

            todayText.setTextColor(getResources().getColor(R.color.white));
            threeDayText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
            weekText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
        }else if (searchTimeStyle.equals("3")){
            startDate = getThreeDaysAgoDate();
            endDate = getTodayDate();
            startDateText.setText(startDate);
            endDateText.setText(endDate);

            todayText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);
            threeDayText.setBackgroundResource(R.drawable.search_date_blue_selected_corner_bg);
            weekText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);

            todayText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
            threeDayText.setTextColor(getResources().getColor(R.color.white));
            weekText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
        }else if (searchTimeStyle.equals("7")){
            startDate = getWeekAgoDate();
            endDate = getTodayDate();
            startDateText.setText(startDate);
            endDateText.setText(endDate);

            todayText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);
            threeDayText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);
            weekText.setBackgroundResource(R.drawable.search_date_blue_selected_corner_bg);

            todayText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
            threeDayText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
            weekText.setTextColor(getResources().getColor(R.color.white));
        }else {
            startDate = search.getBeginDate();
            endDate = search.getEndDate();
            startDateText.setText(startDate);
            endDateText.setText(endDate);

            todayText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);
            threeDayText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);
            weekText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);

            todayText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
            threeDayText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
            weekText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
        }

        // If either hour is missing, both fall back to the full day, 0000 to 2359.
        if (StringUtil.isEmpty(search.getStartHourStr()) || StringUtil.isEmpty(search.getEndHourStr())){
            startHour = "0000";
            endHour = "2359";
        } else {
            startHour = search.getStartHourStr();
            endHour = search.getEndHourStr();
        }


        // Needs at least four characters. "0830" becomes "08:30", and a shorter string throws
        // StringIndexOutOfBoundsException.
        String startHourStr = startHour.substring(0, 2) + ":" + startHour.substring(2, 4);
        String endHourStr = endHour.substring(0, 2) + ":" + endHour.substring(2, 4);
        startHourText.setText(startHourStr);
        endHourText.setText(endHourStr);

        // Without a passed real-name check, an empty hospital code becomes the centre code
        // labelled "影像中心". The row is rewritten with hospitalName in either case. Type 3 is left
        // alone.
        if (!UserShared.isRealNameAuthenticationPassed(this) && searchType != 3){
            if (TextUtils.isEmpty(hospitalCode)) {
                hospitalCode = CenterConstant.CENTER_HOSPITAL_CODE;
                hospitalName = "影像中心";
            }
            hospitalText.setText(hospitalName);
        }

        // Rebuilds both grids from the saved strings. attributesStr and visitsStatus must be
        // non-null, since contains and equals are called on them. For example, "1:2,2:1" with
        // visitsStatus "" selects 阴性 and 传染病 only.
        if (searchType == 1) {
            yinyangEntities.clear();
            propertyEntities.clear();

            String attributesStr = search.getAttributesList();
            String visitsStatus = search.getVisitsStatus();

            String[] defaultValue = {"全选", "阴性", "阳性"};
            for (int i1 = 0; i1 < defaultValue.length; i1++) {
                String checkType = defaultValue[i1];
                boolean select = false;

                // Index 0 is "全选", which stays unselected here. Index 1 matches "1:2" and index 2
                // matches "1:1", mirroring the codes doSearch writes.
                if (i1 == 1 && attributesStr.contains("1:2")) {
                    select = true;
                }

                if (i1 == 2 && attributesStr.contains("1:1")) {
                    select = true;
                }

                CheckEntity entity = new CheckEntity(checkType, select);
                yinyangEntities.add(entity);
            }
            yinyangAdapter.notifyDataSetChanged();

            String[] defaultValue2 = {"全选", "传染病", "需随访"};

            // When both property flags are present, all three entries including "全选" start
            // selected, matching the all-selected state that onPropertyChecked produces.
            if (attributesStr.contains("2:1") && visitsStatus.equals("1")) {
                for (int i1 = 0; i1 < defaultValue2.length; i1++) {
                    String checkType = defaultValue2[i1];

                    CheckEntity entity = new CheckEntity(checkType, true);
                    propertyEntities.add(entity);
                }
            } else {
                for (int i1 = 0; i1 < defaultValue2.length; i1++) {
                    String checkType = defaultValue2[i1];
                    boolean select = false;

                    if (i1 == 1 && attributesStr.contains("2:1")) {
                        select = true;
                    }

                    if (i1 == 2 && visitsStatus.equals("1")) {
                        select = true;
                    }

                    CheckEntity entity = new CheckEntity(checkType, select);
                    propertyEntities.add(entity);
                }
            }

            propertyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shares the yyyy/MM/dd pattern with the other date helpers, so DateUtil.isAfter and
     * DateUtil.parse in doSearch can read it back.
     */
    private String getTodayDate() {
        return DateUtil.formatToday("yyyy/MM/dd");
    }

    private String getThreeDaysAgoDate() {
        Date date = new Date();
        date.setTime(DateUtil.threeDaysAgoMillis());
        return DateUtil.format(date, "yyyy/MM/dd");
    }

    /**
     * Replaces search with a new Search and reuses the normal restore path, so every row shows a
     * fresh Search's defaults. searchType and the arrays chosen by initSearchType stay as they
     * were, and nothing is saved until doSearch.
     */
    private void resetSearch() {
        search = new Search();
        areaText.setText(null);
        searchTimeStyle = "0";
        // The items are cleared here because fillViews only ever sets selection flags to true.
        for (PatSectionItem item : patSections) item.setSelected(false);
        for (AuthWardsItem item : authWards) item.setSelected(false);
        // the status popups are built again, on the reset indexes
        pacsStatusPopup = reportStatusPopup = diagnosisSendPopup = diagnosisReceiverPopup = null;
        restoreSearch();
    }

    /**
     * 全选
     */
    private void selectAll() {
        for (CheckEntity entity : checkEntities) {
            entity.setSelect(true);
        }
    }

    /**
     * 取消全选
     */
    private void deselectAll() {
        for (CheckEntity entity : checkEntities) {
            entity.setSelect(false);
        }
    }

    private void hideKeyboard() {
        KeyboardUtil.hideKeyboard(this, this);
    }

    /**
     * The dialog and its listener are created once. Each choice updates the zone and area hospital
     * and then calls refreshDateRange, even when bean is null.
     */
    private void showAreaDialog() {
        if (areaHospitalDialog == null) {
            areaHospitalDialog = new AreaHospitalDialog(this);
            areaHospitalDialog.setListener((zoneName, bean) -> {
                this.zoneName = zoneName;
                areaHospital = bean;
                if (areaHospital != null) {
                    hospitalCode = areaHospital.getHospitalCode();
                    hospitalName = areaHospital.getHospitalName();
                    areaText.setText(hospitalName);
                    hospitalText.setText(null);
                }
                refreshDateRange();
            });
        }
        areaHospitalDialog.showWithSelection(zoneName, areaHospital);
    }

    /**
     * The dialog is reused and shown with the current authWards items, which it may change in
     * place.
     */
    private void showAuthWardsDialog() {
        if (authWardsDialog == null) {
            authWardsDialog = new HospitalMultiSelectDialog(this);
            authWardsDialog.setListener(new AuthWardsSelectListener(this));
        }
        authWardsDialog.showItems(authWards);
    }

    /**
     * Built on every show, unlike the status popups, so it always opens at the current
     * patSourceIndex.
     */
    private void showClinicTypePopup() {
        String[] patSourceNameArray = getResources().getStringArray(R.array.clinic_type_arry);
        clinicTypePopup = new OptionPopup(this, patSourceIndex, patSourceNameArray);
        clinicTypePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        clinicTypePopup.setOnOptionListener(new ClinicTypeSelectListener(this, patSourceNameArray));
    }

    /**
     * Cached after the first show, so later shows keep the popup's own state. resetSearch nulls it
     * so the next show starts from the reset index. The listener is reattached on every show.
     */
    private void showReceiverStatusPopup() {
        if (diagnosisReceiverPopup == null) {
            diagnosisReceiverPopup = new OptionPopup(this, diagnosisReceiverIndex, diagnosisReceiverNames);
        }
        diagnosisReceiverPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        diagnosisReceiverPopup.setOnOptionListener(new ReceiverStatusSelectListener(this));
    }

    private void showSendStatusPopup() {
        if (diagnosisSendPopup == null) {
            diagnosisSendPopup = new OptionPopup(this, diagnosisSendIndex, diagnosisSendNames);
        }
        diagnosisSendPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        diagnosisSendPopup.setOnOptionListener(new SendStatusSelectListener(this));
    }

    /**
     * 选择诊断状态
     */
    private void showDiagnosisStatusPopup() {
        // Only type 2 uses send statuses. Any other type, in practice 3 since only 2 and 3 show
        // this row, uses receiver statuses.
        if (searchType == 2) {
            showSendStatusPopup();
        } else {
            showReceiverStatusPopup();
        }
    }

    /**
     * Type 1 gets a multi-select sheet, built once over hospitalList and reopened with
     * selectedHospitals. Other types get a new single-choice popup each time, starting at
     * hospitalIndex.
     */
    private void showHospitalPopup() {
        if (searchType == 1) {
            if (hospitalSheet == null) {
                hospitalSheet = new HospitalSheet(SearchActivity.this, rootView);
                LogUtil.log(TAG, "hospitalList:"+hospitalList);
                hospitalSheet.setHospitalList(hospitalList);
                hospitalSheet.setSelectListener(SearchActivity.this);
            }
            hospitalSheet.showSelected(selectedHospitals);
        } else {
            LogUtil.log(TAG, "hospitalList:"+hospitalList);
            HospitalPopup hospitalPopup = new HospitalPopup(SearchActivity.this, hospitalIndex, hospitalList);
            hospitalPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            hospitalPopup.setOnSelectListener(new HospitalOptionListener(this));
        }
    }

    /**
     * 刷新时间段
     */
    final void refreshDateRange() {
        if (hospitalCode.equalsIgnoreCase(CenterConstant.CENTER_HOSPITAL_CODE)) {
            startDate = getCenterDate();
        } else {
            if (searchType == 3) { // 接收诊断
                startDate = getWeekAgoDate();
            } else {
                startDate = getTodayDate();
            }
        }
        endDate = getTodayDate();
        startDateText.setText(startDate);
        endDateText.setText(endDate);
        // For types 0 and 1, the image types are cleared and reloaded for the new hospitalCode
        // through the single-hospital loader. Diagnosis types keep their fixed list.
        if (searchType != 3 && searchType != 2) {
            checkEntities.clear();
            checkAdapter.notifyDataSetChanged();
            search.setModalityList(checkEntities);

            searchContract.loadFilterData(hospitalCode, getHospitalQueryType(), 0);
        }
    }

    private String getCenterDate() {
        return DateUtil.formatCenterStartDate("yyyy/MM/dd");
    }

    /**
     * Type 1 uses a multi-choice dialog fed with status models. Other types use a cached
     * single-choice OptionPopup over pacsStatusNames.
     */
    private void showPacsStatusPopup() {
        if (searchType == 1) {
            Resources resources = getResources();
            final String[] StatusNameArray = resources.getStringArray(R.array.cloud_pacs_report_status_name);
            final String[] StatusValueArray = resources.getStringArray(R.array.cloud_pacs_report_status_id);
            List<StatusReportPACSModel> statusList = new ArrayList<StatusReportPACSModel>();
            // The name and id arrays are paired by index. The loop runs over the name array's
            // length, so the id array must be at least as long.
            for (int i = 0; i < StatusNameArray.length; i++) {
                String value = StatusNameArray[i];
                String id = StatusValueArray[i];
                StatusReportPACSModel model = new StatusReportPACSModel();
                model.setStatusId(id);
                model.setStatusName(value);
                statusList.add(model);
            }

            if (statusReportDialog == null) {
                statusReportDialog = new StatusReportDialog(this, rootView, Gravity.BOTTOM);
            }
            // The dialog opens with the currently saved id string, so earlier choices reappear as
            // selected.
            statusReportDialog.showStatus(search.getPacsStatusIdStr(), statusList);
            statusReportDialog.setListener(new PacsStatusConfirmListener(this));
        } else {
            if (pacsStatusPopup == null) {
                pacsStatusPopup = new OptionPopup(this, pacsStatusIndex, pacsStatusNames);
            }
            pacsStatusPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            pacsStatusPopup.setOnOptionListener(new PacsStatusSelectListener(this));
        }
    }

    /**
     * Built once with its listener and reopened with the current patSections items.
     */
    private void showPatSectionDialog() {
        if (patSectionDialog == null) {
            patSectionDialog = new PatSectionSelectDialog(this);
            patSectionDialog.setListener(new PatSectionSelectListener(this));
        }
        patSectionDialog.showItems(patSections);
    }

    /**
     * Cached like the other status popups, and rebuilt after resetSearch nulls it.
     */
    private void showReportStatusPopup() {
        LogUtil.log(TAG, "mReportStatusNameArray:"+reportStatusNames);
        if (reportStatusPopup == null) {
            reportStatusPopup = new OptionPopup(this, reportStatusIndex, reportStatusNames);
        }
        reportStatusPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        reportStatusPopup.setOnOptionListener(new ReportStatusSelectListener(this));
    }

    /**
     * The dates are read back from the text views, because the pickers and quick buttons write the
     * views. A start later than the end has both date and hour pairs swapped. With any part empty,
     * the values are stored unchanged.
     */
    protected void doSearch() {
        startDate = startDateText.getText().toString();
        endDate = endDateText.getText().toString();
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)|| TextUtils.isEmpty(startHour)|| TextUtils.isEmpty(endHour)) {
            search.setBeginDate(startDate);
            search.setEndDate(endDate);
            search.setStartHourStr(startHour);
            search.setEndHourStr(endHour);
        } else {
            if (DateUtil.isAfter(startDate,startHour,endDate,endHour)) {
                search.setBeginDate(endDate);
                search.setEndDate(startDate);
                search.setStartHourStr(endHour);
                search.setEndHourStr(startHour);
            } else {
                search.setBeginDate(startDate);
                search.setEndDate(endDate);
                search.setStartHourStr(startHour);
                search.setEndHourStr(endHour);
            }
        }
        search.setSearchTimeStyleStr(searchTimeStyle);
        // Trimmed, so surrounding spaces in a typed field never reach the query.
        String patName = patientNameText.getText().toString().trim();
        String patNo = patientNoText.getText().toString().trim();
        String clinicNo = clinicNoText.getText().toString().trim();
        String studyNo = studyNoText.getText().toString().trim();

        search.setHospitalCode(hospitalCode);
        search.setHospitalName(hospitalName);
        search.setHospitalIndex(hospitalIndex);
        search.setPatName(patName);
        search.setPatNo(patNo);
        search.setClinicId(clinicNo);
        search.setStudyNo(studyNo);
        // Saves the zone and area hospital together, so restoring can tell an area search from a
        // plain hospital search.
        search.setAreaHospital(zoneName, areaHospital); // 设置是否是地区医院

        // Joins selected types with commas. The first selected entry starts the string, and later
        // "全选" entries are skipped. For example, selected CT and 全选 give "CT". If only 全选 is
        // selected, the result is "全选".
        modality = "";
        for (CheckEntity entity : checkEntities) {
            if (entity.getSelect()) {
                if (modality.length() == 0) {
                    modality = entity.getType();
                } else {
                    if (!entity.getType().equalsIgnoreCase("全选")) {
                        modality = modality + "," + entity.getType();
                    }
                }
            }
        }
        search.setModalityList(checkEntities);
        // Slashes inside a type become commas too, so a type "X/Y" sends both X and Y.
        modality = modality.replaceAll("/", ",");
        search.setModality(modality);

        // Builds the attribute codes only for type 1. 阴性 gives "1:2" and 阳性 gives "1:1", at most
        // one because onYinyangChecked allows one selection. 传染病 gives "2:1" and 需随访 gives
        // visitsStatus "1".
        if (searchType == 1) {
            String attributesList = "";
            String attributesStr ="";
            String propertyStr ="";
            for (int i1 = 0; i1 < yinyangEntities.size(); i1++) {
                CheckEntity entity = yinyangEntities.get(i1);
                if (entity.getType().trim().equals("阴性") && entity.getSelect()) {
                    attributesStr = "1:2";
                } else if (entity.getType().trim().equals("阳性") && entity.getSelect()) {
                    attributesStr = "1:1";
                }
            }

            String visitsStatus = "";
            for (int i1 = 0; i1 < propertyEntities.size(); i1++) {
                CheckEntity entity = propertyEntities.get(i1);
                if (entity.getType().trim().equals("传染病") && entity.getSelect()) {
                    propertyStr = "2:1";
                } else if (entity.getType().trim().equals("需随访") && entity.getSelect()) {
                    visitsStatus = "1";
                }
            }

            // Result-flag codes come first. For example, 阳性 plus 传染病 gives "1:1,2:1", one of them
            // alone gives that code, and neither gives "".
            if (!StringUtil.isEmpty(attributesStr)) {
                if (!StringUtil.isEmpty(propertyStr)) {
                    attributesList = attributesStr+","+propertyStr;
                } else {
                    attributesList = attributesStr;
                }
            } else {
                if (!StringUtil.isEmpty(propertyStr)) {
                    attributesList = propertyStr;
                }
            }

                search.setAttributesList(attributesList);
                search.setVisitsStatus(visitsStatus);
        }

        if (searchType == 0) {
            AppCleaner.saveSearch(search, "patient_list_search");
        } else if (searchType == 1) {
            List<SearchHospitalBean> selectedHospitals = search.getSelectedHospitals();
            // With more than one hospital, the dates may be at most 48 hours apart. Days parsed at
            // midnight allow a start two days before the end, while three days (72 hours) shows
            // the error and returns without saving or finishing.
            if (selectedHospitals != null && selectedHospitals.size() > 1) {
                Date startDate1 = DateUtil.parse(startDate, "yyyy/MM/dd");
                Date endDate1 = DateUtil.parse(endDate, "yyyy/MM/dd");
                if (null != endDate1 && null != startDate1) {
                    long subTime = Math.abs(endDate1.getTime() - startDate1.getTime());
                    if (subTime > 48 * 60 * 60 * 1000) {
                        error("多个医院查询时，时间请选择三天之内");
                        return;
                    }
                }
            }
            AppCleaner.saveSearch(search, "cloud_pacs_search");
        } else if (searchType == 2) {
            AppCleaner.saveSearch(search, "diagnosis_send_search");
        } else if (searchType == 3) {
            AppCleaner.saveSearch(search, "diagnosis_receiver_search");
        } else {
            AppCleaner.saveSearch(search, "patient_list_search");
        }
        LogUtil.log(TAG, "on search:"+search);
        // The caller reads the result under the key "search", the same string that launch returns.
        Intent intent = new Intent();
        intent.putExtra("search", search);
        setResult(257, intent);
        LogUtil.log(TAG, "onSearch-search.getModalityList():"+search.getModalityList());
        finish();
    }

    /**
     * Dispatches each bound view. Most branches hide the keyboard before opening a popup, so the
     * popup is not covered.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_type:
                hideKeyboard();
                showClinicTypePopup();
                break;
            case R.id.ll_select_area_parent:
                hideKeyboard();
                showAreaDialog();
                break;
            case R.id.select_hospital:
                hideKeyboard();
                showHospitalPopup();
                break;
            case R.id.ll_patSection:
                showPatSectionDialog();
                break;
            case R.id.ll_authWards:
                showAuthWardsDialog();
                break;
            case R.id.ll_report_status:
                hideKeyboard();
                showReportStatusPopup();
                break;
            case R.id.select_pacs_status:
                hideKeyboard();
                showPacsStatusPopup();
                break;
            case R.id.ll_select_diagnosis_status:
                hideKeyboard();
                showDiagnosisStatusPopup();
                break;
            case R.id.search_start_time:
                hideKeyboard();
                // showDatePicker must run first, because it creates the datePopup that
                // bindDatePickerListener attaches to.
                showDatePicker(startDateText.getText().toString(), "开始日期");
                bindDatePickerListener(v);
                break;
            case R.id.search_end_time:
                hideKeyboard();
                showDatePicker(endDateText.getText().toString(), "结束日期");
                bindDatePickerListener(v);
                break;
            case R.id.search_start_hour_Time:
                hideKeyboard();
                showHourPicker(startHour, "开始时间");
                break;
            case R.id.search_end_hour_Time:
                hideKeyboard();
                showHourPicker(endHour, "结束时间");
                break;
            case R.id.bt_close:
                finish();
                break;
            case R.id.search_btn:
                LogUtil.log(TAG, "onSearch search mImageCheckList");
                doSearch();
                break;
            case R.id.reset_btn:
                LogUtil.log(TAG, "----------Reset Btn Action----------");
                resetSearch();
                break;
            // Each quick button writes both date fields, marks itself and records searchTimeStyle.
            // doSearch saves that style, and fillViews uses it to recompute the range.
            case R.id.tv_today:
                startDate = getTodayDate();
                endDate = getTodayDate();
                startDateText.setText(startDate);
                endDateText.setText(endDate);

                todayText.setBackgroundResource(R.drawable.search_date_blue_selected_corner_bg);
                threeDayText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);
                weekText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);

                todayText.setTextColor(getResources().getColor(R.color.white));
                threeDayText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
                weekText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
                searchTimeStyle = "1";
                break;
            case R.id.tv_three_day:
                startDate = getThreeDaysAgoDate();
                endDate = getTodayDate();
                startDateText.setText(startDate);
                endDateText.setText(endDate);


                todayText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);
                threeDayText.setBackgroundResource(R.drawable.search_date_blue_selected_corner_bg);
                weekText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);

                todayText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
                threeDayText.setTextColor(getResources().getColor(R.color.white));
                weekText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
                searchTimeStyle = "3";
                break;
            case R.id.tv_a_week:
                startDate = getWeekAgoDate();
                endDate = getTodayDate();
                startDateText.setText(startDate);
                endDateText.setText(endDate);

                todayText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);
                threeDayText.setBackgroundResource(R.drawable.search_date_blue_corner_bg);
                weekText.setBackgroundResource(R.drawable.search_date_blue_selected_corner_bg);

                todayText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
                threeDayText.setTextColor(getResources().getColor(R.color.primary_bar_txt));
                weekText.setTextColor(getResources().getColor(R.color.white));
                searchTimeStyle = "7";
                break;
            default:
        }
    }

    /**
     * The order matters: views must exist before initSearchType sets visibility, and
     * searchContract must exist before initSearchType and fillViews send requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_dialog_layout);
        bindViews();
        searchContract = new ImageTypePresenter(this, this);
        initSearchType();
        restoreSearch();
    }

    /**
     * setIntent comes first so initSearchType reads the new search_type. The whole setup then runs
     * again on the existing views.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initSearchType();
        restoreSearch();
    }

    /* 就诊类型名称转为代码 */
    final String toSourceCode(String sourceType) {
        // Both "全部" and any unknown name give an empty code. sourceType must be non-null.
        if (sourceType.equalsIgnoreCase("全部")) {
            return "";
        } else if (sourceType.equalsIgnoreCase("门诊")) {
            return "1";
        } else if (sourceType.equalsIgnoreCase("住院")) {
            return "2";
        } else if (sourceType.equalsIgnoreCase("新生儿")) {
            return "3";
        } else if (sourceType.equalsIgnoreCase("体检")) {
            return "4";
        } else if (sourceType.equalsIgnoreCase("急诊")) {
            return "5";
        } else if (sourceType.equalsIgnoreCase("住院急诊")) {
            return "6";
        } else if (sourceType.equalsIgnoreCase("其他")) {
            return "0";
        } else {
            return "";
        }
    }

    /**
     * Rebuilds the image-type grid from the presenter's reply. A null list leaves it empty without
     * notifying the adapter.
     */
    @Override
    public void showImageTypes(List<CheckBean.TypeListBean> itemList) {
        LogUtil.log(TAG, "showImageType not diagnosis");
        checkEntities.clear();
        if (itemList != null) {
            for (CheckBean.TypeListBean typeListBean : itemList) {
                int operType = typeListBean.getOperType();
                // searchType 0 keeps only operType 0, and every other type keeps only operType 1.
                if (searchType == 0) {
                    if (operType != 0) {
                        continue;
                    }
                } else {
                    if (operType != 1) {
                        continue;
                    }
                }

                String imageType = typeListBean.getImageType();
                if (!TextUtils.isEmpty(imageType)) {
                    LogUtil.log(TAG, "add "+imageType);
                    CheckEntity entity = new CheckEntity(imageType, false);
                    // Duplicate types collapse through contains, which relies on CheckEntity's
                    // equals.
                    if (!checkEntities.contains(entity)) {
                        checkEntities.add(entity);
                    }
                }
            }

            // "全选" is appended last, which onImageTypeChecked relies on. Type 1 then starts with
            // everything selected.
            if (checkEntities.size() > 0) {
                LogUtil.log(TAG, "add 全选");
                allCheckEntity = new CheckEntity("全选", false);
                if (!checkEntities.contains(allCheckEntity)) {
                    checkEntities.add(allCheckEntity);
                }
            }

            if (searchType == 1) {
                selectAll();
            }
            // Hands the live list to search, so later grid changes are saved without copying.
            search.setModalityList(checkEntities);
            LogUtil.log(TAG, "mImageCheckList:" + checkEntities);
            checkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the ward items and marks those named in the saved search, so the dialog shows
     * earlier choices.
     */
    @Override
    public void showAuthWards(List<String> authWards) {
        this.authWards.clear();
        if (authWards != null) {
            List<String> authWardsNames = search.getAuthWards();
            for (String section : authWards) {
                boolean selected = authWardsNames.contains(section);
                AuthWardsItem wardItem = new AuthWardsItem(section);
                wardItem.setSelected(selected);
                this.authWards.add(wardItem);
            }
        }
    }

    /**
     * Same rebuild for sections. Names are matched by equals against search.getPatSection().
     */
    @Override
    public void showPatSections(List<String> patSection) {
        patSections.clear();
        if (patSection != null) {
            List<String> patSectionNames = search.getPatSection();
            for (String section : patSection) {
                boolean selected = patSectionNames.contains(section);
                PatSectionItem patSectionItems = new PatSectionItem(section);
                patSectionItems.setSelected(selected);
                patSections.add(patSectionItems);
            }
        }
    }

    /**
     * Only type 1 reacts. The chosen hospitals are copied into the field list, their names are
     * joined for display, the dates reset to today, and image types are cleared and reloaded for
     * the new set.
     */
    @Override
    public void onSelectedHospital(List<SearchHospitalBean> selectedHospitals) {
        LogUtil.log(TAG, "onSelectedHospital"+searchType);
        if (searchType == 1) {
            checkEntities.clear();
            checkAdapter.notifyDataSetChanged();
            if (this.selectedHospitals == null) {
                this.selectedHospitals = new ArrayList<>();
            }
            this.selectedHospitals.clear();
            this.selectedHospitals.addAll(selectedHospitals);
            StringBuilder hospitalName = new StringBuilder();
            if (this.selectedHospitals != null) {
                int size = this.selectedHospitals.size();
                for (int i = 0; i < size; i++) {
                    hospitalName.append(this.selectedHospitals.get(i).getHospitalName());
                    if (i != size - 1) {
                        hospitalName.append(",");
                    }
                }
            }
            search.setSelectedHospitals(this.selectedHospitals);
            hospitalText.setText(hospitalName.toString());
            startDate = getTodayDate();
            endDate = getTodayDate();
            startDateText.setText(startDate);
            endDateText.setText(endDate);

            searchContract.loadFilterDataByHospitals(selectedHospitals, getHospitalQueryType(), 0);
        }
    }

    /**
     * Returns 0 only for searchType 0 with an area hospital chosen, and 1 otherwise. It is sent
     * with every filter request.
     */
    private int getHospitalQueryType() {
        int queryType = 1; // 1为所属医院
        if (searchType == 0) {
            if (areaHospital != null) {
                queryType = 0; // 0为地区医院
            }
        }
        return queryType;
    }

    /**
     * An empty field opens on today. The value must split into year, month and day parts, since
     * splitDate's first three elements are read.
     */
    private void showDatePicker(String value, String title) {
        if (TextUtils.isEmpty(value)) {
            value = getTodayDate();
        }
        datePopup = new DatePickerPopup(this,
                DateUtil.splitDate(value)[0],
                DateUtil.splitDate(value)[1],
                DateUtil.splitDate(value)[2]);
        datePopup.setDateName(title);
        datePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * A new popup is built for each show, starting from the current four-digit hour string.
     */
    private void showHourPicker(String time,String title) {
        hourMinutePopup = new HourMinutePickerPopup(this, time);
        hourMinutePopup.setTimeListener(new HourSelectListener(this, title));
        hourMinutePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Declared here but bound in bindViews along with the other views.
     */
    TextView startDateText, endDateText;

    /**
     * 时间选择后监听
     */
    private void bindDatePickerListener(View v) {
        // Attaches to the popup that showDatePicker just created and passes the tapped view along
        // with it.
        datePopup.setDateListener(new DateSelectListener(this, v));
    }

    /**
     * Starts the screen for a result. The returned "search" is the extra name under which doSearch
     * puts the result.
     */
    public static String launch(Activity activity, int searchType, int requestCode) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("search_type", searchType);
        activity.startActivityForResult(intent, requestCode);
        return "search";
    }

    /**
     * Makes checkEntities match items exactly. Missing types are added with selectedAll, and any
     * other entry is then removed. Removing the old "全选" (when items lacks it) and re-adding it
     * keeps it last.
     */
    public void addImageTypes(String[] items, boolean selectedAll) {
        List<String> diagnosisImageTypes = Arrays.asList(items);
        for(String s : items){
            CheckEntity checkEntity = new CheckEntity(s, selectedAll);
            if (!checkEntities.contains(checkEntity)) {
                checkEntities.add(checkEntity);
            }
        }

        // The iterator's remove is used so entries can be dropped during the loop without
        // ConcurrentModificationException.
        Iterator<CheckEntity> iterator = checkEntities.iterator();
        while (iterator.hasNext()) {
            CheckEntity checkEntity = iterator.next();
            if (!diagnosisImageTypes.contains(checkEntity.getType())) {
                iterator.remove();
            }
        }

        if (checkEntities.size() > 0) {
            LogUtil.log(TAG, "add 全选");
            allCheckEntity = new CheckEntity("全选", selectedAll);
            if (!checkEntities.contains(allCheckEntity)) {
                checkEntities.add(allCheckEntity);
            }
        }
        search.setModalityList(checkEntities);
        checkAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the contents but keeps the same list object, so popups built on hospitalList see
     * the new hospitals.
     */
    @Override
    public void showAuthHospitalList(List<SearchHospitalBean> hospitalList) {
        LogUtil.log(TAG, "showAuthHospitalList:"+hospitalList);
        this.hospitalList.clear();
        if (hospitalList != null){
            this.hospitalList.addAll(hospitalList);
        }
    }

    /**
     * Relies on the "全选" entry being the last element, as showImageTypes and addImageTypes append
     * it. After a single tap it is set only if every entry before it is set. A position of -1
     * applies the state to the whole list.
     */
    @Override
    public void onImageTypeChecked(int position, boolean selected) {
        if (position != -1) {
            checkEntities.get(position).setSelect(selected);
            // Trace for [CT, MR, 全选] with CT set: tapping MR on checks CT and MR, both are set, so
            // 全选 becomes set. Tapping CT off then clears 全选.
            boolean selectedAll = true;
            for (int i = 0; i < checkEntities.size() - 1; i++) {
                if (checkEntities.get(i).getSelect() == false) {
                    selectedAll = false;
                    break;
                }
            }
            checkEntities.get(checkEntities.size() - 1).setSelect(selectedAll);
        } else {
            if (selected) {
                selectAll();
            } else {
                deselectAll();
            }
        }
        checkAdapter.notifyDataSetChanged();
    }

    /**
     * Shares hospitalList with showAuthHospitalList. Whichever reply arrives last decides its
     * contents.
     */
    @Override
    public void showDiagnosisSendHospitalList(List<SearchHospitalBean> hospitalList) {
        LogUtil.log(TAG, "showDiagnosisSendHospitalList :" + hospitalList);
        this.hospitalList.clear();
        if (hospitalList != null){
            this.hospitalList.addAll(hospitalList);
        }
    }

    /**
     * Single choice: the tapped entry takes the new state and every other entry is cleared. At
     * most one of 全选, 阴性 and 阳性 stays set.
     */
    @Override
    public void onYinyangChecked(int position, boolean selected) {
        int i = 0;
        for (CheckEntity entity : yinyangEntities) {
            if (i == position) {
                entity.setSelect(selected);
            } else {
                entity.setSelect(false);
            }
            i++;
        }
        yinyangAdapter.notifyDataSetChanged();
    }

    /**
     * Position 0 ("全选") sets every entry. The counts below assume the three entries built in
     * fillViews.
     */
    @Override
    public void onPropertyChecked(int position, boolean selected) {
        if (position == 0) {
            for (CheckEntity entity : propertyEntities) {
                entity.setSelect(selected);
            }
        } else {
            if (selected){
                int selectCount = 0;
                for (CheckEntity entity : propertyEntities) {
                    if (entity.getSelect()) {
                        selectCount++;
                    }
                }

                // With three entries, a count of 1 means one other entry was set. For example,
                // with 传染病 set, tapping 需随访 sets all three including 全选.
                if (selectCount == propertyEntities.size() - 2) {
                    for (CheckEntity entity : propertyEntities) {
                        entity.setSelect(selected);
                    }
                } else {
                    propertyEntities.get(position).setSelect(selected);
                }
            } else {
                int selectCount = 0;
                for (CheckEntity entity : propertyEntities) {
                    if (entity.getSelect()) {
                        selectCount++;
                    }
                }

                // If everything was set, clearing any entry also clears 全选. Otherwise only the
                // tapped entry changes.
                if (selectCount == propertyEntities.size()) {
                    propertyEntities.get(0).setSelect(selected);
                    propertyEntities.get(position).setSelect(selected);
                } else {
                    propertyEntities.get(position).setSelect(selected);
                }
            }
        }
        propertyAdapter.notifyDataSetChanged();
    }

    /**
     * Same as the Activity overload, but the result goes to the fragment's onActivityResult.
     */
    public static String launch(Fragment fragment, int searchType, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
        intent.putExtra("search_type", searchType);
        fragment.startActivityForResult(intent, requestCode);
        return "search";
    }

    /**
     * Maps null to an empty string so setText never receives null from an unset Search field.
     */
    private String nonNull(String v) {
        return v == null ? "" : v;
    }
}
