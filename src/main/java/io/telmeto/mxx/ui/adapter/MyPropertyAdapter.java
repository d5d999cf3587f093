/*
 * Binds asset history rows: the transaction hash, an optional title, the formatted time and a
 * signed amount. Each row also has a copy button that puts the shown hash on the clipboard and
 * confirms with a toast.
 */
package io.telmeto.mxx.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.DateUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;
import com.elvenor.commonbase.common.utils.ToastUtil;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.QuarkHistoryBean;
import io.telmeto.mxx.common.manager.QuarkManager;
import io.telmeto.mxx.common.utils.ClipboardUtil;
import io.telmeto.mxx.data.observer.ClickObserver;

import java.util.Date;

/**
 * 我的资产
 */
public class MyPropertyAdapter extends BaseQuickAdapter<QuarkHistoryBean, BaseViewHolder> {

    public MyPropertyAdapter() {
        super(R.layout.holder_my_property);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuarkHistoryBean item) {
        String dealHash = item.getTxHash();
        TextView txHashTv = helper.getView(R.id.my_propert_deal_hash_tv);
        // Set even when empty, so a recycled row does not keep (and copy) the previous hash.
        txHashTv.setText(dealHash);

        String comment = item.getComment();
        // An empty comment leaves the title text as it was.
        if (CheckUtil.checkStringNotNull(comment)) {
            helper.setText(R.id.my_propert_title_tv, comment);
        }

        long createTime = item.getCreateTime();
        // createTime is taken as milliseconds since the epoch, as Date(long) expects.
        helper.setText(R.id.my_propert_time_tv, DateUtil.convertDateToDatetime(new Date(createTime)));

        int type = item.getType();
        String result = QuarkManager.formatQuark(item.getAmount());
        // Type 1 gets a plus sign and type 2 a minus, so type 2 shows "-" before the formatted
        // amount. Any other type leaves the amount text untouched.
        if (type == 1) { //转入
            helper.setText(R.id.my_propert_quark_tv, "+" + result);
        } else if (type == 2) { //转出
            helper.setText(R.id.my_propert_quark_tv, "-" + result);
        }

        RxViewUtil.customClickEvent(helper.getView(R.id.my_propert_copy_btn), 3L)
                .subscribe(new ClickObserver<Object>() {
                    @Override
                    public void onClick(Object o) {
                        // The hash is read from the TextView at click time, so it matches what the
                        // row shows now.
                        String txHash = txHashTv.getText().toString();
                        ClipboardUtil.copyText(mContext, "invite_code", txHash);
                        ToastUtil.make("交易码复制成功");
                    }
                });
    }
}
