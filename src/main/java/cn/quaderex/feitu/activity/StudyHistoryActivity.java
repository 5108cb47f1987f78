/*
 * Lists a patient's earlier studies handed over as a parcelable list in the launch intent.
 * initViews creates the adapter on the histories list, loadHistories then fills and sorts that
 * same list and refreshes the adapter, so the two must run in that order. Tapping a row copies its
 * study and patient fields into a SeriesEntity and opens PatientInfoActivity.
 */
package cn.quaderex.feitu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.feitu.adapter.StudyHistoryAdapter;
import cn.quaderex.model.entity.StudyHistoryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaderex.feituapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StudyHistoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private StudyHistoryAdapter adapter;
    /**
     * Shared with the adapter, which displays this list directly.
     */
    private List<StudyHistoryBean> histories = new ArrayList<>();

    private void loadHistories() {
        // The extra must be present, since addAll throws on a null list.
        ArrayList<StudyHistoryBean> historyList = getIntent().getParcelableArrayListExtra("study_history_list");
        histories.addAll(historyList);
        // Sorted in place with StudyTimeComparator before the refresh, so rows appear in the
        // comparator's order.
        sortHistories(histories);
        adapter.notifyDataSetChanged();
    }


    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_study_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudyHistoryAdapter(R.layout.item_study_history_layout, histories);
        adapter.bindToRecyclerView(recyclerView);
        // A fixed footer is added below the rows.
        View footView = View.inflate(this, R.layout.item_study_history_foot_layout, null);
        adapter.addFooterView(footView);
        adapter.setOnItemClickListener(this);

    }


    public static void start(Context context, ArrayList<StudyHistoryBean> data) {
        Intent intent = new Intent(context, StudyHistoryActivity.class);
        // The list is carried under the key loadHistories reads.
        intent.putParcelableArrayListExtra("study_history_list", data);
        context.startActivity(intent);
    }

    private void sortHistories(List<StudyHistoryBean> histories) {
        Collections.sort(histories, new StudyTimeComparator(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_history);
        initStatusBar();
        initTitleBar();
        initBackButton();
        initViews();
        loadHistories();
    }

    public static void start(Fragment from, ArrayList<StudyHistoryBean> data) {
        Intent intent = new Intent(from.getContext(), StudyHistoryActivity.class);
        intent.putParcelableArrayListExtra("study_history_list", data);
        from.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the bean from the adapter's data, which is the sorted histories list.
        StudyHistoryBean bean = (StudyHistoryBean) adapter.getData().get(position);
        SeriesEntity entity = new SeriesEntity();
        entity.setStudyId(bean.getStudyId());
        entity.setStudyUuid(bean.getStudyUuid());
        entity.setHospitalCode(bean.getHospitalCode());
        entity.setHospitalName(bean.getHospitalName());
        entity.setPatNo(bean.getPatNo());
        entity.setStudyNo(bean.getStudyNo());
        entity.setModality(bean.getModality());
        entity.setStudyTime(bean.getStudyTime());
        entity.setPatAge(bean.getPatAge());
        entity.setPatGender(bean.getPatGender());
        entity.setPatName(bean.getPatName());
        // The entity carries only the fields copied above; the remaining arguments are passed as
        // null and false.
        PatientInfoActivity.start(this, entity, null, false, false, false, false);
    }
}
