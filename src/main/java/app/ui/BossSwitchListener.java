/*
 * Switches MainActivity between three boss fragments when a radio button is checked. Each branch
 * builds a fresh a_2 from activity.fragments.a.i, calls j on the selected fragment and i on the
 * other two, then calls d(false). It then stores 1, 2 or 3 in activity.currentBoss and puts a
 * fixed name string in tvBoss.
 */
package app.ui;

import android.util.Log;
import android.widget.RadioGroup;

import androidx.fragment.app.a_2;

import app.fragment.BossOneFragment;
import app.fragment.BossThreeFragment;
import app.fragment.BossTwoFragment;

import com.example.dragon20230901.MainActivity;
import com.example.dragon20230901.R;

public final class BossSwitchListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public BossSwitchListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Read once per event so every branch passes the same fragment references.
        BossOneFragment bossOne = activity.bossOneFragment;
        BossTwoFragment bossTwo = activity.bossTwoFragment;
        BossThreeFragment bossThree = activity.bossThreeFragment;

        // 切换到选中的 Boss 页面，记录所选 Boss 并更新名称
        if (checkedId == R.id.rb_1) {
            // One a_2 per event; it is not reused after d(false).
            a_2 transaction = new a_2(activity.fragments.a.i);
            {
                transaction.j(bossOne);
                transaction.i(bossTwo);
                transaction.i(bossThree);
                Log.d("dev", "1");
            }
            transaction.d(false);

            // MenuClickListener mode 1 reads this value to pick which game activity to start.
            activity.currentBoss = 1;

            activity.tvBoss.setText("\u96f7\u9706\u4e4b\u5fc3");
        } else if (checkedId == R.id.rb_2) {
            a_2 transaction = new a_2(activity.fragments.a.i);
            {
                transaction.i(bossOne);
                transaction.j(bossTwo);
                transaction.i(bossThree);
                Log.d("dev", "2");
            }
            transaction.d(false);

            activity.currentBoss = 2;

            activity.tvBoss.setText("\u6781\u5bd2\u5e7d\u9b42");
        } else if (checkedId == R.id.rb_3) {
            a_2 transaction = new a_2(activity.fragments.a.i);
            {
                transaction.i(bossOne);
                transaction.i(bossTwo);
                transaction.j(bossThree);
                Log.d("dev", "3");
            }
            transaction.d(false);

            activity.currentBoss = 3;

            activity.tvBoss.setText("\u706b\u795e");
        } else {
            // Any other id changes no fragment, currentBoss or label.
            return;
        }
    }
}
