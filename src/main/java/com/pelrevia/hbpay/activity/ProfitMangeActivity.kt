/*
 * Shows a menu screen for profit management. Everything is wired once in onCreate: the layout is
 * inflated, the status bar is made translucent, and the header title is set. The back control
 * closes the screen, and two rows open NewOrderActivity and SearchProfitActivity.
 */
package com.pelrevia.hbpay.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelrevia.hbpay.R
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

//利润管理
class ProfitMangeActivity : AppCompatActivity(){


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById lookups below, or they return null and
        // the property accesses fail.
        setContentView(R.layout.activity_profit_mange)
        //使状态栏透明
        QMUIStatusBarHelper.translucent(this)
        //设置标题
        var top_title = findViewById<TextView>(R.id.top_title)
        top_title.text = "利润管理"
        //返回键
       var top_back_btn = findViewById<LinearLayout>(R.id.top_back_btn)
        top_back_btn.setOnClickListener { finish() }
        var ll_agent_manage = findViewById<RelativeLayout>(R.id.ll_agent_manage)
        ll_agent_manage.setOnClickListener {
            // Both rows launch an explicit intent with no extras and do not finish this screen, so
            // back returns here.
            var intent = Intent(this, NewOrderActivity::class.java)
            startActivity(intent)
        }
        var ll_business_manage = findViewById<RelativeLayout>(R.id.ll_business_manage)
        ll_business_manage.setOnClickListener {
            var intent = Intent(this, SearchProfitActivity::class.java)
            startActivity(intent)
        }

    }


}
