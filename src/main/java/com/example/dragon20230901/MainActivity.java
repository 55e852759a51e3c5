package com.example.dragon20230901;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.t_2;
import androidx.fragment.app.v_2;

import app.core.LifecycleActivity;
import app.fragment.BossOneFragment;
import app.fragment.BossThreeFragment;
import app.fragment.BossTwoFragment;
import app.ui.BossSwitchListener;
import app.ui.DialogClickListener;
import app.ui.MenuClickListener;

/**
 * Boss menu: the radio buttons pick the boss page, and the buttons start the fight or show the
 * message.
 */
public class MainActivity extends LifecycleActivity {
    public BossOneFragment bossOneFragment;
    public BossTwoFragment bossTwoFragment;
    public BossThreeFragment bossThreeFragment;
    public t_2 fragments;
    public int currentBoss;
    public TextView tvBoss;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvBoss = findViewById(R.id.tvBoss);
        fragments = new t_2(new v_2(this));

        bossOneFragment = new BossOneFragment();
        bossTwoFragment = new BossTwoFragment();
        bossThreeFragment = new BossThreeFragment();
        fragments.a.i.a.beginTransaction()
                .add(R.id.boss_container, bossOneFragment)
                .add(R.id.boss_container, bossTwoFragment)
                .add(R.id.boss_container, bossThreeFragment)
                .commit();

        // Checking the first button runs BossSwitchListener, which shows boss one, hides the
        // others and sets currentBoss and the label.
        RadioGroup bosses = findViewById(R.id.rg_boss);
        bosses.setOnCheckedChangeListener(new BossSwitchListener(this));
        bosses.check(R.id.rb_1);

        findViewById(R.id.btn_start).setOnClickListener(new MenuClickListener(this, 1));
        findViewById(R.id.btn_message).setOnClickListener(new DialogClickListener(this, 1));
    }
}
