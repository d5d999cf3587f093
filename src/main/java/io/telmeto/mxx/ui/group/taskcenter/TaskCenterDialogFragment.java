/*
 * Full-screen task center dialog that lists five reward cards (invite, daily sign-in, mark, dapp
 * and Telegram) in a wrapping Flexbox grid. initData attaches an empty adapter, builds the card
 * list from ConfigManager values and string resources, and hands the list to the adapter only at
 * the first global layout. By then the RecyclerView width is known, so blank cards can pad the
 * last row. Card clicks either navigate through ARouter, closing the dialog on arrival via
 * mNavCallback, or open a URI; the sign-in card has no click observer.
 */
package io.telmeto.mxx.ui.group.taskcenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.elvenor.commonbase.base.BaseDialogFragment;
import com.elvenor.commonbase.common.manager.AppManager;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DensityUtil;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonmiddle.xbase.MiddleDialogFragment;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.config.TaskCenterConfig;
import io.telmeto.mxx.common.manager.ConfigManager;
import io.telmeto.mxx.common.manager.MarkTaskManager;
import io.telmeto.mxx.common.utils.UriUtil;
import io.telmeto.mxx.data.observer.ClickObserver;
import io.telmeto.mxx.ui.adapter.TaskCenterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: TaskCenterDialogFragment
 * @Description: 任务中心，通过Fragment控制显示，默认全屏铺底
 */
public class TaskCenterDialogFragment extends MiddleDialogFragment {

    @BindView(R.id.task_center_rv) RecyclerView mTaskCenterRv;
    @BindView(R.id.task_center_close_iv) ImageView mTaskCloseIv;

    /**
     * Created in initTaskRv and filled only by the one-shot layout listener, so it holds no items
     * before the first layout.
     */
    private TaskCenterAdapter mTaskAdapter;
    /**
     * Built by initTaskList before the layout listener runs; the listener may append blank configs
     * to it in place, and this same list is what the adapter receives.
     */
    private List<TaskCenterConfig> configs;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task;
    }


    public static TaskCenterDialogFragment newInstance() {

        Bundle args = new Bundle();

        TaskCenterDialogFragment fragment = new TaskCenterDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseDialogFragment.DiglogWindowBuilder getWindowBuild(){
        // MATCH_PARENT in both dimensions with NO_GRAVITY fills the screen; onTouchOutSide and
        // cancelable are true.
        BaseDialogFragment.DiglogWindowBuilder builder = new BaseDialogFragment.DiglogWindowBuilder()
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.MATCH_PARENT)
                .gravity(Gravity.NO_GRAVITY)
                .onTouchOutSide(true)
                .cancelable(true);
        return builder;
    }


    @Override
    protected void initData(){
        super.initData();
        initTaskRv();
        initTaskList();
        // The list is not given to the adapter here because the padding needs the measured
        // RecyclerView width, which is zero before layout.
        ViewTreeObserver observer = mTaskCenterRv.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the listener runs once; otherwise each later layout pass would
                // append another set of blanks and reset the adapter data.
                mTaskCenterRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = mTaskCenterRv.getMeasuredWidth();
                int taskW = DensityUtil.dip2px(getActivity(),120);
                // pad the last row with blank items so the grid stays aligned
                if(taskW > 0 && width > 0 && CheckUtil.checkListNotNull(configs)){
                    // Cards per row come from integer division of the measured width by a 120dp
                    // card width: a 1080px RecyclerView at density 3 gives taskW 360 and count 3.
                    int count = width / taskW;
                    // Padding happens only when the cards overflow one row; with five cards and a
                    // count of 5 or more, no blanks are added.
                    if(configs.size() > count){
                        // Blanks fill the last row. With 5 cards and 3 per row, 5 % 3 = 2, so 1
                        // blank is added and the total is 6; a full last row gets none.
                        int blankCount = (count - configs.size() % count) % count;
                        List<TaskCenterConfig> blankConfig = new ArrayList<TaskCenterConfig>();
                        for( int i = 0; i < blankCount; i++ ){
                            TaskCenterConfig config = new TaskCenterConfig.Builder().blankBuild();
                            blankConfig.add(config);
                        }
                        configs.addAll(blankConfig);
                    }
                }
                // Runs even when padding is skipped (zero width or empty list), so the adapter
                // still receives the unpadded configs.
                if(mTaskAdapter != null){
                    mTaskAdapter.setNewData(configs);
                }
            }
        });

    }

    private void initTaskRv(){
        mTaskAdapter = new TaskCenterAdapter();
        // ROW with WRAP flows cards left to right onto new lines, and SPACE_EVENLY spreads each
        // line's items evenly, so a short last row would not line up with the rows above it
        // without blanks.
        FlexboxLayoutManager flexManager = new FlexboxLayoutManager(getActivity());
        flexManager.setFlexDirection(FlexDirection.ROW);
        flexManager.setFlexWrap(FlexWrap.WRAP);
        flexManager.setJustifyContent(JustifyContent.SPACE_EVENLY);
        mTaskCenterRv.setLayoutManager(flexManager);
        mTaskCenterRv.setAdapter(mTaskAdapter);
    }

    private void initTaskList(){
        // The order of these adds is the display order; blank padding is appended after these
        // five.
        configs = new ArrayList<TaskCenterConfig>();
        configs.add(initInviteConfig());
        configs.add(initSignConfig());
        configs.add(initMarkConfig());
        configs.add(initDappConfig());
        configs.add(initTelegramConfig());
    }

    private TaskCenterConfig initInviteConfig(){
        int maxInviteCount = ConfigManager.getInviteMaxCount();
        String formatCount = getString(R.string.task_invite_max_count);
        String title = String.format(formatCount,maxInviteCount);

        int inviteReward = ConfigManager.getInviteReward();
        String format = getString(R.string.task_invite_reward);
        String content = String.format(format,inviteReward);

        // The button hint shows the maximum payout: for example, maxInviteCount 10 and
        // inviteReward 5 give totalReward 50, which fills the task_invite_total_reward pattern.
        int totalReward = maxInviteCount * inviteReward;
        String totalFormat = getString(R.string.task_invite_total_reward);
        String btnHint = String.format(totalFormat,totalReward);

        TaskCenterConfig config = new TaskCenterConfig.Builder()
                .setBorderBg(R.mipmap.task_bg_violet)
                .setShowImg(R.mipmap.task_center_invite)
                .setBtnBg(R.mipmap.task_btn_violet)
                .setTitle(title)
                .setContent(content)
                .setBtnHint(btnHint)
                .setClickObserver(new ClickObserver() {
                    @Override
                    public void onClick(Object o) {
                        // Navigates to the invite route with mNavCallback, so the dialog dismisses
                        // only once the route arrives.
                        ARouter.getInstance().build("/function/invite")
                                .navigation(getActivity(),mNavCallback);
                    }
                })
                .build();
        return config;
    }


    private TaskCenterConfig initSignConfig(){
        int signReward = ConfigManager.getSignReward();
        String format = getString(R.string.task_sign_reward);
        String content = String.format(format,signReward);

        // No click observer is set, and the button hint is always task_already_complete in this
        // code.
        TaskCenterConfig config = new TaskCenterConfig.Builder()
                .setBorderBg(R.mipmap.task_bg_green)
                .setShowImg(R.mipmap.task_center_calendar)
                .setTitle(getString(R.string.task_everyday_login))
                .setContent(content)
                .setBtnBg(R.mipmap.task_btn_green)
                .setBtnHint(getString(R.string.task_already_complete))
                .build();
        return config;
    }

    private TaskCenterConfig initMarkConfig(){
        TaskCenterConfig config = new TaskCenterConfig.Builder()
                .setBorderBg(R.mipmap.task_bg_blue)
                .setShowImg(R.mipmap.task_center_mark)
                .setTitle(getString(R.string.task_mark_title))
                .setContent(getString(R.string.task_mark_content))
                .setBtnHint(getString(R.string.task_common_go))
                .setBtnBg(R.mipmap.task_btn_blue)
                .setClickObserver(new ClickObserver() {
                    @Override
                    public void onClick(Object o) {
                        // Same pattern as the invite card: the dialog closes through mNavCallback
                        // after arrival at the mark route.
                        ARouter.getInstance().build("/function/mark")
                                .navigation(getActivity(),mNavCallback);
                    }
                })
                .build();
        return config;
    }

    private TaskCenterConfig initDappConfig(){
        TaskCenterConfig config = new TaskCenterConfig.Builder()
                .setBorderBg(R.mipmap.task_bg_blue)
                .setShowImg(R.mipmap.task_center_dapp)
                .setTitle(getString(R.string.task_dapp_title))
                .setContent(getString(R.string.task_dapp_content))
                .setBtnHint(getString(R.string.task_common_go))
                .setBtnBg(R.mipmap.task_btn_blue)
                .setClickObserver(new ClickObserver() {
                    @Override
                    public void onClick(Object o) {
                        ARouter.getInstance().build("/function/dapp_mark")
                                .navigation(getActivity(),mNavCallback);
                    }
                })
                .build();
        return config;
    }

    private TaskCenterConfig initTelegramConfig(){
        TaskCenterConfig config = new TaskCenterConfig.Builder()
                .setBorderBg(R.mipmap.task_bg_gold)
                .setShowImg(R.mipmap.task_center_telegram)
                .setTitle(getString(R.string.task_telegram_title))
                .setContent(getString(R.string.task_telegram_content))
                .setBtnHint(getString(R.string.task_common_join))
                .setBtnBg(R.mipmap.task_btn_gold)
                .setClickObserver(new ClickObserver() {
                    @Override
                    public void onClick(Object o) {
                        // Opens an external URI chosen by dispatchJumpUrl instead of routing, so
                        // no callback dismisses the dialog.
                        dispatchJumpUrl();
                    }
                })
                .build();
        return config;
    }

    @Override
    protected void initListener(){
        super.initListener();
        // The close icon dismisses the dialog directly; getWindowBuild also enables outside touch
        // and cancel.
        RxViewUtil.clickEvent(mTaskCloseIv).subscribe(new ClickObserver(){
            @Override
            public void onClick(Object o) {
                dismiss();
            }
        });
    }


    /**
     * Shared by the three routed cards; only onArrival is overridden, so a navigation that never
     * arrives leaves the dialog showing.
     */
    private NavCallback mNavCallback = new NavCallback() {
        @Override
        public void onArrival(Postcard postcard) {
            //跳转到别的页面后，直接关闭任务弹窗
            dismiss();
        }
    };
    /**
     * Picks telegarm_site if the package org.telegram.messenger is installed, or if AppManager
     * reports a non-Chinese language. biyong_site is chosen only when that package is absent and
     * the language is Chinese. The chosen string is opened through UriUtil with the host activity.
     */
    public void dispatchJumpUrl(){
        String uri;
        boolean isInstallTelegram = MarkTaskManager.getImpl().isInstalled("org.telegram.messenger");
        if(isInstallTelegram) {
            uri = ResourceUtil.getString(R.string.telegarm_site);
        }else{
            boolean isLanguageIsChina = AppManager.jumpLanguageIsChina();
            if(!isLanguageIsChina) {
                uri = ResourceUtil.getString(R.string.telegarm_site);
            }else{
                uri = ResourceUtil.getString(R.string.biyong_site);
            }
        }
        UriUtil.openUri(getActivity(),uri);
    }
}
