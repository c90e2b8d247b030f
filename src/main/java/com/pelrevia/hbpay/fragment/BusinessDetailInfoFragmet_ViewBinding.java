/*
 * Binds the views of one inflated layout into the fields of a BusinessDetailInfoFragmet, and
 * routes clicks on ten of them to its single onViewClicked method. The constructor looks up each
 * id under the given root view, casts it to the field's type and stores it on the target.
 * Clickable views are also kept in this object's own fields so their listeners can be detached
 * later. Construction must come first, while the layout exists, and unbind must follow exactly
 * once; a second unbind throws. After unbind, every bound field on the target is null.
 */
package com.pelrevia.hbpay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevia.hbpay.R;
import com.pelrevia.hbpay.utils.ReboundScrollView;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class BusinessDetailInfoFragmet_ViewBinding implements Unbinder {
    private BusinessDetailInfoFragmet target;

    /**
     * These are the clickable views, retained only so unbind can detach their listeners. The
     * target's own fields are nulled before these are touched, so these are the last handle on
     * them.
     */
    private View viewUploadBusiness;
    private View viewSelectBusinessArea;
    private View viewPersonSave;
    private View viewValidKaishi;
    private View viewValidJieshu;
    private View viewProvince;
    private View viewCity;
    private View viewHeadBank;
    private View viewBranchBank;
    private View viewCardSave;

    /**
     * Must run on the main thread. A missing id or a view of the wrong type makes the lookup or
     * cast throw an IllegalStateException that quotes the description string. Every id listed here
     * must therefore exist in the source layout.
     */
    @UiThread
    public BusinessDetailInfoFragmet_ViewBinding(final BusinessDetailInfoFragmet target, View source) {
        this.target = target;

        // This is a reused scratch variable. Each clickable view is first found untyped so that
        // the same instance can be cast into the target field, saved for unbind and given a
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_upload_business, "field 'iv_upload_business' and method 'onViewClicked'");
        target.iv_upload_business = Utils.castView(view, R.id.iv_upload_business, "field 'iv_upload_business'", ImageView.class);
        viewUploadBusiness = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled, until it is re-enabled on a later main-thread pass. The clicked
        // view is passed on, so the shared target method receives the control that fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only display text or take input are found and cast in one step and get no
        // listener.
        target.mEtShortName = Utils.findRequiredViewAsType(source, R.id.et_short_name, "field 'mEtShortName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.select_business_area, "field 'mSelectBusinessArea' and method 'onViewClicked'");
        target.mSelectBusinessArea = Utils.castView(view, R.id.select_business_area, "field 'mSelectBusinessArea'", TextView.class);
        viewSelectBusinessArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtAreaDetail = Utils.findRequiredViewAsType(source, R.id.et_area_detail, "field 'mEtAreaDetail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_person_save, "field 'mIvPersonSave' and method 'onViewClicked'");
        target.mIvPersonSave = Utils.castView(view, R.id.iv_person_save, "field 'mIvPersonSave'", ImageView.class);
        viewPersonSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCardBianji = Utils.findRequiredViewAsType(source, R.id.card_bianji, "field 'mCardBianji'", TextView.class);
        target.mEtIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEtIdNumber'", EditText.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.valid_kaishi, "field 'mValidKaishi' and method 'onViewClicked'");
        target.mValidKaishi = Utils.castView(view, R.id.valid_kaishi, "field 'mValidKaishi'", TextView.class);
        viewValidKaishi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.valid_jieshu, "field 'mValidJieshu' and method 'onViewClicked'");
        target.mValidJieshu = Utils.castView(view, R.id.valid_jieshu, "field 'mValidJieshu'", TextView.class);
        viewValidJieshu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
        target.mRelaSfzFan = Utils.findRequiredViewAsType(source, R.id.rela_sfz_fan, "field 'mRelaSfzFan'", RelativeLayout.class);
        target.mShipinText = Utils.findRequiredViewAsType(source, R.id.shipin_text, "field 'mShipinText'", TextView.class);
        target.mBankBianji = Utils.findRequiredViewAsType(source, R.id.bank_bianji, "field 'mBankBianji'", TextView.class);
        target.mEtBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'mEtBankCardNumber'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_province, "field 'mTvProvince' and method 'onViewClicked'");
        target.mTvProvince = Utils.castView(view, R.id.tv_province, "field 'mTvProvince'", TextView.class);
        viewProvince = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The province, city and bank picker containers are bound as plain RelativeLayouts; only
        // the TextViews inside the picker rows get click handlers here.
        target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
        target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
        viewCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_head_bank, "field 'mTvHeadBank' and method 'onViewClicked'");
        target.mTvHeadBank = Utils.castView(view, R.id.tv_head_bank, "field 'mTvHeadBank'", TextView.class);
        viewHeadBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBankSelect = Utils.findRequiredViewAsType(source, R.id.bank_select, "field 'mBankSelect'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_branch_bank, "field 'mTvBranchBank' and method 'onViewClicked'");
        target.mTvBranchBank = Utils.castView(view, R.id.tv_branch_bank, "field 'mTvBranchBank'", TextView.class);
        viewBranchBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBranchSelect = Utils.findRequiredViewAsType(source, R.id.branch_select, "field 'mBranchSelect'", RelativeLayout.class);
        target.mLlChecked = Utils.findRequiredViewAsType(source, R.id.ll_checked, "field 'mLlChecked'", LinearLayout.class);
        target.mFastScrllview = Utils.findRequiredViewAsType(source, R.id.fast_scrllview, "field 'mFastScrllview'", ReboundScrollView.class);
        target.mEtContectPeople = Utils.findRequiredViewAsType(source, R.id.et_contect_people, "field 'mEtContectPeople'", EditText.class);
        target.mEtContectPhone = Utils.findRequiredViewAsType(source, R.id.et_contect_phone, "field 'mEtContectPhone'", EditText.class);
        // The settlement-name field is bound to the bank_card_name id, so the field name and the
        // layout id differ here.
        target.mEtSettlementname = Utils.findRequiredViewAsType(source, R.id.bank_card_name, "field 'mEtSettlementname'", EditText.class);
        // This is the last of the ten clickable views, and like the others its listener forwards
        // to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_card_save, "field 'mIvCardSave' and method 'onViewClicked'");
        target.mIvCardSave = Utils.castView(view, R.id.iv_card_save, "field 'mIvCardSave'", ImageView.class);
        viewCardSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessDetailInfoFragmet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled so the fragment keeps no views after its
        // layout is gone. Fragment code that runs after this point sees null and must not use
        // these fields.
        target.iv_upload_business = null;
        target.mEtShortName = null;
        target.mSelectBusinessArea = null;
        target.mEtAreaDetail = null;
        target.mIvPersonSave = null;
        target.mCardBianji = null;
        target.mEtIdNumber = null;
        target.mEtName = null;
        target.mValidKaishi = null;
        target.mValidJieshu = null;
        target.mLinearLayout = null;
        target.mRelaSfzFan = null;
        target.mShipinText = null;
        target.mBankBianji = null;
        target.mEtBankCardNumber = null;
        target.mEtPhone = null;
        target.mTvProvince = null;
        target.mProvince = null;
        target.mTvCity = null;
        target.mCity = null;
        target.mTvHeadBank = null;
        target.mBankSelect = null;
        target.mTvBranchBank = null;
        target.mBranchSelect = null;
        target.mLlChecked = null;
        target.mFastScrllview = null;
        target.mEtContectPeople = null;
        target.mEtContectPhone = null;
        target.mEtSettlementname = null;
        target.mIvCardSave = null;

        // Each anonymous listener captures the target. Without removing it, a view that outlives
        // the binding would keep the fragment reachable and could still call onViewClicked after
        // the fields above were cleared.
        viewUploadBusiness.setOnClickListener(null);
        viewUploadBusiness = null;
        viewSelectBusinessArea.setOnClickListener(null);
        viewSelectBusinessArea = null;
        viewPersonSave.setOnClickListener(null);
        viewPersonSave = null;
        viewValidKaishi.setOnClickListener(null);
        viewValidKaishi = null;
        viewValidJieshu.setOnClickListener(null);
        viewValidJieshu = null;
        viewProvince.setOnClickListener(null);
        viewProvince = null;
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewHeadBank.setOnClickListener(null);
        viewHeadBank = null;
        viewBranchBank.setOnClickListener(null);
        viewBranchBank = null;
        viewCardSave.setOnClickListener(null);
        viewCardSave = null;
    }
}
