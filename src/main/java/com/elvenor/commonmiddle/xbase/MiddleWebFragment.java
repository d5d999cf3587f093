/*
 * Fragment that hosts a WebView created in code and inserted into the layout container, then
 * configured in initData and torn down in onDestroyView. initView must run before initData because
 * the configuration reads mContentWeb. loadUrl works only between initView and onDestroyView,
 * since teardown sets the field to null. The host must be a MiddleActivity to supply
 * RxPermissions.
 */
package com.elvenor.commonmiddle.xbase;

import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elvenor.commonbase.base.BaseApplication;
import com.elvenor.commonbase.base.BaseFragment;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonmiddle.R;

public class MiddleWebFragment extends BaseFragment {

    private ViewGroup mRootView;
    protected WebView mContentWeb;
    private WebSettings mWebSettings;

    protected RxPermissions mRxPermissions;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_middle;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRxPermissions = ((MiddleActivity) getActivity()).mRxPermissions;
        mRootView = view.findViewById(R.id.web_middle_layout);
        //创建webView
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Built with the application context rather than the activity, so the WebView keeps no
        // reference to the hosting activity.
        mContentWeb = new WebView(BaseApplication.getApplication());
        mContentWeb.setLayoutParams(params);
        mRootView.addView(mContentWeb);
    }

    @Override
    protected void initData() {
        super.initData();
        initWebViewConfig();
    }

    private void initWebViewConfig() {
        //设置背景色
        mContentWeb.setBackgroundColor(ResourceUtil.getColor(R.color.ui_white));
        //初始化WebSettings
        mWebSettings = mContentWeb.getSettings();
        if (mWebSettings != null) {
            // 设置编码格式
            mWebSettings.setDefaultTextEncodingName("UTF-8");
            //支持js
            mWebSettings.setJavaScriptEnabled(true);
            //支持本地存储
            mWebSettings.setDomStorageEnabled(true);
            //加载网络图片
            mWebSettings.setBlockNetworkImage(false);
            //设置宽度
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setBuiltInZoomControls(true);
            //页面根据屏幕大小缩放
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWebSettings.setLoadWithOverviewMode(true);
            //设置是否支持web页面上的缩放操作
            mWebSettings.setSupportZoom(false);
            mWebSettings.setDisplayZoomControls(false);
            //不使用缓存
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // Mixed content mode exists from API 21 on; NEVER_ALLOW stops HTTPS pages from loading
        // HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mContentWeb.setWebViewClient(new WebViewClient() {

            // Cancelling makes every certificate error stop the load instead of letting it
            // proceed.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mContentWeb != null) {
            // Any failure during teardown is printed and ignored, so the field is still cleared
            // below.
            try {
                // Loading blank content replaces the current page before the history is cleared
                // and the view destroyed.
                mContentWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mContentWeb.clearHistory();
                // The WebView is detached from the hierarchy before destroy(), which the platform
                // requires of a view being destroyed.
                mRootView.removeView(mContentWeb);
                mContentWeb.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mContentWeb = null;
        }
    }

    /**
     * Throws if called before initView or after onDestroyView, when mContentWeb is null.
     */
    public void loadUrl(String url) {
        mContentWeb.loadUrl(url);
    }
}
