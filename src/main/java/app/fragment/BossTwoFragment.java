/*
 * Builds a boss page from the fragment_boss layout and gives its info button a MenuClickListener
 * made with this fragment and the code 2.
 */
package app.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.MenuClickListener;

import com.example.dragon20230901.R;

/**
 * Boss page whose button shows this boss's dialog.
 */
public class BossTwoFragment extends Fragment {
    public Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every view creation to the activity the fragment is then attached to.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_boss, container, false);
        view.findViewById(R.id.btn_boss_info).setOnClickListener(new MenuClickListener(this, 2));
        return view;
    }
}
