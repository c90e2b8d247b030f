/*
 * Shows the merchant sign-up form under the title 商户进件 and closes when either back view is tapped.
 * The rest of the form has no handling in this class. onCreate sets the layout, then binds, then
 * sets the title, because views can be found only in content that is already set.
 */
package com.pelrevia.hbpay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelrevia.hbpay.R;

import butterknife.ButterKnife;

/**
 * The merchant's collection form. Its views are bound by the hand-written
 * CollectPersonActivity_ViewBinding.
 */
public class CollectPersonActivity extends AppCompatActivity {
    /**
     * Top bar views: the back icon and its container, the title, and the right-hand button and
     * text.
     */
    ImageView mTopBackTv;
    LinearLayout mTopBackBtn;
    TextView mTopTitle;
    ImageView mTopRightBtn;
    TextView mTopRightTv;
    Toolbar mToolbar;
    /**
     * Business licence block: a scan button, the registered name and number fields, and the photo
     * slots mIvYyzz, mIvSyt, mIvDpz and mIvMtz, each an ImageView inside its own frame.
     */
    ImageView mScanBusinessLicense;
    EditText mEtBusinessRegName;
    EditText mEtBusinessRegNumber;
    ImageView mIvYyzz;
    FrameLayout mFlYyzz;
    ImageView mIvSyt;
    FrameLayout mFlSyt;
    ImageView mIvDpz;
    FrameLayout mFlDpz;
    ImageView mIvMtz;
    FrameLayout mRlMtz;
    /**
     * Settlement bank block: card scan, edit label, card number and phone fields, and pickers for
     * province, city, head bank and branch. Each picker is a tag label, a value text and a
     * tappable row.
     */
    ImageView mScanBankCard;
    TextView mBankBianji;
    TextView mBankNumberTag;
    EditText mEtBankCardNumber;
    TextView mPhoneTag;
    EditText mEtPhone;
    TextView mProvinceTag;
    TextView mTvProvince;
    RelativeLayout mRlProvince;
    TextView mCityTag;
    TextView mTvCity;
    RelativeLayout mCity;
    TextView mHeadBankTag;
    TextView mTvHeadBank;
    RelativeLayout mBankSelect;
    TextView mBranchBankTag;
    TextView mTvBranchBank;
    RelativeLayout mBranchSelect;
    /**
     * More photo slots, each an ImageView in a FrameLayout: mIvJsk, mIvWts, mIvWtrFront,
     * mIvWtrBack, mIvWtrSc and mIvSqs.
     */
    ImageView mIvJsk;
    FrameLayout mFlJsk;
    ImageView mIvWts;
    FrameLayout mRlWts;
    ImageView mIvWtrFront;
    FrameLayout mFlWtrFront;
    ImageView mIvWtrBack;
    FrameLayout mFlWtrBack;
    ImageView mIvWtrSc;
    FrameLayout mFlWtrSc;
    ImageView mIvSqs;
    FrameLayout mFlSqs;
    Button mSubmit;
    EditText mEtSettlementname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_person);
        // Runs after setContentView because binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);
        mTopTitle.setText("商户进件");
    }

    /**
     * The back views close the screen. Photos, regions, banks and submitting have no service in
     * this app, so their clicks do nothing.
     */
    public void onViewClicked(View view) {
        // Both back ids fall through to the same finish; every other id reaches default and does
        // nothing.
        switch (view.getId()) {
            case R.id.top_back_tv:
            case R.id.top_back_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
