/*
 * Wraps a loading dialog that is built only when show is called. Callers read the public dialog
 * field to check or dismiss it.
 */
package util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.ixvevia.gachastar.R;

/**
 * Holds the progress dialog that a guide page shows until one of its ads loads. Built as a field of
 * the activity, before onCreate, so the constructor only keeps the activity.
 */
public class ProgressDialogHolder {
    private final Activity activity;
    public ProgressDialog dialog;

    public ProgressDialogHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * dialog stays null until the first call, and each call replaces it with a new dialog.
     */
    public void show() {
        this.dialog = new ProgressDialog(this.activity);
        this.dialog.setMessage(this.activity.getString(R.string.loading));
        // Back cannot dismiss it, so it stays up until code dismisses it.
        this.dialog.setCancelable(false);
        this.dialog.show();
    }
}
