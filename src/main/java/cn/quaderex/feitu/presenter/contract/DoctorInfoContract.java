/*
 * Saves a signature image and fetches a doctor's info for a hospital.
 */
package cn.quaderex.feitu.presenter.contract;

import android.graphics.Bitmap;

public interface DoctorInfoContract {

    void saveSignature(Bitmap bitmap);

    void fetchDoctorInfo(String doctorId, String hospitalCode);
}
