/*
 * Rank list adapter: each bind styles the row by rank, then fills in the nickname, quark, comet
 * and vitality values. Ranks 1 to 3 get an icon, white text and a coloured background. Ranks above
 * 3 show the number as text on a white background.
 */
package io.telmeto.mxx.ui.adapter;

import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvenor.commonbase.common.utils.ResourceUtil;
import com.elvenor.commonbase.common.utils.StringUtil;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.QuarkRankBean;
import io.telmeto.mxx.common.manager.QuarkManager;

/**
 * quark rank 适配器
 */
public class QuarkRankAdapter extends BaseQuickAdapter<QuarkRankBean,QuarkRankAdapter.QuarkRankHolder> {


    public QuarkRankAdapter() {
        super(R.layout.holder_quark_rank);
    }

    @Override
    protected void convert(QuarkRankHolder helper, QuarkRankBean item) {
        int rank = item.getRank();
        helper.showRank(rank);
        helper.setData(item);
    }

    public static class QuarkRankHolder extends BaseViewHolder{

        /**
         * These initialisers run after super(view), so getView can find the views in the item
         * layout.
         */
        private LinearLayout mRankRoot = getView(R.id.rank_root_layout);
        private ImageView mRankFlagIv = getView(R.id.rank_flag_iv);
        private TextView mRankFlagTv = getView(R.id.rank_flag_tv);
        private TextView mNickNameTv = getView(R.id.rank_nickname_tv);
        private TextView mQuarkTv = getView(R.id.rank_quark_tv);
        private TextView mCometTv = getView(R.id.rank_comet_tv);
        private TextView mVitalityTv = getView(R.id.rank_vitality_tv);


        public QuarkRankHolder(View view) {
            super(view);
        }

        public void showRank(int rank) {
            // Above 3, for example rank 5, the number text replaces the icon and the text turns
            // black. Every other rank, including 0 or a negative rank, takes the icon branch.
            if (rank > 3) {
                setAllTextColor(ResourceUtil.getColor(R.color.ui_font_black));
                mRankFlagIv.setVisibility(View.GONE);
                mRankFlagTv.setVisibility(View.VISIBLE);
                mRankFlagTv.setText(StringUtil.formatTenNumber(rank));
                mRankRoot.setBackground(ResourceUtil.getDrawable(R.drawable.shape_rank_white));
            } else {
                setAllTextColor(ResourceUtil.getColor(R.color.ui_white));
                mRankFlagIv.setVisibility(View.VISIBLE);
                mRankFlagTv.setVisibility(View.GONE);
                // Only ranks 1, 2 and 3 set an icon and a background. A rank below 1 keeps
                // whatever the holder showed before.
                if (rank == 1) {
                    mRankFlagIv.setImageResource(R.mipmap.rank_one_hint);
                    mRankRoot.setBackground(ResourceUtil.getDrawable(R.mipmap.shape_rank_orange));
                } else if (rank == 2) {
                    mRankFlagIv.setImageResource(R.mipmap.rank_two_hint);
                    mRankRoot.setBackground(ResourceUtil.getDrawable(R.mipmap.shape_rank_violet));
                } else if (rank == 3) {
                    mRankFlagIv.setImageResource(R.mipmap.rank_three_hint);
                    mRankRoot.setBackground(ResourceUtil.getDrawable(R.mipmap.shape_rank_blue));
                }
            }
        }



        /**
         * The rank number text is not recoloured here and keeps its own colour.
         */
        public void setAllTextColor(@ColorInt int color){
            mNickNameTv.setTextColor(color);
            mQuarkTv.setTextColor(color);
            mCometTv.setTextColor(color);
            mVitalityTv.setTextColor(color);
        }

        public void setData(QuarkRankBean item){
            //昵称
            String nickname = item.getNickName();
            mNickNameTv.setText(nickname);
            //夸克
            double quark = item.getQuark();
            // Quark and comet values go through the same formatter.
            String quarkResult = QuarkManager.formatQuark(quark);
            mQuarkTv.setText(quarkResult);
            //彗星
            double comet = item.getComet();
            String cometResult = QuarkManager.formatQuark(comet);
            mCometTv.setText(cometResult);
            //生命力
            int accelerated = item.getVitality();
            // Vitality is a plain integer and is shown unformatted.
            mVitalityTv.setText(String.valueOf(accelerated));
        }
    }
}
