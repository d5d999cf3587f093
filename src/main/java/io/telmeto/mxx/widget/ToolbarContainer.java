/*
 * Pads its own top by the status bar height so its content starts below the status bar; in the
 * layout editor a dimension resource supplies that height instead of LocalConfig.
 */
package io.telmeto.mxx.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import io.telmeto.mxx.R;
import io.telmeto.mxx.common.config.LocalConfig;

/**
 * 用于 Toolbar Container
 * <p>
 * 顶部留出状态栏高度的间距
 */

public class ToolbarContainer extends LinearLayout {
    public ToolbarContainer(Context context) {
        this(context, null);
    }

    public ToolbarContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout preview the runtime config is skipped and the dimension resource is used.
        if (isInEditMode()) {
            float defaultBarH = context.getResources().getDimension(R.dimen.ui_state_bar_h);
            setPadding(0, (int) defaultBarH, 0, 0);
        } else {
            initView();
        }
    }

    /**
     * 计算头部间隙
     */
    private void initView() {
        int stateBarH = LocalConfig.getImpl().getUiStateBarH();
        // Only the top is padded, and left, right and bottom are set to 0, which replaces any
        // padding set in XML.
        setPadding(0, stateBarH, 0, 0);
    }

}
