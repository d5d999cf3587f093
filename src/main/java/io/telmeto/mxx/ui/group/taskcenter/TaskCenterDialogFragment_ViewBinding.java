/*
 * Connects TaskCenterDialogFragment's close ImageView and task RecyclerView to views found by id
 * under a root view, and clears both on unbind.
 */
package io.telmeto.mxx.ui.group.taskcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telmeto.mxx.R;

public class TaskCenterDialogFragment_ViewBinding implements Unbinder {
    private TaskCenterDialogFragment target;

    @UiThread
    public TaskCenterDialogFragment_ViewBinding(TaskCenterDialogFragment target, View source) {
        this.target = target;

        // A missing id, or a view of another type, throws at bind time with the quoted field name.
        target.mTaskCloseIv = Utils.findRequiredViewAsType(source, R.id.task_center_close_iv, "field 'mTaskCloseIv'", ImageView.class);
        target.mTaskCenterRv = Utils.findRequiredViewAsType(source, R.id.task_center_rv, "field 'mTaskCenterRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskCenterDialogFragment target = this.target;
        // Calling unbind twice fails here, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTaskCloseIv = null;
        target.mTaskCenterRv = null;
    }
}
