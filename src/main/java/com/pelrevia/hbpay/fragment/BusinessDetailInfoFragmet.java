/*
 * Shows the merchant detail form: inflates fragment_business_detail_info, binds its views through
 * ButterKnife and fills the two validity-date labels from a date picker. onCreateView must run
 * before onDestroyView, since the Unbinder it stores is what onDestroyView releases.
 */
package com.pelrevia.hbpay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.TimePickerView;
import com.pelrevia.hbpay.R;
import com.pelrevia.hbpay.utils.ReboundScrollView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The merchant's details. Its views are bound by the hand-written BusinessDetailInfoFragmet_ViewBinding.
 */
public class BusinessDetailInfoFragmet extends Fragment {
    /**
     * View references that are null until onCreateView binds them; they belong to the current view
     * and must not be used after onDestroyView.
     */
    ImageView iv_upload_business;
    EditText mEtShortName;
    TextView mSelectBusinessArea;
    EditText mEtAreaDetail;
    ImageView mIvPersonSave;
    TextView mCardBianji;
    EditText mEtIdNumber;
    EditText mEtName;
    TextView mValidKaishi;
    TextView mValidJieshu;
    LinearLayout mLinearLayout;
    RelativeLayout mRelaSfzFan;
    TextView mShipinText;
    TextView mBankBianji;
    EditText mEtBankCardNumber;
    EditText mEtPhone;
    TextView mTvProvince;
    RelativeLayout mProvince;
    TextView mTvCity;
    RelativeLayout mCity;
    TextView mTvHeadBank;
    RelativeLayout mBankSelect;
    TextView mTvBranchBank;
    RelativeLayout mBranchSelect;
    LinearLayout mLlChecked;
    ReboundScrollView mFastScrllview;
    EditText mEtContectPeople;
    EditText mEtContectPhone;
    EditText mEtSettlementname;
    ImageView mIvCardSave;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_detail_info, container, false);
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // view; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings after super has run; it depends on onCreateView having set
        // unbinder.
        unbinder.unbind();
    }

    /**
     * The validity dates are picked here. Uploads, regions, banks and saving have no service in
     * this app, so their clicks do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.valid_kaishi:
            case R.id.valid_jieshu:
                // The clicked view is itself the label to fill, so one case serves both the start
                // and the end date; the label is captured by the picker callback below.
                final TextView label = (TextView) view;
                // A new picker is built on every click; its callback writes the chosen day as a
                // four-digit year, two-digit month and two-digit day joined by hyphens.
                TimePickerView picker = new TimePickerView.Builder(getContext(), (date, v) ->
                        label.setText(new SimpleDateFormat("yyyy-MM-dd").format(date))).build();
                // The picker always opens on today, not on the date already shown in the label.
                picker.setDate(Calendar.getInstance());
                picker.show();
                break;
            default:
                break;
        }
    }
}
