/*
 * Builds and shows an alert dialog on click, with the target type chosen by mode. Mode 0 treats
 * the target as a LoginActivity and stores a new builder and dialog on it. It shows the
 * alert_privacy layout and wires its two buttons to MenuClickListener and DialogClickListener,
 * each in mode 0. Any other mode treats the target as a BossOneFragment and shows the alert1
 * layout.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.fragment.BossOneFragment;

import com.example.dragon20230901.LoginActivity;
import com.example.dragon20230901.R;

public final class AlertClickListener implements View.OnClickListener {
    /**
     * Must be a LoginActivity for mode 0 and a BossOneFragment otherwise, or onClick throws
     * ClassCastException.
     */
    public final Object target;
    public final int mode;

    // 构造函数
    public AlertClickListener(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                LoginActivity activity = ((LoginActivity) target);
                View inflateView = LayoutInflater.from(activity.mContext).inflate(R.layout.alert_privacy, null);

                activity.mBuilder = new AlertDialog.Builder(activity.mContext);
                activity.mBuilder.setView(inflateView);

                // Kept on the activity so the decline button's DialogClickListener can dismiss it.
                activity.mDialog = activity.mBuilder.create();
                activity.mDialog.show();

                Button btn1 = inflateView.findViewById(R.id.btn_privacy);
                btn1.setOnClickListener(new MenuClickListener(activity, 0));
                Button btn2 = inflateView.findViewById(R.id.btn_privacy_not);
                btn2.setOnClickListener(new DialogClickListener(activity, 0));
                break;
            }
            default: {
                BossOneFragment fragment = ((BossOneFragment) target);

                LayoutInflater inflater = LayoutInflater.from(fragment.mContext);
                View inflateView = inflater.inflate(R.layout.alert1, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.mContext);
                builder.setView(inflateView).show();
            }
        }
    }


}
