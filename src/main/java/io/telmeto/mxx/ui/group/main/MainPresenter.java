/*
 * Drives the main screen. Each public method fires one request through MainSource, passes it
 * through an RxHttpManager compose step bound to the view, and subscribes a LoadDialogObserver
 * whose onNext sends the unwrapped result to the view or to UserUpdateManager. Every observer
 * overrides isShow to return false and calls super.onNext before doing its own work. The methods
 * share only the view and source, so they can be called in any order, and nothing here stops the
 * same request being sent twice.
 */
package io.telmeto.mxx.ui.group.main;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;
import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.bean.TimeBean;
import com.elvenor.commonmiddle.common.exception.BaseException;
import com.elvenor.commonmiddle.common.rx.manager.RxHttpManager;
import com.elvenor.commonmiddle.xbase.mvp.BasePresenter;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.QuarkBean;
import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.common.manager.ConfigManager;
import io.telmeto.mxx.common.manager.UserUpdateManager;
import io.telmeto.mxx.data.observer.LoadDialogObserver;
import io.telmeto.mxx.widget.QuarkLayout;

import java.util.List;

public class MainPresenter extends BasePresenter {

    /**
     * The view is kept as the typed main-screen contract so callbacks can reach its methods; the
     * constructor also passes it to BasePresenter.
     */
    private MainContract.View mView;
    private MainSource mSource;

    public MainPresenter(MainContract.View view, MainSource source) {
        super(view);
        mView = view;
        mSource = source;
    }

    /**
     * The fetch time is stamped before subscribing. It therefore marks when the request was sent
     * rather than when it finished, and it is set even if the request later fails.
     */
    public void getUserInfo() {
        //更新请求状态
        UserUpdateManager.getImpl().refreshGetUserInfoTime();
        // Unlike the other requests, this one uses composeTimeResult, whose TimeBean carries a
        // time value alongside the UserEntity.
        mSource.getUserInfo()
                .compose(RxHttpManager.<UserEntity>composeTimeResult(mView, true))
                .subscribe(new LoadDialogObserver<TimeBean<UserEntity>>(mView) {

                    @Override
                    public void onNext(TimeBean<UserEntity> timeBean) {
                        super.onNext(timeBean);
                        long time = timeBean.getTime();
                        UserEntity userEntity = timeBean.getData();
                        // The time and the entity come from the same response, so
                        // UserUpdateManager always receives a matched pair.
                        UserUpdateManager.getImpl().updateUser(time, userEntity);
                    }

                    @Override
                    protected boolean isShow() {
                        return false;
                    }
                });
    }

    /**
     * The whole ListBean is forwarded to initQuarkList as received; an empty list reaches the view
     * unchanged.
     */
    public void getQuarkList() {
        mSource.getQuarkList()
                .compose(RxHttpManager.<ListBean<QuarkBean>>composeResult(mView))
                .subscribe(new LoadDialogObserver<ListBean<QuarkBean>>(mView) {
                    @Override
                    public void onNext(ListBean<QuarkBean> quarkList) {
                        super.onNext(quarkList);
                        mView.initQuarkList(quarkList);
                    }

                    @Override
                    protected boolean isShow() {
                        return false;
                    }
                });
    }

    /**
     * The server's Integer is passed to initInviteCount without adjustment.
     */
    public void getRemainingCount() {
        mSource.getRemainingCount()
                .compose(RxHttpManager.<Integer>composeResult(mView))
                .subscribe(new LoadDialogObserver<Integer>(mView) {
                    @Override
                    public void onNext(Integer count) {
                        super.onNext(count);
                        mView.initInviteCount(count);
                    }

                    @Override
                    protected boolean isShow() {
                        return false;
                    }
                });
    }

    /**
     * quarkId and quarkLayout are final so the observer can still use them once the response
     * arrives. The layout passed in is the one that gets locked on success.
     */
    public void obtainQuark(final String quarkId, final QuarkLayout quarkLayout) {
        mSource.obtainQuark(quarkId)
                .compose(RxHttpManager.<Boolean>composeResult(mView))
                .subscribe(new LoadDialogObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean isOpened) {
                        super.onNext(isOpened);
                        // A true result locks that layout and reports the id to the view. A false
                        // result leaves the layout as it was and only shows the quark_obtain_fail
                        // toast.
                        if (isOpened) {
                            quarkLayout.lockQuark();
                            mView.obtainQuarkSuccess(quarkId);
                        } else {
                            ToastUtil.make(R.string.quark_obtain_fail);
                        }
                    }

                    @Override
                    protected boolean isShow() {
                        return false;
                    }
                });
    }

    /**
     * Only one notice is ever shown, even when the server sends several.
     */
    public void getMainNotices() {
        mSource.getMainNotices()
                .compose(RxHttpManager.<ListBean<String>>composeResult(mView))
                .subscribe(new LoadDialogObserver<ListBean<String>>(mView) {
                    @Override
                    protected boolean isShow() {
                        return false;
                    }

                    @Override
                    public void onNext(ListBean<String> listBean) {
                        super.onNext(listBean);
                        List<String> list = listBean.getData();
                        // The get(0) below relies on this check passing. If three notices arrive,
                        // only the first reaches showMainNotices and the other two are dropped.
                        if (CheckUtil.checkListNotNull(list)) {
                            String notice = list.get(0);
                            mView.showMainNotices(notice);
                        }
                    }
                });
    }

    public void userSign() {
        mSource.userSign()
                .compose(RxHttpManager.<Boolean>composeResult(mView))
                .subscribe(new LoadDialogObserver<Boolean>(mView) {
                    @Override
                    protected boolean isShow() {
                        return false;
                    }

                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        // A false result shows nothing. On true, String.format puts
                        // ConfigManager's reward into the main_sign_success text, so a reward of 5
                        // appears as 5 in the toast.
                        if (success) {
                            //签到成功
                            int signReward = ConfigManager.getSignReward();
                            String format = ResourceUtil.getString(R.string.main_sign_success);
                            String tip = String.format(format, signReward);
                            ToastUtil.make(tip);
                        }
                    }

                    // Returns true only when the error code is exactly 2160 and false for any
                    // other code; the base observer decides what that flag changes.
                    @Override
                    protected boolean onExtraError(BaseException e) {
                        return e.getErrorCode() == 2160;
                    }
                });
    }
}
