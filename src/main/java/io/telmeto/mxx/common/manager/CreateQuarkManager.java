/*
 * Coordinates which quark items appear in a CreateQuarkLayout. setQuarkInfo stores the full list
 * and forwards it to a QuarkStateManager. Once the layout reports onQuarkShow, diffQuark tries to
 * place the first 10 items and records which fit and which did not. When the layout reports it is
 * empty, the leftover items get another placement pass, or the grewingQuark view is shown if none
 * remain. obtainQuark marks a collected item in the state manager and fades out its view; the
 * other public methods forward to that manager.
 */
package io.telmeto.mxx.common.manager;

import android.view.View;
import android.widget.LinearLayout;

import com.elvenor.commonbase.common.utils.CheckUtil;

import io.telmeto.mxx.bean.ObtainQuarkBean;
import io.telmeto.mxx.bean.QuarkBean;
import io.telmeto.mxx.widget.CreateQuarkLayout;
import io.telmeto.mxx.widget.QuarkLayout;

import java.util.ArrayList;
import java.util.List;

public class CreateQuarkManager {

    private CreateQuarkLayout mCreateQuarkLayout;
    /**
     * setQuarkInfo replaces this with the caller's list object, so clearQuarkInfo then empties the
     * caller's list as well.
     */
    private List<QuarkBean> mTotalQuarks = new ArrayList<>();
    private List<QuarkBean> mNotShowQuarks = new ArrayList<>();
    private List<QuarkBean> mShowQuarks = new ArrayList<>();
    private LinearLayout mGrewingQuark;
    /**
     * Stays false until the layout's first onQuarkShow; setQuarkInfo before then only stores the
     * data.
     */
    private boolean isCreateQuarkShow = false;
    private QuarkStateManager mQuarkStateManager;


    public CreateQuarkManager(CreateQuarkLayout createQuarkLayout, LinearLayout grewingQuark) {
        mCreateQuarkLayout = createQuarkLayout;
        mGrewingQuark = grewingQuark;
        initData();
    }

    private void initData() {
        mQuarkStateManager = new QuarkStateManager();
        mCreateQuarkLayout.setOnQuarkChangeListener(new CreateQuarkLayout.OnQuarkChangeListener() {
            @Override
            public void onQuarkShow() {
                isCreateQuarkShow = true;
                showQuark();
            }

            @Override
            public void onQuarkEmpty() {
                // A copy is passed because diffQuark clears mNotShowQuarks before reading its
                // argument; passing the field itself would place nothing.
                List<QuarkBean> copyNotShowQuarks = new ArrayList<>(mNotShowQuarks);
                if (CheckUtil.checkListNotNull(copyNotShowQuarks)) {
                    diffQuark(copyNotShowQuarks);
                } else {
                    mGrewingQuark.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showQuark() {
        if (CheckUtil.checkListNotNull(mTotalQuarks)) {
            diffQuark(mTotalQuarks);
        }
    }

    public void setQuarkInfo(List<QuarkBean> quarkInfo) {
        mTotalQuarks = quarkInfo;
        setQuarkStateList(quarkInfo);
        if (isCreateQuarkShow) {
            showQuark();
        }
    }

    public void clearQuarkInfo() {
        mCreateQuarkLayout.resetCreateRegion();
        mTotalQuarks.clear();
        mShowQuarks.clear();
        mNotShowQuarks.clear();
        mCreateQuarkLayout.removeAllViews();
    }

    private void diffQuark(List<QuarkBean> quarkInfo) {
        mCreateQuarkLayout.resetCreateRegion();
        mNotShowQuarks.clear();
        mShowQuarks.clear();
        // The grewingQuark view is hidden whenever a placement pass runs; onQuarkEmpty shows it
        // only when nothing is left to place.
        mGrewingQuark.setVisibility(View.GONE);
        int count = quarkInfo.size();

        //最多尝试显示前10个夸克，其余放入未显示列表
        for (int index = 0; index < count; index++) {
            QuarkBean bean = quarkInfo.get(index);
            // Example: 15 items where 3 of the first 10 do not fit give 7 shown and 8 not shown (3
            // rejected plus items 11 to 15).
            if (index < 10) {
                boolean result = mCreateQuarkLayout.addQuarkView(bean);
                if (result) {
                    mShowQuarks.add(bean);
                } else {
                    mNotShowQuarks.add(bean);
                }
            } else {
                mNotShowQuarks.add(bean);
            }

        }
    }

    public void obtainQuark(ObtainQuarkBean bean, int[] quarkEndPosition) {
        String currentId = bean.getAssignId();
        if (CheckUtil.checkStringNotNull(currentId)) {

            // The state is updated even when no view with this id is currently in the layout.
            setQuarkCoChainSuccessState(currentId);

            int childCount = mCreateQuarkLayout.getChildCount();
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                // The cast requires every child of the layout to be a QuarkLayout.
                QuarkLayout quarkLayout = (QuarkLayout) mCreateQuarkLayout.getChildAt(childIndex);
                if (quarkLayout != null) {
                    QuarkBean quark = quarkLayout.getQuark();
                    if (quark != null) {
                        String quarkId = quark.getId();
                        // There is no break, so every view carrying this id starts the fade toward
                        // quarkEndPosition.
                        if (quarkId != null && currentId.equals(quarkId)) {
                            quarkLayout.startFadeAnim(quarkEndPosition);
                        }
                    }
                }
            }
        }
    }

    public void addQuarkStateToManager(String quarkId) {
        mQuarkStateManager.addQuarkStateToMap(quarkId);
    }

    public void setQuarkCoChainSuccessState(String quarkId) {
        mQuarkStateManager.setQuarkCoChainSuccessState(quarkId);
    }

    public void setQuarkStateList(List<QuarkBean> list) {
        mQuarkStateManager.setQuarkStateList(list);
    }

    public boolean checkCurrentIsNeedRefresh() {
        return mQuarkStateManager.checkCurrentIsNeedRefresh();
    }

    public void destory() {
        mQuarkStateManager.destory();
    }
}
