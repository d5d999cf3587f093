/*
 * Binds the activity's toolbar and banner views from the given source view, and clears both fields
 * again on unbind.
 */
package io.telmeto.mxx.ui.group.mark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvenor.commonbase.ui.widget.toolbar.AppToolbar;

import io.telmeto.mxx.R;

public class MarkActivity_ViewBinding implements Unbinder {
    private MarkActivity target;

    @UiThread
    public MarkActivity_ViewBinding(MarkActivity target, View source) {
        this.target = target;

        // These lookups throw if an id is missing, naming the field in the message, so a layout
        // without these ids fails at bind time.
        target.mMarkTb = Utils.findRequiredViewAsType(source, R.id.mark_toolbar, "field 'mMarkTb'", AppToolbar.class);
        target.mBannerArea = Utils.findRequiredView(source, R.id.mark_bannner, "field 'mBannerArea'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MarkActivity target = this.target;
        // The first unbind sets target to null, so a second unbind throws; unbind may run only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMarkTb = null;
        target.mBannerArea = null;
    }
}
