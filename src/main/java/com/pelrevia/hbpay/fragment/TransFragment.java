/*
 * Shows a transaction overview screen: a summary of today's and this month's figures for the
 * logged-in agent, and a filtered search whose results appear either as a merchant transaction
 * list or as an agent/merchant split. Views are bound in onCreateView, and onActivityCreated marks
 * them ready. setUserVisibleHint then starts loadData on the next visible hint. Pickers and
 * dialogs in onViewClicked fill shared filter fields (dates, card type, fee type, smart-POS flag),
 * which getSearch and the detail-activity intents read. A chosen agent and the merchant number,
 * name and order fields clear each other through text watchers. The `type` field, set while a
 * search request is built, chooses how its answer is parsed. All requests share one loading dialog
 * from getDialog.
 */
package com.pelrevia.hbpay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrevia.hbpay.BaseApplication;
import com.pelrevia.hbpay.R;
import com.pelrevia.hbpay.activity.TransDetailActivity;
import com.pelrevia.hbpay.adapter.SimpleTreeRecyclerAdapter;
import com.pelrevia.hbpay.adapter.TransListBusinessAdapter;
import com.pelrevia.hbpay.config.URLManager;
import com.pelrevia.hbpay.entity.AllAgentBean;
import com.pelrevia.hbpay.entity.PayTypeBean;
import com.pelrevia.hbpay.entity.TransAgentBean;
import com.pelrevia.hbpay.entity.TransListBusinessBean;
import com.pelrevia.hbpay.utils.Des3Util;
import com.pelrevia.hbpay.utils.ErrorDialogUtil;
import com.pelrevia.hbpay.utils.JsonUtil;
import com.pelrevia.hbpay.utils.ToastUtil;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.google.gson.Gson;
import com.hss01248.lib.MyItemDialogListener;
import com.hss01248.lib.StytledDialog;
import com.lidroid.xutils.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.multilevel.treelist.Node;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AgentTextListener so the agent tree adapter built in showTreeView can report the
 * chosen node through setAgent; the empty onClick exists only to satisfy View.OnClickListener,
 * since real clicks arrive through the ButterKnife-bound onViewClicked.
 */
public class TransFragment extends Fragment implements View.OnClickListener, SimpleTreeRecyclerAdapter.AgentTextListener {
    @BindView(R.id.tv_data)
    TextView mTv_data;
    @BindView(R.id.tv_endtime)
    TextView mTv_endtime;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.today_monry)
    TextView mToday_money;
    @BindView(R.id.rl_agent)
    RelativeLayout rlAgent;
    @BindView(R.id.rl_merc)
    RelativeLayout rlMerc;
    @BindView(R.id.trans_today)
    TextView mTransToday;
    @BindView(R.id.et_business_num)
    EditText et_business_num;
    @BindView(R.id.yesterday_money)
    TextView mYesterday_money;
    @BindView(R.id.trans_list)
    RecyclerView mTrans_list;
    @BindView(R.id.tree_list)
    RecyclerView treeList;
    @BindView(R.id.tv_notrans)
    TextView tv_notrans;
    @BindView(R.id.month_num)
    TextView mMonth_num;
    @BindView(R.id.top_back_btn)
    ImageView mTopBackBtn;
    @BindView(R.id.top_title)
    TextView mTopTitle;
    /**
     * Start and end dates in the getTime format, written only by the two date pickers; they stay
     * empty until a date is picked and are sent both as the search range and as the "start"/"end"
     * extras of the detail screen.
     */
    private String mSenddate = "";
    private String mEndTime = "";
    @BindView(R.id.tv_type)
    TextView mTv_type;
    private View mInflate;
    Unbinder unbinder;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.today_num)
    TextView mToday_num;
    /**
     * Card type code sent as cardType; the tv_type dialog sets it from the chosen index, and an
     * empty string (the last choice, or no choice yet) sends no card filter value.
     */
    private String mCardType = "";
    /**
     * True from onActivityCreated until the first visible hint consumes it, so loadData runs at
     * most once per view creation rather than on every page switch.
     */
    public boolean isViewCreated = false;
    private TransListBusinessAdapter mTransListBusinessAdapter;
    /**
     * Agent tree from findAgents.action, cached after the first successful fetch so later taps on
     * tv_agent only toggle the tree without a network call.
     */
    private AllAgentBean mAllAgentBean;
    private OnDismissListener mOnDismissListener;
    @BindView(R.id.ll_tree)
    LinearLayout mLl_tree;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_order)
    EditText etOrder;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_merc_money)
    TextView tvMercMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_merc_count)
    TextView tvMercCount;
    @BindView(R.id.tv_agent_count)
    TextView tvAgentCount;
    @BindView(R.id.tv_agent_money)
    TextView tvAgentMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.iv_cha)
    ImageView ivCha;
    @BindView(R.id.ll_top_info)
    LinearLayout llTopInfo;
    @BindView(R.id.ll_top_content)
    LinearLayout llTopContent;
    @BindView(R.id.ll_agent_info)
    LinearLayout llAgentInfo;
    /**
     * Both hold the key chosen in the pay type dialog; mercFeeType goes into the search request,
     * mPayType into the detail screen intents, and an empty key means all types.
     */
    private String mercFeeType = "";
    private String mPayType = "";
    /**
     * Created lazily by getDialog and shared by every request in this class.
     */
    private QMUITipDialog tipDialog;
    /**
     * "1" means the last search was a merchant query and its answer is a list; "2" means an agent
     * query and its answer is a summary; it is written while getSearch builds the request and read
     * again when the answer arrives, so it reflects the most recent getSearch call.
     */
    private String type = "1";
    /**
     * Smart POS filter set by the smart_select dialog: "1" for yes, "0" for no, and an empty
     * string for all.
     */
    private String witType = "";
    @BindView(R.id.smart_select)
    TextView smartSelect;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isLoad = true;
        // The layout is inflated without a parent; the binding must come next, because the setText
        // below goes through a field that ButterKnife fills.
        mInflate = View.inflate(getContext(), R.layout.trans_fragment, null);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, mInflate);
        mTopTitle.setText("交易总览");
        return mInflate;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: a visible hint that arrives before onActivityCreated finds
        // isViewCreated false and loads nothing, and the load then waits for a later visible hint.
        if (isVisibleToUser && isViewCreated) {
            // Cleared before the call so that repeated visible hints on the same view do not
            // reload the summary.
            isViewCreated = false;
            loadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns off the result list's own nested scrolling so it does not take part in nested
        // scrolling with its parent.
        mTrans_list.setNestedScrollingEnabled(false);
        isViewCreated = true;
        // The three merchant fields (number, order, name) each clear the chosen agent once they
        // hold any text, so a search is never sent with both an agent selection and merchant input
        // typed after it.
        et_business_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text triggers the clear, so the setText("") calls made by the
                // tvAgent watcher below do not bounce back and clear the agent again.
                if (!TextUtils.isEmpty(s.toString())) {
                    tvAgent.setText("");
                }
            }
        });
        etOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tvAgent.setText("");
                }
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tvAgent.setText("");
                }
            }
        });

        // Reverse direction of the watchers above: a non-empty agent clears all three merchant
        // fields; because each side reacts only to non-empty text, clearing to "" ends the chain
        // after one step.
        tvAgent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    etName.setText("");
                    et_business_num.setText("");
                    etOrder.setText("");
                }
            }
        });
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // The shared dialog is not cancelable, so it blocks the screen until one of the two
        // callbacks below dismisses it.
        getDialog().show();
        String url = URLManager.BASE_URL + "posptransinfo/loginByUser.action";
        Map<String, String> params = new HashMap<>();
        // The logged-in agent number read from BaseApplication under "user", with "" as the
        // default.
        params.put("agentNum", BaseApplication.get("user", ""));
        params.put("telephone", "android");
        OkGo.post(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.d(s);
                getDialog().dismiss();
                // An answer that comes after onDestroyView has no bound views left to fill.
                if (getView() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // "0000" is the success code used throughout this class; any other code shows
                    // the server's "msg" text in an error dialog and leaves the summary views
                    // unchanged.
                    if (jsonObject.getString("code").equals("0000")) {
                        JSONObject response1 = jsonObject.getJSONObject("response");
                        // The three figures are shown exactly as the server's strings, with no
                        // number formatting here.
                        mToday_money.setText(response1.getString("todayAmount"));
                        mToday_num.setText(response1.getString("todayNumber"));
                        mMonth_num.setText(response1.getString("monthAmount"));
                    } else {
                        ErrorDialogUtil.showDialog(getContext(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                getDialog().dismiss();
                ToastUtil.ToastShort(getContext(), "查询交易出错");
            }
        });
    }

    /**
     * 展示树
     */
    private void showTreeView() {
        // Acts as a toggle: when the tree is hidden it rebuilds and shows it, and when it is shown
        // it hides it; a cached response whose code is not "0000" makes the tap do nothing.
        if (mAllAgentBean.getCode().equals("0000")) {
            if (treeList.getVisibility() == View.GONE) {
                List<AllAgentBean.ResponseBean> response = mAllAgentBean.getResponse();
                // An empty agent list leaves the tree hidden, so a tap on tv_agent then has no
                // visible effect.
                if (response.size() == 0) {
                    return;
                }
                // The node list is rebuilt each time the tree opens, so any expand state from a
                // previous opening is lost; only the first top-level response entry becomes the
                // root, with id 1 and parent -1.
                mDatas = new ArrayList<>();
                int id = 0;
                mDatas.add(new Node(++id, -1, response.get(0).getAgentName() + "-" + response.get(0).getAgentNum()));
                int pid = 1;
                List<AllAgentBean.ResponseBean.ChildrenBeanXXXX> children = response.get(0).getChildren();
                if (children != null) {
                    // 节点编号依次递增，每层的父节点为上一层对应节点
                    for (int i = 0; i < children.size(); i++) {
                        mDatas.add(new Node(++id, pid, children.get(i).getAgentName() + "-" + children.get(i).getAgentNum()));
                        List<AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX> children1 = children.get(i).getChildren();
                        if (children1 == null || children1.size() == 0) {
                            continue;
                        }
                        // pid1 captures the id just given to this child before the inner loop
                        // advances id; for a root with children A (holding A1) and B, the ids come
                        // out as root 1, A 2 with parent 1, A1 3 with parent 2, and B 4 with
                        // parent 1.
                        int pid1 = id;
                        for (int j = 0; j < children1.size(); j++) {
                            AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX childrenBeanX = children1.get(j);
                            mDatas.add(new Node(++id, pid1, childrenBeanX.getAgentName() + "-" + childrenBeanX.getAgentNum()));
                            if (childrenBeanX.getChildren() == null || childrenBeanX.getChildren().size() == 0) {
                                continue;
                            }
                            int pid2 = id;
                            for (int k = 0; k < childrenBeanX.getChildren().size(); k++) {
                                AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX.ChildrenBeanXX childrenBean = childrenBeanX.getChildren().get(k);
                                mDatas.add(new Node(++id, pid2, childrenBean.getAgentName() + "-" + childrenBean.getAgentNum()));
                                if (childrenBean.getChildren() == null || childrenBean.getChildren().size() == 0) {
                                    continue;
                                }
                                int pid3 = id;
                                for (int l = 0; l < childrenBean.getChildren().size(); l++) {
                                    AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX childrenBeanX1 = childrenBean.getChildren().get(l);
                                    mDatas.add(new Node(++id, pid3, childrenBeanX1.getAgentName() + "-" + childrenBeanX1.getAgentNum()));
                                    if (childrenBeanX1.getChildren() == null || childrenBeanX1.getChildren().size() == 0) {
                                        continue;
                                    }
                                    int pid4 = id;
                                    // The innermost level adds its items but not their children,
                                    // so the tree reaches at most six levels under this code: the
                                    // root and five levels beneath it; anything deeper in the
                                    // response is not shown.
                                    for (int i1 = 0; i1 < childrenBeanX1.getChildren().size(); i1++) {
                                        mDatas.add(new Node(++id, pid4, childrenBeanX1.getChildren().get(i1).getAgentName() + "-" + childrenBeanX1.getChildren().get(i1).getAgentNum()));
                                    }
                                }
                            }
                        }
                    }
                }
                LinearLayoutManager layout = new LinearLayoutManager(getContext());
                treeList.setLayoutManager(layout);
                // The adapter receives the flat node list, whose parent ids encode the hierarchy,
                // together with the two drawables used for the node icons.
                mAdapter = new SimpleTreeRecyclerAdapter(treeList, getContext(), mDatas, 10, R.drawable.tree_ex, R.drawable.tree_ec);
                treeList.setAdapter(mAdapter);
                // Registering this fragment makes a node selection call setAgent, which fills
                // tvAgent and hides the tree again.
                mAdapter.setAgentTextListener(TransFragment.this);
                treeList.setVisibility(View.VISIBLE);
            } else {
                treeList.setVisibility(View.GONE);
            }
        }
    }

    private List<Node> mDatas;
    private SimpleTreeRecyclerAdapter mAdapter;

    /**
     * Formats a picked date as zero-padded year-month-day joined by hyphens, in the default locale
     * and time zone; a new formatter is built on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 查询数据
     */
    private void getSearch() {
        getDialog().show();

        String url = URLManager.BASE_URL + "posptransinfo/transData.action";
        // All filters go into one map, which is turned into JSON and encoded as a single
        // "requestData" parameter rather than sent as separate form fields.
        Map<String, String> params = new HashMap<>();
        /*请求参数*/
        params.put("agentNum", BaseApplication.get("user", ""));//业务机构号
        params.put("startTime", mSenddate);//交易开始日期
        params.put("endTime", mEndTime);//交易结束日期
        params.put("cardType", mCardType);//卡类型(01贷记卡、00借记卡)
        params.put("mercFeeType", mercFeeType);//商户费率类型
        params.put("witType", witType);//智能POS
        /*未选择合作机构时按商户查询（1），否则按机构查询（2）*/
        if (tvAgent.getText().toString().isEmpty()) {
            type = "1";
        } else {
            type = "2";
        }
        // selAgentNum carries the agent only when no merchant input exists: the merchant number,
        // order and name each blank it on their own; mercSysNo is always sent, empty when unused,
        // while mercNum and mercName are added only when filled.
        if (!TextUtils.isEmpty(et_business_num.getText().toString())) {//输入了商户编号
            params.put("selAgentNum", "");
            params.put("mercNum", et_business_num.getText().toString().trim());
        } else {
            params.put("selAgentNum", tvAgent.getText().toString().trim());
        }

        if (!etOrder.getText().toString().trim().isEmpty()) {
            params.put("selAgentNum", "");
            params.put("mercSysNo", etOrder.getText().toString().trim());
        } else {
            params.put("mercSysNo", "");
        }
        if (!etName.getText().toString().trim().isEmpty()) {
            params.put("selAgentNum", "");
            params.put("mercName", etName.getText().toString().trim());
        }

        // Trace for an agent-only search: selAgentNum is the agent number, mercSysNo is "",
        // mercNum and mercName are absent, and type is "2".
        String s = new Gson().toJson(params);
        LogUtils.d(s);
        String s1 = null;
        try {
            // Encoding failures are caught at the outer catch, so the request is then never sent.
            s1 = Des3Util.encode(s);
            OkGo.post(url).params("requestData", s1).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    getDialog().dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The answer wraps an encoded payload under "responseData"; it is decoded
                        // first, then checked with JsonUtil.checkCode before either bean is
                        // parsed.
                        String string = jsonObject.getString("responseData");
                        String decode = Des3Util.decode(string);
                        LogUtils.d(decode);
                        if (!JsonUtil.checkCode(decode)) {
                            ErrorDialogUtil.showDialog(getContext(), JsonUtil.getMsg(decode));
                            return;
                        }
                        // This is the value set a moment before the request went out in getSearch,
                        // unless a later search has overwritten it.
                        if (type.equals("1")) {//显示单笔信息
                            llAgentInfo.setVisibility(View.GONE);
                            TransListBusinessBean transListBusinessBean = new Gson().fromJson(decode, TransListBusinessBean.class);
                            if (transListBusinessBean.getCode().equals("0000")) {
                                // A fresh layout manager and, further down, a fresh adapter are
                                // installed on each answer, so results never mix with a previous
                                // search.
                                mTrans_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                List<TransListBusinessBean.ResponseBean.ListBean> list = transListBusinessBean.getResponse().getList();
                                try {
                                    // An empty list shows zero totals and the "no transactions"
                                    // label instead of the list.
                                    if (list.size() == 0) {
                                        tvMoney.setText("0.00");
                                        tvCount.setText("0");
                                        tv_notrans.setVisibility(View.VISIBLE);
                                        mTrans_list.setVisibility(View.GONE);
                                    } else {
                                        tvMoney.setText(transListBusinessBean.getResponse().getTransSumAmount());
                                        tvCount.setText(transListBusinessBean.getResponse().getTransSumCount());
                                        tv_notrans.setVisibility(View.GONE);
                                        mTrans_list.setVisibility(View.VISIBLE);
                                        mTransListBusinessAdapter = new TransListBusinessAdapter(getContext());
                                        mTransListBusinessAdapter.setData(list);
                                        mTrans_list.setAdapter(mTransListBusinessAdapter);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.ToastShort(getContext(), transListBusinessBean.getMsg());
                                mTrans_list.setVisibility(View.GONE);
                                tv_notrans.setVisibility(View.GONE);
                            }
                        } else {//显示交易信息
                            // Agent mode shows the split panel; the overall totals are written
                            // from the response before the code check, and a non-"0000" code hides
                            // the split panel again.
                            llAgentInfo.setVisibility(View.VISIBLE);
                            TransAgentBean transAgentBean = new Gson().fromJson(decode, TransAgentBean.class);
                            tvMoney.setText(transAgentBean.getResponse().getTransSumAmount());
                            tvCount.setText(transAgentBean.getResponse().getTransCount());
                            if (transAgentBean.getCode().equals("0000")) {
                                TransAgentBean.ResponseBean response2 = transAgentBean.getResponse();
                                tvAgentCount.setText(response2.getAgentTransCount());
                                // The agent and merchant amounts get a "+" prefix; the counts are
                                // shown as received.
                                tvAgentMoney.setText("+" + response2.getAgentTransAmount());
                                tvMercCount.setText(response2.getMercTransCount());
                                tvMercMoney.setText("+" + response2.getMercTransAmount());
                            } else {
                                llAgentInfo.setVisibility(View.GONE);
                                ToastUtil.ToastShort(getContext(), transAgentBean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtil.ToastShort(getActivity(), "服务器异常");
                    getDialog().dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private QMUITipDialog getDialog() {
        // Built once and reused, so every request shows and dismisses the same instance; with two
        // requests in flight, the first to finish hides it for both.
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载...")
                    .create();
            tipDialog.setCancelable(false);
            tipDialog.setCanceledOnTouchOutside(false);
        }
        return tipDialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields no longer point at live views; the getView()
        // checks in the loadData and agent-list callbacks return early in that state.
        unbinder.unbind();
    }


    /**
     * ButterKnife routes clicks on every listed id here; each case either opens a picker, toggles
     * a panel, sends a request or starts the detail screen.
     */
    @OnClick({R.id.tv_data, R.id.tv_endtime, R.id.iv_select, R.id.tv_type, R.id.tv_agent, R.id.bt_search, R.id.smart_select, R.id.tv_pay_type, R.id.rl_agent, R.id.rl_merc, R.id.iv_cha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_data:
                //时间选择器
                TimePickerView pvTimes = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String time = getTime(date);
                        mTv_data.setText(time);
                        mSenddate = time;
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false)
                        .build();
                Calendar instances = Calendar.getInstance();
                pvTimes.setDate(instances);
                pvTimes.show();
                pvTimes.setOnDismissListener(mOnDismissListener);
                break;
            case R.id.tv_endtime://时间选择器
                TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String time = getTime(date);
                        mTv_endtime.setText(time);
                        mEndTime = time;
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false)
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                pvTime.setOnDismissListener(mOnDismissListener);
                break;
            case R.id.bt_search://查询
                // Validation reads the labels, not the stored date fields, and needs both dates
                // plus at least one of agent, merchant number, name or order before any request is
                // made.
                if (TextUtils.isEmpty(mTv_data.getText().toString().trim())) {
                    ToastUtil.ToastShort(getContext(), "开始时间不能为空");
                    return;
                } else if (TextUtils.isEmpty(mTv_endtime.getText().toString().trim())) {
                    ToastUtil.ToastShort(getContext(), "结束时间不能为空");
                    return;
                } else {
                    if (TextUtils.isEmpty(tvAgent.getText().toString()) && TextUtils.isEmpty(et_business_num.getText().toString())
                            && TextUtils.isEmpty(etName.getText().toString()) && TextUtils.isEmpty(etOrder.getText().toString())) {
                        ToastUtil.ToastShort(getContext(), "请选择合作机构或者输入商户编号、名称、流水号");
                        return;
                    }
                    // The result panels are shown before the request returns, so they display the
                    // previous figures until getSearch fills them.
                    llSearch.setVisibility(View.GONE);
                    llTopInfo.setVisibility(View.VISIBLE);
                    llTopContent.setVisibility(View.VISIBLE);
                    getSearch();
                }
                break;
            case R.id.iv_select:
                // Toggles between the search panel and the result panels; hiding the results also
                // hides the empty label, and showing them shows the list and agent panel whatever
                // the last answer was.
                if (llSearch.getVisibility() == View.VISIBLE) {
                    llSearch.setVisibility(View.GONE);
                    llTopContent.setVisibility(View.VISIBLE);
                    llTopInfo.setVisibility(View.VISIBLE);
                    llAgentInfo.setVisibility(View.VISIBLE);
                    mTrans_list.setVisibility(View.VISIBLE);
                } else {
                    llTopInfo.setVisibility(View.GONE);
                    llTopContent.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    tv_notrans.setVisibility(View.GONE);
                    llAgentInfo.setVisibility(View.GONE);
                    mTrans_list.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_cha:
                // Closes the search panel without sending a search, showing the previous results
                // again.
                llSearch.setVisibility(View.GONE);
                llTopInfo.setVisibility(View.VISIBLE);
                mTrans_list.setVisibility(View.VISIBLE);
                llTopContent.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_type: {
                ArrayList<String> mList = new ArrayList<>();
                mList.add("借记卡");
                mList.add("贷记卡");
                mList.add("准贷记卡");
                mList.add("预付费卡");
                mList.add("全部");
                StytledDialog.showIosSingleChoose(getContext(), mList, true, true, new MyItemDialogListener() {
                    @Override
                    public void onItemClick(String s, int i) {
                        mTv_type.setText(s);
                        // The dialog index maps to the card code: index 0 gives "00", 1 gives
                        // "01", 2 gives "02", 3 gives "03", and the last item, index 4, gives ""
                        // for no filter.
                        switch (i) {
                            case 0:
                                mCardType = "00";
                                break;
                            case 1:
                                mCardType = "01";
                                break;
                            case 2:
                                mCardType = "02";
                                break;
                            case 3:
                                mCardType = "03";
                                break;
                            case 4:
                                mCardType = "";
                                break;
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            }
            case R.id.tv_agent: {
                // The cache is written only after a successful code check, so a failed or rejected
                // fetch is retried on the next tap.
                if (mAllAgentBean == null) {
                    getDialog().show();
                    String url = URLManager.BASE_URL + "posptransinfo/findAgents.action";
                    OkGo.post(url).params("agentNum", BaseApplication.get("user", "")).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtils.d(s);
                            getDialog().dismiss();
                            // The answer may arrive after onDestroyView, when showTreeView would
                            // touch views that no longer exist.
                            if (getView() == null) {
                                return;
                            }
                            if (!JsonUtil.checkCode(s)) {
                                ErrorDialogUtil.showDialog(getContext(), JsonUtil.getMsg(s));
                                return;
                            }
                            mAllAgentBean = new Gson().fromJson(s, AllAgentBean.class);
                            showTreeView();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            getDialog().dismiss();
                            ToastUtil.ToastShort(getContext(), "获取失败");
                        }
                    });
                } else {
                    showTreeView();
                }
                break;
            }
            case R.id.tv_pay_type: {
                // The pay type list is fetched on every tap and is not cached.
                getDialog().show();
                String url = URLManager.BASE_URL + "posptransinfo/payType.action";
                OkGo.post(url).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        getDialog().dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String responseData = jsonObject.getString("responseData");
                            String decode = Des3Util.decode(responseData);
                            PayTypeBean payTypeBean = new Gson().fromJson(decode, PayTypeBean.class);
                            // A non-"0000" code opens no dialog and gives no message; the loading
                            // dialog has already been dismissed above.
                            if (payTypeBean.getCode().equals("0000")) {
                                List<PayTypeBean.ResponseBean> response1 = payTypeBean.getResponse();
                                // The appended "全部" entry with an empty key is added to the same
                                // list the labels are read from, so dialog index i points at
                                // response1.get(i) for every item, including this last one.
                                PayTypeBean.ResponseBean e = new PayTypeBean.ResponseBean();
                                e.setValue("全部");
                                e.setKey("");
                                response1.add(e);
                                List<String> mpay = new ArrayList<>();
                                for (PayTypeBean.ResponseBean responseBean : response1) {
                                    mpay.add(responseBean.getValue());
                                }
                                StytledDialog.showIosSingleChoose(getContext(), mpay, true, true, new MyItemDialogListener() {
                                    @Override
                                    public void onItemClick(String s, int i) {
                                        mPayType = response1.get(i).getKey();
                                        mercFeeType = response1.get(i).getKey();
                                        tvPayType.setText(response1.get(i).getValue());
                                    }

                                    @Override
                                    public void onBottomBtnClick() {

                                    }
                                }).show();
                            }
                            LogUtils.d(decode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.ToastShort(getContext(), "数据异常");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        getDialog().dismiss();
                        ToastUtil.ToastShort(getContext(), "请求失败");
                    }
                });
                break;
            }
            case R.id.rl_agent:
                // "name" and "num" both carry the tvAgent text, which after setAgent holds only
                // the agent number; merchant number, name and order are not passed to the detail
                // screen.
                Intent intent1 = new Intent();
                intent1.putExtra("start", mSenddate);
                intent1.putExtra("end", mEndTime);
                intent1.putExtra("name", tvAgent.getText().toString());
                intent1.putExtra("num", tvAgent.getText().toString());
                intent1.putExtra("cardType", mCardType);
                intent1.putExtra("type", "agent");
                intent1.putExtra("pay_type", mPayType);
                intent1.putExtra("witType", witType);
                intent1.setClass(getContext(), TransDetailActivity.class);
                getContext().startActivity(intent1);
                break;
            case R.id.rl_merc:
                // Same extras as the agent case except "type", which is "merc" so the detail
                // screen can tell the two entries apart.
                Intent intent2 = new Intent();
                intent2.putExtra("start", mSenddate);
                intent2.putExtra("end", mEndTime);
                intent2.putExtra("name", tvAgent.getText().toString());
                intent2.putExtra("type", "merc");
                intent2.putExtra("num", tvAgent.getText().toString());
                intent2.putExtra("cardType", mCardType);
                intent2.putExtra("pay_type", mPayType);
                intent2.putExtra("witType", witType);
                intent2.setClass(getContext(), TransDetailActivity.class);
                getContext().startActivity(intent2);
                break;
            case R.id.smart_select:
                ArrayList<String> list = new ArrayList<>();
                list.add("是");
                list.add("否");
                list.add("全部");
                StytledDialog.showIosSingleChoose(getContext(), list, true, true, new MyItemDialogListener() {
                    @Override
                    public void onItemClick(String s, int i) {
                        smartSelect.setText(s);
                        // The label set by the line above is overwritten with the same text; what
                        // matters is witType, which getSearch and both detail intents read.
                        switch (i) {
                            case 0:
                                smartSelect.setText("是");
                                witType = "1";
                                break;
                            case 1:
                                smartSelect.setText("否");
                                witType = "0";
                                break;
                            case 2:
                                smartSelect.setText("全部");
                                witType = "";
                                break;
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
        }
    }

    /**
     * Left empty: this fragment is never registered as a click listener in this class, and bound
     * clicks go to onViewClicked.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 子栏目点击回调事件
     */
    @Override
    public void setAgent(String text) {
        // The label was built as "agentName-agentNum" in showTreeView, so the part after the last
        // "-" is the agent number shown in tvAgent, even when the name holds a "-".
        String[] split = text.split("-");
        tvAgent.setText(split[split.length - 1]);
        // tvAgent's own watcher already clears all three merchant fields when the new text is
        // non-empty; this line clears the merchant number even when the split leaves an empty
        // string.
        et_business_num.setText("");
        // Hiding the tree means the next tap on tv_agent takes the rebuild path in showTreeView,
        // starting again from the cached agent response.
        treeList.setVisibility(View.GONE);

    }

    private boolean isLoad;
}
