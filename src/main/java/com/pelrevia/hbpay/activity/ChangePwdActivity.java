/*
 * Adds nothing to PlainActivity: a title bar showing this screen's label, and a back button.
 */
package com.pelrevia.hbpay.activity;

public class ChangePwdActivity extends PlainActivity {
}
