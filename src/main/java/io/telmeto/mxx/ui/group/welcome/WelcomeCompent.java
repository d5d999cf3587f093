/*
 * Declares that WelcomeActivity is injected from WelcomeModule plus the dependencies exposed by
 * AppCompent.
 */
package io.telmeto.mxx.ui.group.welcome;

import dagger.Component;

import io.telmeto.mxx.common.di.AppCompent;

@Component(dependencies = AppCompent.class, modules = {WelcomeModule.class})
public interface WelcomeCompent {

    void inject(WelcomeActivity welcomeActivity);

}
