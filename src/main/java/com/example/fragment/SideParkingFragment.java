/*
 * Supplies this tab's view by inflating its one layout; the fragment sets up nothing else.
 */
package com.example.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.BaseFragment;

import cn.yibo.com.parking.R;

/**
 * The home's 路边停车 tab.
 */
public class SideParkingFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false: the layout is not attached to container here, because the fragment manager adds
        // the returned view itself.
        return inflater.inflate(R.layout.fragment_side_parking, container, false);
    }
}
