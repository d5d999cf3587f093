/*
 * Shows a fixed web page in the base web fragment and forwards each page title the web view
 * reports to the hosting WorldCupActivity's toolbar. newInstance attaches an empty argument
 * bundle.
 */
package io.telmeto.mxx.ui.group.worldcup;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elvenor.commonmiddle.xbase.MiddleWebFragment;

public class WorldCupFragment extends MiddleWebFragment{

    public WorldCupFragment() {
    }

    public static WorldCupFragment newInstance() {

        Bundle args = new Bundle();

        WorldCupFragment fragment = new WorldCupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        loadUrl("https://cup.worldcup.example/welcome.html");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The cast only holds when the host is WorldCupActivity; a title arriving while the
        // fragment has no activity is dropped.
        mContentWeb.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(getActivity() != null){
                    ((WorldCupActivity)getActivity()).setTitle(title);
                }
            }
        });
    }
}
