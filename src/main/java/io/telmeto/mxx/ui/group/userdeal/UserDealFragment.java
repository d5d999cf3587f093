/*
 * Shows the user protocol web page inside UserDealActivtiy and sends each page title the WebView
 * receives up to the activity's toolbar.
 */
package io.telmeto.mxx.ui.group.userdeal;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elvenor.commonmiddle.xbase.MiddleWebFragment;

public class UserDealFragment extends MiddleWebFragment {

    public static UserDealFragment newInstance() {
        // The argument bundle stays empty because the page address is fixed in initData.
        Bundle args = new Bundle();
        UserDealFragment fragment = new UserDealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();

        loadUrl("https://mob.app.example/user-protocol.html");

    }

    @Override
    protected void initListener() {
        super.initListener();

        // Replaces the WebView's chrome client. The cast requires the fragment to be hosted by
        // UserDealActivtiy, and each title then passes through that activity's null check.
        mContentWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                ((UserDealActivtiy)getActivity()).setTitle(title);
            }
        });
    }
}
