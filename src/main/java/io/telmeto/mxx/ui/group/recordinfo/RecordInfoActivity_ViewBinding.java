/*
 * Connects RecordInfoActivity's four TextView fields to views found by id under a given root view,
 * and clears them again on unbind.
 */
package io.telmeto.mxx.ui.group.recordinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class RecordInfoActivity_ViewBinding implements Unbinder {
    private RecordInfoActivity target;

    @UiThread
    public RecordInfoActivity_ViewBinding(RecordInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing from source
        // or the view is not a TextView, so a layout mismatch fails at bind time.
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.record_address_tv, "field 'mAddressTv'", TextView.class);
        target.mPrivateKeyTv = Utils.findRequiredViewAsType(source, R.id.record_private_key_tv, "field 'mPrivateKeyTv'", TextView.class);
        target.mFontTv = Utils.findRequiredViewAsType(source, R.id.record_font_tv, "field 'mFontTv'", TextView.class);
        target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.record_next_btn, "field 'mNextBtn'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecordInfoActivity target = this.target;
        // A second unbind fails here, because the first call nulls target before it clears the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddressTv = null;
        target.mPrivateKeyTv = null;
        target.mFontTv = null;
        target.mNextBtn = null;
    }
}
