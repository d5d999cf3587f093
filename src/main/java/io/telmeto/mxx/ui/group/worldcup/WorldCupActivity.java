/*
 * Shows a single web page screen: after the base setup it colors the system bar, titles the
 * toolbar with the app name and places WorldCupFragment in the container. The fragment later
 * passes each page title it receives to setTitle.
 */
package io.telmeto.mxx.ui.group.worldcup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.FragmentUtil;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonbase.ui.widget.toolbar.AppToolbar;
import com.elvenor.commonmiddle.xbase.MiddleActivity;

import io.telmeto.mxx.R;

@Route(path = "/function/world_cup")
public class WorldCupActivity extends MiddleActivity {

    @BindView(R.id.world_cup_tb)
    AppToolbar mTitleTb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_world_cup;
    }

    @Override
    protected void initData() {
        super.initData();

        SystemBarManager.setBarColor(this);

        initToolbar();

        FragmentUtil.replaceFragment(getSupportFragmentManager(),WorldCupFragment.newInstance(),R.id.world_cup_container);
    }

    private void initToolbar() {
        mTitleTb.setPageTitle(getString(R.string.app_name));
    }


    public void setTitle(String title){
        // A null or blank title is ignored, so the toolbar keeps its previous text, starting with
        // the app name.
        if(CheckUtil.checkStringNotNull(title)){
            mTitleTb.setPageTitle(title);
        }
    }
}
