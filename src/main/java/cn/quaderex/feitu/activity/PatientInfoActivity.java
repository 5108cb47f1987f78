/*
 * Opened through start with a SeriesEntity and four hide flags, the screen shows the entity's
 * summary at once, then asks PatientInfoPresenterImpl for the server's details and series list and
 * AdditionInfoPresenterImpl for the study's added images. Results arrive through the
 * PatientInfoView and AdditionView callbacks: a returned entity replaces series and is shown
 * again, reports become rows that open ShowPDFActivity, a form with an image key loads its picture
 * through loadIcon, and the history button appears only when there is history. Added images live
 * in the additions list behind the grid adapter; a picked image is uploaded as a pending item, and
 * leaving edit mode saves the whole list. Sharing opens ShareDialog, and its confirm click shares
 * only once shareReady is set and a type is chosen.
 */
package cn.quaderex.feitu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.feitu.adapter.AdditionAdapter;
import cn.quaderex.feitu.adapter.AdditionInfoItem;
import cn.quaderex.feitu.presenter.contract.AdditionPresenter;
import cn.quaderex.feitu.presenter.contract.AdditionView;
import cn.quaderex.feitu.presenter.contract.IPatientDetailPresenter;
import cn.quaderex.feitu.presenter.impl.AdditionInfoPresenterImpl;
import cn.quaderex.feitu.presenter.impl.PatientInfoPresenterImpl;
import cn.quaderex.feitu.presenter.view.PatientInfoView;
import cn.quaderex.feitu.utils.share.ShareUtil;
import cn.quaderex.feitu.view.FullScreenImageDialog;
import cn.quaderex.feitu.view.dialog.ShareDialog;
import cn.quaderex.model.entity.AdditionInfoBean;
import cn.quaderex.model.entity.ApplicationFormBean;
import cn.quaderex.model.entity.ShareDataBean;
import cn.quaderex.model.entity.StudyHistoryBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaderex.feituapp.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A study's patient info: the server's details, its reports (PDF), the application form, the
 * patient's earlier studies, the additions (images added to the study), sharing and push to a web
 * screen.
 */
public class PatientInfoActivity extends BaseActivity implements PatientInfoView, AdditionView,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Request code of the image picker; onActivityResult ignores every other code.
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * shareReady, shareData and shareType are read when the share is confirmed in onClick; they
     * are package-visible, so other classes of this package can set them.
     */
    boolean shareReady;
    ShareDataBean shareData;
    ShareUtil.ShareType shareType;
    private SeriesEntity series;
    private String studyDate;
    private boolean hideHistory;
    /**
     * True while the additions grid shows delete buttons; the edit button flips it.
     */
    private boolean editing;
    private IPatientDetailPresenter presenter;
    private AdditionPresenter additionPresenter;
    private AdditionAdapter additionAdapter;
    /**
     * Given to the adapter at creation and only ever changed in place, each change followed by
     * refreshList.
     */
    private final List<AdditionInfoItem> additions = new ArrayList<>();
    private ArrayList<StudyHistoryBean> histories;
    private ShareDialog shareDialog;
    private TextView detailText;
    private TextView formText;
    private ImageView formImage;
    private LinearLayout reportLayout;
    private Button editButton;

    /**
     * studyDate null: the date part of the series' study time. The flags hide the earlier studies,
     * sharing, push to screen and the additions.
     */
    public static void start(Context context, SeriesEntity series, String studyDate, boolean hideHistory,
                             boolean hideShare, boolean hideScreen, boolean hideAdditions) {
        Intent intent = new Intent(context, PatientInfoActivity.class);
        intent.putExtra("series", series);
        intent.putExtra("studyDate", studyDate);
        // The four flags travel as one boolean array in this order; onCreate reads them back at
        // indexes 0 to 3.
        intent.putExtra("hide", new boolean[]{hideHistory, hideShare, hideScreen, hideAdditions});
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_info);
        initStatusBar();
        initTitleBar();
        initBackButton();
        Intent intent = getIntent();
        series = (SeriesEntity) intent.getSerializableExtra("series");
        studyDate = intent.getStringExtra("studyDate");
        String time = series.getStudyTime();
        // Only a study time of at least 10 characters gives a date, its first 10; a shorter or
        // null time leaves studyDate null when none was passed.
        if (studyDate == null && time != null && time.length() >= 10) {
            studyDate = time.substring(0, 10);
        }
        boolean[] hide = intent.getBooleanArrayExtra("hide");
        // Only the history flag is kept in a field, because it is checked again when history
        // arrives; the other three act once, here.
        hideHistory = hide[0];
        findViewById(R.id.bt_share).setVisibility(hide[1] ? View.GONE : View.VISIBLE);
        findViewById(R.id.bt_screen).setVisibility(hide[2] ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_addition).setVisibility(hide[3] ? View.GONE : View.VISIBLE);
        detailText = (TextView) findViewById(R.id.tv_patient_detail);
        formText = (TextView) findViewById(R.id.tv_application_form);
        formImage = (ImageView) findViewById(R.id.iv_application_form);
        reportLayout = (LinearLayout) findViewById(R.id.ll_report);
        editButton = (Button) findViewById(R.id.bt_edit_addition);
        int[] buttons = {R.id.bt_history, R.id.bt_share, R.id.bt_screen, R.id.bt_add_addition, R.id.bt_edit_addition};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        // Shows the passed entity at once; showPatientDetail replaces it when the server answers.
        showSeries();

        presenter = new PatientInfoPresenterImpl(this);
        presenter.loadPatientDetail(series.getStudyUuid(), series.getHospitalCode(), studyDate);
        presenter.loadSeriesList(series.getStudyUuid(), null, null);

        additionAdapter = new AdditionAdapter(R.layout.item_addition_layout, additions);
        additionAdapter.setOnItemClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_addition);
        // Four added images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(additionAdapter);
        additionPresenter = new AdditionInfoPresenterImpl();
        // The view is attached before loadAdditionInfo, so the result has a view to reach;
        // onDestroy detaches it.
        additionPresenter.attachView(this);
        additionPresenter.loadAdditionInfo(series.getHospitalCode(), series.getStudyUuid());
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so the presenter drops this view before the activity
        // goes.
        additionPresenter.detachView();
        super.onDestroy();
    }

    private void showSeries() {
        setTitleText(series.getPatName());
        detailText.setText(getString(R.string.patient_detail_format, series.getPatName(), series.getPatGender(),
                series.getPatAge(), series.getPatNo(), series.getStudyNo(), series.getModality(),
                series.getStudyTime(), series.getHospitalName()));
    }

    @Override
    public void showPatientDetail(SeriesEntity detail) {
        // A null detail keeps the entity from the intent, which is still saved below.
        if (detail != null) {
            series = detail;
            showSeries();
        }
        presenter.saveSeries(series);
    }

    @Override
    public void showReportSeries(List<SeriesEntity.ReportSeriesBean> reports) {
        // Old rows are removed first, so a repeated result does not double the list.
        reportLayout.removeAllViews();
        for (int i = 0; i < reports.size(); i++) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_report_series, reportLayout, false);
            // Rows are numbered from 1: the third report's label is built with 3.
            item.setText(getString(R.string.report_item, i + 1));
            // The tag carries the report, and onClick tests the tag before any id, so these rows
            // need no id of their own.
            item.setTag(reports.get(i));
            item.setOnClickListener(this);
            reportLayout.addView(item);
        }
        // The no-report text shows only for an empty list.
        findViewById(R.id.tv_no_report).setVisibility(reports.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showApplicationForm(ApplicationFormBean form) {
        if (form == null) {
            formText.setText(R.string.no_application_form);
            return;
        }
        formText.setText(getString(R.string.application_form_format, form.getClinicalDiagnosis(),
                form.getMedicalHistory(), form.getSymptomDescribe()));
        // Without an image key the form stays text only; formImage becomes visible only in
        // showIcon.
        if (form.getImageKey() != null) {
            presenter.loadIcon(form.getImageKey());
        }
    }

    @Override
    public void showIcon(String key, String url) {
        formImage.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).into(formImage);
    }

    @Override
    public void showStudyHistory(ArrayList<StudyHistoryBean> list) {
        histories = list;
        // The button shows only when the caller did not hide history and the list has entries; a
        // hidden history still stores the list.
        findViewById(R.id.bt_history).setVisibility(!hideHistory && !list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v.getTag() instanceof SeriesEntity.ReportSeriesBean) {
            ShowPDFActivity.start(this, (SeriesEntity.ReportSeriesBean) v.getTag(), series.getHospitalCode());
        } else if (id == R.id.bt_history) {
            StudyHistoryActivity.start(this, histories);
        } else if (id == R.id.bt_screen) {
            presenter.displaySeries(series);
        } else if (id == R.id.bt_share) {
            // Each new dialog starts with no share type chosen.
            shareType = null;
            // Kept in shareDialog so the confirm branch can dismiss it.
            shareDialog = new ShareDialog(this, series, studyDate, new PatientInfoListener(this), this);
            shareDialog.show();
        } else if (id == R.id.bt_share_confirm) {
            // shareData counts only while shareReady: loaded for the dialog that is open
            if (shareReady && shareType != null) {
                ShareUtil.share(this, shareType, shareData, series.getPatName());
                shareDialog.dismiss();
            } else {
                // Before data is ready this shows the loading message; once ready with no type it
                // asks for a type.
                showMessage(getString(shareReady ? R.string.share_choose_type : R.string.share_loading));
            }
        } else if (id == R.id.bt_add_addition) {
            // Any image through the system content picker; the result comes back to
            // onActivityResult with REQUEST_IMAGE.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_IMAGE);
        } else if (id == R.id.bt_edit_addition) {
            // leaving edit mode saves the list as it now stands, deleted images gone
            editing = !editing;
            // Entering edit mode only shows delete buttons; nothing is sent until edit mode is
            // left.
            additionAdapter.setDeleteVisible(editing);
            editButton.setText(editing ? R.string.addition_done : R.string.addition_edit);
            if (!editing) {
                showLoading(getString(R.string.addition_saving));
                // setLoading receives the outcome and hides the progress shown above.
                additionPresenter.saveAdditionList(series.getHospitalCode(), series.getStudyUuid(), additions);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes additions directly, the list the adapter shows.
        new FullScreenImageDialog(this).showImage(additions.get(position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other requests and a missing intent are ignored.
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The whole image is read into memory in 8192-byte chunks before upload;
        // try-with-resources closes the stream even when a read fails.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A read failure shows the error and adds no item.
            error(e.getMessage());
            return;
        }
        // A new item has no bean yet, only the local uri, and stays marked uploading until
        // showSaveResult.
        AdditionInfoItem item = new AdditionInfoItem(null, uri);
        item.setUploading(true);
        // the saved ids are those of the images already there, then the new one's
        List<AdditionInfoItem> saved = new ArrayList<>(additions);
        additions.add(item);
        // The pending item shows in the grid before its upload ends.
        additionAdapter.refreshList();
        // The item itself is passed so showSaveResult gets it back and can update or drop it.
        additionPresenter.saveAddition(item, series.getHospitalCode(), series.getStudyUuid(), bytes.toByteArray(),
                null, saved);
    }

    @Override
    public void showAdditionInfos(List<? extends AdditionInfoBean> list) {
        // Replaces the whole list; a null list empties the grid.
        additions.clear();
        if (list != null) {
            for (AdditionInfoBean bean : list) {
                additions.add(new AdditionInfoItem(bean, null));
            }
        }
        additionAdapter.refreshList();
    }

    @Override
    public void showSaveResult(AdditionInfoItem item, boolean saved) {
        item.setUploading(false);
        // A failed upload removes the pending item, so the grid returns to its earlier images.
        if (!saved) {
            additions.remove(item);
        }
        additionAdapter.refreshList();
    }

    /** The list save has ended: saved, or not, and then the server's list is shown again. */
    @Override
    public void setLoading(boolean saved) {
        hideLoading();
        if (!saved) {
            // On failure the server's list is fetched again, bringing back images deleted in the
            // grid.
            additionPresenter.loadAdditionInfo(series.getHospitalCode(), series.getStudyUuid());
        }
    }

    @Override
    public void showError(String text) {
        // Errors from the addition presenter go to the base activity's error display.
        error(text);
    }
}
