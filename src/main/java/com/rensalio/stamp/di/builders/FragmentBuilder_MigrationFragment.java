/*
 * Makes MigrationFragment injectable: a child subcomponent injects its members, and its builder is
 * registered as the support fragment injector factory for that class.
 */
package com.rensalio.stamp.di.builders;

import android.support.v4.app.Fragment;

import com.rensalio.stamp.ui.stamp.migration.MigrationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_MigrationFragment.MigrationFragmentSubcomponent.class)
public abstract class FragmentBuilder_MigrationFragment {
  /**
   * The private constructor is there because Dagger only reads this module's abstract declarations
   * and never creates an instance.
   */
  private FragmentBuilder_MigrationFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(MigrationFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MigrationFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MigrationFragmentSubcomponent extends AndroidInjector<MigrationFragment> {
    /**
     * The builder is seeded with the fragment before build.
     */
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<MigrationFragment> {}
  }
}
