package cn.quaderex.api;

import android.support.annotation.NonNull;

import cn.quaderex.common.CenterConstant;

import g.C;
import g.D;
import g.K;
import g.N;

import i.b_2;

public class ImageUploader {

    /**
     * Sends the fixed type "1" under the name file.jpg. The token is fetched on each call, not
     * kept.
     */
    public static b_2<N> uploadJpeg(@NonNull byte[] jpegArray) {
        return ApiClient.service.uploadFile(
                D.b_2
                        .a("type", "1"),
                D.b_2.a("file", "file.jpg", K.a(null, jpegArray)),
                D.b_2.a("token", CenterConstant.getToken()));
    }

    public static b_2<N> uploadIdCard(int type, @NonNull byte[] jpegArray) {
        // types 1 and 2 are both sent as "2"; any other unknown type is sent empty
        String typeName = "";
        if (type == 1 || type == 2) {
            typeName = "2";
        } else if (type == 3) {
            typeName = "3";
        } else if (type == 4) {
            typeName = "4";
        }

        // Type, file and token are passed in the order uploadFile declares them. All three have
        // one type, so a swapped order still compiles.
        return ApiClient.service.uploadFile(
                D.b_2.a("type", typeName),
                D.b_2.a("file", "IdCard.jpg", K.a(null, jpegArray)),
                D.b_2.a("token", CenterConstant.getToken()));
    }

    public static b_2<N> uploadImageV3(byte[] jpegArray,String fileName,
                                                              String hospitalCode,String studyUuid) {
            // A null name becomes the current epoch milliseconds as decimal text, so two uploads
            // in the same millisecond share a name.
            if (fileName == null)
                fileName = System.currentTimeMillis()+"";

        // The version is fixed at "V3.0".
        return ApiClient.service.uploadAdditionImage(CenterConstant.getToken(),
                hospitalCode,studyUuid,"V3.0",D.b_2.a("file", fileName, K.a(C.b("image/*"), jpegArray)));
    }
}
