/*
 * Watches the password field. After each edit it reruns AccountTextWatcher's shared check, which
 * enables the submit button only while both fields hold non-blank text.
 */
package cn.quaderex.feitu.activity.videoconference;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the password field, with the same rule as AccountTextWatcher.
 */
class PasswordTextWatcher implements TextWatcher {
    private final ConferenceLoginActivity activity;

    PasswordTextWatcher(ConferenceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read again rather than s, so the result is the same whichever field
        // changed.
        AccountTextWatcher.updateSubmitButton(activity);
    }
}
