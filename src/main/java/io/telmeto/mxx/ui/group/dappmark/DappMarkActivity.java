/*
 * Hosts the Dapp mark screen. After Dagger injects the presenter, initData loads local mark tasks,
 * sets up the toolbar and banner area, and asks the presenter for the tab list and the banner
 * list. The presenter answers through showDappTab, which puts a tab strip fragment into
 * dapp_tab_layout, and through showBanners, which hands the banners to BannerManager. switchTab
 * swaps the content fragment in dapp_container_layout for a category, and requestDownloadUrl
 * forwards to whichever content fragment is current. The banner manager is started on resume and
 * stopped on pause.
 */
package io.telmeto.mxx.ui.group.dappmark;

import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.FragmentUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonbase.ui.widget.toolbar.AppToolbar;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.BannerBean;
import io.telmeto.mxx.bean.DappTabBean;
import io.telmeto.mxx.common.manager.BannerManager;
import io.telmeto.mxx.common.manager.MarkTaskManager;
import io.telmeto.mxx.ui.group.dappTab.DappLinearTabFragment;
import io.telmeto.mxx.ui.group.dappTab.DappRvTabFragment;
import io.telmeto.mxx.ui.group.dappTab.DappTabFragment;
import io.telmeto.mxx.ui.holder.DappViewHolder;

import java.util.List;

@Route(path = "/function/dapp_mark")
public class DappMarkActivity extends MiddleMvpActivity<DappMarkPresenter> implements DappMarkContract.View {

    @BindView(R.id.dapp_toolbar)
    AppToolbar mToolbar;
    @BindView(R.id.dapp_bannner)
    View mBannerArea;
    //顶部轮播管理类
    private BannerManager mBannerManager;
    //当前展示的标签页
    private DappTabFragment mCurrentShowFragment;

    @Override
    protected void bindActivityCompent() {
        super.bindActivityCompent();
        // mPresenter is filled only by this inject call, so the presenter calls in initData depend
        // on it having run.
        DaggerDappMarkCompent.builder().appCompent(AppApplication.getAppApplication().getAppCompent())
                .dappMarkModule(new DappMarkModule(this)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dapp_mark;
    }

    @Override
    protected void initData() {
        super.initData();
        SystemBarManager.setBarColor(DappMarkActivity.this);
        //加载本地列表
        MarkTaskManager.getImpl().loadLocalList(DappMarkActivity.this);
        MarkTaskManager.getImpl().loadAll();
        //初始化头部
        initDappToolbar();
        // Created before the presenter requests go out, so showBanners finds a manager when the
        // banner reply arrives.
        mBannerManager = new BannerManager(mBannerArea);
        //获取标签列表
        mPresenter.getDappTabList();
        //获取轮播列表
        mPresenter.getDappBannerList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mBannerManager is null until initData has created it, so resume and pause calls before
        // that are skipped.
        if (mBannerManager != null) {
            mBannerManager.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBannerManager != null) {
            mBannerManager.stop();
        }
    }


    /**
     * 初始化头部
     */
    private void initDappToolbar() {
        mToolbar.setPageTitle(ResourceUtil.getString(R.string.dapp_title));
        mToolbar.setBackIcon(R.mipmap.top_return_icon);
    }

    @Override
    public void showBanners(List<BannerBean> list) {
        mBannerManager.showBanners(list);
    }

    @Override
    public void showDappTab(List<DappTabBean> list) {
        //标签不超过4个时用线性布局，否则用列表
        if (list.size() <= 4) {
            FragmentUtil.replaceFragment(getSupportFragmentManager(), DappLinearTabFragment.newInstance(list), R.id.dapp_tab_layout);
        } else {
            FragmentUtil.replaceFragment(getSupportFragmentManager(), DappRvTabFragment.newInstance(list), R.id.dapp_tab_layout);
        }
    }

    public void switchTab(DappTabBean tabBean) {
        // A null tab, or a category that fails checkStringNotNull, leaves the content fragment and
        // mCurrentShowFragment unchanged.
        if (tabBean != null) {
            String category = tabBean.getCategory();
            if (CheckUtil.checkStringNotNull(category)) {
                // Kept so that requestDownloadUrl can reach the fragment now on screen.
                mCurrentShowFragment = DappTabFragment.newInstance(category);
                FragmentUtil.replaceFragment(getSupportFragmentManager(), mCurrentShowFragment, R.id.dapp_container_layout);
            }
        }
    }


    /**
     * 请求下载的地址
     * @param dappViewHolder dapp的holder
     * @param id             应用id(服务器)
     */
    public void requestDownloadUrl(DappViewHolder dappViewHolder, String id) {
        // Until a tab has been switched to, the request is dropped.
        if (mCurrentShowFragment != null) {
            mCurrentShowFragment.requestDownloadUrl(dappViewHolder, id);
        }
    }
}
