package cn.quaderex.feitu.presenter.impl;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Turns the signature into base64 PNG text off the main thread, then hands it to the presenter's
 * upload.
 */
class SignatureTask extends AsyncTask<Void, Void, String> {
    final DoctorInfoPresenter presenter;
    final Bitmap bitmap;

    SignatureTask(DoctorInfoPresenter presenter, Bitmap bitmap) {
        this.presenter = presenter;
        this.bitmap = bitmap;
    }

    @Override
    protected String doInBackground(Void... voids) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    protected void onPostExecute(String base64) {
        presenter.uploadSignature(base64, bitmap);
    }
}
