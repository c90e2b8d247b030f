/*
 * Shows the fee settings of each event for one merchant type and keeps the values the user
 * accepts. initView sends the agent number and merchant type to the server, then builds one
 * expandable row per returned event inside mLlExband. Each row checks its inputs against that
 * event's server bounds and, on success, stores them in the static saveMap under mKey, so
 * reopening the screen with the same key fills the rows again. FeeAdapter is a separate
 * ExpandableListView adapter over the same response type; it appends debit-fee entries to
 * submitData. ButterKnife binding must run before initView, because initView writes to the bound
 * views.
 */
package com.pelrevia.hbpay.activity;

import android.app.Activity;
import android.app.Dialog;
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

public class ExbandFeeActivity extends BaseActivity {
    @BindView(R.id.top_back_tv)
    ImageView mTopBackTv;
    @BindView(R.id.top_right_tv)
    TextView mTopRightTv;
    @BindView(R.id.top_back_btn)
    LinearLayout mTopBackBtn;
    @BindView(R.id.top_title)
    TextView mTopTitle;
    @BindView(R.id.top_right_btn)
    ImageView mTopRightBtn;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fee_list)
    ExpandableListView mFeeList;
    @BindView(R.id.ll_exband)
    LinearLayout mLlExband;
    private FeeAdapter mAdapter;
    /**
     * Built in FeeAdapter.getChildView and set as the tag of the debit-fee field, holding the
     * group position under "g" and the child position under "c".
     */
    private HashMap<String, Integer> mStringIntegerHashMap;
    /**
     * Merchant type taken from the "key" extra; it is sent as mercType and is also the key into
     * saveMap, so screens opened with the same key share saved rows.
     */
    private String mKey;
    private String mTitle;
    /**
     * Filled only by FeeAdapter's submit button, one bean per press, each carrying just the
     * debit-card fee.
     */
    List<ExbandFeeBean.ResponseBean> submitData = new ArrayList<>();
    ArrayList<NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean> saveData = new ArrayList<>();

    /**
     * Static, so saved rows outlive this activity for as long as the process lives. It is keyed by
     * merchant type, and each list holds one bean per saved event, identified by event number.
     */
    public static HashMap<String, ArrayList<NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean>> saveMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exband_fee);
        // Binding has to come before initView, which reads and writes the bound toolbar, title and
        // container views.
        ButterKnife.bind(this);
        initView();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void requestData(int reqType, String... argu) throws Exception {

    }

    @Override
    public void processBusinessWork(Activity activity, JSONObject object, int reqType, String... argu) throws IOException, JSONException {

    }

    @Override
    public void initView() {
        // The fallback title is used only if reading the extra or setting the text throws; a
        // missing extra simply yields null.
        try {
            mTitle = getIntent().getStringExtra("title");
            mTopTitle.setText(mTitle);
        } catch (Exception e) {
            e.printStackTrace();
            mTopTitle.setText("费率");
        }

        // A missing "key" extra leaves mKey null, which HashMap still accepts as a key, so rows
        // saved without a key share one slot.
        mKey = getIntent().getStringExtra("key");

        // The request body is a JSON object with the stored agent number, empty by default, and
        // the merchant type. It is passed through Des3Util.encode and sent as the form field
        // "requestData".
        HashMap<String, String> map = new HashMap<>();
        map.put("agentNum", BaseApplication.get("num", ""));
        map.put("mercType", mKey);
        String json = new Gson().toJson(map);
        LogUtils.d(json);
        // The tip dialog stays up until the response arrives; onSuccess dismisses it first, and
        // onError hands it to showErr.
        getTipDialog().show();
        try {
            OkGo.post(URLManager.BASE_URL + "pmsagentprofitnew/selectAgentEventTypeAndEFee.action")
                    .params("requestData", Des3Util.encode(json))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            getTipDialog().dismiss();
                            LogUtils.d(s);

                            // The reply is a JSON object whose "responseData" string is run
                            // through Des3Util.decode, giving the JSON that Gson maps to
                            // ExbandFeeBean.
                            String decode = null;
                            try {
                                JSONObject object = new JSONObject(s);
                                decode = Des3Util.decode(object.getString("responseData"));

                                ExbandFeeBean bean = new Gson().fromJson(decode, ExbandFeeBean.class);
                                // "0000" is the success code; any other code shows the server
                                // message and builds no rows.
                                if (bean.getCode().equals("0000")) {

                                    List<ExbandFeeBean.ResponseBean> response1 = bean.getResponse();//父布局条目数据
                                    // An empty event list shows a toast and leaves the container
                                    // empty. A null list throws here, and the catch below turns
                                    // that into the generic error toast.
                                    if (response1.size() == 0) {
                                        ToastUtil.ToastShort(mContext, "数据为空");
                                        LogUtils.d(decode);
                                        return;
                                    }

                                    // one expandable item per event
                                    for (int i = 0; i < response1.size(); i++) {
                                        LinearLayout my_item = (LinearLayout) View.inflate(mContext, R.layout.exband_fee_item, null);

                                        LinearLayout ll_child = my_item.findViewById(R.id.ll_child);
                                        LinearLayout ll_parent = my_item.findViewById(R.id.ll_parent);
                                        TextView tv_name = my_item.findViewById(R.id.tv_name);//默认显示
                                        my_item.findViewById(R.id.t0_tag);
                                        ImageView iv_light = my_item.findViewById(R.id.iv_light);//按钮
                                        ImageView iv_arrow = my_item.findViewById(R.id.iv_arrow);//箭头
                                        Button bt_delete = my_item.findViewById(R.id.bt_delete);//重置
                                        Button bt_submit = my_item.findViewById(R.id.bt_submit);
                                        EditText jiejika_one = my_item.findViewById(R.id.jiejika_one);//借记卡费率
                                        EditText jiejika_two = my_item.findViewById(R.id.jiejika_two);//借记卡封顶
                                        EditText et_djk = my_item.findViewById(R.id.et_djk);//贷记卡
                                        EditText et_frbl = my_item.findViewById(R.id.et_frbl);//分润
                                        EditText tv_t0 = my_item.findViewById(R.id.tv_t0);

                                        ExbandFeeBean.ResponseBean responseBean = response1.get(i);//表示每一个活动

                                        tv_name.setText(responseBean.getEventname());
                                        // The hints show the same bounds that bt_submit enforces,
                                        // taken from this event's server values.
                                        jiejika_one.setHint("≥" + responseBean.getT1debitcardfee());
                                        jiejika_two.setHint("≥" + responseBean.getT1debitcardfixed());
                                        et_djk.setHint("≥" + responseBean.getT1creditcardfee());
                                        et_frbl.setHint("≤" + responseBean.getProfitratio() + "且为正数");
                                        tv_t0.setHint("≤ 0.02  且 ≥ " + responseBean.getT0fee());

                                        // Restores rows saved earlier for this merchant type: a
                                        // saved bean with a matching event number turns the light
                                        // on and refills the five fields.
                                        if (saveMap.containsKey(mKey)) {
                                            ArrayList<NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean> parentFeeListBeans = saveMap.get(mKey);
                                            for (int j = 0; j < parentFeeListBeans.size(); j++) {
                                                if (parentFeeListBeans.get(j).getEventnum().equals(responseBean.getEventnum())) {
                                                    iv_light.setImageResource(R.drawable.light_on);
                                                    jiejika_one.setText(parentFeeListBeans.get(j).getT1debitcardfee());
                                                    jiejika_two.setText(parentFeeListBeans.get(j).getT1debitcardfixed());
                                                    et_djk.setText(parentFeeListBeans.get(j).getT1creditcardfee());
                                                    et_frbl.setText(parentFeeListBeans.get(j).getProfitratio());
                                                    tv_t0.setText(parentFeeListBeans.get(j).getT0fee());
                                                }
                                            }

                                        }

                                        // Reset clears the entered values, collapses the row and
                                        // drops any saved bean for this event from saveMap,
                                        // turning the light off. Nothing is sent to the server.
                                        bt_delete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                //清空所有数据，未保存
                                                jiejika_one.setText("");
                                                jiejika_two.setText("");
                                                et_djk.setText("");
                                                et_frbl.setText("");
                                                // The T0 field is reset to the server minimum rather
                                                // than emptied; with t0fee "0.01" the field shows
                                                // "0.01" again.
                                                tv_t0.setText("" + responseBean.getT0fee());
                                                //收起，清空map值，显示箭头
                                                ll_child.setVisibility(View.GONE);
                                                // The light is switched off only when a matching
                                                // saved bean is removed; a row that was never saved
                                                // keeps its current image.
                                                if (saveMap.containsKey(mKey)) {
                                                    //存在数据，删除
                                                    ArrayList<NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean> parentFeeListBeans = saveMap.get(mKey);
                                                    for (int j = 0; j < parentFeeListBeans.size(); j++) {
                                                        if (parentFeeListBeans.get(j).getEventnum().equals(responseBean.getEventnum())) {
                                                            //删除
                                                            parentFeeListBeans.remove(j);
                                                            iv_light.setImageResource(R.drawable.light_off);
                                                        }
                                                    }

                                                }
                                                iv_arrow.setImageResource(R.drawable.price_arrow_right);
                                                //收起软件盘
                                                hideSoftKey();
                                            }

                                        });

                                        // The checks run in a fixed order: empty fields, numeric
                                        // parse, then bounds. The first failure shows a toast and
                                        // returns, so no partial entry is ever stored.
                                        bt_submit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (TextUtils.isEmpty(jiejika_one.getText().toString().trim())) {
                                                    ToastUtil.ToastShort(mContext, "借记卡费率不能为空");
                                                    return;
                                                }
                                                if (TextUtils.isEmpty(jiejika_two.getText().toString().trim())) {
                                                    ToastUtil.ToastShort(mContext, "借记卡封顶不能为空");
                                                    return;
                                                }
                                                if (TextUtils.isEmpty(jiejika_two.getText().toString().trim())) {
                                                    ToastUtil.ToastShort(mContext, "借记卡费率不能为空");
                                                    return;
                                                }
                                                if (TextUtils.isEmpty(et_djk.getText().toString().trim())) {
                                                    ToastUtil.ToastShort(mContext, "贷记卡费率不能为空");
                                                    return;
                                                }
                                                if (TextUtils.isEmpty(et_frbl.getText().toString().trim())) {
                                                    ToastUtil.ToastShort(mContext, "分润比例不能为空");
                                                    return;
                                                }
                                                if (TextUtils.isEmpty(tv_t0.getText().toString().trim())) {
                                                    ToastUtil.ToastShort(mContext, "T0使用成本不能为空");
                                                    return;
                                                }
                                                // A lone "." passes the empty checks but is no number.
                                                for (EditText field : new EditText[]{jiejika_one, jiejika_two, et_djk, et_frbl, tv_t0}) {
                                                    try {
                                                        Double.parseDouble(field.getText().toString().trim());
                                                    } catch (NumberFormatException e) {
                                                        ToastUtil.ToastShort(mContext, "请输入正确的数值");
                                                        return;
                                                    }
                                                }

                                                String jiejika_one_fee = jiejika_one.getText().toString().trim();

                                                // The entered rates are limited by the bounds this
                                                // event returned from the server. Debit fee, debit
                                                // cap and credit fee must be at least the server
                                                // values. Profit ratio must be at most the server
                                                // value and positive. A value equal to a server
                                                // bound is accepted.
                                                double v = Double.parseDouble(jiejika_one_fee);
                                                // Example: with a server debit fee of "0.55", an
                                                // entry of "0.5" is refused, while "0.55" or "0.6"
                                                // passes on to the next check.
                                                if (v < Double.parseDouble(responseBean.getT1debitcardfee())) {
                                                    ToastUtil.ToastShort(mContext, "借记卡费率不能低于" + responseBean.getT1debitcardfee() + "%");
                                                    return;
                                                }

                                                String jiejika_two_fee = jiejika_two.getText().toString().trim();

                                                double v1 = Double.parseDouble(jiejika_two_fee);
                                                // The debit cap is compared in the same way. A
                                                // server value of "20" refuses "18" and accepts
                                                // "20".
                                                if (v1 < Double.parseDouble(responseBean.getT1debitcardfixed())) {
                                                    ToastUtil.ToastShort(mContext, "借记卡封顶不能低于" + responseBean.getT1debitcardfixed() + "元");
                                                    return;
                                                }

                                                String djk_fee = et_djk.getText().toString().trim();

                                                double v2 = Double.parseDouble(djk_fee);
                                                if (v2 < Double.parseDouble(responseBean.getT1creditcardfee())) {
                                                    ToastUtil.ToastShort(mContext, "贷记卡费率不能低于" + responseBean.getT1creditcardfee() + "%");
                                                    return;
                                                }


                                                String frbl_fee = et_frbl.getText().toString().trim();

                                                double v0 = Double.parseDouble(frbl_fee);
                                                // Profit ratio has an upper bound and, in the next
                                                // check, a lower one. With a server value of "80",
                                                // "85" is refused here, "0" or "-3" is refused
                                                // below, and "80" passes.
                                                if (v0 > Double.parseDouble(responseBean.getProfitratio())) {
                                                    ToastUtil.ToastShort(mContext, "分润比例不能高于" + responseBean.getProfitratio() + "%");
                                                    return;
                                                }
                                                if (v0 <= 0) {
                                                    ToastUtil.ToastShort(mContext, "分润比例必须为正数");
                                                    return;
                                                }


                                                String t0 = tv_t0.getText().toString().trim();

                                                double v22 = Double.parseDouble(t0);
                                                // T0 cost must lie between the server t0fee and the
                                                // fixed 0.02. With t0fee "0.01", values from 0.01 to
                                                // 0.02 inclusive pass, and "0.025" is refused here.
                                                // If t0fee were above 0.02, no value could pass both
                                                // checks.
                                                if (v22 > Double.parseDouble("0.02")) {
                                                    ToastUtil.ToastShort(mContext, "T0使用成本不能高于0.02%");
                                                    return;
                                                }

                                                if (v22 < Double.parseDouble(responseBean.getT0fee())) {
                                                    ToastUtil.ToastShort(mContext, "T0使用成本不能低于上级代理" + responseBean.getT0fee() + "%");
                                                    return;
                                                }

                                                //根据item保存数据
                                                NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean data = new NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean();
                                                data.setT1debitcardfee(jiejika_one_fee);
                                                data.setT1debitcardfixed(jiejika_two_fee);
                                                data.setT1creditcardfee(djk_fee);
                                                data.setProfitratio(frbl_fee);
                                                data.setT0fee(tv_t0.getText().toString().trim());
                                                data.setEventnum(responseBean.getEventnum());

                                                //保存，同一活动只保留最新一条
                                                ArrayList<NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean> parentFeeListBeans = saveMap.get(mKey);
                                                if (parentFeeListBeans == null) {
                                                    parentFeeListBeans = new ArrayList<>();
                                                }
                                                // When beans already exist, any bean with this event
                                                // number is removed and the new one is appended, so
                                                // a re-saved event moves to the end of the list.
                                                if (parentFeeListBeans.size() == 0) {
                                                    parentFeeListBeans.add(data);
                                                } else {
                                                    for (int j = 0; j < parentFeeListBeans.size(); j++) {
                                                        if (parentFeeListBeans.get(j).getEventnum().equals(data.getEventnum())) {
                                                            parentFeeListBeans.remove(j);
                                                        }
                                                    }
                                                    parentFeeListBeans.add(data);
                                                }

                                                saveMap.put(mKey, parentFeeListBeans);

                                                // A successful save lights the row, collapses it and
                                                // hides the keyboard, the same end state as reset
                                                // except that the light is on.
                                                iv_light.setImageResource(R.drawable.light_on);
                                                ll_child.setVisibility(View.GONE);
                                                iv_arrow.setImageResource(R.drawable.price_arrow_right);
                                                //收起软件盘
                                                hideSoftKey();


                                            }
                                        });
                                        // Tapping the header toggles the input area and swaps the
                                        // arrow. The keyboard is hidden only when the area
                                        // collapses, not when it opens.
                                        ll_parent.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (ll_child.getVisibility() == View.VISIBLE) {
                                                    ll_child.setVisibility(View.GONE);
                                                    iv_arrow.setImageResource(R.drawable.price_arrow_right);
                                                    //收起软件盘
                                                    hideSoftKey();

                                                } else {
                                                    ll_child.setVisibility(View.VISIBLE);
                                                    iv_arrow.setImageResource(R.drawable.arrow_bottom);
                                                }
                                            }
                                        });

                                        // Rows are added in the order the server returned the
                                        // events.
                                        mLlExband.addView(my_item);
                                    }
                                } else {
                                    // On a non-success code the server's msg field is shown as it
                                    // is.
                                    ToastUtil.ToastShort(mContext, bean.getMsg());
                                }

                                LogUtils.d(decode);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.ToastShort(mContext, "数据异常");
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showErr(getTipDialog());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        mFeeList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {


            }
        });

        // An ExpandableListView holds one group-collapse listener, so this registration replaces
        // the one above, and collapsing a group hides the keyboard.
        mFeeList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {
                try {
                    //收起软件盘
                    hideSoftKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the window's decor-view token, so the keyboard closes whichever field has focus. A
     * missing service or any exception is ignored.
     */
    private void hideSoftKey() {
        try {
            //收起软件盘
            InputMethodManager inputMethod = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethod != null) {
                inputMethod.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public boolean filter() {
        return false;
    }


    /**
     * Exposes each ResponseBean as a group with exactly one child that holds the input form.
     * setData must be called before the list asks for counts, because getGroupCount reads
     * data.size().
     */
    public class FeeAdapter extends BaseExpandableListAdapter {

        private List<ExbandFeeBean.ResponseBean> data;
        /**
         * A single holder shared by the whole adapter; getChildView reassigns it on every call, so
         * listeners copy it into finalHolder first.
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
        public int getChildrenCount(int i) {
            return 1;
        }

        @Override
        public Object getGroup(int i) {
            return null;
        }

        @Override
        public Object getChild(int i, int i1) {
            return null;
        }

        @Override
        public long getGroupId(int i) {
            return 0;
        }

        @Override
        public long getChildId(int i, int i1) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            // A new header view is inflated on every call, ignoring the recycled view, and only
            // the event name is filled in.
            View viewParent = View.inflate(mContext, R.layout.sd_fee_parent_item, null);

            viewParent.findViewById(R.id.iv_light);
            TextView tv_name = viewParent.findViewById(R.id.tv_name);

            tv_name.setText(data.get(i).getEventname());
            return viewParent;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
            System.out.println("getChildView");

            // Views are created once and then reused through the holder tag. The position map is
            // attached only at creation, so a reused view keeps the positions of the group it was
            // first built for.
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
                mStringIntegerHashMap = new HashMap<>();
                mStringIntegerHashMap.put("g", groupPosition);
                mStringIntegerHashMap.put("c", childPosition);

                holder.jiejika_one.setTag(mStringIntegerHashMap);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The bounds always come from the group being bound now, not from the positions stored
            // in the tag.
            final ExbandFeeBean.ResponseBean responseBean = data.get(groupPosition);

            holder.jiejika_one.setHint("≥" + responseBean.getT1debitcardfee());
            holder.jiejika_two.setHint("≥" + responseBean.getT1debitcardfixed());
            holder.et_djk.setHint("≥" + responseBean.getT1creditcardfee());
            holder.et_frbl.setHint("≤" + responseBean.getProfitratio());
            // Binding overwrites the T0 field with the server value, so a typed T0 value is lost
            // whenever the child is rebound.
            holder.tv_t0.setText("" + responseBean.getT0fee());

            holder.bt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            final ViewHolder finalHolder = holder;
            // Only the four rate fields are checked for emptiness and only the debit fee for its
            // bound. Each valid press appends one more bean, holding just that fee, to submitData
            // and then collapses the group.
            holder.bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (TextUtils.isEmpty(finalHolder.jiejika_one.getText().toString().trim())) {
                        ToastUtil.ToastShort(mContext, "借记卡费率不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(finalHolder.jiejika_two.getText().toString().trim())) {
                        ToastUtil.ToastShort(mContext, "借记卡费率不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(finalHolder.et_djk.getText().toString().trim())) {
                        ToastUtil.ToastShort(mContext, "贷记卡费率不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(finalHolder.et_frbl.getText().toString().trim())) {
                        ToastUtil.ToastShort(mContext, "分润比例不能为空");
                        return;
                    }


                    String jiejika_one_fee = finalHolder.jiejika_one.getText().toString().trim();

                    double v = Double.parseDouble(jiejika_one_fee);
                    if (v < Double.parseDouble(responseBean.getT1debitcardfee())) {
                        ToastUtil.ToastShort(mContext, "借记卡费率不能低于" + responseBean.getT1debitcardfee() + "%");
                        return;
                    }
                    ExbandFeeBean.ResponseBean responseBean1 = new ExbandFeeBean.ResponseBean();
                    responseBean1.setT1debitcardfee(jiejika_one_fee);
                    submitData.add(responseBean1);

                    mFeeList.collapseGroup(groupPosition);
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
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }

        class ViewHolder {
            Button bt_delete, bt_submit;
            EditText jiejika_one, jiejika_two, et_djk, et_frbl;
            TextView tv_t0;
        }
    }

    /**
     * Both the back icon and the back button close the activity.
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
}
