/*
 * Wraps the multipart upload calls of ApiService: each method builds the form parts from a JPEG
 * byte array and the current token, then returns an unstarted Call the caller must execute or
 * enqueue.
 */
package cn.quaderex.api;

import android.support.annotation.NonNull;

import cn.quaderex.constant.CenterConstant;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class ImageUploader {

    /**
     * Sends type 1 with the file part named file.jpg; the null media type leaves that part without
     * a Content-Type.
     */
    public static Call<ResponseBody> uploadJpeg(@NonNull byte[] jpegArray) {
        return ApiClient.service.uploadFile(
                MultipartBody.Part
                        .createFormData("type", "1"),
                MultipartBody.Part.createFormData("file", "file.jpg", RequestBody.create(null, jpegArray)),
                MultipartBody.Part.createFormData("token", CenterConstant.getToken()));
    }

    public static Call<ResponseBody> uploadIdCard(int type, @NonNull byte[] jpegArray) {
        // types 1 and 2 are both sent as "2"; any other unknown type is sent empty
        String typeName = "";
        if (type == 1 || type == 2) {
            typeName = "2";
        } else if (type == 3) {
            typeName = "3";
        } else if (type == 4) {
            typeName = "4";
        }

        return ApiClient.service.uploadFile(
                MultipartBody.Part.createFormData("type", typeName),
                MultipartBody.Part.createFormData("file", "IdCard.jpg", RequestBody.create(null, jpegArray)),
                MultipartBody.Part.createFormData("token", CenterConstant.getToken()));
    }

    public static Call<ResponseBody> uploadImageV3(byte[] jpegArray,String fileName,
                                                              String hospitalCode,String studyUuid) {
            // A null name is replaced by the current epoch milliseconds as decimal digits.
            if (fileName == null)
                fileName = System.currentTimeMillis()+"";

        return ApiClient.service.uploadAdditionImage(CenterConstant.getToken(),
                hospitalCode,studyUuid,"V3.0",MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/*"), jpegArray)));
    }
}
