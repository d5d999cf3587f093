/*
 * Tracks, per quark id, when the quark was obtained and whether it has been put on chain, in an
 * in-memory map. setQuarkStateList rebuilds the map from a quark list, and
 * setQuarkCoChainSuccessState marks entries. checkCurrentIsNeedRefresh reports whether any entry
 * has waited past the time limit without that mark. The map is a plain HashMap with no
 * synchronization of its own.
 */
package io.telmeto.mxx.common.manager;

import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DateUtil;

import io.telmeto.mxx.bean.QuarkBean;
import io.telmeto.mxx.bean.QuarkStateBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 夸克状态管理
 */
public class QuarkStateManager {

    /**
     * Keyed by quark id. A later add with the same id replaces the entry and restarts its timer.
     */
    private HashMap<String, QuarkStateBean> mQuarkStateMap = new HashMap<>();

    /**
     * 根据夸克id查找夸克状态
     */
    public QuarkStateBean referQuarkForQuarkId(String quarkId) {
        QuarkStateBean quarkStateBean = null;
        // An empty id returns null, the same as an unknown id.
        if (CheckUtil.checkStringIsNull(quarkId)) {
            return quarkStateBean;
        }
        quarkStateBean = mQuarkStateMap.get(quarkId);
        return quarkStateBean;
    }

    /***
     * 设置夸克已经上链成功
     */
    public void setQuarkCoChainSuccessState(String quarkId) {
        if (CheckUtil.checkStringIsNull(quarkId)) {
            return;
        }
        // Unknown ids are ignored, and no entry is created for them.
        QuarkStateBean quarkStateBean = referQuarkForQuarkId(quarkId);
        if (quarkStateBean != null) {
            quarkStateBean.setCochainSuccess(true);
        }
    }

    /**
     * 添加夸克到map
     */
    public void addQuarkStateToMap(String quarkId) {
        if (CheckUtil.checkStringIsNull(quarkId)) {
            return;
        }
        QuarkStateBean quarkStateBean = new QuarkStateBean();
        quarkStateBean.setQuarkId(quarkId);
        // The obtain time starts the timer that checkIsNeedRefresh measures.
        quarkStateBean.setObtainTime(DateUtil.getCurrentTime());
        quarkStateBean.setCochainSuccess(false);
        mQuarkStateMap.put(quarkId, quarkStateBean);
    }

    /**
     * 如果夸克达到1分钟，但是夸克没有上链成功，那么需要跟新夸克数
     */
    private boolean checkIsNeedRefresh(QuarkStateBean quarkStateBean) {
        boolean isNeedRefresh = false;
        if (quarkStateBean != null) {
            String quarkId = quarkStateBean.getQuarkId();
            if (CheckUtil.checkStringIsNull(quarkId)) {
                return isNeedRefresh;
            }
            boolean isCoChainSuccess = quarkStateBean.isCochainSuccess();
            long currentTime = DateUtil.getCurrentTime();
            long quarkObtainTime = quarkStateBean.getObtainTime();
            long elapsedTime = currentTime - quarkObtainTime;
            // True only for an entry not yet on chain and more than 60 * 1000 past its obtain
            // time, in DateUtil.getCurrentTime units. For example, an entry obtained at 0 and
            // checked at 60001 without the chain mark returns true.
            if (!isCoChainSuccess && elapsedTime > (60 * 1000)) {
                isNeedRefresh = true;
            }
        }
        return isNeedRefresh;
    }

    /**
     * 检查是否需要更新余额
     */
    public boolean checkCurrentIsNeedRefresh() {
        boolean isNeedRefresh = false;
        // Stops at the first entry that needs a refresh. An empty map returns false.
        for (Map.Entry<String, QuarkStateBean> quarkStateBeanEntry : mQuarkStateMap.entrySet()) {
            QuarkStateBean quarkStateBean = quarkStateBeanEntry.getValue();
            isNeedRefresh = checkIsNeedRefresh(quarkStateBean);
            if (isNeedRefresh) {
                break;
            }
        }
        return isNeedRefresh;
    }

    /**
     * 设置夸克状态
     */
    public void setQuarkStateList(List<QuarkBean> quarkList) {
        // The map is rebuilt with only the quarks still obtaining, each with a fresh timer. A null or
        // empty list leaves it empty.
        mQuarkStateMap.clear();
        if (!CheckUtil.checkListIsNull(quarkList)) {
            for (QuarkBean quarkBean : quarkList) {
                boolean isObtaining = quarkBean.isObtaining();
                if (isObtaining) {
                    String quarkId = quarkBean.getId();
                    addQuarkStateToMap(quarkId);
                }
            }
        }
    }

    /**
     * 销毁夸克状态
     */
    public void destory() {
        // The map is only emptied, so later adds can fill it again.
        if (mQuarkStateMap != null) {
            mQuarkStateMap.clear();
        }
    }

}
