/*
 * Runs the app's main screen: a ViewPager holding home, transaction and personal fragments, with a
 * custom tab bar whose radio buttons and labels are kept in step with the current page. On
 * creation it fetches the agent's profile. If the profile reports no video verification, it forces
 * a face-authentication flow: camera and storage permission, the SDK call, then an encrypted
 * upload. Any failure in that flow repeats the profile check. Otherwise a one-shot chain of
 * prompts follows (update check, initial-password warning, today's notices, negative-profit
 * warning), with the flags isShowing, ShowMess, showMinus and the static passwordChanged keeping
 * each prompt from repeating.
 */
package com.pelrevia.hbpay;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelrevia.hbpay.activity.ChangePwdActivity;
import com.pelrevia.hbpay.activity.LoginActivity;
import com.pelrevia.hbpay.activity.MessageActivity;
import com.pelrevia.hbpay.activity.MinusProfitActivity;
import com.pelrevia.hbpay.activity.WebPageActivity;
import com.pelrevia.hbpay.config.URLManager;
import com.pelrevia.hbpay.entity.NoticeBean;
import com.pelrevia.hbpay.entity.PersonalInfoEntity;
import com.pelrevia.hbpay.entity.UpdateBean;
import com.pelrevia.hbpay.fragment.MainFragment;
import com.pelrevia.hbpay.fragment.MainFragmentAdapter;
import com.pelrevia.hbpay.fragment.PersonFragment;
import com.pelrevia.hbpay.fragment.TransFragment;
import com.pelrevia.hbpay.utils.BitmapUtils;
import com.pelrevia.hbpay.utils.ColorDialog;
import com.pelrevia.hbpay.utils.Des3Util;
import com.pelrevia.hbpay.utils.DoubleClickExitHelper;
import com.pelrevia.hbpay.utils.FastJsonUtils;
import com.pelrevia.hbpay.utils.ToastUtil;
import com.pelrevia.hbpay.view.ErrorDialog;
import com.chinapnr.android.realmefaceauthsdk.sdkmanage.RealMeFaceAuthManager;
import com.chinapnr.android.realmefaceauthsdk.sdkmanage.settings.FaceAuthSettings;
import com.chinapnr.android.realmefaceauthsdk.sdkmanage.settings.Timeout;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;
import com.uuch.adlibrary.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private ViewPager mMain_vp;
    private ArrayList<Fragment> mList;
    private RadioButton mRadio_home;
    private RadioButton mRadio_trans;
    private RadioButton mRadio_setting;
    private RadioGroup mMain_radiogroup;
    private AlertDialog.Builder mBuilder;
    private AlertDialog mAlertDialog;
    /**
     * Cleared after the first notice request, so getmTitle runs at most once per activity instance
     * even though checkPassword is reached again from onRestart and from the update dialog.
     */
    private boolean ShowMess = true;
    private ErrorDialog mErrorDialog;
    private DoubleClickExitHelper mDoubleClickExit;
    private TextView mTab_home;
    private TextView mTab_setting;
    private TextView mTab_trans;
    /**
     * Gates the update check in videoCheck. It starts true and is cleared right after the first
     * updateApp call, so a repeated videoCheck does not ask again; the update dialog's buttons set
     * it true (update) or false (cancel).
     */
    public boolean isShowing = true;
    private QMUITipDialog tipDialog;
    private PersonalInfoEntity mPersonalInfoEntity;
    /**
     * Cleared before showProfit runs, so the negative-profit warning appears at most once per
     * instance whichever notice path reaches it.
     */
    private boolean showMinus = true;
    private AdManager mAdManager;
    private Handler mHandler = new Handler();
    /**
     * agentNum, name and idcard are filled by a successful videoCheck response and read by
     * startVerifySilent, so verification must follow at least one successful profile request or it
     * sends empty values.
     */
    String agentNum = "";
    String name="";
    String idcard="";
    /**
     * Key and token handed to the face-authentication settings in startVerifySilent.
     */
    String APP_TEST_KEY = "YOUR_APP_KEY";
    String APP_TEST_TOEKN = "YOUR_APP_TOKEN";
    /**
     * Static, so it is shared by every instance for the life of the process; checkPassword is only
     * called while it is false, and the shown code only ever assigns false.
     */
    public static  boolean passwordChanged = false;

    /**
     * Bound to the view by ViewUtils.inject in onCreate; it simply closes the activity.
     */
    @OnClick(R.id.iv_jt)
    public void onclick(View v) {
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        QMUIStatusBarHelper.translucent(this);
        // Must run after setContentView so the annotated click handler can find its view.
        ViewUtils.inject(this);
        BaseApplication.activityList.add(this);
        mDoubleClickExit = new DoubleClickExitHelper(this);
        // init must build the pager before videoCheck, because the responses it triggers can raise
        // dialogs over this screen.
        init();
        videoCheck();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // getIntent still returns the launching intent on every resume, so each time the
            // activity comes back with start_type "1" it jumps to the transaction page again.
            String start_type = getIntent().getStringExtra("start_type");
            if (!TextUtils.isEmpty(start_type)) {
                if (start_type.equals("1")) {
                    mMain_vp.setCurrentItem(1, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPhotoError() {

    }

    private void init() {
        // Installs the stored token into OkGo before any request made by this class.
        BaseApplication.initOkgoToken(BaseApplication.getToken());
        mMain_vp = findViewById(R.id.main_vp);
        mRadio_home = findViewById(R.id.radio_home);
        mRadio_trans = findViewById(R.id.radio_trans);
        mRadio_setting = findViewById(R.id.radio_setting);
        mMain_radiogroup = findViewById(R.id.main_radiogroup);
        LinearLayout ll_home = findViewById(R.id.ll_home);
        LinearLayout ll_trans = findViewById(R.id.ll_trans);
        LinearLayout ll_setting = findViewById(R.id.ll_setting);
        mTab_home = findViewById(R.id.tab_home);
        mTab_setting = findViewById(R.id.tab_setting);
        mTab_trans = findViewById(R.id.tab_trans);
        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mMain_vp.setCurrentItem(0, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                changeState(0);
            }

        });
        ll_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mMain_vp.setCurrentItem(1, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                changeState(1);
            }
        });
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // This tab asks for page 3. With three pages, ViewPager clamps an index past
                    // the end to the last page, so it lands on the personal page (index 2), and
                    // changeState(3) is the settings-tab highlight.
                    mMain_vp.setCurrentItem(3, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                changeState(3);
            }
        });
        mList = new ArrayList<>();
        mList.add(new MainFragment());
        mList.add(new TransFragment());
        mList.add(new PersonFragment());
        MainFragmentAdapter mainFragmentAdapter = new MainFragmentAdapter(
                getSupportFragmentManager(), mList);
        mMain_vp.setAdapter(mainFragmentAdapter);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs never
        // recreates them.
        mMain_vp.setOffscreenPageLimit(3);
        mMain_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // Maps page index to tab state. Page 2 (personal) becomes state 3, because
                    // changeState's case 2 clears every tab; for example, swiping to the last page
                    // calls changeState(3) and highlights the settings tab.
                    changeState(i == 2 ? 3 : i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The page listener is registered before this jump, so moving to page 1 updates the tab
        // bar through onPageSelected without an explicit changeState call.
        try {
            String start_type = getIntent().getStringExtra("start_type");
            if (!TextUtils.isEmpty(start_type)) {
                if (start_type.equals("1")) {
                    mMain_vp.setCurrentItem(1, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Ad() {
    }

    /**
     * Builds and shows a full-screen ad dialog over the given list; tapping an image opens
     * WebPageActivity with that ad's link.
     */
    private void showAd(ArrayList<AdInfo> tips) {
        mAdManager = new AdManager(this, tips);
        mAdManager.setOverScreen(true)
                .setPageTransformer(new DepthPageTransformer())
                .setPadding(100)
                .setWidthPerHeight(0.5f)
                .setBackViewColor(Color.parseColor("#AA333333"))
                .setAnimBackViewTransparent(false)
                .setDialogCloseable(true)
                .setBounciness(10)
                .setSpeed(3)
                .setDialogCloseable(true)
                .setOnImageClickListener(new AdManager.OnImageClickListener() {

                    @Override
                    public void onImageClick(View view, AdInfo advInfo) {
                        try {
                            Intent intent = new Intent(MainActivity.this, WebPageActivity.class);
                            // Only ads carrying both a URL and a title open a page; others ignore
                            // the tap.
                            if (!TextUtils.isEmpty(advInfo.getUrl()) && !TextUtils.isEmpty(advInfo.getTitle())) {
                                intent.putExtra("url", advInfo.getUrl());
                                intent.putExtra("title", advInfo.getTitle());
                                try {
                                    if (mAdManager != null) {
                                        // The ad dialog is closed before the web page starts, so
                                        // it is not left over this activity when the user returns.
                                        mAdManager.dismissAdDialog();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).showAdDialog(-11);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    /**
     * 密码修改提示
     */
    private void checkPassword() {
        // Reads the stored login password, defaulting to empty when none was saved.
        String password = BaseApplication.get("password", "");
        LogUtils.d("密码");
        // An empty or non-default password moves the chain on to today's notices, once per
        // instance. A password equal to the fixed initial value instead shows the change-password
        // warning.
        if (TextUtils.isEmpty(password) || !password.equals("123456")) {
            if (ShowMess) {
                getmTitle();
                ShowMess = false;
            }
        } else {
            // The warning dialog is built once and reused, so each later onRestart reshows the
            // same non-cancelable dialog. Yes opens ChangePwdActivity; No has an empty handler.
            if (mErrorDialog == null) {
                mErrorDialog = new ErrorDialog(MainActivity.this);
                mErrorDialog.setTitle("提示");
                mErrorDialog.setContent("为了您的账户安全，请修改初始密码！");
                mErrorDialog.setCancelable(false);
                mErrorDialog.setCanceledOnTouchOutside(false);
                mErrorDialog.setMessageListener(new ErrorDialog.MessageListener() {
                    @Override
                    public void Yes(String phone) {
                        startActivity(new Intent(MainActivity.this, ChangePwdActivity.class));

                    }

                    @Override
                    public void No() {

                    }
                });
            }
            try {
                mErrorDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the installed versionCode as a string. If the package lookup fails it returns the
     * initial value, which updateApp's Integer.parseInt rejects, sending control to its catch
     * block.
     */
    private String getVersionCode() {
        PackageManager pm = getPackageManager();
        String versioncode = "";
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versioncode = pi.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versioncode;
    }

    private void updateApp() {
        Map<String, String> maps = new HashMap<>();
        maps.put("type", "2");
        // Posts type "2" to the app-store info endpoint and compares the reply's version against
        // the installed one.
        OkGo.post(URLManager.BASE_URL + "appstore/info.action").params(maps).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                try {
                    UpdateBean updateBean = gson.fromJson(s, UpdateBean.class);
                    LogUtils.d(s);
                    final UpdateBean.ResponseBean.AppBean app = updateBean.getResponse().getApp();
                    int sercerCode = app.getVersionCode();
                    String versionCodeS = getVersionCode();
                    // A non-numeric local version throws here; the outer catch then falls back to
                    // the password check.
                    int versionCode = Integer.parseInt(versionCodeS);
                    LogUtils.d("versionCode" + versionCodeS);
                    LogUtils.d("sercerCode" + sercerCode);
                    // Example: server code 12 against installed 10 shows the update dialog. An
                    // equal or lower server code goes straight to the password check.
                    if (sercerCode > versionCode) {//本地版本比线上版本要小
                        showDownDialog(app);
                    } else {
                        try {
                            if (!passwordChanged) {
                                checkPassword();
                                passwordChanged = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a missing response or app object, still continues
                    // the chain with the password check, so a bad reply never stalls the prompts.
                    e.printStackTrace();
                    try {
                        if (!passwordChanged) {
                            checkPassword();
                            passwordChanged = false;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * Builds a non-cancelable update dialog from the server's version name and release notes.
     */
    private void showDownDialog(final UpdateBean.ResponseBean.AppBean app) {
        mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle("发现新版本 v" + app.getVersionName());
        mBuilder.setCancelable(false);
        mBuilder.setMessage(app.getContent());
        mBuilder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                isShowing = true;
                String downUrl = app.getUrl();
                LogUtils.d(downUrl);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                //下面这句话是说用系统浏览器打开这个网址
                Uri content_url = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.pelrevia.hbpay");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        // A flag of 0 adds a cancel button that continues to the password check. Any other number
        // leaves only the update button, so the user cannot dismiss the dialog without leaving. A
        // non-numeric flag throws and is caught by updateApp's outer catch, which runs the
        // password check instead.
        if (Integer.parseInt(app.getFlag()) == 0) {
            mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    isShowing = false;
                    try {
                        checkPassword();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
        mAlertDialog = mBuilder.create();
        // The dialog was just created, so this check always passes here.
        if (!mAlertDialog.isShowing()) {
            try {
                mAlertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Lazily creates one loading dialog and reuses it across calls. It cannot be dismissed by
     * touch or back, so it blocks the screen until a callback dismisses it.
     */
    public QMUITipDialog getTipDialog() {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载...")
                    .create();
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setCancelable(false);
        }
        return tipDialog;
    }

    /**
     * Dismisses the given loading dialog and shows a generic server-error toast.
     */
    public void showErr(QMUITipDialog tipDialog) {
        tipDialog.dismiss();
        ToastUtil.ToastShort(MainActivity.this, "服务器异常");
    }

    /**
     * 视频校验
     */
    final void videoCheck() {
        // Shows the loading dialog, then asks the server for the agent profile. Every later step
        // in the screen depends on this reply.
        getTipDialog().show();
        String url = URLManager.BASE_URL + "pmsagentinfo/findByOne.action";
        PostRequest request = OkGo.post(url).isMultipart(true)
                .params("agentNum", BaseApplication.get("user", ""));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response res) {
                getTipDialog().dismiss();
                LogUtils.d(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The reply must carry a "response" object. If it is missing, or any later
                    // field is null (for example getVideoCheck()), the catch swallows it after the
                    // loader is already dismissed, and nothing further happens.
                    final JSONObject jo = jsonObject.getJSONObject("response");
                    mPersonalInfoEntity = FastJsonUtils.getBean(jo.toString(), PersonalInfoEntity.class);
                    // Profile fields are saved to shared storage so other screens can read them
                    // without refetching.
                    BaseApplication.set("name", mPersonalInfoEntity.getAgentName());
                    BaseApplication.set("num", mPersonalInfoEntity.getAgentNum());
                    BaseApplication.set("corporatname", mPersonalInfoEntity.getCorporationName());
                    BaseApplication.set("id", mPersonalInfoEntity.getCrpIdNo());
                    BaseApplication.set("isOpenAggregation", mPersonalInfoEntity.getIsOpenAggregation());
                    String videoCheck = mPersonalInfoEntity.getVideoCheck().trim();
                    agentNum = mPersonalInfoEntity.getAgentNum();
                    // The stored ID number is run through Des3Util.decode before being used as the
                    // face-auth ID number; the raw value is what gets persisted under "id".
                    idcard = Des3Util.decode(mPersonalInfoEntity.getCrpIdNo());
                    name = mPersonalInfoEntity.getCorporationName();
                    // Only "0" (after trimming) counts as unverified and forces the verification
                    // dialog. Every other value is recorded as "1" and lets the update check run,
                    // once per instance.
                    if (videoCheck.equals("0")) {
                        BaseApplication.set("videocheck", "0");
                        showVideoCheck();
                    } else {
                        BaseApplication.set("videocheck", "1");
                        if (isShowing) {
                            updateApp();
                            isShowing = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                e.printStackTrace();
                getTipDialog().dismiss();
                // On a network failure the loader is released and a toast shown; no retry is
                // scheduled.
                ToastUtil.ToastShort(MainActivity.this, "服务器连接异常，请稍候再试");
            }
        });
    }

    /**
     * 负利润提示
     */
    private void showProfit() {

        // Non-cancelable warning: one button opens MinusProfitActivity, the other dismisses it and
        // calls Ad().
        final ColorDialog mDialog = new ColorDialog(this);
        mDialog.setTitle("警告");
        mDialog.setContentText("您的账户存在负利润，是否直接前往处理？")
                .setAnimationEnable(true)
                .setColor(ContextCompat.getColor(this, R.color.white))
                .setCancelable(false);
        mDialog.setPositiveListener("前往查看", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, MinusProfitActivity.class);
                startActivity(intent);
            }
        }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
                try {
                    Ad();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).show();
    }

    /**
     * 获取title
     */
    public void getmTitle() {
        // Fetches today's notices; any parse error is swallowed, which ends the prompt chain.
        OkGo.post(URLManager.BASE_URL + "tsysnoticeinfo/today.action").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    LogUtils.d("getmTitle---------" + s);
                    parseJson(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clears anything still queued on the handler so no callback runs against a destroyed
            // activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to this activity from another screen re-runs the password check while
        // passwordChanged is false, so the initial-password warning keeps reappearing until the
        // password is changed.
        if (!passwordChanged) {
            checkPassword();
            passwordChanged = false;
        }
    }

    /**
     * Shows the notice dialog when notices exist, otherwise goes straight to the negative-profit
     * check.
     */
    private void parseJson(String s) {
        Gson gson = new Gson();
        NoticeBean noticeBean = gson.fromJson(s, NoticeBean.class);
        List<NoticeBean.ResponseBean> noticeBeen = noticeBean.getResponse();
        if (noticeBeen != null && noticeBeen.size() > 0) {
            final ColorDialog mDialog = new ColorDialog(this);
            // The title reports the count, but only the first notice's content is shown; for
            // example, three notices give a "3" title and the first text, and "details" opens
            // MessageActivity for the rest.
            mDialog.setTitle("您有" + noticeBeen.size() + "条公告");
            mDialog.setContentText(noticeBeen.get(0).getContent()).setAnimationEnable(true).setColor(ContextCompat.getColor(this, R.color.white)).setCancelable(false);

            mDialog.setPositiveListener("详情", new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, MessageActivity.class);
                    startActivity(intent);
                }
            }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    dialog.dismiss();
                    try {
                        // mPersonalInfoEntity comes from videoCheck. If that request failed it is
                        // null, the call throws, and the catch ends the chain silently.
                        if (mPersonalInfoEntity.getIsNegativeProfit().equals("true")) {
                            if (showMinus) {
                                showMinus = false;
                                showProfit();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).show();
        } else {

            try {
                // Only the exact string "true" triggers the warning; any other value, including a
                // different case, falls through to Ad().
                if (mPersonalInfoEntity.getIsNegativeProfit().equals("true")) {
                    if (showMinus) {
                        showMinus = false;
                        showProfit();
                    }
                } else {
                    try {
                        Ad();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Blocking dialog that offers face verification or logging out; it cannot be cancelled by back
     * or outside touches.
     */
    private void showVideoCheck() {
        ColorDialog mColorDialog = new ColorDialog(this);
        mColorDialog.setTitle("提示");
        mColorDialog.setContentText("您还没有视频认证，请先视频认证！").setAnimationEnable(true).setColor(ContextCompat.getColor(this, R.color.white)).setCancelable(false);
        mColorDialog.setCanceledOnTouchOutside(false);
        mColorDialog.setPositiveListener("认证", (dialog) -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both camera and storage must be not denied before the SDK starts; otherwise both are
            // requested under request code 0, which onRequestPermissionsResult listens for.
            if (ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED &&
                    ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                startVerifySilent();
            } else {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }).setNegativeListener("退出", new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Logging out clears the stored login flag before LoginActivity starts, then this
                // screen closes.
                BaseApplication.set("isLogin", false);
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
        });
        mColorDialog.show();

    }


    /**
     * Runs the face-authentication SDK with the name and ID number gathered by videoCheck, then
     * reports a successful result to the server.
     */
    private void startVerifySilent() {
        // 创建settings对象，进行设置
        FaceAuthSettings settings = new FaceAuthSettings();
        settings.setUserName(name);
        settings.setUserIdNum(idcard);
        settings.setAppToken(APP_TEST_TOEKN);
        settings.setAppKey(APP_TEST_KEY);
        settings.setTimeout(Timeout.TIMEOUT_SHORT);
        settings.setEnvType(1);
        // 启动人脸认证
        RealMeFaceAuthManager.startPoliceFaceAuth(this, false, settings, (resultBean) -> {

            // On success the face image, agent number and the SDK's sequence, order and score
            // values are packed into a map, serialised to JSON and passed to Des3Util.encode.
            if (resultBean.isSuccess()) {
                HashMap<String,String> map = new HashMap<String,String>();
                map.put("vedioStr",BitmapUtils.bitmapToBase64(resultBean.getFaceImage()));
                map.put("agentNum",agentNum);
                map.put("seqId",resultBean.getRealmeSeqId());
                map.put("verifyOrderId",resultBean.getVerifyOrderId());
                map.put("verifyScore",resultBean.getVerifyScore());
                String json = new Gson().toJson(map);
                //加密
                String encode = null;
                try {
                    encode = Des3Util.encode(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.d(json);
                LogUtils.d(encode);
                // The encoded text has its spaces removed and is sent as the single requestData
                // parameter. If encode threw, encode is still null when it reaches here.
                OkGo.post(URLManager.BASE_URL + "pmsagentinfo/" + "agentVedioCheckUpdate.action").params("requestData", encode.replace(" ", "")).execute(new StringCallback() {
                    public void onSuccess(String string, Call call, Response response) {
                        try {
                            JSONObject allData=new JSONObject(string);
                            // The reply wraps its payload in responseData, which is decoded back
                            // to JSON carrying msg and code.
                            String strAes= allData.getString("responseData").trim();
                            strAes = Des3Util.decode(strAes);
                            LogUtils.d(strAes);
                            JSONObject respData=new JSONObject(strAes);
                            ToastUtil.ToastShort(MainActivity.this,respData.getString("msg"));
                            // Any code other than "0000" re-runs videoCheck, which shows the
                            // verification dialog again. On success only the server's message is
                            // toasted.
                            if (!respData.getString("code").equals("0000")) {
                                videoCheck();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.ToastShort(MainActivity.this, "保存认证状态失败");
                        // A failed upload also re-runs videoCheck, so the user cannot pass this
                        // screen unverified.
                        videoCheck();
                    }
                });
            }else {
                ToastUtil.ToastShort(MainActivity.this, resultBean.getMessage());
                // SDK failures show the SDK's message and restart the same check.
                videoCheck();
            }

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Highlights one tab: states 0, 1 and 3 check that tab's radio button and colour its label,
     * while state 2 clears all three. Callers never pass 2 from page selection.
     */
    private void changeState(int location) {
        switch (location) {
            case 0:
                mRadio_home.setChecked(true);
                mRadio_trans.setChecked(false);
                mRadio_setting.setChecked(false);
                mTab_home.setTextColor(getApplicationContext().getResources().getColor(R.color.title));
                mTab_setting.setTextColor(0xff535353);
                mTab_trans.setTextColor(0xff535353);
                break;
            case 1:
                mRadio_home.setChecked(false);
                mRadio_trans.setChecked(true);
                mRadio_setting.setChecked(false);
                mTab_home.setTextColor(0xff535353);
                mTab_trans.setTextColor(getApplicationContext().getResources().getColor(R.color.title));
                mTab_setting.setTextColor(0xff535353);
                break;
            case 2:
                mRadio_home.setChecked(false);
                mRadio_trans.setChecked(false);
                mRadio_setting.setChecked(false);
                mTab_home.setTextColor(0xff535353);
                mTab_trans.setTextColor(0xff535353);
                mTab_setting.setTextColor(0xff535353);
                break;
            case 3:
                mRadio_home.setChecked(false);
                mRadio_trans.setChecked(false);
                mRadio_setting.setChecked(true);
                mTab_home.setTextColor(0xff535353);
                mTab_trans.setTextColor(0xff535353);
                mTab_setting.setTextColor(getApplicationContext().getResources().getColor(R.color.title));
                break;
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whatever the outcome, videoCheck runs again, so the verification dialog comes back and
        // the user can retry from it.
        if (requestCode == 0) {
            videoCheck();
            // Only the first result (camera) is inspected for the toast; a denied storage
            // permission alone shows no message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(this, "请先授予相关权限");
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is handed to DoubleClickExitHelper, and its return value decides whether
        // the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下的如果是BACK
            return mDoubleClickExit.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}
