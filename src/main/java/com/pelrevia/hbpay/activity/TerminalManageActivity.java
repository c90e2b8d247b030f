/*
 * Shows the current user's POS terminals as three expandable groups (posType notBound, bound and
 * activated) under a row of summary counts, plus a slide-down filter panel that narrows both.
 * Filter choices are kept in string fields and in the filter views' text. getData posts them to
 * posManage.action to refresh the counts, and getList posts them plus a group-specific posType to
 * getAllPos.action each time a group is expanded. Most requests are a JSON map encoded with
 * Des3Util and sent as requestData, and each reply's responseData is decoded and counts as success
 * only when its code is "0000". The vendor, model, terminal type and activity pickers load their
 * options from the server before showing a single-choice dialog. The agent picker instead flattens
 * a nested agent hierarchy into Nodes for a tree RecyclerView, which reports the tapped agent back
 * through setAgent.
 */
package com.pelrevia.hbpay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrevia.hbpay.BaseActivity;
import com.pelrevia.hbpay.BaseApplication;
import com.pelrevia.hbpay.R;
import com.pelrevia.hbpay.adapter.SimpleTreeRecyclerAdapter;
import com.pelrevia.hbpay.adapter.TerminalManageAdapter;
import com.pelrevia.hbpay.config.URLManager;
import com.pelrevia.hbpay.entity.ActiveListBean;
import com.pelrevia.hbpay.entity.AllAgentBean;
import com.pelrevia.hbpay.entity.ChangShangBean;
import com.pelrevia.hbpay.entity.EventListBean;
import com.pelrevia.hbpay.entity.TerminalManageListBean;
import com.pelrevia.hbpay.entity.TypeBean;
import com.pelrevia.hbpay.utils.Des3Util;
import com.pelrevia.hbpay.utils.ErrorDialogUtil;
import com.pelrevia.hbpay.utils.JsonUtil;
import com.pelrevia.hbpay.utils.ToastUtil;
import com.pelrevia.hbpay.view.DockingExpandableListView;
import com.pelrevia.hbpay.view.IDockingHeaderUpdateListener;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.hss01248.lib.MyItemDialogListener;
import com.hss01248.lib.StytledDialog;
import com.lidroid.xutils.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.multilevel.treelist.Node;

import java.io.IOException;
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
 * Registers itself as the tree adapter's AgentTextListener in showTreeView, so a tapped agent
 * label comes back through setAgent.
 */
public class TerminalManageActivity extends BaseActivity implements SimpleTreeRecyclerAdapter.AgentTextListener {

    @BindView(R.id.top_back_tv)
    ImageView mTopBackTv;
    @BindView(R.id.top_back_btn)
    LinearLayout mTopBackBtn;
    @BindView(R.id.top_title)
    TextView mTopTitle;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_common)
    TextView mTvCommon;
    @BindView(R.id.tv_self)
    TextView tvSelf;
    @BindView(R.id.top_right_btn)
    ImageView top_right_btn;
    @BindView(R.id.top_right_tv)
    TextView mTopRightTv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.smart_select)
    TextView mSmartSelect;
    @BindView(R.id.tv_agent)
    TextView mTvAgent;
    @BindView(R.id.tv_sn)
    EditText mTvSn;
    @BindView(R.id.tv_in_start)
    TextView mTvData;
    @BindView(R.id.tv_in_end)
    TextView mTvEndtime;
    @BindView(R.id.terminal_type)
    TextView terminalType;
    @BindView(R.id.active_type)
    TextView mActiveType;
    @BindView(R.id.terminal_status)
    TextView mTerminalStatus;
    @BindView(R.id.ll_fl_down)
    LinearLayout mLlFlDown;
    @BindView(R.id.rl_zdrk)
    RelativeLayout rlZdrk;
    @BindView(R.id.rl_rkcx)
    RelativeLayout rlRkcx;
    @BindView(R.id.rl_zdck)
    RelativeLayout rlZdck;
    @BindView(R.id.rl_cxcx)
    RelativeLayout rlCxcx;
    @BindView(R.id.busi_type)
    TextView busiType;
    @BindView(R.id.agent_type)
    TextView agentType;
    @BindView(R.id.tree_list)
    RecyclerView mTreeList;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.bottom_mong)
    View mBottomMong;
    @BindView(R.id.view_mong)
    View mViewMong;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_active_start)
    TextView tvActiveStart;
    @BindView(R.id.tv_active_end)
    TextView tvActiveEnd;


    /**
     * Expandable list with one group per terminal state; the docking header set in initView
     * repaints itself to match whichever group is at the top.
     */
    @BindView(R.id.business_list)
    DockingExpandableListView mBusinessList;


    private TerminalManageAdapter mAdapter;
    /**
     * Children of the expanded group. It starts as the list handed to the adapter, but a
     * successful getList replaces the reference with the server's list, so later clear() calls act
     * on that list.
     */
    private List<TerminalManageListBean.ResponseBean.PosDetailsBean> dataList;
    /**
     * End date from the tv_in_end picker as yyyy-MM-dd, or empty. Both queries send it twice, as
     * endTime and as endStorageTime.
     */
    private String mEndTime = "";
    /**
     * Start date from the tv_in_start picker as yyyy-MM-dd, or empty. Both queries send it twice,
     * as startTime and as startStorageTime.
     */
    private String mSenddate = "";
    /**
     * Activation date range from the tv_active_start and tv_active_end pickers, sent as
     * startActivateDate and endActivateDate; an empty string sets no bound.
     */
    private String sActiveStart = "";
    private String sActiveEnd = "";
    /**
     * Agent number cut from the tapped tree label in setAgent; the requests read the number back
     * from mTvAgent's text rather than from this field.
     */
    private String mSelAgentNum = "";
    /**
     * Text chosen in the smart_select dialog. The requests send "directly" only when it equals
     * "直属终端" and send "undirectly" for any other value, so the default sends "directly".
     */
    private String mercBelongTo = "直属终端";
    /**
     * Sent with every query; within this class it is only ever set to empty.
     */
    private String routeType = "";
    /**
     * Fixed flag value "main", sent as flag by getList and getData.
     */
    private String mFlag = "main";
    /**
     * Key of the terminal type chosen in the terminal_type dialog, sent as posmold; empty for 全部
     * or before any choice.
     */
    private String mTerminalType = "";
    /**
     * Event number of the chosen activity, sent as eventNum. It is null until an activity is
     * picked and is cleared on reset and whenever the terminal type changes.
     */
    private String mEventNum;
    /**
     * Option labels shared by parseType and parseChang. Each clears it before filling it, so it
     * only holds the options of the latest vendor or model dialog.
     */
    List<String> strings = new ArrayList<>();
    /**
     * Model chosen in parseType, sent as posModel; cleared by reset and whenever a new vendor is
     * picked.
     */
    private String mPosModel = "";
    /**
     * Vendor number picked in parseChang. The queries send it as posVendorNum, and the model
     * lookup also sends it as merc; it is null until a vendor is chosen.
     */
    private String posVendorNum;
    private String mPosVendorNum = "";
    /**
     * Scratch value shared by getList and getData. getList first sets it from the group index,
     * then the status text may overwrite it before it is sent as posStatus.
     */
    private String posType = "";
    /**
     * Cached after the first successful findAgents reply, so later taps on tv_agent reuse it
     * without a request.
     */
    private AllAgentBean mAllAgentBean; //树形代理列表
    /**
     * Rebuilt from mAllAgentBean each time showTreeView opens the tree.
     */
    private List<Node> mDatas; //树形代理商
    private SimpleTreeRecyclerAdapter mAgentAdapter; //树形代理商插件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, so the @BindView fields exist before
        // initView touches them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terminal_manage);

        ButterKnife.bind(this);

        // Only the summary counts load on start; a group's terminals load when the user expands
        // that group.
        initView();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void initView() {


        mTopTitle.setText("终端管理");
        top_right_btn.setVisibility(View.VISIBLE);
        top_right_btn.setBackgroundResource(R.drawable.iv_select);

        mBusinessList.setGroupIndicator(null);
        mBusinessList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        dataList = new ArrayList<>();

        mAdapter = new TerminalManageAdapter(mContext, mBusinessList);
        mAdapter.setList(dataList, 0); //默认未绑定
        mBusinessList.setAdapter(mAdapter);

        // The handler returns true, so it takes over all expand and collapse work and every
        // expansion goes through getList.
        mBusinessList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // A second tap on an open group only collapses it and sends no request.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    // Empties the group at once so rows from another state don't show while the
                    // request runs; getList fills it again on success.
                    dataList.clear();
                    mAdapter.setList(dataList, groupPosition);
                    mAdapter.notifyDataSetChanged();
                    getList(groupPosition);
                    parent.expandGroup(groupPosition);
                }

                // Once the clicked group is expanded, every other group is collapsed, which leaves
                // only that group open. When the click collapsed the group, the check on the
                // clicked group fails and the loop collapses nothing.
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    if ((groupPosition != i) && parent.isGroupExpanded(groupPosition)) {
                        parent.collapseGroup(i);
                    }
                }
                return true;
            }
        });

        //悬浮表头
        final View headerview = getLayoutInflater().inflate(R.layout.manage_group_view_item, mBusinessList, false);
        // The arrow is looked up once on the inflated header and reused in every update.
        final ImageView iv_arrow = headerview.findViewById(R.id.iv_arrow);
        //第一个属性是悬浮的HeaderView,第二个是实现内容变化的回调
        mBusinessList.setDockingHeader(headerview, new IDockingHeaderUpdateListener() {
            @Override
            public void onUpdate(View headerView, int groupPosition, boolean expanded) {
                ImageView manage_parent = headerView.findViewById(R.id.manage_parent);
                TextView title = headerView.findViewById(R.id.title);
                TextView hint = headerView.findViewById(R.id.hint);
                switch (groupPosition) {
                    case 0:
                        manage_parent.setImageResource(R.drawable.iv_terminal_unband);

                        title.setText("未绑定");
                        hint.setText("未绑定商户的终端");
                        break;
                    case 1:
                        manage_parent.setImageResource(R.drawable.iv_terminal_band);
                        title.setText("已绑定");
                        hint.setText("已绑定商户的终端");
                        break;
                    case 2:
                        manage_parent.setImageResource(R.drawable.iv_terminal_active);
                        title.setText("已激活(活动机)");
                        hint.setText("已激活的活动机");
                        break;
                }
                if (expanded) {
                    iv_arrow.setImageResource(R.drawable.arrow_bottom_blue);
                } else {
                    iv_arrow.setImageResource(R.drawable.arrow_right_blue);
                }
            }
        });
        getData();
    }


    /*
     * 获取列表
     * */
    private void getList(final int groupPosition) {
        // Loads the terminals for one group using the current filters. groupPosition 0, 1 and 2
        // map to posType notBound, bound and activated, and a successful reply fills that group
        // through the adapter.
        getTipDialog().show();
        Map<String, String> params = new HashMap<>();
        params.put("agentNum", BaseApplication.get("user", ""));
        params.put("flag", mFlag);
        switch (groupPosition) {
            case 0:
                posType = "notBound";
                break;
            case 1:
                posType = "bound";
                break;
            case 2:
                posType = "activated";
                break;
        }
        // The group's type goes out as posType before the status switch below can overwrite the
        // field.
        params.put("posType", posType);
        params.put("startTime", mSenddate);
        params.put("endTime", mEndTime);
        params.put("routeType", routeType);
        params.put("startActivateDate", sActiveStart);
        params.put("endActivateDate", sActiveEnd);
        params.put("startStorageTime", mSenddate);
        params.put("endStorageTime", mEndTime);
        params.put("posmold", mTerminalType);
        // The SN is read live from the EditText and trimmed, so typed text takes effect even if
        // confirm is never tapped.
        params.put("posNum", mTvSn.getText().toString().trim());
        params.put("posVendorNum", posVendorNum);
        params.put("posModel", mPosModel);
        params.put("eventNum", mEventNum);

        // posStatus comes from the status filter, not from the group. 全部 sends empty, the three
        // labels send their own type, and any other text, such as the empty text left by reset,
        // keeps the group's value. Example: group 1 with a blank status sends posStatus bound.
        switch (mTerminalStatus.getText().toString()) {
            case "全部":
                posType = "";
                break;
            case "未绑定":
                posType = "notBound";
                break;
            case "已绑定":
                posType = "bound";
                break;
            case "已激活":
                posType = "activated";
                break;
        }

        params.put("posStatus", posType);

        if (mercBelongTo.equals("直属终端")) {
            params.put("agentBelongTo", "directly");
        } else {
            params.put("agentBelongTo", "undirectly");
        }
        // selAgentNum is mTvAgent's text, which setAgent fills with the agent number alone; it is
        // empty when no agent is chosen.
        params.put("selAgentNum", mTvAgent.getText().toString());

        // The map is serialized to JSON, then encoded and posted as the single requestData form
        // field.
        String paramsString = new Gson().toJson(params);
        LogUtils.d(paramsString);
        try {
            PostRequest request = OkGo.post(URLManager.BASE_URL + "pmsposinfo/getAllPos.action")
                    .params("requestData", Des3Util.encode(paramsString));
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The loading dialog is dismissed before parsing, so it closes even when
                    // parsing throws.
                    getTipDialog().dismiss();
                    try {
                        // The body is a JSON object whose responseData string holds the encoded
                        // reply; decoding it yields the JSON for TerminalManageListBean.
                        String string = Des3Util.decode(new JSONObject(s).getString("responseData"));
                        LogUtils.d(string);
                        JsonUtil.e("tag----------------", string);
                        Gson gson = new Gson();
                        TerminalManageListBean managelistBean = gson.fromJson(string, TerminalManageListBean.class);
                        if (managelistBean.getCode().equals("0000")) {
                            dataList.clear();
                            dataList = managelistBean.getResponse().getPosDetails();
                            // A successful but empty result gets one placeholder entry whose
                            // posNum is "0000", so the expanded group still has a child row.
                            if (dataList.size() == 0) {
                                TerminalManageListBean.ResponseBean.PosDetailsBean posDetailsBean = new TerminalManageListBean.ResponseBean.PosDetailsBean();
                                posDetailsBean.setPosNum("0000");
                                dataList.add(posDetailsBean);
                            }
                            mAdapter.setList(dataList, groupPosition);
                            mAdapter.notifyDataSetChanged();

                        } else {
                            // For a non-success code the group gets a fresh empty list and the
                            // server's msg is shown as a toast.
                            mAdapter.setList(new ArrayList<TerminalManageListBean.ResponseBean.PosDetailsBean>(), groupPosition);
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.ToastShort(mContext, managelistBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.ToastShort(mContext, "数据异常");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    getTipDialog().dismiss();
                    ToastUtil.ToastShort(mContext, "服务器异常");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /*
     * 获取终端统计
     * */
    private void getData() {


        // Loads the summary counts with the same filter map as getList, minus the group's posType.
        // Unlike getList, its status switch has a default, so any unmatched text sends an empty
        // posStatus.
        getTipDialog().show();
        Map<String, String> params = new HashMap<>();
        params.put("agentNum", BaseApplication.get("user", ""));
        params.put("flag", mFlag);
        params.put("startTime", mSenddate);
        params.put("endTime", mEndTime);
        params.put("routeType", routeType);
        params.put("startActivateDate", sActiveStart);
        params.put("endActivateDate", sActiveEnd);
        params.put("startStorageTime", mSenddate);
        params.put("endStorageTime", mEndTime);
        params.put("posmold", mTerminalType);
        params.put("posNum", mTvSn.getText().toString().trim());
        params.put("posVendorNum", posVendorNum);
        params.put("posModel", mPosModel);
        params.put("eventNum", mEventNum);
        switch (mTerminalStatus.getText().toString()) {
            case "全部":
                posType = "";
                break;
            case "未绑定":
                posType = "notBound";
                break;
            case "已绑定":
                posType = "bound";
                break;
            case "已激活":
                posType = "activated";
                break;
            default:
                posType = "";
                break;
        }

        params.put("posStatus", posType);


        if (mercBelongTo.equals("直属终端")) {
            params.put("agentBelongTo", "directly");
        } else {
            params.put("agentBelongTo", "undirectly");
        }
        params.put("selAgentNum", mTvAgent.getText().toString());
        LogUtils.d(params.toString());
        String paramsString = new Gson().toJson(params);
        try {
            PostRequest request = OkGo.post(URLManager.BASE_URL + "pmsposinfo/posManage.action")
                    .params("requestData", Des3Util.encode(paramsString));
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    getTipDialog().dismiss();
                    try {
                        String string = Des3Util.decode(new JSONObject(s).getString("responseData"));
                        LogUtils.d(string);
                        JSONObject jsonObject = new JSONObject(string);
                        // On success the five summary TextViews are filled one by one from the
                        // response object. If a field is missing, getString throws, the exception
                        // is only logged, and the views after it keep their old text.
                        if (jsonObject.getString("code").equals("0000")) {
                            JSONObject response1 = jsonObject.getJSONObject("response");
                            mTvTotal.setText(response1.getString("totalPosCount"));
                            mTvOther.setText("自备机：" + response1.getString("zbj") + "台");
                            mTvCollect.setText("售卖机：" + response1.getString("ztsmj") + "台");
                            mTvCommon.setText("活动机：" + response1.getString("zthdj") + "台");
                            tvSelf.setText("自备机活动二：" + response1.getString("zbjhde") + "台");

                        } else {
                            ToastUtil.ToastShort(mContext, jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    getTipDialog().dismiss();
                    ToastUtil.ToastShort(mContext, "服务器异常");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Overrides required by the base class are left empty here; filter() reports false and
     * getDialog() supplies no dialog.
     */
    @Override
    public void requestData(int code, String... msg) throws Exception {

    }

    @Override
    public void processBusinessWork(Activity activity, JSONObject jsonObject, int businesscode, String... msgs) throws IOException, JSONException {

    }

    @Override
    public boolean filter() {
        return false;
    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    public void exitAnim() {
        // Hides the filter panel and its two overlays, then plays a 500 ms slide that moves the
        // panel up by its own full height. The animation's start re-enables the filter button and
        // its end re-enables the group list, undoing what the opening animation disabled.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        translateAnimation.setDuration(500);
        // setFillAfter holds the end position until clearAnimation runs in onAnimationEnd.
        translateAnimation.setFillAfter(true);

        mViewMong.setVisibility(View.GONE);
        mLlSearch.setVisibility(View.GONE);
        mBottomMong.setVisibility(View.GONE);
        mLlSearch.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                top_right_btn.setEnabled(true);
                top_right_btn.setBackgroundResource(R.drawable.iv_select);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLlSearch.clearAnimation();
                mBusinessList.setClickable(true);
                mBusinessList.setFocusable(true);
                mBusinessList.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //点击事件
    @OnClick({R.id.top_right_btn, R.id.top_back_btn, R.id.tv_reset, R.id.tv_confirm, R.id.smart_select, R.id.rl_zdrk,
            R.id.rl_rkcx, R.id.rl_zdck, R.id.rl_cxcx, R.id.busi_type, R.id.agent_type, R.id.terminal_type, R.id.tv_in_start,
            R.id.tv_in_end, R.id.active_type, R.id.terminal_status, R.id.top_back_tv, R.id.tv_agent, R.id.tv_active_start, R.id.tv_active_end})
    public void onViewClicked(View view) {
        // Dispatches every bound click. The filter pickers only store the choice in fields and
        // view text, and nothing is queried until tv_confirm is tapped or a group is expanded.
        switch (view.getId()) {
            case R.id.top_right_btn:
                // All groups are collapsed before the panel opens, so after confirm each group
                // must be tapped again and then reloads with the new filters.
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    mBusinessList.collapseGroup(i);
                }
                // Slides the panel in over 500 ms, from one panel height above its place down to
                // its place.
                TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
                translateAnimation1.setDuration(500);
                translateAnimation1.setFillAfter(true);

                mViewMong.setVisibility(View.VISIBLE);
                mLlSearch.setVisibility(View.VISIBLE);
                mBottomMong.setVisibility(View.VISIBLE);
                mLlSearch.startAnimation(translateAnimation1);


                translateAnimation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // While the panel is open, the group list and the filter button are
                        // disabled and the button shows its grey image; exitAnim restores both.
                        mBusinessList.setClickable(false);
                        mBusinessList.setFocusable(false);
                        mBusinessList.setEnabled(false);

                        top_right_btn.setEnabled(false);
                        top_right_btn.setBackgroundResource(R.drawable.iv_select_grey);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mLlSearch.clearAnimation();

                        // onBackPressed sets these two flags back when it closes the panel.
                        mTopRightTv.setClickable(false);
                        mTopRightTv.setFocusable(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            case R.id.top_back_btn:
                finish();
                break;
            case R.id.top_back_tv:
                finish();
                break;
            case R.id.busi_type:


                // Loads the vendor list with flag "1" and hands the decoded reply to parseChang,
                // which builds the dialog.
                getTipDialog().show();
                HashMap<String, String> changParams = new HashMap<>();
                changParams.put("flag", "1");
                changParams.put("agentNum", BaseApplication.get("user", ""));
                String changData = new Gson().toJson(changParams);
                try {
                    PostRequest request = OkGo.post(URLManager.BASE_URL + "pmsmerchantpos/optionmerc.action")
                            .params("requestData", Des3Util.encode(changData));
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            System.out.println(s);
                            getTipDialog().dismiss();
                            try {
                                String string = Des3Util.decode(new JSONObject(s).getString("responseData"));
                                LogUtils.d(string);
                                parseChang(string);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getTipDialog().dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            getTipDialog().dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.agent_type:
                // The model list is fetched per vendor, so a vendor must be chosen first;
                // busiType's text stays empty until then and again after reset.
                if (busiType.getText().toString().equals("")) {
                    ToastUtil.ToastShort(this, "请先选择厂商");
                    return;
                }
                getTipDialog().show();

                Map<String, String> typeParams = new HashMap<>();
                // The vendor number is sent both as merc and as posVendorNum, and mercNum is sent
                // empty.
                typeParams.put("merc", posVendorNum);
                typeParams.put("mercNum", "");
                typeParams.put("posVendorNum", posVendorNum);
                typeParams.put("agentNum", BaseApplication.get("user", ""));

                String typeData = new Gson().toJson(typeParams);
                LogUtils.d(typeData);
                try {
                    PostRequest request = OkGo.post(URLManager.BASE_URL + "pmsmerchantpos/optinPosType.action")
                            .params("requestData", Des3Util.encode(typeData));
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            getTipDialog().dismiss();
                            try {
                                String string1 = Des3Util.decode(new JSONObject(s).getString("responseData"));
                                LogUtils.d(string1);
                                parseType(string1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getTipDialog().dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            getTipDialog().dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.smart_select:
                // A local list that hides the strings field. The choice becomes both the button
                // text and mercBelongTo.
                List<String> strings = new ArrayList<>();
                strings.add("直属终端");
                strings.add("所属终端");
                StytledDialog.showIosSingleChoose(this, strings, true, true, new MyItemDialogListener() {
                    @Override
                    public void onItemClick(String text, int which) {
                        mSmartSelect.setText(text);
                        mercBelongTo = text;
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.rl_zdrk:
                // Each of the four entry rows opens its own screen with no extras.
                startActivity(new Intent(mContext, AgentInActivity.class));
                break;
            case R.id.rl_rkcx:
                startActivity(new Intent(mContext, AgentCancelActivity.class));
                break;
            case R.id.rl_zdck:
                startActivity(new Intent(mContext, AgentStockActivity.class));
                break;
            case R.id.rl_cxcx:
                startActivity(new Intent(mContext, StockCancelActivity.class));
                break;
            case R.id.tv_reset:
                // Puts every filter back to its start state: dates, activation range, terminal
                // type, event, status, vendor and model are emptied, and mercBelongTo returns to
                // "直属终端". Only fields and view text change; the counts and lists refresh on the
                // next confirm or group expand.
                mTvAgent.setText("");
                mTvSn.setText("");
                mSenddate = "";
                mTvData.setText("");
                mEndTime = "";
                mTvEndtime.setText("");
                sActiveStart = "";
                sActiveEnd = "";
                mActiveType.setText("");
                mercBelongTo = "直属终端";
                tvActiveStart.setText("");
                tvActiveEnd.setText("");
                routeType = "";
                mSmartSelect.setText("");
                terminalType.setText("");
                mTerminalType = "";
                mEventNum = "";
                mTerminalStatus.setText("");
                busiType.setText("");
                mPosVendorNum = "";
                posVendorNum = "";
                mPosModel = "";
                agentType.setText("");
                break;
            case R.id.tv_confirm:
                // Closes the panel and refreshes the counts. The group lists reload only when a
                // group is expanded, because opening the panel collapsed all of them.
                exitAnim();
                getData();
                break;
            case R.id.tv_agent:
                // The agent tree is fetched only while mAllAgentBean is null; later taps reuse it,
                // and showTreeView toggles the tree open or shut.
                if (mAllAgentBean == null) {
                    getTipDialog().show();
                    // This call sends agentNum as a plain form field and reads the reply body
                    // directly, with no requestData encoding on either side.
                    PostRequest request = OkGo.post(URLManager.BASE_URL + "posptransinfo/findAgents.action")
                            .params("agentNum", BaseApplication.get("user", ""));
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtils.d(s);
                            getTipDialog().dismiss();
                            // A failed code shows an error dialog and leaves mAllAgentBean null,
                            // so the next tap requests the tree again.
                            if (!JsonUtil.checkCode(s)) {
                                ErrorDialogUtil.showDialog(mContext, JsonUtil.getMsg(s));
                                return;
                            }
                            mAllAgentBean = new Gson().fromJson(s, AllAgentBean.class);
                            showTreeView();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            getTipDialog().dismiss();
                            ToastUtil.ToastShort(mContext, "获取失败");
                        }
                    });
                } else {
                    showTreeView();
                }
                break;
            case R.id.terminal_type:
                // Loads the terminal types with page "2" and offers them after a leading 全部 entry.
                getTipDialog().show();
                HashMap<String, String> agentParams = new HashMap<>();
                agentParams.put("agentNum", BaseApplication.get("user", ""));
                agentParams.put("page", "2");
                String agentData = new Gson().toJson(agentParams);
                LogUtils.d(agentData);

                try {
                    PostRequest request = OkGo.post(URLManager.BASE_URL + "pmsposinfo/getPosType.action")
                            .params("requestData", Des3Util.encode(agentData));
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            getTipDialog().dismiss();
                            try {
                                String string1 = Des3Util.decode(new JSONObject(s).getString("responseData"));
                                LogUtils.d(string1);
                                Gson gson = new Gson();
                                ActiveListBean activeListBean = gson.fromJson(string1, ActiveListBean.class);
                                if (activeListBean.getCode().equals("0000")) {
                                    final List<ActiveListBean.ResponseBean> response2 = activeListBean.getResponse();
                                    if (response2 == null || response2.size() == 0) {
                                        ToastUtil.ToastShort(mContext, "没有查询到数据");
                                        return;
                                    }
                                    List<String> terminal = new ArrayList<>();
                                    // The extra first entry shifts indices by one. Choosing which
                                    // = 2 maps to response2.get(1), while 全部 at which = 0 sends an
                                    // empty posmold.
                                    terminal.add("全部");
                                    for (int i = 0; i < response2.size(); i++) {
                                        terminal.add(response2.get(i).getValue());
                                    }
                                    StytledDialog.showIosSingleChoose(mContext, terminal, true, true, new MyItemDialogListener() {
                                        @Override
                                        public void onItemClick(String text, int which) {
                                            terminalType.setText(text);
                                            if (text.equals("全部")) {
                                                mTerminalType = "";
                                            } else {
                                                mTerminalType = response2.get(which - 1).getKey();
                                            }
                                            // Picking a terminal type clears the chosen activity
                                            // and its event number.
                                            mActiveType.setText("");
                                            mEventNum = "";
                                        }

                                        @Override
                                        public void onBottomBtnClick() {

                                        }
                                    }).show();
                                } else {
                                    ToastUtil.ToastShort(mContext, activeListBean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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
                break;
            case R.id.active_type:
                // Loads activity events with type "3". The dialog lists event names in server
                // order, so which indexes response1 directly to find the eventNum.
                getTipDialog().show();
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("agentNum", BaseApplication.get("user", ""));
                eventParams.put("type", "3");
                String eventData = new Gson().toJson(eventParams);
                LogUtils.d(eventData);

                try {
                    PostRequest request = OkGo.post(URLManager.BASE_URL + "pmsevent/searchEvent.action")
                            .params("requestData", Des3Util.encode(eventData));
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            getTipDialog().dismiss();
                            try {
                                String string = Des3Util.decode(new JSONObject(s).getString("responseData"));
                                LogUtils.d(string);
                                JSONObject jsonObject = new JSONObject(string);
                                Gson gson = new Gson();
                                EventListBean eventListBean = gson.fromJson(string, EventListBean.class);
                                if (eventListBean.getCode().equals("0000")) {
                                    final List<EventListBean.ResponseBean> response1 = eventListBean.getResponse();
                                    if (response1 == null || response1.size() == 0) {
                                        ToastUtil.ToastShort(mContext, "没有查询到数据");
                                        return;
                                    }
                                    List<String> activeType = new ArrayList<>();
                                    for (int i = 0; i < response1.size(); i++) {
                                        activeType.add(response1.get(i).getEventName());
                                    }
                                    StytledDialog.showIosSingleChoose(mContext, activeType, true, true, new MyItemDialogListener() {
                                        @Override
                                        public void onItemClick(String text, int which) {
                                            mActiveType.setText(text);
                                            mEventNum = response1.get(which).getEventNum();
                                        }

                                        @Override
                                        public void onBottomBtnClick() {

                                        }
                                    }).show();
                                } else {
                                    ToastUtil.ToastShort(mContext, eventListBean.getMsg());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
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
                break;
            case R.id.tv_in_start:
                // The picker shows only year, month and day, opens on today, and writes the date
                // as yyyy-MM-dd to both the view and mSenddate.
                TimePickerView pvTimes = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = getTime(date);
                        mTvData.setText(time);
                        mSenddate = time;
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消").setSubmitText("确定").setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false).build();
                Calendar startCalendar = Calendar.getInstance();
                pvTimes.setDate(startCalendar);
                pvTimes.show();
                break;
            case R.id.tv_in_end:
                // Same picker for the end date, stored in mEndTime; the start and end dates are
                // stored independently of each other.
                TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = getTime(date);
                        mTvEndtime.setText(time);
                        mEndTime = time;
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消").setSubmitText("确定").setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false).build();
                Calendar endCalendar = Calendar.getInstance();
                pvTime.setDate(endCalendar);
                pvTime.show();
                break;
            case R.id.tv_active_start:
                // The activation range pickers work the same way and fill sActiveStart and
                // sActiveEnd.
                TimePickerView activeStart = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = getTime(date);
                        tvActiveStart.setText(time);
                        sActiveStart = time;
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消").setSubmitText("确定").setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false).build();
                Calendar activeStartCalendar = Calendar.getInstance();
                activeStart.setDate(activeStartCalendar);
                activeStart.show();
                break;
            case R.id.tv_active_end:
                TimePickerView activeEnd = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = getTime(date);
                        tvActiveEnd.setText(time);
                        sActiveEnd = time;
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消").setSubmitText("确定").setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false).build();
                Calendar activeEndCalendar = Calendar.getInstance();
                activeEnd.setDate(activeEndCalendar);
                activeEnd.show();
                break;

            case R.id.terminal_status:
                // Only the chosen label is stored. getList and getData turn it into posStatus when
                // they run, so these labels must match their switch cases.
                List<String> status = new ArrayList<>();
                status.add("全部");
                status.add("未绑定");
                status.add("已绑定");
                status.add("已激活");
                StytledDialog.showIosSingleChoose(this, status, true, true, new MyItemDialogListener() {
                    @Override
                    public void onItemClick(String text, int which) {
                        mTerminalStatus.setText(text);
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
        }

    }

    private void parseType(String string1) {
        // Builds the model dialog from the reply. which indexes response in the same order the
        // labels were added, and the tip dialog is closed at the end on both branches.
        TypeBean typeBean = new Gson().fromJson(string1, TypeBean.class);
        if (typeBean.getCode().equals("0000")) {
            strings.clear();
            final List<TypeBean.ResponseBean> response = typeBean.getResponse();
            for (TypeBean.ResponseBean responseBean : response) {
                strings.add(responseBean.getPosModel());
            }
            StytledDialog.showIosSingleChoose(this, strings, true, true, new MyItemDialogListener() {
                @Override
                public void onItemClick(String text, int which) {
                    // The chosen model is stored and shown, and stays until reset or until a new
                    // vendor is picked.
                    mPosModel = response.get(which).getPosModel();
                    agentType.setText(mPosModel);
                }

                @Override
                public void onBottomBtnClick() {

                }
            }).show();
        } else {
            ToastUtil.ToastShort(this, typeBean.getMsg());
        }
        getTipDialog().dismiss();
    }

    private void parseChang(String string) {
        // The tip dialog is closed first here, whereas parseType closes it last.
        getTipDialog().dismiss();
        ChangShangBean changShangBean = new Gson().fromJson(string, ChangShangBean.class);
        if (changShangBean.getCode().equals("0000")) {
            strings.clear();
            final List<ChangShangBean.ResponseBean> response = changShangBean.getResponse();
            for (ChangShangBean.ResponseBean responseBean : response) {
                strings.add(responseBean.getPosVendorName());
            }
            StytledDialog.showIosSingleChoose(this, strings, true, true, new MyItemDialogListener() {
                @Override
                public void onItemClick(String text, int which) {
                    // Picking a vendor stores its number and clears the model, since the model
                    // options depend on the vendor.
                    busiType.setText(response.get(which).getPosVendorName());
                    posVendorNum = response.get(which).getPosVendorNum();
                    mPosModel = "";
                    agentType.setText("");
                }

                @Override
                public void onBottomBtnClick() {

                }
            }).show();
        } else {
            ToastUtil.ToastShort(this, changShangBean.getMsg());
        }
    }

    //日期转换
    private String getTime(Date date) {
        // A new formatter is made on each call. Month and day are zero-padded, so month 3, day 5
        // come out as -03-05.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //树形代理列表展示
    private void showTreeView() {

        // Does nothing unless the cached reply's code is "0000". When the tree is hidden, it
        // rebuilds the node list and shows the tree in place of the filter layout; when the tree
        // is visible, the same call hides it.
        if (mAllAgentBean.getCode().equals("0000")) {
            if (mTreeList.getVisibility() == View.GONE) {
                List<AllAgentBean.ResponseBean> data = mAllAgentBean.getResponse();
                // An empty agent list leaves the tree hidden.
                if (data.size() == 0) {
                    return;
                }
                mDatas = new ArrayList<>();

                // Ids are given out in depth-first order starting at 1, and each level saves its
                // parent's id before walking its children. Example: root R with children A (which
                // has child A1) and B gives R=1 (parent -1), A=2 (parent 1), A1=3 (parent 2), B=4
                // (parent 1).
                int id = 1;
                int pid = id;

                // Only the first top-level entry becomes the root. Labels take the form name + "-"
                // + number, which setAgent later splits.
                mDatas.add(new Node(id, -1, data.get(0).getAgentName() + "-" + data.get(0).getAgentNum()));
                List<AllAgentBean.ResponseBean.ChildrenBeanXXXX> children = data.get(0).getChildren();
                // With no child list, the tree shows the root alone, using the same adapter setup
                // as the full case.
                if (children == null) {
                    LinearLayoutManager layout = new LinearLayoutManager(mContext);
                    mTreeList.setLayoutManager(layout);
                    //参数分别为：需要绑定的RecyclerView，Context，数据源，展开层级，展开和伸缩的图标
                    mAgentAdapter = new SimpleTreeRecyclerAdapter(mTreeList, mContext, mDatas, 10,
                            R.drawable.tree_ex, R.drawable.tree_ec);
                    mTreeList.setAdapter(mAgentAdapter);
                    mAgentAdapter.setAgentTextListener(this);
                    mTreeList.setVisibility(View.VISIBLE);
                    mLlFlDown.setVisibility(View.GONE);
                    return;
                }
                for (int i = 0; i < children.size(); i++) {
                    //一级
                    mDatas.add(new Node(++id, pid, children.get(i).getAgentName() + "-" + children.get(i).getAgentNum()));

                    List<AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX> children1 = children.get(i).getChildren();

                    // A null level-one child list is skipped; the deeper levels also skip null or
                    // empty lists.
                    if (children1 == null) {
                        continue;
                    }
                    // pid1 is the id of the level-one node just added, so its children point to
                    // it.
                    int pid1 = id;
                    for (int i1 = 0; i1 < children1.size(); i1++) {
                        //二级
                        AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX childrenBeanX = children1.get(i1);
                        mDatas.add(new Node(++id, pid1, childrenBeanX.getAgentName() + "-" + childrenBeanX.getAgentNum()));
                        List<AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX.ChildrenBeanXX> children2 = childrenBeanX.getChildren();
                        if (children2 == null || children2.size() == 0) {
                            continue;
                        }
                        int pid2 = id;
                        for (int i2 = 0; i2 < children2.size(); i2++) {
                            //三级
                            AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX.ChildrenBeanXX childrenBean = children2.get(i2);
                            mDatas.add(new Node(++id, pid2, childrenBean.getAgentName() + "-" + childrenBean.getAgentNum()));

                            List<AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX> children3 = childrenBean.getChildren();
                            if (children3 == null || children3.size() == 0) {
                                continue;
                            }
                            int pid3 = id;
                            for (int i3 = 0; i3 < children3.size(); i3++) {
                                //四级
                                AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX childrenBeanX1 = children3.get(i3);
                                mDatas.add(new Node(++id, pid3, childrenBeanX1.getAgentName() + "-" + childrenBeanX1.getAgentNum()));

                                List<AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> children4 = childrenBeanX1.getChildren();
                                if (children4 == null || children4.size() == 0) {
                                    continue;
                                }
                                int pid4 = id;
                                // Fifth level below the root, the deepest level this walk reads.
                                for (int i4 = 0; i4 < children4.size(); i4++) {
                                    //五级
                                    AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX.ChildrenBean childrenBean1 = children4.get(i4);
                                    mDatas.add(new Node(++id, pid4, childrenBean1.getAgentName() + "-" + childrenBean1.getAgentNum()));

                                }
                            }
                        }

                    }
                }

                // The adapter gets 10 as the expand level and the two arrow icons, and this
                // activity is registered to receive the picked label.
                LinearLayoutManager layout = new LinearLayoutManager(mContext);
                mTreeList.setLayoutManager(layout);
                //参数分别为：需要绑定的RecyclerView，Context，数据源，展开层级，展开和伸缩的图标
                mAgentAdapter = new SimpleTreeRecyclerAdapter(mTreeList, mContext, mDatas, 10,
                        R.drawable.tree_ex, R.drawable.tree_ec);
                mTreeList.setAdapter(mAgentAdapter);
                mAgentAdapter.setAgentTextListener(this);
                mTreeList.setVisibility(View.VISIBLE);
                mLlFlDown.setVisibility(View.GONE);
            } else {
                // Hides the tree and shows the filter layout again.
                mTreeList.setVisibility(View.GONE);
                mLlFlDown.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void setAgent(String agent) {
        // Node labels are built as name + "-" + number in showTreeView, so the part after the
        // last "-" is the number, even when the name holds a "-". Only that number is shown and
        // later sent as selAgentNum.
        mSelAgentNum = agent.substring(agent.lastIndexOf("-") + 1);

        mTvAgent.setText(mSelAgentNum);
        // Closing the tree and showing the filter layout matches the hide branch of showTreeView.
        mTreeList.setVisibility(View.GONE);
        mLlFlDown.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel, and leaves the screen only when the panel is
        // hidden.
        if (mLlSearch.getVisibility() == View.VISIBLE) {
            exitAnim();
            mTopRightTv.setClickable(true);
            mTopRightTv.setFocusable(true);
        } else {
            super.onBackPressed();
        }
    }
}
