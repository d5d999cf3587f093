/*
 * Shows the mark screen routed at /function/mark: a toolbar, a banner area run by BannerManager,
 * and a MarkListFragment placed in the list container. bindActivityCompent builds the component
 * and injects mPresenter, and initData uses mPresenter, so it relies on that injection having run
 * first. initData then creates the banner manager, asks the presenter for banners, which come back
 * through showBanners, and installs the fragment. The manager is started in onResume and stopped
 * in onPause.
 */
package io.telmeto.mxx.ui.group.mark;

import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvenor.commonbase.common.utils.FragmentUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonbase.ui.systembar.SystemBarManager;
import com.elvenor.commonbase.ui.widget.toolbar.AppToolbar;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpActivity;

import io.telmeto.mxx.AppApplication;
import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.BannerBean;
import io.telmeto.mxx.common.manager.BannerManager;
import io.telmeto.mxx.ui.group.mark.list.MarkListFragment;
import io.telmeto.mxx.ui.holder.DownloadViewHolder;

import java.util.List;

@Route(path = "/function/mark")
public class MarkActivity extends MiddleMvpActivity<MarkPresenter> implements MarkContract.View {

    @BindView(R.id.mark_toolbar)
    AppToolbar mMarkTb;
    @BindView(R.id.mark_bannner)
    View mBannerArea;

    private MarkListFragment mMarkListFragment;
    private BannerManager mBannerManager;

    /**
     * mBannerManager is assigned in initData; it stays null when initData was skipped (restart
     * after process death).
     */
    @Override
    protected void onResume() {
        super.onResume();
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
     * The activity itself is passed into MarkModule, which later returns it as the
     * MarkContract.View handed to the presenter.
     */
    @Override
    protected void bindActivityCompent() {
        super.bindActivityCompent();
        DaggerMarkCompent.builder()
                .appCompent(AppApplication.getAppApplication().getAppCompent())
                .markModule(new MarkModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark;
    }

    @Override
    protected void initData() {
        super.initData();
        SystemBarManager.setBarColor(this);
        initToolbar();
        // The banner manager must exist before getMarkBannerList runs, because a successful
        // response ends in showBanners, which uses it.
        mBannerManager = new BannerManager(mBannerArea);
        mPresenter.getMarkBannerList();
        mMarkListFragment = MarkListFragment.newInstance();
        // The fragment reference is kept in a field so requestDownloadUrl can reach the fragment
        // later.
        FragmentUtil.replaceFragment(getSupportFragmentManager(), mMarkListFragment, R.id.mark_app_list_container);
    }

    private void initToolbar() {
        mMarkTb.setBackIcon(R.mipmap.top_return_icon);
        mMarkTb.setPageTitle(ResourceUtil.getString(R.string.mark_title));
    }

    @Override
    public void showBanners(List<BannerBean> banners) {
        mBannerManager.showBanners(banners);
    }

    /**
     * Relays a download-url request to the list fragment. Before initData has created the
     * fragment, this call does nothing.
     */
    public void requestDownloadUrl(DownloadViewHolder downloadViewHolder, String companyId) {
        if (mMarkListFragment != null) {
            mMarkListFragment.requestDownloadUrl(downloadViewHolder, companyId);
        }
    }
}
