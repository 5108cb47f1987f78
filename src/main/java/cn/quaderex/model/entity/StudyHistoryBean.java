/*
 * Carries eleven text fields about one earlier study and its patient through an Android Parcel.
 * writeToParcel writes them in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. The no-argument constructor leaves every field null, and the
 * fields are exposed through getters only.
 */
package cn.quaderex.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An earlier study of the same patient, handed to StudyHistoryActivity as a parcelable list.
 */
public class StudyHistoryBean implements Parcelable {
    private String studyId;
    private String studyUuid;
    private String hospitalCode;
    private String hospitalName;
    private String patNo;
    private String studyNo;
    private String modality;
    private String studyTime;
    private String patAge;
    private String patGender;
    private String patName;

    public StudyHistoryBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel strings carry no
     * names, so swapping two reads would put, say, the hospital name into hospitalCode without any
     * error.
     */
    protected StudyHistoryBean(Parcel in) {
        studyId = in.readString();
        studyUuid = in.readString();
        hospitalCode = in.readString();
        hospitalName = in.readString();
        patNo = in.readString();
        studyNo = in.readString();
        modality = in.readString();
        studyTime = in.readString();
        patAge = in.readString();
        patGender = in.readString();
        patName = in.readString();
    }

    /**
     * A new field needs a write here and a read at the matching position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studyId);
        dest.writeString(studyUuid);
        dest.writeString(hospitalCode);
        dest.writeString(hospitalName);
        dest.writeString(patNo);
        dest.writeString(studyNo);
        dest.writeString(modality);
        dest.writeString(studyTime);
        dest.writeString(patAge);
        dest.writeString(patGender);
        dest.writeString(patName);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Android looks up this static CREATOR field to rebuild beans from a parcel; newArray sizes
     * the array when a parcelled list is read back.
     */
    public static final Creator<StudyHistoryBean> CREATOR = new Creator<StudyHistoryBean>() {
        @Override
        public StudyHistoryBean createFromParcel(Parcel in) { return new StudyHistoryBean(in); }

        @Override
        public StudyHistoryBean[] newArray(int size) { return new StudyHistoryBean[size]; }
    };

    public String getStudyId() { return studyId; }
    public String getStudyUuid() { return studyUuid; }
    public String getHospitalCode() { return hospitalCode; }
    public String getHospitalName() { return hospitalName; }
    public String getPatNo() { return patNo; }
    public String getStudyNo() { return studyNo; }
    public String getModality() { return modality; }
    public String getStudyTime() { return studyTime; }
    public String getPatAge() { return patAge; }
    public String getPatGender() { return patGender; }
    public String getPatName() { return patName; }
}
