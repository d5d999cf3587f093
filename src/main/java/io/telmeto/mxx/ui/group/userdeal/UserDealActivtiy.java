/*
 * Shows the user agreement page. initData colours the system bar, titles the toolbar with the app
 * name and then places a UserDealFragment in the container. That fragment later calls setTitle
 * with each title its web page reports.
 */
package io.telmeto.mxx.ui.group.userdeal;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.FragmentUtil;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonbase.ui.widget.toolbar.AppToolbar;
import com.elvenor.commonmiddle.xbase.MiddleActivity;

import io.telmeto.mxx.R;

@Route(path = "/app/userdeal")
public class UserDealActivtiy extends MiddleActivity {

    @BindView(R.id.user_deal_tb)
    AppToolbar mTitleTb;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_deal;
    }

    @Override
    protected void initData() {
        super.initData();

        SystemBarManager.setBarColor(this);

        initToolbar();

        // The toolbar is titled before the fragment is added, so the app name shows until the page
        // supplies its own title.
        FragmentUtil.replaceFragment(getSupportFragmentManager(),
                UserDealFragment.newInstance(), R.id.user_deal_container);
    }


    private void initToolbar(){
        mTitleTb.setPageTitle(getString(R.string.app_name));

    }

    public void setTitle(String title) {
        // Titles that fail the CheckUtil string check are dropped, so the current toolbar title
        // stays.
        if (CheckUtil.checkStringNotNull(title)) {
            mTitleTb.setPageTitle(title);
        }
    }

}
