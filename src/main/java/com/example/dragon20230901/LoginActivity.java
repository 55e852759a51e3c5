package com.example.dragon20230901;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import app.core.LifecycleActivity;
import app.ui.AlertClickListener;

/**
 * Launcher screen: its button opens the privacy dialog, whose accept button leads on to
 * MainActivity.
 */
public class LoginActivity extends LifecycleActivity {
    public Context mContext;
    public AlertDialog.Builder mBuilder;
    public AlertDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = this;
        findViewById(R.id.btn_login).setOnClickListener(new AlertClickListener(this, 0));
    }
}
