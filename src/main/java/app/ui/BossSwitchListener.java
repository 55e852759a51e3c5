package app.ui;

import android.util.Log;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.t_2;
import androidx.fragment.app.z_2;

import app.fragment.BossOneFragment;
import app.fragment.BossThreeFragment;
import app.fragment.BossTwoFragment;

import com.example.dragon20230901.MainActivity;
import com.example.dragon20230901.R;

/**
 * Shows one boss page per radio choice and keeps currentBoss in step; MenuClickListener mode 1
 * reads it to pick the game screen.
 */
public final class BossSwitchListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public BossSwitchListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int i = checkedId;

        MainActivity activity = this.activity;

        BossOneFragment f = activity.bossOneFragment;
        BossTwoFragment f2 = activity.bossTwoFragment;
        BossThreeFragment f3 = activity.bossThreeFragment;

        // 切换到选中的 Boss 页面，记录所选 Boss 并更新名称
        if (i == R.id.rb_1) {
            t_2 l = activity.l;
            z_2 m1 = l.a.i;
            // Each branch passes the chosen fragment to j and the other two to i in one
            // transaction, committed by d(false).
            androidx.fragment.app.a_2 a = new androidx.fragment.app.a_2(m1);
            {
                a.j(f);
                a.i(f2);
                a.i(f3);
                Log.d("dev", "1");
            }
            a.d(false);

            // currentBoss values 1 to 3 match the three radio buttons; MenuClickListener starts
            // nothing for any other value.
            activity.currentBoss = 1;

            TextView textView = activity.tvBoss;
            // Each branch sets its own boss label, so the text always follows the checked button.
            textView.setText("\u96f7\u9706\u4e4b\u5fc3");
        } else if (i == R.id.rb_2) {
            t_2 l3 = activity.l;
            z_2 m3 = l3.a.i;
            androidx.fragment.app.a_2 a3 = new androidx.fragment.app.a_2(m3);
            {
                a3.i(f);
                a3.j(f2);
                a3.i(f3);
                Log.d("dev", "2");
            }
            a3.d(false);

            activity.currentBoss = 2;

            TextView textView = activity.tvBoss;
            textView.setText("\u6781\u5bd2\u5e7d\u9b42");
        } else if (i == R.id.rb_3) {
            t_2 l4 = activity.l;
            z_2 m4 = l4.a.i;
            androidx.fragment.app.a_2 a4 = new androidx.fragment.app.a_2(m4);
            {
                a4.i(f);
                a4.i(f2);
                a4.j(f3);
                Log.d("dev", "3");
            }
            a4.d(false);

            activity.currentBoss = 3;

            TextView textView = activity.tvBoss;
            textView.setText("\u706b\u795e");
        } else {
            // An unknown id changes neither the fragments, currentBoss nor the label.
            return;
        }
    }
}
