/*
 * Shows an agent's merchant summary counts and a two-group expandable merchant list, with a filter
 * panel that slides down to narrow both. On start, initView wires the list and its docking header,
 * and getData loads the summary counts. Expanding a group calls getList, which fetches that
 * group's merchants using whatever filters are stored in the fields. Each list and summary request
 * packs a string map into JSON, encodes it with Des3Util into a requestData form parameter,
 * decodes the reply's responseData field, and treats code 0000 as success. The filter fields are
 * shared state: the pickers, the agent tree and the reset button write them, while tv_confirm and
 * getList read them. tv_confirm also switches mFlag to select, which changes every later list
 * fetch.
 */
package com.pelrevia.hbpay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelrevia.hbpay.adapter.BusinessManageAdapter;
import com.pelrevia.hbpay.adapter.SimpleTreeRecyclerAdapter;
import com.pelrevia.hbpay.config.URLManager;
import com.pelrevia.hbpay.entity.AllAgentBean;
import com.pelrevia.hbpay.entity.ManageListBean;
import com.pelrevia.hbpay.entity.ManageTotalBean;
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

//商户管理
public class BusinessManageActivity extends BaseActivity implements SimpleTreeRecyclerAdapter.AgentTextListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.top_title)
    TextView mTopTitle;
    @BindView(R.id.top_right_btn)
    ImageView top_right_btn;
    @BindView(R.id.busi_num)
    EditText mBusiNum;
    @BindView(R.id.busi_name)
    EditText mBusiName;
    @BindView(R.id.busi_type)
    TextView mBusiType;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.tv_endtime)
    TextView mTvEndtime;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.view_mong)
    View mViewMong;
    @BindView(R.id.bottom_mong)
    View mBottomMong;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_common)
    TextView mTvCommon;
    /**
     * Expandable list with two groups: all merchants at position 0 and sleeping merchants at
     * position 1. Each group's rows come from getList when the group is expanded.
     */
    @BindView(R.id.business_list)
    DockingExpandableListView mBusinessList;
    @BindView(R.id.smart_select)
    TextView mSmartSelect;
    /**
     * Filter panel. While it is visible, back closes it instead of leaving the screen; the
     * top-right button slides it in.
     */
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    /**
     * The end and start dates are yyyy-MM-dd strings from the pickers. They stay empty until a
     * date is picked or after reset, and are sent as they are in both the list query and the
     * summary query.
     */
    private String mEndTime = "";
    private String mSenddate = "";
    @BindView(R.id.tv_agent)
    TextView mTvAgent;
    @BindView(R.id.top_back_tv)
    ImageView mTopBackTv;
    @BindView(R.id.top_back_btn)
    LinearLayout mTopBackBtn;
    @BindView(R.id.ll_fl_down)
    LinearLayout mLlFlDown;
    @BindView(R.id.top_right_tv)
    TextView mTopRightTv;
    /**
     * Agent tree, shown in place of mLlFlDown; showTreeView reads its visibility to decide whether
     * to open or close it.
     */
    @BindView(R.id.tree_list)
    RecyclerView mTreeList;
    /**
     * Flat node list built by showTreeView, where each Node carries its own id and its parent's
     * id.
     */
    private List<Node> mDatas;
    /**
     * Agent hierarchy cached after the first successful findAgents call; while it is null, each
     * tap on tv_agent requests it again.
     */
    private AllAgentBean mAllAgentBean;
    private SimpleTreeRecyclerAdapter mAgentAdapter;
    /**
     * Agent number taken from the tree by setAgent; it stays empty until an agent is picked and
     * returns to empty on reset.
     */
    private String mSelAgentNum = ""; //所属代理
    /**
     * Holds the display label, not the API value; getList and tv_confirm map it to directly or
     * undirectly, and any other text, including the empty string left by reset, sends an empty
     * value. It starts at the direct label, so list fetches before any filtering ask for direct
     * merchants.
     */
    private String mercBelongTo = "直属商户";//合作方
    /**
     * API code picked in the busi_type dialog: empty for all merchants, or oneYard, prefer or
     * other.
     */
    private String routeType = "";//商户类型
    private BusinessManageAdapter mAdapter;
    /**
     * Rows of the currently expanded group; each successful getList replaces the whole list with
     * the server's list.
     */
    private List<ManageListBean.ResponseBean> dataList;
    /**
     * Sent as the flag by getList. It is main until tv_confirm sets it to select, and nothing here
     * sets it back.
     */
    private String mFlag = "main";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_manage);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        mTopTitle.setText("商户管理");
        top_right_btn.setVisibility(View.VISIBLE);
        top_right_btn.setBackgroundResource(R.drawable.iv_select);
        // The built-in group indicator is removed; the docking header draws its own arrow instead.
        mBusinessList.setGroupIndicator(null);
        mBusinessList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        dataList = new ArrayList<>();
        mAdapter = new BusinessManageAdapter(mContext, mBusinessList);
        // The adapter starts empty for group 0; rows arrive only when a group is expanded.
        mAdapter.setList(dataList, 0);
        mBusinessList.setAdapter(mAdapter);
        // Handles expand and collapse itself, so that at most one group is open and each expand
        // fetches fresh rows for that group.
        mBusinessList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                //收
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    // Clearing first shows an empty group while getList runs, so rows from the
                    // group that was open before do not appear under this one.
                    dataList.clear();
                    mAdapter.setList(dataList, groupPosition);
                    mAdapter.notifyDataSetChanged();
                    // getList is asynchronous: the group is expanded now and filled when the
                    // response arrives.
                    getList(groupPosition);
                    //展开当前选择的分组
                    parent.expandGroup(groupPosition);
                }

                // After this loop the tapped group is the only expanded one. If it was just
                // expanded, every other group is collapsed. If it was just collapsed, the inner
                // check is false for each i and nothing else changes.
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        /**
                         * 当前组已展开时，收起其他组
                         */
                        if (parent.isGroupExpanded(groupPosition)) {
                            parent.collapseGroup(i);
                        }
                    }
                }
                // Returning true consumes the click, so the list's own expand toggle does not run
                // and undo the calls above.
                return true;
            }
        });
        // A single header view is inflated and reused: the docking list redraws it for whichever
        // group is docked at the top, through onUpdate.
        View headerview = getLayoutInflater().inflate(R.layout.manage_group_view_item, mBusinessList, false);
        final ImageView iv_arrow = headerview.findViewById(R.id.iv_arrow);
        mBusinessList.setDockingHeader(headerview, new IDockingHeaderUpdateListener() {
            @Override
            public void onUpdate(View headerView, int groupPosition, boolean expanded) {
                ImageView manage_parent = headerView.findViewById(R.id.manage_parent);
                TextView title = headerView.findViewById(R.id.title);
                TextView hint = headerView.findViewById(R.id.hint);

                // Only groups 0 and 1 are handled, matching the two mercType cases in getList; any
                // other position keeps the texts the header had before.
                switch (groupPosition) {
                    case 0:
                        manage_parent.setImageResource(R.drawable.iv_manage_all);
                        title.setText("全部商户");
                        hint.setText("发展的所有商户");
                        break;
                    case 1:
                        manage_parent.setImageResource(R.drawable.iv_manage_sleep);
                        title.setText("休眠商户");
                        hint.setText("入网＞30天，连续无交易≥30天");
                        break;
                }

                // The arrow is taken from the inflated header view captured above, and it points
                // down for an expanded group and right for a collapsed one.
                if (expanded) {
                    iv_arrow.setImageResource(R.drawable.arrow_bottom_blue);
                } else {
                    iv_arrow.setImageResource(R.drawable.arrow_right_blue);
                }
            }
        });
        // Loads the summary counts once on entry; the list itself waits until a group is expanded.
        getData();
    }

    /**
     * Fetches the merchants for group position flag, using the current filter fields, and hands
     * them to the adapter under that same position. mFlag decides whether the server applies the
     * filters: main before any confirm, select after.
     */
    private void getList(final int flag) {
        getTipDialog().show();
        Map<String, String> map = new HashMap<>();
        map.put("agentNum", BaseApplication.get("user", ""));//当前登录代理商账号
        map.put("flag", mFlag);//	无条件查询商户填写main，有条件查询商户填写select
        // flag is the group position; any position other than 0 or 1 sends no mercType key at all.
        switch (flag) {
            case 0:
                map.put("mercType", "");//	为空是全部商户
                break;
            case 1://	为sleepMerc是休眠商户
                map.put("mercType", "sleepMerc");
                break;
        }
        map.put("selAgentNum", mSelAgentNum);//	查询的代理编号
        // Maps the stored label to the API value; after a reset the label is empty, so the third
        // branch sends an empty mercBelongTo.
        if (mercBelongTo.equals("直属商户")) {
            map.put("mercBelongTo", "directly");//查询的合作方向
        } else if (mercBelongTo.equals("所属商户")) {
            map.put("mercBelongTo", "undirectly");
        } else {
            map.put("mercBelongTo", "");
        }
        map.put("mercNum", mBusiNum.getText().toString());//	商户编号
        // The name field fills both mercName and shortName with the same text.
        map.put("mercName", mBusiName.getText().toString());//	商户名称
        map.put("shortName", mBusiName.getText().toString());//	商户简称
        map.put("startTime", mSenddate);//进件的开始时间
        map.put("endTime", mEndTime);//	进件的结束时间
        map.put("routeType", routeType);//	可填：普通商户 prefer、聚合商户 oneYard，其他商户 other ，全部商户不填
        String json = new Gson().toJson(map);
        LogUtils.d(json);
        try {
            PostRequest request = OkGo.post(URLManager.BASE_URL + "pmsmerchantinfo/getAllMerc.action")
                    .params("requestData", Des3Util.encode(json));
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, okhttp3.Response response) {
                    // The progress dialog is dismissed before parsing, so it closes even when the
                    // body cannot be parsed.
                    getTipDialog().dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String content = jsonObject.getString("responseData");
                        String responseData = Des3Util.decode(content);
                        LogUtils.d(responseData);
                        ManageListBean manageListBean = new Gson().fromJson(responseData, ManageListBean.class);
                        if (manageListBean.getCode().equals("0000")) {
                            dataList.clear();
                            // The server's list replaces dataList outright; if it were null, the
                            // size check below would throw into the catch, which shows a toast.
                            dataList = manageListBean.getResponse();
                            // On an empty result a single entry with merchant number 0000 is
                            // added, so the list handed to the adapter is never empty.
                            if (dataList.size() == 0) {
                                ManageListBean.ResponseBean responseBean = new ManageListBean.ResponseBean();
                                responseBean.setMercNum("0000");
                                dataList.add(responseBean);
                            }
                            mAdapter.setList(dataList, flag);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // On a failure code the group is emptied rather than left showing
                            // older rows.
                            mAdapter.setList(new ArrayList(), flag);
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.ToastShort(mContext, manageListBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.ToastShort(mContext, "数据异常");
                    }
                }

                @Override
                public void onError(Call call, okhttp3.Response response, Exception e) {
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
     * Loads the unfiltered summary counts with flag main and fills the total and the three
     * per-type labels. The reply is parsed the same way as in getList, but a parse error is only
     * printed.
     */
    private void getData() {
        getTipDialog().show();
        Map<String, String> map = new HashMap<>();
        map.put("agentNum", BaseApplication.get("user", ""));//当前登录代理商账号
        map.put("flag", "main");//	flag为main
        LogUtils.d(map.toString());
        String json = new Gson().toJson(map);
        try {
            PostRequest request = OkGo.post(URLManager.BASE_URL + "pmsmerchantinfo/mercManage.action")
                    .params("requestData", Des3Util.encode(json));
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, okhttp3.Response response) {
                    getTipDialog().dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String content = jsonObject.getString("responseData");
                        String responseData = Des3Util.decode(content);
                        LogUtils.d(responseData);
                        ManageTotalBean manageTotalBean = new Gson().fromJson(responseData, ManageTotalBean.class);
                        if (manageTotalBean.getCode().equals("0000")) {
                            ManageTotalBean.ResponseBean responseBean = manageTotalBean.getResponse();
                            // The large total here is the day's newly added merchants, while
                            // tv_confirm puts the filtered total merchant count into the same
                            // view.
                            mTvTotal.setText(responseBean.getAddMercForDay());
                            mTvOther.setText("其他商户：" + responseBean.getOther() + "户");
                            mTvCollect.setText("聚合商户：" + responseBean.getOneYard() + "户");
                            mTvCommon.setText("普通商户：" + responseBean.getStand() + "户");
                        } else {
                            ToastUtil.ToastShort(mContext, manageTotalBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, okhttp3.Response response, Exception e) {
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
     * Left empty: each request on this screen goes straight through OkGo.
     */
    @Override
    public void requestData(int index, String... params) throws Exception {

    }

    @Override
    public void processBusinessWork(Activity activity, JSONObject jsonObject, int flag, String... params) throws IOException, JSONException {

    }


    @Override
    public boolean filter() {
        return false;
    }

    @Override
    public Dialog getDialog() {
        // Returns no dialog; progress on this screen is shown through getTipDialog.
        return null;
    }


    /**
     * Dispatches taps on the header buttons, the filter fields and the panel's reset and confirm
     * buttons. Filter taps only store values, and nothing is fetched until confirm is tapped or a
     * group is expanded.
     */
    @OnClick({R.id.top_back_btn, R.id.top_back_tv, R.id.top_right_btn, R.id.busi_type, R.id.tv_data, R.id.tv_endtime, R.id.tv_reset, R.id.tv_confirm, R.id.smart_select, R.id.tv_agent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back_btn:
                finish();
                break;
            case R.id.top_back_tv:
                finish();
                break;
            case R.id.top_right_btn: {
                // All groups are collapsed before the panel opens, so the list underneath is
                // closed while filtering.
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    mBusinessList.collapseGroup(i);
                }
                // Slides the panel down from one of its own heights above its place over 500 ms;
                // fill-after keeps it at the end position.
                TranslateAnimation ta = new TranslateAnimation(//平移动画
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                ta.setDuration(500);
                ta.setFillAfter(true);
                mViewMong.setVisibility(View.VISIBLE);
                mLlSearch.setVisibility(View.VISIBLE);
                mBottomMong.setVisibility(View.VISIBLE);
                mLlSearch.startAnimation(ta);
                ta.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The list and the top-right button are disabled while the panel is open;
                        // exitAnim turns them back on.
                        mBusinessList.setClickable(false);
                        mBusinessList.setFocusable(false);
                        mBusinessList.setEnabled(false);
                        top_right_btn.setEnabled(false);
                        top_right_btn.setBackgroundResource(R.drawable.iv_select_grey);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mLlSearch.clearAnimation();
                        mTopRightTv.setClickable(false);
                        mTopRightTv.setFocusable(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            break;
            case R.id.tv_reset: {
                // Clears every filter value and its label but fetches nothing. Because
                // mercBelongTo becomes empty rather than going back to the direct label, later
                // requests send an empty mercBelongTo.
                mTvAgent.setText("");
                mSelAgentNum = "";
                mBusiName.setText("");
                mBusiType.setText("");
                mSenddate = "";
                mTvData.setText("");
                mBusiNum.setText("");
                mEndTime = "";
                mTvEndtime.setText("");
                mercBelongTo = "";
                routeType = "";
                mSmartSelect.setText("");
            }
            break;
            case R.id.tv_confirm: {
                // From now on getList also sends select, so groups expanded later use these
                // filters too.
                mFlag = "select";
                getTipDialog().show();
                // Builds much the same filter set as getList, but without mercName and mercType;
                // the reply updates only the summary counts, not the list.
                Map map = new HashMap();
                map.put("agentNum", BaseApplication.get("user", ""));//	当前登录代理商账号
                map.put("flag", "select");//	flag为select
                map.put("selAgentNum", mSelAgentNum);//选择的代理商账号
                // The request value and mercBelongTo both come from the smart_select label, so the
                // stored state matches what is shown.
                if (mSmartSelect.getText().toString().equals("直属商户")) {
                    map.put("mercBelongTo", "directly");//	合作方向（directly-直属商户，undirectly-所属商户）
                    mercBelongTo = "直属商户";
                } else if (mSmartSelect.getText().toString().equals("所属商户")) {
                    map.put("mercBelongTo", "undirectly");
                    mercBelongTo = "所属商户";
                } else {
                    map.put("mercBelongTo", "");
                    mercBelongTo = "";
                }
                map.put("mercNum", mBusiNum.getText().toString());//商户编号
                map.put("shortName", mBusiName.getText().toString());//商户简称
                map.put("startTime", mSenddate);// 查询开始时间
                map.put("endTime", mEndTime);//	查询结束时间
                map.put("routeType", routeType);//	可填：普通商户 prefer、聚合商户 oneYard，其他商户 other ，全部商户不填
                String json = new Gson().toJson(map);
                LogUtils.d(json);
                try {
                    PostRequest request = OkGo.post(URLManager.BASE_URL + "pmsmerchantinfo/mercManage.action")
                            .params("requestData", Des3Util.encode(json));
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, okhttp3.Response response) {
                            getTipDialog().dismiss();
                            // The panel closes as soon as any successful reply arrives, before
                            // parsing, so it also closes on a failure code.
                            exitAnim();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String content = jsonObject.getString("responseData");
                                String responseData = Des3Util.decode(content);
                                LogUtils.d(responseData);
                                ManageTotalBean manageTotalBean = new Gson().fromJson(responseData, ManageTotalBean.class);
                                if (manageTotalBean.getCode().equals("0000")) {
                                    ManageTotalBean.ResponseBean responseBean = manageTotalBean.getResponse();
                                    // With filters, the large total is the overall merchant count,
                                    // not the day's additions shown by getData.
                                    mTvTotal.setText(responseBean.getTotalMerc());
                                    mTvOther.setText("其他商户：" + responseBean.getOther() + "户");
                                    mTvCollect.setText("聚合商户：" + responseBean.getOneYard() + "户");
                                    mTvCommon.setText("普通商户：" + responseBean.getStand() + "户");
                                } else {
                                    ToastUtil.ToastShort(mContext, manageTotalBean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, okhttp3.Response response, Exception e) {
                            super.onError(call, response, e);
                            getTipDialog().dismiss();
                            ToastUtil.ToastShort(mContext, "服务器异常");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.busi_type: {
                final List<String> types = new ArrayList<>();
                types.add("全部商户");
                types.add("聚合商户");
                types.add("普通商户");
                types.add("其他商户");
                StytledDialog.showIosSingleChoose(this, types, true, true, new MyItemDialogListener() {
                    @Override
                    public void onItemClick(String s, int i) {
                        // Maps the picked label to its API code; for example, the
                        // aggregate-merchant label sets routeType to oneYard. The label itself
                        // goes into mBusiType.
                        switch (s) {
                            case "全部商户":
                                routeType = "";
                                break;
                            case "聚合商户":
                                routeType = "oneYard";
                                break;
                            case "普通商户":
                                routeType = "prefer";
                                break;
                            case "其他商户":
                                routeType = "other";
                                break;
                        }
                        mBusiType.setText(s);
                    }

                    @Override
                    public void onBottomBtnClick() {
                    }
                }).show();
            }
            break;
            case R.id.tv_agent:
                // The agent hierarchy is fetched only once; after that, taps only toggle the tree
                // through showTreeView.
                if (mAllAgentBean == null) {
                    getTipDialog().show();

                    // This call sends agentNum as a plain form parameter and parses the reply body
                    // directly, without the Des3Util wrapping the other requests use.
                    PostRequest request = OkGo.post(URLManager.BASE_URL + "posptransinfo/findAgents.action")
                            .params("agentNum", BaseApplication.get("user", ""));
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, okhttp3.Response response) {
                            LogUtils.d(s);
                            getTipDialog().dismiss();
                            // On a failure code mAllAgentBean stays null, so the next tap sends
                            // the request again.
                            if (!JsonUtil.checkCode(s)) {
                                ErrorDialogUtil.showDialog(mContext, JsonUtil.getMsg(s));
                                return;
                            }
                            mAllAgentBean = new Gson().fromJson(s, AllAgentBean.class);
                            showTreeView();
                        }

                        @Override
                        public void onError(Call call, okhttp3.Response response, Exception e) {
                            super.onError(call, response, e);
                            getTipDialog().dismiss();
                            ToastUtil.ToastShort(mContext, "获取失败");
                        }

                    });
                } else {
                    showTreeView();
                }

                break;
            case R.id.tv_data: {
                // The picker shows only year, month and day; the chosen date is stored as text
                // through getTime.
                TimePickerView build = new TimePickerView
                        .Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String time = getTime(date);
                        mTvData.setText(time);
                        mSenddate = time;
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false)
                        .build();
                Calendar calendar = Calendar.getInstance();
                // The picker opens on the current date whatever was picked before.
                build.setDate(calendar);
                build.show();
            }
            break;
            case R.id.tv_endtime: {
                TimePickerView build = new TimePickerView
                        .Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String time = getTime(date);
                        mTvEndtime.setText(time);
                        mEndTime = time;
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false)
                        .build();
                // Same picker as the start date, but the result goes to the end-date label and
                // mEndTime.
                build.setDate(Calendar.getInstance());
                build.show();
            }
            break;
            case R.id.smart_select: {
                List<String> strings = new ArrayList<>();
                strings.add("直属商户");
                strings.add("所属商户");
                StytledDialog.showIosSingleChoose(this, strings, true, true, new MyItemDialogListener() {
                    @Override
                    public void onItemClick(String s, int i) {
                        // Stores the label itself; it is turned into directly or undirectly only
                        // when a request is built.
                        mSmartSelect.setText(s);
                        mercBelongTo = s;
                    }

                    @Override
                    public void onBottomBtnClick() {
                    }
                }).show();
            }
            break;
        }
    }

    /**
     * Formats as a four-digit year, a two-digit month and a two-digit day joined by hyphens, the
     * form sent as startTime and endTime.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Toggles the agent tree: when it is hidden, flattens the first agent in the response and up
     * to five levels of its children into Node entries and shows them in place of mLlFlDown; when
     * it is shown, hides it again. Nothing happens unless the cached code is 0000.
     */
    private void showTreeView() {
        if (mAllAgentBean.getCode().equals("0000")) {
            // A rebuild happens each time the tree is opened, so a new adapter is created on every
            // opening from the cached data.
            if (mTreeList.getVisibility() == View.GONE) {
                List<AllAgentBean.ResponseBean> response = mAllAgentBean.getResponse();
                // An empty response leaves the tree hidden and returns before any adapter is set.
                if (response.size() == 0) {
                    return;
                }
                mDatas = new ArrayList<>();
                // Only the first response entry becomes the root, with id 1 and parent -1; any
                // further top-level entries are not read.
                mDatas.add(new Node(1, -1, response.get(0).getAgentName() + "-" + response.get(0).getAgentNum()));
                List<AllAgentBean.ResponseBean.ChildrenBeanXXXX> childrenBeanXXXXES = response.get(0).getChildren();
                if (childrenBeanXXXXES != null) {
                    // Ids are handed out in visit order by incrementing endnumber before each
                    // node. For example, a root with children A and B, where A has one child C,
                    // gives root 1, A 2, C 3 and B 4, with C's parent being 2 and B's parent being
                    // 1.
                    int endnumber = 1;//最后分配的id
                    int rootId = 1;//根节点id
                    for (int i = 0; i < childrenBeanXXXXES.size(); i++) {
                        endnumber++;
                        // Each level keeps its own id in a local so that the deeper loops can use
                        // it as their parent id.
                        int level1 = endnumber;
                        mDatas.add(new Node(level1, rootId, childrenBeanXXXXES.get(i).getAgentName() + "-" + childrenBeanXXXXES.get(i).getAgentNum()));
                        List<AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX> childrenBeanXXXES = childrenBeanXXXXES.get(i).getChildren();
                        if (childrenBeanXXXES != null && childrenBeanXXXES.size() != 0) {
                            for (int j = 0; j < childrenBeanXXXES.size(); j++) {
                                AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX childrenBeanXXX = childrenBeanXXXES.get(j);
                                endnumber++;
                                int level2 = endnumber;
                                mDatas.add(new Node(level2, level1, childrenBeanXXX.getAgentName() + "-" + childrenBeanXXX.getAgentNum()));
                                List<AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX.ChildrenBeanXX> children = childrenBeanXXX.getChildren();
                                if (children != null && children.size() != 0) {
                                    for (int k = 0; k < children.size(); k++) {
                                        AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX.ChildrenBeanXX childrenBeanX = children.get(k);
                                        endnumber++;
                                        int level3 = endnumber;
                                        mDatas.add(new Node(level3, level2, childrenBeanX.getAgentName() + "-" + childrenBeanX.getAgentNum()));
                                        List<AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX> children2 = childrenBeanX.getChildren();
                                        if (children2 != null && children2.size() != 0) {
                                            for (int l = 0; l < children2.size(); l++) {
                                                AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX beanX = children2.get(l);
                                                endnumber++;
                                                int level4 = endnumber;
                                                mDatas.add(new Node(level4, level3, beanX.getAgentName() + "-" + beanX.getAgentNum()));
                                                List<AllAgentBean.ResponseBean.ChildrenBeanXXXX.ChildrenBeanXXX.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> children1 = beanX.getChildren();
                                                if (children1 != null && children1.size() != 0) {
                                                    for (int m = 0; m < children1.size(); m++) {
                                                        endnumber++;
                                                        // The fifth level of children is the deepest one
                                                        // read; any children below it are not added.
                                                        mDatas.add(new Node(endnumber, level4, children1.get(m).getAgentName() + "-" + children1.get(m).getAgentNum()));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                mTreeList.setLayoutManager(linearLayoutManager);
                mAgentAdapter = new SimpleTreeRecyclerAdapter(mTreeList, mContext,
                        mDatas, 10, R.drawable.tree_ex, R.drawable.tree_ec);
                mTreeList.setAdapter(mAgentAdapter);
                // The adapter reports a tapped agent back through setAgent on this activity.
                mAgentAdapter.setAgentTextListener(this);
                mTreeList.setVisibility(View.VISIBLE);
                // The tree and mLlFlDown take turns being visible; setAgent and the toggle branch
                // swap them back.
                mLlFlDown.setVisibility(View.GONE);
            } else {
                mTreeList.setVisibility(View.GONE);
                mLlFlDown.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void setAgent(String agent) {
        // The label is expected in the "name-num" form that showTreeView builds, and the part after
        // the last "-" is taken as the agent number, since the name may hold a "-" too.
        String[] split = agent.split("-");
        mSelAgentNum = split[split.length - 1];
        // The label shows the bare agent number, the same value sent as selAgentNum.
        mTvAgent.setText(mSelAgentNum);
        // Hiding the tree means the next tap on tv_agent rebuilds it from the cached
        // mAllAgentBean.
        mTreeList.setVisibility(View.GONE);
        mLlFlDown.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // With the filter panel open, back closes it instead of finishing the activity.
        if (mLlSearch.getVisibility() == View.VISIBLE) {
            exitAnim();
            mTopRightTv.setClickable(true);
            mTopRightTv.setFocusable(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Slides the filter panel up by its own height over 500 ms and hides it with its overlays. The
     * top-right button comes back at the start of the slide, and the list is re-enabled only when
     * it ends.
     */
    public void exitAnim() {
        TranslateAnimation ta1 = new TranslateAnimation(//平移动画
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        ta1.setDuration(500);
        ta1.setFillAfter(true);
        // The panel and both overlays are set to gone before the slide starts, so they stop taking
        // touches at once.
        mViewMong.setVisibility(View.GONE);
        mLlSearch.setVisibility(View.GONE);
        mBottomMong.setVisibility(View.GONE);
        mLlSearch.startAnimation(ta1);
        ta1.setAnimationListener(new Animation.AnimationListener() {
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
}
