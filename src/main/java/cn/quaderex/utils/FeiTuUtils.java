/*
 * Static pass-throughs that forward to CenterConstant's token getter and success check, returning
 * their results unchanged.
 */
package cn.quaderex.utils;

import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.ResponseEntity;

/**
 * Shortcuts of CenterConstant for the Kotlin callbacks.
 */
public class FeiTuUtils {
    public static String token() {
        return CenterConstant.getToken();
    }

    public static boolean checkSuccess(ResponseEntity entity) {
        return CenterConstant.isSuccess(entity);
    }
}
