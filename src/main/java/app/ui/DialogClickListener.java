/*
 * Handles a click according to mode. Mode 0 dismisses the mDialog of a LoginActivity, and mode 1
 * shows the alert_message layout in a new dialog over a MainActivity. Any other mode shows the
 * alert3 layout using a BossThreeFragment's mContext.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import app.fragment.BossThreeFragment;

import com.example.dragon20230901.LoginActivity;
import com.example.dragon20230901.MainActivity;
import com.example.dragon20230901.R;

public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    // 构造函数
    public DialogClickListener(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {

                LoginActivity activity = ((LoginActivity) target);

                // When this listener comes from AlertClickListener mode 0, mDialog is already set,
                // because that listener creates the dialog before wiring this button.
                Dialog dialog = activity.mDialog;

                dialog.dismiss();
                return;
            }
            case 1: {
                MainActivity activity = ((MainActivity) target);

                // Inflates with the activity itself as context, not an mContext field.
                View inflateView = LayoutInflater.from(activity).inflate(R.layout.alert_message, null);
                new AlertDialog.Builder(activity).setView(inflateView).show();
                break;
            }
            default: {
                BossThreeFragment fragment = ((BossThreeFragment) target);

                LayoutInflater inflater = LayoutInflater.from(fragment.mContext);
                View inflateView = inflater.inflate(R.layout.alert3, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.mContext);
                builder.setView(inflateView).show();
            }
        }
    }
}
