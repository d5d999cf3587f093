/*
 * Declares the mark component, which depends on AppCompent, uses MarkModule and injects a
 * MarkActivity.
 */
package io.telmeto.mxx.ui.group.mark;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(dependencies = AppCompent.class, modules = MarkModule.class)
public interface MarkCompent {
    void inject(MarkActivity markActivity);
}
