/*
 * Handles a click according to mode. Mode 0 shows a toast through a LoginActivity's mContext and
 * starts a new thread running an l_2 built from that activity. Mode 1 starts GameActivity,
 * GameActivity2 or GameActivity3 from MainActivity according to currentBoss, gated by the static
 * flag CompatUtils.canStartGame. Any other mode shows the alert2 layout with a BossTwoFragment's
 * mContext.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.l_2;

import app.fragment.BossTwoFragment;
import app.support.CompatUtils;

import com.example.dragon20230901.GameActivity;
import com.example.dragon20230901.GameActivity2;
import com.example.dragon20230901.GameActivity3;
import com.example.dragon20230901.LoginActivity;
import com.example.dragon20230901.MainActivity;
import com.example.dragon20230901.R;

public final class MenuClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    // 构造函数
    public MenuClickListener(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {

                LoginActivity activity = ((LoginActivity) target);

                Toast.makeText(activity.mContext, "\u767b\u5f55\u6210\u529f", Toast.LENGTH_SHORT).show();

                // The l_2 runs on its own new thread, so onClick returns without waiting for it.
                l_2 thread = new l_2(activity, 1);
                new Thread(thread).start();
                return;
            }
            case 1: {
                MainActivity activity = ((MainActivity) target);

                // 标志位防止重复启动游戏界面
                Intent intent;
                // currentBoss comes from BossSwitchListener; a value outside 1 to 3 returns
                // without touching the flag.
                switch (activity.currentBoss) {
                    case 1: {
                        // The flag is cleared before the intent is built, so repeat taps return
                        // early while it stays false. Example: currentBoss 2 with the flag true
                        // sets it false and starts GameActivity2; a second tap then returns.
                        if (CompatUtils.canStartGame) {
                            CompatUtils.canStartGame = false;
                            intent = new Intent(activity, GameActivity.class);
                        } else return;

                        break;
                    }
                    case 2: {
                        if (CompatUtils.canStartGame) {
                            CompatUtils.canStartGame = false;
                            intent = new Intent(activity, GameActivity2.class);
                        } else return;

                        break;
                    }
                    case 3: {
                        if (CompatUtils.canStartGame) {
                            CompatUtils.canStartGame = false;
                            intent = new Intent(activity, GameActivity3.class);
                        } else return;

                        break;
                    }
                    default:
                        return;
                }
                // Reached only from a case that assigned intent; every other path has already
                // returned.
                activity.startActivity(intent);
                return;
            }
            default: {
                BossTwoFragment fragment = (BossTwoFragment) target;

                LayoutInflater inflater = LayoutInflater.from(fragment.mContext);
                View inflateView = inflater.inflate(R.layout.alert2, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.mContext);
                builder.setView(inflateView).show();

            }
        }
    }
}
