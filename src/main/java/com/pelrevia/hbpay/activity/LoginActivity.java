/*
 * Checks that the trimmed account and password are not empty, saves them with the isLogin flag
 * through BaseApplication.set, and then replaces itself with MainActivity. No request is made, so
 * any non-empty pair is accepted.
 */
package com.pelrevia.hbpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrevia.hbpay.BaseApplication;
import com.pelrevia.hbpay.MainActivity;
import com.pelrevia.hbpay.R;
import com.pelrevia.hbpay.utils.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The launcher: keeps the account and password for the other screens and opens MainActivity.
 */
public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.top_title)
    TextView mTopTitle;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mTopTitle.setText("登录");
        // The launcher has no screen to go back to, so the back button is removed; GONE also frees
        // its space in the bar.
        findViewById(R.id.top_back_btn).setVisibility(View.GONE);
    }

    @OnClick(R.id.bt_login)
    public void onViewClicked(View view) {
        // Input is trimmed first, so an entry of only spaces counts as empty and shows the prompt.
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // The account is checked before the password, so when both are empty only the account
        // prompt is shown.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.ToastShort(this, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.ToastShort(this, "请输入密码");
            return;
        }
        // Saved as text through String.valueOf, so isLogin is stored as "true".
        BaseApplication.set("user", account);
        BaseApplication.set("password", password);
        BaseApplication.set("isLogin", true);
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the login screen off the back stack, so pressing back from MainActivity
        // does not return here.
        finish();
    }
}
