package cn.quaderex.feitu.activity.videoconference;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the account field: the submit button is enabled only while account and password are
 * both filled.
 */
class AccountTextWatcher implements TextWatcher {
    private final ConferenceLoginActivity activity;

    AccountTextWatcher(ConferenceLoginActivity activity) {
        this.activity = activity;
    }

    /** Shared with PasswordTextWatcher. Blanks do not count, since login trims both fields. */
    static void updateSubmitButton(ConferenceLoginActivity activity) {
        boolean filled = !TextUtils.isEmpty(activity.accountInput.getText().toString().trim())
                && !TextUtils.isEmpty(activity.passwordInput.getText().toString().trim());
        activity.submitButton.setEnabled(filled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitButton(activity);
    }
}
