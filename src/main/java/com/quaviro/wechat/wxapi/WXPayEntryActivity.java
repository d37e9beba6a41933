package com.quaviro.wechat.wxapi;

/**
 * WeChat's answer to a payment, which WXEntryActivity takes to callback 4.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
