package io.telmeto.mxx.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvenor.commonbase.common.utils.CheckUtil;
import com.elvenor.commonbase.common.utils.RxViewUtil;

import io.telmeto.mxx.R;
import io.telmeto.mxx.bean.config.TaskCenterConfig;
import io.telmeto.mxx.data.observer.ClickObserver;

/**
 * @Detail 任务中心
 */
public class TaskCenterAdapter extends BaseQuickAdapter<TaskCenterConfig, BaseViewHolder> {

    public TaskCenterAdapter() {
        super(R.layout.holder_task_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCenterConfig item) {
        LinearLayout allLayout = helper.getView(R.id.holder_task_all);
        boolean isBlank = item.isBlank();
        // Blank items keep their space but are hidden, and nothing else is bound. A recycled
        // holder that showed a blank is made visible again for a real card.
        if(isBlank){
            allLayout.setVisibility(View.INVISIBLE);
        }else{
            allLayout.setVisibility(View.VISIBLE);
            //边框背景
            int borderBg = item.getBorderBg();
            // A zero resource id skips the call. The image and button background follow the same
            // rule.
            if(borderBg != 0){
                allLayout.setBackgroundResource(borderBg);
            }
            //图片
            int showImg = item.getShowImg();
            if(showImg != 0){
                helper.setImageResource(R.id.holder_task_img, showImg);
            }
            //标题
            String title = item.getTitle();
            if(CheckUtil.checkStringNotNull(title)){
                helper.setText(R.id.holder_task_title, title);
            }
            //内容
            String content = item.getContent();
            if(CheckUtil.checkStringNotNull(content)){
                helper.setText(R.id.holder_task_content, content);
            }
            //按钮背景
            int btnBg = item.getBtnBg();
            if(btnBg != 0){
                helper.setBackgroundRes(R.id.holder_task_btn, btnBg);
            }
            //按钮提示
            String btnHint = item.getBtnHint();
            TextView btn = helper.getView(R.id.holder_task_btn);
            if(CheckUtil.checkStringNotNull(btnHint)){
                btn.setText(btnHint);
            }
            //点击事件
            ClickObserver click = item.getClickObserver();
            // The item supplies its own click observer. Without one, the button's handler from a
            // recycled item is removed.
            if(click != null){
                RxViewUtil.clickEvent(btn).subscribe(click);
            }else{
                btn.setOnClickListener(null);
            }
        }
    }
}
