/*
 * Builds the acquiring-fee screen: it asks the server for each event's fee limits for the "stand"
 * merchant type, then adds one collapsible row per event where the user enters T1 debit rate,
 * debit cap, credit rate, profit ratio and T0 cost. The request and the response's responseData
 * field are both passed through Des3Util, and the decrypted text is parsed by Gson into
 * ExbandFeeBean. A row's submit button checks its entries against that event's limits and stores
 * them in the static saveMap under mKey, replacing any earlier entry with the same event number.
 * Its delete button clears the row and drops that entry. Because saveMap is static it outlives the
 * activity, so reopening the screen pre-fills saved rows and lights their indicator. FeeAdapter is
 * a one-child-per-group expandable-list variant of the same form that checks only the debit rate
 * and appends to submitData.
 */
package com.pelrevia.hbpay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrevia.hbpay.BaseActivity;
import com.pelrevia.hbpay.BaseApplication;
import com.pelrevia.hbpay.R;
import com.pelrevia.hbpay.config.URLManager;
import com.pelrevia.hbpay.entity.ExbandFeeBean;
import com.pelrevia.hbpay.entity.NewAgentUpdateData;
import com.pelrevia.hbpay.utils.Des3Util;
import com.pelrevia.hbpay.utils.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext, getTipDialog() and showErr() are not declared here and come from the superclass, as do
 * the initView, requestData, processBusinessWork, filter and getDialog hooks overridden below.
 */
public class AgentExbandFeeActivity extends BaseActivity {

    @BindView(R.id.top_back_tv)
    ImageView mTopBackTv;
    @BindView(R.id.top_title)
    TextView mTopTitle;
    @BindView(R.id.top_right_tv)
    TextView mTopRightTv;
    @BindView(R.id.top_right_btn)
    ImageView mTopRightBtn;
    @BindView(R.id.top_back_btn)
    LinearLayout mTopBackBtn;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Expandable list served by FeeAdapter-style groups; initView only gives it a collapse
     * listener.
     */
    @BindView(R.id.fee_list)
    ExpandableListView mFeeList;
    /**
     * Container that initView fills with one inflated exband_fee_item row per event returned by
     * the server.
     */
    @BindView(R.id.ll_exband)
    LinearLayout mLlExband;
    private FeeAdapter mAdapter;
    /**
     * FeeAdapter's submit handler appends one entry per successful submit, holding only the debit
     * rate.
     */
    List<ExbandFeeBean.ResponseBean> submitData = new ArrayList<>();
    /**
     * Merchant-type key, sent as mercType and also used as the saveMap key, so saved rows are kept
     * apart per merchant type.
     */
    private String mKey;
    private String mTitle;
    /**
     * Recreated each time getChildView inflates a new child view; it records the group and child
     * positions of that moment as the tag of the first input field.
     */
    private HashMap<String, Integer> mStringIntegerHashMap;
    /**
     * Static, so submitted entries persist across instances of this screen for as long as the
     * process lives; each list under a key holds the entries saved for that merchant type.
     */
    public static HashMap<String,ArrayList<NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean>> saveMap=new HashMap<>();
    ArrayList<NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean> saveData=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView because it looks the annotated views up in
        // the inflated layout, and initView then needs those bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_exband_fee);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // saveMap is not cleared here, which is what lets a later instance pre-fill rows.
        super.onDestroy();

    }

    @Override
    public void initView() {

        mTopTitle.setText("收单费率");

        // Must be set before the request map is built and before any row callback reads saveMap
        // with it.
        mKey = "stand";
        // Null when the caller passed no such extra; Gson leaves null map values out by default,
        // so checkAgent would then be missing from the JSON.
        String selectAgentNum = getIntent().getStringExtra("selectAgentNum");
        HashMap<String, String> map = new HashMap<>();
        // Reads the value stored under "num" in BaseApplication, with "" as the fallback argument.
        map.put("agentNum", BaseApplication.get("num",""));
        map.put("mercType", mKey);
        map.put("type", "insert");
        map.put("checkAgent", selectAgentNum);
        Gson gson = new Gson();
        // Produces a flat JSON object of four strings, such as
        // {"mercType":"stand","type":"insert",...}; HashMap order decides the key order.
        String together = gson.toJson(map);
        LogUtils.d(together);
        // The tip dialog covers the request; onSuccess dismisses it and onError hands it to
        // showErr.
        getTipDialog().show();
        // Catches failures raised while encrypting or enqueuing the request; they are only
        // printed.
        try {
            // The encrypted JSON travels as the single form field requestData.
            OkGo.post(URLManager.BASE_URL + "pmsagentprofitnew/selectAgentEventTypeAndEFee.action")
                    .params("requestData", Des3Util.encode(together))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            getTipDialog().dismiss();
                            LogUtils.d(s);
                            try {
                                // The reply is an envelope whose responseData string holds the
                                // encrypted payload; a missing field throws JSONException, which
                                // the outer catch turns into a toast.
                                JSONObject jsonObject = new JSONObject(s);
                                String responseData = jsonObject.getString("responseData");
                                String decode = Des3Util.decode(responseData);
                                Gson gson = new Gson();
                                ExbandFeeBean appDataObjectBean = gson.fromJson(decode, ExbandFeeBean.class);
                                // "0000" is the only code treated as success; a null code throws
                                // and lands in the catch below.
                                if (appDataObjectBean.getCode().equals("0000")) {
                                    List<ExbandFeeBean.ResponseBean> response1 = appDataObjectBean.getResponse();
                                    // An empty list shows a toast and adds no rows; a null list
                                    // throws and is caught below.
                                    if (response1.size()!=0){
                                        for (int i = 0; i < response1.size(); i++) {
                                            // Each event gets its own freshly inflated row, and
                                            // every listener below captures that row's final
                                            // views, so a row's buttons only ever touch its own
                                            // fields.
                                            final LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.exband_fee_item, null);
                                            LinearLayout ll_child = view.findViewById(R.id.ll_child);
                                            LinearLayout ll_parent = view.findViewById(R.id.ll_parent);
                                            TextView tv_name = view.findViewById(R.id.tv_name);
                                            view.findViewById(R.id.t0_tag);
                                          final   ImageView iv_light = view.findViewById(R.id.iv_light);
                                            final ImageView iv_arrow = view.findViewById(R.id.iv_arrow);
                                            Button bt_delete = view.findViewById(R.id.bt_delete);
                                            Button bt_submit = view.findViewById(R.id.bt_submit);
                                           final EditText jiejika_one = view.findViewById(R.id.jiejika_one);
                                           final EditText jiejika_two = view.findViewById(R.id.jiejika_two);
                                           final EditText et_djk = view.findViewById(R.id.et_djk);
                                           final EditText et_frbl = view.findViewById(R.id.et_frbl);
                                           final EditText tv_t0 = view.findViewById(R.id.tv_t0);
                                            final ExbandFeeBean.ResponseBean responseBean = response1.get(i);
                                            tv_name.setText(responseBean.getEventname());
                                            // Hints show the server limits: lower bounds for the
                                            // three T1 fields, an upper bound plus positivity for
                                            // profit ratio, and a T0 range from the event's floor
                                            // up to 0.02.
                                            jiejika_one.setHint("≥" + responseBean.getT1debitcardfee());
                                            jiejika_two.setHint("≥" + responseBean.getT1debitcardfixed());
                                            et_djk.setHint("≥" + responseBean.getT1creditcardfee());
                                            et_frbl.setHint("≤" + responseBean.getProfitratio()+"且为正数");
                                            tv_t0.setHint("≤ 0.02  且 ≥ "+responseBean.getT0fee());

                                            // Pre-fills a row whose event number matches a saved
                                            // entry and switches its light on, marking it as
                                            // already submitted.
                                            if (saveMap.containsKey(mKey)){
                                                ArrayList<NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean> parentFeeListBeans = saveMap.get(mKey);
                                                for (int j = 0; j < parentFeeListBeans.size(); j++) {
                                                    NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean parentFeeListBean = parentFeeListBeans.get(j);
                                                    if (parentFeeListBean.getEventnum().equals(responseBean.getEventnum())){
                                                        iv_light.setImageResource(R.drawable.light_on);
                                                        jiejika_one.setText(parentFeeListBean.getT1debitcardfee());
                                                        jiejika_two.setText(parentFeeListBean.getT1debitcardfixed());
                                                        et_djk.setText(parentFeeListBean.getT1creditcardfee());
                                                        et_frbl.setText(parentFeeListBean.getProfitratio());
                                                        tv_t0.setText(parentFeeListBean.getT0fee());
                                                    }
                                                }

                                            }
                                            // Delete clears the four T1 fields, resets T0 to the
                                            // event's floor, collapses the row and removes its
                                            // saved entry.
                                            bt_delete.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    jiejika_one.setText("");
                                                    jiejika_two.setText("");
                                                    et_djk.setText("");
                                                    et_frbl.setText("");
                                                    tv_t0.setText(responseBean.getT0fee()+"");
                                                    ll_child.setVisibility(View.GONE);
                                                    // The light is turned off only when a matching saved
                                                    // entry was found and removed; with nothing saved it
                                                    // keeps its current image.
                                                    if (saveMap.containsKey(mKey)){
                                                        ArrayList<NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean> parentFeeListBeans = saveMap.get(mKey);
                                                        for (int i = 0; i < parentFeeListBeans.size(); i++) {
                                                            if (parentFeeListBeans.get(i).getEventnum().equals(responseBean.getEventnum())){
                                                                parentFeeListBeans.remove(i);
                                                                iv_light.setImageResource(R.drawable.light_off);
                                                            }
                                                        }
                                                    }
                                                    iv_arrow.setImageResource(R.drawable.price_arrow_right);
                                                    hideSoftKey();

                                                }
                                            });

                                            // Submit runs its checks in order and stops at the
                                            // first failure with a toast, so nothing is saved
                                            // unless every check passes.
                                            bt_submit.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    // Each field is trimmed first, so an entry of only
                                                    // spaces counts as empty.
                                                    if (TextUtils.isEmpty(jiejika_one.getText().toString().trim())) {
                                                        ToastUtil.ToastShort(mContext, "借记卡费率不能为空");
                                                        return;
                                                    } else if (TextUtils.isEmpty(jiejika_two.getText().toString().trim())) {
                                                        ToastUtil.ToastShort(mContext, "借记卡封顶不能为空");
                                                        return;
                                                    } else if (TextUtils.isEmpty(jiejika_two.getText().toString().trim())) {
                                                        ToastUtil.ToastShort(mContext, "借记卡费率不能为空");
                                                        return;
                                                    } else if (TextUtils.isEmpty(et_djk.getText().toString().trim())) {
                                                        ToastUtil.ToastShort(mContext, "贷记卡费率不能为空");
                                                        return;
                                                    } else if (TextUtils.isEmpty(et_frbl.getText().toString().trim())) {
                                                        ToastUtil.ToastShort(mContext, "分润比例不能为空");
                                                        return;
                                                    } else if (TextUtils.isEmpty(tv_t0.getText().toString().trim())) {
                                                        ToastUtil.ToastShort(mContext, "T0使用成本不能为空");
                                                        return;
                                                    } else {
                                                        // A lone "." passes the empty checks but is no number.
                                                        for (EditText field : new EditText[]{jiejika_one, jiejika_two, et_djk, et_frbl, tv_t0}) {
                                                            try {
                                                                Double.parseDouble(field.getText().toString().trim());
                                                            } catch (NumberFormatException e) {
                                                                ToastUtil.ToastShort(mContext, "请输入正确的数值");
                                                                return;
                                                            }
                                                        }
                                                        // Entered values are compared with the server limits
                                                        // parsed as doubles. Equality passes: with a limit
                                                        // of "0.5", an entry of 0.49 is rejected and 0.5 is
                                                        // accepted.
                                                        String jiejika_one_fee = jiejika_one.getText().toString().trim();
                                                        double fee = Double.parseDouble(jiejika_one_fee);
                                                        double v = Double.parseDouble(responseBean.getT1debitcardfee());
                                                        if (fee < v) {
                                                            ToastUtil.ToastShort(mContext, "借记卡费率不能低于" + responseBean.getT1debitcardfee() + "%");
                                                            return;
                                                        }
                                                        String jiejika_two_fee = jiejika_two.getText().toString().trim();
                                                        double f = Double.parseDouble(jiejika_two_fee);
                                                        double v1 = Double.parseDouble(responseBean.getT1debitcardfixed());
                                                        // Same lower-bound rule for the debit cap, which the
                                                        // toast reports in yuan rather than percent.
                                                        if (f < v1) {
                                                            ToastUtil.ToastShort(mContext, "借记卡封顶不能低于" + responseBean.getT1debitcardfixed() + "元");
                                                            return;
                                                        }

                                                        String djk_fee = et_djk.getText().toString().trim();
                                                        double det_djk = Double.parseDouble(djk_fee);
                                                        double v2 = Double.parseDouble(responseBean.getT1creditcardfee());
                                                        if (det_djk < v2) {
                                                            ToastUtil.ToastShort(mContext, "贷记卡费率不能低于" + responseBean.getT1creditcardfee() + "%");
                                                            return;
                                                        }
                                                        String frbl_fee = et_frbl.getText().toString().trim();
                                                        double frbl = Double.parseDouble(frbl_fee);
                                                        double v3 = Double.parseDouble(responseBean.getProfitratio());
                                                        // Profit ratio is the one T1 field with an upper
                                                        // bound instead of a lower one, and it must be
                                                        // positive, as its hint says.
                                                        if (frbl > v3) {
                                                            ToastUtil.ToastShort(mContext, "分润比例不能高于" + responseBean.getProfitratio() + "%");
                                                            return;
                                                        }
                                                        // Checked after the upper bound: with a limit of 80,
                                                        // an entry of 0 passes the first test and fails
                                                        // here, while 80 passes both.
                                                        if (frbl <= 0) {
                                                            ToastUtil.ToastShort(mContext, "分润比例必须为正数");
                                                            return;
                                                        }
                                                        String t0 = tv_t0.getText().toString().trim();
                                                        double t00 = Double.parseDouble(t0);
                                                        // The T0 ceiling is fixed at 0.02 here, whatever the
                                                        // server sends; an entry of 0.03 is rejected.
                                                        double v4 = Double.parseDouble("0.02");
                                                        if (t00 > v4) {
                                                            ToastUtil.ToastShort(mContext, "T0使用成本不能高于0.02%");
                                                            return;
                                                        }

                                                        // Together with the ceiling this gives T0 the range
                                                        // [T0fee, 0.02]. For a floor of 0.01, the entries
                                                        // 0.01 and 0.02 pass and 0.005 fails. If the floor
                                                        // is above 0.02, no entry can pass both checks.
                                                        double v5 = Double.parseDouble(responseBean.getT0fee());
                                                        if (t00 < v5) {
                                                            ToastUtil.ToastShort(mContext, "T0使用成本不能低于上级代理" + responseBean.getT0fee() + "%");
                                                            return;
                                                        }
                                                        // The saved entry keeps the trimmed strings as
                                                        // typed, not the parsed doubles, so "0.50" is stored
                                                        // and later pre-filled as "0.50".
                                                        NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean parentFeeListBean = new NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean();
                                                        parentFeeListBean.setT1debitcardfee(jiejika_one_fee);
                                                        parentFeeListBean.setT1debitcardfixed(jiejika_two_fee);
                                                        parentFeeListBean.setT1creditcardfee(djk_fee);
                                                        parentFeeListBean.setProfitratio(frbl_fee);
                                                        parentFeeListBean.setT0fee(tv_t0.getText().toString().trim());
                                                        parentFeeListBean.setEventnum(responseBean.getEventnum());
                                                        // The first submit for a merchant type finds no
                                                        // list, so a new one is made here and only becomes
                                                        // visible to saveMap through the put below.
                                                        ArrayList<NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean> parentFeeListBeans = saveMap.get(mKey);
                                                       if (parentFeeListBeans==null){
                                                           parentFeeListBeans= new ArrayList<>();
                                                       }
                                                        // Entries with the same event number are removed
                                                        // before the new one is appended, so a resubmit
                                                        // replaces the earlier values instead of adding
                                                        // beside them.
                                                        if (parentFeeListBeans.size()==0){
                                                            parentFeeListBeans.add(parentFeeListBean);
                                                        }else {
                                                            for (int j = 0; j < parentFeeListBeans.size(); j++) {
                                                                if (parentFeeListBeans.get(j).getEventnum().equals(parentFeeListBean.getEventnum())){
                                                                    parentFeeListBeans.remove(j);
                                                                }
                                                            }
                                                            parentFeeListBeans.add(parentFeeListBean);
                                                        }
                                                        // Putting the list back is needed only for a newly
                                                        // created list; an existing list was already changed
                                                        // in place.
                                                        saveMap.put(mKey,parentFeeListBeans);
                                                        // A saved row shows its light on and folds shut,
                                                        // matching the pre-filled state a later visit would
                                                        // show.
                                                        iv_light.setImageResource(R.drawable.light_on);
                                                        ll_child.setVisibility(View.GONE);
                                                        iv_arrow.setImageResource(R.drawable.price_arrow_right);
                                                        hideSoftKey();

                                                    }
                                                }
                                            });
                                            // Tapping the row header toggles its input panel; the
                                            // keyboard is hidden on collapse so it does not stay
                                            // over a panel that is no longer shown.
                                            ll_parent.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (ll_child.getVisibility() == View.VISIBLE) {
                                                        ll_child.setVisibility(View.GONE);
                                                        iv_arrow.setImageResource(R.drawable.price_arrow_right);
                                                        hideSoftKey();
                                                    } else {
                                                        ll_child.setVisibility(View.VISIBLE);
                                                        iv_arrow.setImageResource(R.drawable.arrow_bottom);
                                                    }
                                                }
                                            });
                                            // Rows are appended in the order the server returned
                                            // the events.
                                            mLlExband.addView(view);
                                        }

                                    }else{
                                        ToastUtil.ToastShort(mContext, "数据为空");
                                    }

                                } else {
                                    // On a non-"0000" code the server's msg is shown and no rows
                                    // are built.
                                    ToastUtil.ToastShort(mContext, appDataObjectBean.getMsg());
                                }
                                LogUtils.d(decode);
                            } catch (Exception e) {
                                // Any parse or decode failure leaves the screen without rows, so
                                // it is told to the user.
                                e.printStackTrace();
                                ToastUtil.ToastShort(mContext, "数据异常");
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // The tip dialog is passed to the superclass's showErr when the
                            // request fails.
                            showErr(getTipDialog());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFeeList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        // Collapsing any group of the expandable list hides the soft keyboard, the same behaviour
        // the inline rows apply when folded.
        mFeeList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                try {
                    hideSoftKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever field holds focus;
     * exceptions are printed and swallowed, so callers never see them.
     */
    private void hideSoftKey() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(AgentExbandFeeActivity.this
                        .getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests on this screen go straight through OkGo in initView, so this superclass hook is
     * left empty.
     */
    @Override
    public void requestData(int requestCode, String... params) throws Exception {

    }

    @Override
    public void processBusinessWork(Activity ctx, JSONObject data, int type, String... params) throws IOException, JSONException {

    }

    @Override
    public boolean filter() {
        return false;
    }

    /**
     * Loading feedback uses getTipDialog() instead, so this hook supplies no dialog.
     */
    @Override
    public Dialog getDialog() {
        return null;
    }

    /**
     * The back icon and the back container both close the screen.
     */
    @OnClick({R.id.top_back_tv, R.id.top_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back_btn:
                finish();
                break;
            case R.id.top_back_tv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Expandable-list adapter with one group per event and one input panel under each group.
     * setData must be called before the list asks for counts, since getGroupCount dereferences
     * data.
     */
    public class FeeAdapter extends BaseExpandableListAdapter {
        private List<ExbandFeeBean.ResponseBean> data;
        /**
         * Shared by all getChildView calls and reassigned on each one, which is why the click
         * handler captures a separate final copy.
         */
        ViewHolder holder = null;

        public void setData(List<ExbandFeeBean.ResponseBean> data) {
            this.data = data;

        }

        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every event has exactly one child: its input panel.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        /**
         * Every id is 0, which agrees with hasStableIds returning false.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * The group view is inflated afresh on every call, ignoring the view passed in for reuse.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(mContext, R.layout.sd_fee_parent_item, null);
            inflate.findViewById(R.id.iv_light);
            TextView view1 = inflate.findViewById(R.id.tv_name);
            view1.setText(data.get(groupPosition).getEventname());
            return inflate;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
            System.out.println("getChildView");
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.sd_fee_child_item, null);
                holder = new ViewHolder();
                holder.bt_delete = convertView.findViewById(R.id.bt_delete);
                holder.bt_submit = convertView.findViewById(R.id.bt_submit);
                holder.jiejika_one = convertView.findViewById(R.id.jiejika_one);
                holder.jiejika_two = convertView.findViewById(R.id.jiejika_two);
                holder.et_djk = convertView.findViewById(R.id.et_djk);
                holder.et_frbl = convertView.findViewById(R.id.et_frbl);
                holder.tv_t0 = convertView.findViewById(R.id.tv_t0);
                convertView.setTag(holder);

                // The tag records positions only when a view is first inflated; a reused view
                // keeps the positions it was created with.
                mStringIntegerHashMap = new HashMap<>();
                mStringIntegerHashMap.put("g", groupPosition);
                mStringIntegerHashMap.put("c", childPosition);
                holder.jiejika_one.setTag(mStringIntegerHashMap);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Hints come from the current group's event, and the T0 field gets that event's floor
            // as its text rather than as a hint.
            final ExbandFeeBean.ResponseBean responseBean = data.get(groupPosition);
            holder.jiejika_one.setHint("≥" + responseBean.getT1debitcardfee());
            holder.jiejika_two.setHint("≥" + responseBean.getT1debitcardfixed());
            holder.et_djk.setHint("≥" + responseBean.getT1creditcardfee());
            holder.et_frbl.setHint("≤" + responseBean.getProfitratio());
            holder.tv_t0.setText(responseBean.getT0fee()+"");
            holder.bt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // The listener needs a final reference, and the holder field may be reassigned by
            // later getChildView calls for other groups.
            final ViewHolder finalHolder = holder;
            holder.bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only the four T1 fields are checked for emptiness here; T0 is not checked.
                    if (TextUtils.isEmpty(finalHolder.jiejika_one.getText().toString().trim())) {
                        ToastUtil.ToastShort(mContext, "借记卡费率不能为空");
                        return;
                    } else if (TextUtils.isEmpty(finalHolder.jiejika_two.getText().toString().trim())) {
                        ToastUtil.ToastShort(mContext, "借记卡费率不能为空");
                        return;
                    } else if (TextUtils.isEmpty(finalHolder.et_djk.getText().toString().trim())) {
                        ToastUtil.ToastShort(mContext, "贷记卡费率不能为空");
                        return;
                    } else if (TextUtils.isEmpty(finalHolder.et_frbl.getText().toString().trim())) {
                        ToastUtil.ToastShort(mContext, "分润比例不能为空");
                        return;
                    } else {
                        final String jiejika_one_fee = finalHolder.jiejika_one.getText().toString().trim();
                        double fee = Double.parseDouble(jiejika_one_fee);
                        double v = Double.parseDouble(responseBean.getT1debitcardfee());
                        // Only the debit-rate lower bound is enforced in this handler.
                        if (fee < v) {
                            ToastUtil.ToastShort(mContext, "借记卡费率不能低于" + responseBean.getT1debitcardfee() + "%");
                            return;
                        }

                        // This local hides the outer responseBean. It carries only the entered
                        // debit rate, and every successful submit appends another one; nothing
                        // here removes earlier entries.
                        ExbandFeeBean.ResponseBean responseBean = new ExbandFeeBean.ResponseBean();
                        responseBean.setT1debitcardfee(jiejika_one_fee);
                        submitData.add(responseBean);

                        // A successful submit folds the group, which in turn fires the collapse
                        // listener that hides the keyboard.
                        mFeeList.collapseGroup(groupPosition);
                    }
                }
            });
            return convertView;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            super.onGroupCollapsed(groupPosition);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Lets the list treat each child panel as selectable.
            return true;
        }

        /**
         * Caches the child panel's button and field lookups; it is stored as the view's tag so a
         * reused view skips findViewById.
         */
        class ViewHolder {
            Button bt_delete;
            Button bt_submit;
            EditText jiejika_one;
            EditText jiejika_two;
            EditText et_djk;
            EditText et_frbl;
            TextView tv_t0;

        }

    }
}
