/*
 * Shows the signed-in agent's name and number, read from BaseApplication under name and num. It
 * refreshes both in onResume and when the pager makes the page visible, so values stored after the
 * view was built still appear. The visibility hint can arrive before onCreateView, which is why
 * that path checks mPersonName first.
 */
package com.pelrevia.hbpay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrevia.hbpay.BaseApplication;
import com.pelrevia.hbpay.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The person page: the signed-in agent's name and number, as the start-up check stored them.
 */
public class PersonFragment extends Fragment {
    @BindView(R.id.person_name)
    TextView mPersonName;
    @BindView(R.id.person_num)
    TextView mPersonNum;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showAgent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint may be called before the views are bound; mPersonName is null then,
        // and onResume fills the labels instead.
        if (isVisibleToUser && mPersonName != null) {
            showAgent();
        }
    }

    private void showAgent() {
        mPersonName.setText(BaseApplication.get("name", ""));
        mPersonNum.setText(BaseApplication.get("num", ""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
