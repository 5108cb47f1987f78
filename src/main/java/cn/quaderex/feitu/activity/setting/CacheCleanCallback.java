/*
 * Confirm handler for the cache clearing dialog: it starts the cache clean, then shows the
 * settings screen's loading dialog with the cleaning message. Cancelling does nothing.
 */
package cn.quaderex.feitu.activity.setting;

import cn.quaderex.cache.CacheCleaner;
import cn.quaderex.callback.DialogCallback;
import cn.quaderex.widget.LoadingDialog;

import com.quaderex.feituapp.R;

class CacheCleanCallback implements DialogCallback {
    private final CacheSettingsActivity activity;

    CacheCleanCallback(CacheSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        CacheCleaner.startClean();
        LoadingDialog dialog = activity.loadingDialog;
        dialog.setMessage(R.string.cleaning_cache);
        dialog.show();
    }

    @Override
    public void onCancel() {

    }
}
