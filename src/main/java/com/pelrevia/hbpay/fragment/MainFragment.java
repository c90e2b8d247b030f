/*
 * Opens the management screens from the home page: each entry view's click reaches onViewClicked,
 * which fills one Intent with the target activity and any extras and starts it. ButterKnife binds
 * that click handler in onCreateView, and the Unbinder it returns is released in onDestroyView.
 * Only the two fee entries pass extras: a title and a key for ExbandFeeActivity, and the signed-in
 * agent's number for AgentExbandFeeActivity.
 */
package com.pelrevia.hbpay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrevia.hbpay.BaseApplication;
import com.pelrevia.hbpay.R;
import com.pelrevia.hbpay.activity.AgentExbandFeeActivity;
import com.pelrevia.hbpay.activity.BusinessDetailActivity;
import com.pelrevia.hbpay.activity.BusinessManageActivity;
import com.pelrevia.hbpay.activity.CollectPersonActivity;
import com.pelrevia.hbpay.activity.ExbandFeeActivity;
import com.pelrevia.hbpay.activity.ProfitMangeActivity;
import com.pelrevia.hbpay.activity.TerminalManageActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * The home page: one entry for each management screen.
 */
public class MainFragment extends Fragment {
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Every id listed here needs a matching case below; an id without one would reach
     * startActivity with an Intent that has no target class.
     */
    @OnClick({R.id.entry_business_manage, R.id.entry_terminal_manage, R.id.entry_profit_manage, R.id.entry_exband_fee,
            R.id.entry_agent_exband_fee, R.id.entry_collect_person, R.id.entry_business_detail})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.entry_business_manage:
                intent.setClass(getContext(), BusinessManageActivity.class);
                break;
            case R.id.entry_terminal_manage:
                intent.setClass(getContext(), TerminalManageActivity.class);
                break;
            case R.id.entry_profit_manage:
                intent.setClass(getContext(), ProfitMangeActivity.class);
                break;
            case R.id.entry_exband_fee:
                intent.setClass(getContext(), ExbandFeeActivity.class);
                // Only this entry and the agent fee entry carry extras; ExbandFeeActivity gets its
                // title text and the key value stand from here.
                intent.putExtra("title", "收单费率");
                intent.putExtra("key", "stand");
                break;
            case R.id.entry_agent_exband_fee:
                intent.setClass(getContext(), AgentExbandFeeActivity.class);
                // Reads the agent number stored under num, the same value PersonFragment shows, or
                // an empty string when nothing is stored.
                intent.putExtra("selectAgentNum", BaseApplication.get("num", ""));
                break;
            case R.id.entry_collect_person:
                intent.setClass(getContext(), CollectPersonActivity.class);
                break;
            case R.id.entry_business_detail:
                intent.setClass(getContext(), BusinessDetailActivity.class);
                break;
        }
        // Runs for every listed id; the switch has no default branch, so it relies on the @OnClick
        // list and the cases matching.
        startActivity(intent);
    }
}
