/*
 * Assigns the fragment's injected fields from a presenter provider and a decoration provider.
 * injectMembers sets the presenter through the base class injector first, then the decoration. The
 * component also calls the static injectMDecoration directly, without creating an instance of this
 * class.
 */
package io.telmeto.mxx.ui.group.dealrecord;

import com.elvenor.commonbase.ui.widget.decoration.RecyclerItemDecoration;
import com.elvenor.commonmiddle.xbase.mvp.MiddleMvpDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DealRecordDialogFragment_MembersInjector
    implements MembersInjector<DealRecordDialogFragment> {
  private Provider<DealRecordPresenter> mPresenterProvider;

  private Provider<RecyclerItemDecoration> mDecorationProvider;

  public DealRecordDialogFragment_MembersInjector(
      Provider<DealRecordPresenter> mPresenterProvider, Provider<RecyclerItemDecoration> mDecorationProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDecorationProvider = mDecorationProvider;
  }

  public static MembersInjector<DealRecordDialogFragment> create(
      Provider<DealRecordPresenter> mPresenterProvider, Provider<RecyclerItemDecoration> mDecorationProvider) {
    return new DealRecordDialogFragment_MembersInjector(mPresenterProvider, mDecorationProvider);
  }

  @Override
  public void injectMembers(DealRecordDialogFragment instance) {
    MiddleMvpDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Each call fetches from the provider, so an uncached provider would hand every injected
    // fragment a new decoration.
    injectMDecoration(instance, mDecorationProvider.get());
  }

  public static void injectMDecoration(
      DealRecordDialogFragment instance, RecyclerItemDecoration mDecoration) {
    // This writes the package-private field directly, which is why mDecoration cannot be private.
    instance.mDecoration = mDecoration;
  }
}
