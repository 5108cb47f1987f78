package cn.quaderex.feitu.activity;

import cn.quaderex.model.entity.StudyHistoryBean;

import java.util.Comparator;

/**
 * Newest study first. Study times are "yyyy-MM-dd HH:mm:ss" texts, so they compare as text; a
 * missing time sorts last.
 */
class StudyTimeComparator implements Comparator<StudyHistoryBean> {
    StudyTimeComparator(StudyHistoryActivity activity) {
    }

    @Override
    public int compare(StudyHistoryBean a, StudyHistoryBean b) {
        String timeA = a.getStudyTime() == null ? "" : a.getStudyTime();
        String timeB = b.getStudyTime() == null ? "" : b.getStudyTime();
        return timeB.compareTo(timeA);
    }
}
