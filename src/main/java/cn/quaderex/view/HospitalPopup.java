/*
 * Turns a list of hospital beans into an array of names for the base single-choice popup, and
 * keeps the list so that a reported index maps back to its bean. setOnSelectListener wraps the
 * hospital listener in an index listener, so it must be called before the first tap.
 */
package cn.quaderex.view;

import android.content.Context;

import cn.quaderex.model.entity.SearchHospitalBean;

import java.util.List;

/**
 * Single-choice popup of hospitals by name; the listener gets the index and the hospital.
 */
public class HospitalPopup extends OptionPopup {
    private final List<SearchHospitalBean> hospitals;

    public interface OnSelectListener {
        void onHospitalSelected(int index, SearchHospitalBean hospital);
    }

    public HospitalPopup(Context context, int selectedIndex, List<SearchHospitalBean> hospitals) {
        super(context, selectedIndex, names(hospitals));
        this.hospitals = hospitals;
    }

    /**
     * Reads the names in list order, so name i belongs to hospitals.get(i), which is the bean the
     * wrapped listener is given.
     */
    private static String[] names(List<SearchHospitalBean> hospitals) {
        String[] names = new String[hospitals.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = hospitals.get(i).getHospitalName();
        }
        return names;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        setOnOptionListener(index -> listener.onHospitalSelected(index, hospitals.get(index)));
    }
}
