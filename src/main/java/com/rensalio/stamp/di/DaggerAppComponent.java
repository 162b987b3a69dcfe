/*
 * Builds the app's Dagger dependency graph from a single Application. A Builder takes the
 * Application, and build() constructs the component, whose initialize() sets up three kinds of
 * providers: shared-preferences DAO providers, an analytics Tracker provider, and one
 * subcomponent-builder provider per injectable activity, service and fragment class. Injecting the
 * app object installs dispatching injectors whose class-keyed maps point at those builder
 * providers. A later injection request for, say, a StampActivity therefore looks up its class,
 * gets a fresh builder, seeds it with the instance and builds a subcomponent whose inject() fills
 * that object's fields. The DAOs and Tracker are each one shared instance via DoubleCheck, while
 * the view-model factories are created anew on every injection.
 */
package com.rensalio.stamp.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.rensalio.stamp.StampApp;
import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO_Factory;
import com.rensalio.stamp.data.sharedpreferences.rateus.RateUsSharedPreferencesDAO;
import com.rensalio.stamp.data.sharedpreferences.rateus.RateUsSharedPreferencesDAO_Factory;
import com.rensalio.stamp.di.builders.ActivityBuilder_PremiumActivity;
import com.rensalio.stamp.di.builders.ActivityBuilder_SplashScreenActivity;
import com.rensalio.stamp.di.builders.ActivityBuilder_StampActivity;
import com.rensalio.stamp.di.builders.DialogFragmentBuilder_RateUsFDF;
import com.rensalio.stamp.di.builders.FragmentBuilder_AboutFragment;
import com.rensalio.stamp.di.builders.FragmentBuilder_FinalFragment;
import com.rensalio.stamp.di.builders.FragmentBuilder_FromFragment;
import com.rensalio.stamp.di.builders.FragmentBuilder_MigrationFragment;
import com.rensalio.stamp.di.builders.FragmentBuilder_PickPlaylistsFragment;
import com.rensalio.stamp.di.builders.FragmentBuilder_PremiumFragment;
import com.rensalio.stamp.di.builders.FragmentBuilder_ToFragment;
import com.rensalio.stamp.di.builders.ServiceBuilder_MigratorService;
import com.rensalio.stamp.migrator.MigratorService;
import com.rensalio.stamp.migrator.MigratorService_MembersInjector;
import com.rensalio.stamp.ui.premium.PremiumActivity;
import com.rensalio.stamp.ui.splash.SplashScreenActivity;
import com.rensalio.stamp.ui.stamp.StampActivity;
import com.rensalio.stamp.ui.stamp.StampActivity_MembersInjector;
import com.rensalio.stamp.ui.stamp.StampViewModel;
import com.rensalio.stamp.ui.stamp.about.AboutFragment;
import com.rensalio.stamp.ui.stamp.about.AboutFragment_MembersInjector;
import com.rensalio.stamp.ui.stamp.migration.MigrationFragment;
import com.rensalio.stamp.ui.stamp.migration.MigrationFragment_MembersInjector;
import com.rensalio.stamp.ui.stamp.pick.PickFragment;
import com.rensalio.stamp.ui.stamp.pick.PickFragment_MembersInjector;
import com.rensalio.stamp.ui.stamp.pick.PickViewModel;
import com.rensalio.stamp.ui.stamp.pick.PickViewModel_Factory_Factory;
import com.rensalio.stamp.ui.stamp.pick.PickViewModel_Factory_MembersInjector;
import com.rensalio.stamp.ui.stamp.premium.PremiumFragment;
import com.rensalio.stamp.ui.stamp.premium.PremiumFragment_MembersInjector;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;
import com.rensalio.stamp.ui.stamp.source.SourceFragment_MembersInjector;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment_MembersInjector;
import com.rensalio.stamp.ui.stamp.summary.RateUsFDF;
import com.rensalio.stamp.ui.stamp.summary.RateUsFDF_MembersInjector;
import com.rensalio.stamp.ui.stamp.target.TargetFragment;
import com.rensalio.stamp.ui.stamp.target.TargetFragment_MembersInjector;
import com.google.android.gms.analytics.Tracker;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerApplication;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component implementation; it can only be obtained through builder(), because the
 * constructor is private and needs a Builder that has already passed its null check.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application given to the Builder, and is the single input every shared provider
   * below is built from.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached provider: the first get() creates the DAO from the Application, and every later get(),
   * from any subcomponent, returns that same object.
   */
  private Provider<MigrationSharedPreferencesDAO> migrationSharedPreferencesDAOProvider;

  /**
   * Cached like the DAO provider, so the service, source, target and final screens all receive one
   * shared Tracker.
   */
  private Provider<Tracker> provideTrackerProvider;

  /**
   * Cached provider shared by the final screen and the rate-us dialog, so both read and write
   * through the same DAO object.
   */
  private Provider<RateUsSharedPreferencesDAO> rateUsSharedPreferencesDAOProvider;

  /**
   * Each get() on these builder providers returns a new, unseeded subcomponent builder; the
   * dispatching injectors call it once per object they inject.
   */
  private Provider<ActivityBuilder_PremiumActivity.PremiumActivitySubcomponent.Builder>
      premiumActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_SplashScreenActivity.SplashScreenActivitySubcomponent.Builder>
      splashScreenActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_StampActivity.StampActivitySubcomponent.Builder>
      stampActivitySubcomponentBuilderProvider;

  private Provider<ServiceBuilder_MigratorService.MigratorServiceSubcomponent.Builder>
      migratorServiceSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_AboutFragment.AboutFragmentSubcomponent.Builder>
      aboutFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_FinalFragment.FinalFragmentSubcomponent.Builder>
      finalFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_FromFragment.SourceFragmentSubcomponent.Builder>
      sourceFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_MigrationFragment.MigrationFragmentSubcomponent.Builder>
      migrationFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_PickPlaylistsFragment.PickFragmentSubcomponent.Builder>
      pickFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_PremiumFragment.PremiumFragmentSubcomponent.Builder>
      premiumFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_ToFragment.TargetFragmentSubcomponent.Builder>
      targetFragmentSubcomponentBuilderProvider;

  private Provider<DialogFragmentBuilder_RateUsFDF.RateUsFDFSubcomponent.Builder>
      rateUsFDFSubcomponentBuilderProvider;

  /**
   * initialize() must run before any other method, since every provider field starts null until it
   * does.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: call application(...) on the returned builder, then build(); skipping
   * application(...) makes build() throw.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Activity classes mapped to the provider of their subcomponent builder. The raw Provider cast
   * is needed because each builder type is a subtype of AndroidInjector.Factory for one specific
   * activity, which Java generics cannot widen to the map's wildcard value type directly.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // ImmutableMap rejects duplicate keys, so registering the same activity class twice would
    // throw when this map is built.
    return ImmutableMap
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>of(
            PremiumActivity.class, (Provider) premiumActivitySubcomponentBuilderProvider,
            SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentBuilderProvider,
            StampActivity.class, (Provider) stampActivitySubcomponentBuilderProvider);
  }

  /**
   * Builds a new injector and map on every call; nothing is cached, so each injected object gets
   * its own instance, all pointing at the same builder providers. The second, string-keyed map is
   * empty, so lookups go by class only.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(),
        ImmutableMap.<String, Provider<AndroidInjector.Factory<? extends Activity>>>of());
  }

  /**
   * No broadcast receivers are registered, so asking this injector to inject any receiver finds no
   * factory and fails in DispatchingAndroidInjector.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        ImmutableMap.<Class<? extends BroadcastReceiver>,
                Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
            of(),
        ImmutableMap.<String, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>of());
  }

  /**
   * Covers framework (android.app) fragments, of which none are registered; all fragments in this
   * graph are support-library ones, handled by getDispatchingAndroidInjectorOfFragment2.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        ImmutableMap
            .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                of(),
        ImmutableMap.<String, Provider<AndroidInjector.Factory<? extends Fragment>>>of());
  }

  /**
   * Service registry, holding only MigratorService; the raw cast has the same reason as in the
   * activity map.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    return ImmutableMap
        .<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>of(
            MigratorService.class, (Provider) migratorServiceSubcomponentBuilderProvider);
  }

  /**
   * Resolves injection requests for services; only a MigratorService instance can be injected, and
   * any other service class has no entry.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf2(),
        ImmutableMap.<String, Provider<AndroidInjector.Factory<? extends Service>>>of());
  }

  /**
   * Empty like the receiver injector, so no content provider can be injected through this
   * component.
   */
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        ImmutableMap
            .<Class<? extends ContentProvider>,
                    Provider<AndroidInjector.Factory<? extends ContentProvider>>>
                of(),
        ImmutableMap.<String, Provider<AndroidInjector.Factory<? extends ContentProvider>>>of());
  }

  /**
   * Support-library fragment registry, keyed by the concrete fragment class, so a subclass of a
   * listed fragment will not match its parent's entry.
   */
  private Map<Class<? extends android.support.v4.app.Fragment>,
          Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf3() {
    // The builder form is used here because there are eight entries; build() also throws if any
    // class key is repeated.
    return ImmutableMap
        .<Class<? extends android.support.v4.app.Fragment>,
                Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
            builder()
        .put(AboutFragment.class, (Provider) aboutFragmentSubcomponentBuilderProvider)
        .put(FinalFragment.class, (Provider) finalFragmentSubcomponentBuilderProvider)
        .put(SourceFragment.class, (Provider) sourceFragmentSubcomponentBuilderProvider)
        .put(MigrationFragment.class, (Provider) migrationFragmentSubcomponentBuilderProvider)
        .put(PickFragment.class, (Provider) pickFragmentSubcomponentBuilderProvider)
        .put(PremiumFragment.class, (Provider) premiumFragmentSubcomponentBuilderProvider)
        .put(TargetFragment.class, (Provider) targetFragmentSubcomponentBuilderProvider)
        .put(RateUsFDF.class, (Provider) rateUsFDFSubcomponentBuilderProvider)
        .build();
  }

  /**
   * The injector handed to activities for their support fragments and to every fragment for its
   * child fragments, so any of the eight listed fragments can be injected wherever it is nested.
   */
  private DispatchingAndroidInjector<android.support.v4.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf3(),
        ImmutableMap.<String, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>of());
  }

  /**
   * Order matters at the end: applicationProvider is set first because the three DAO and Tracker
   * factories capture it when they are created.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Anonymous providers hand out a fresh builder per call, so a seeded instance never leaks from
    // one injected object into the next.
    this.premiumActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_PremiumActivity.PremiumActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_PremiumActivity.PremiumActivitySubcomponent.Builder get() {
            // The builder is an inner class, so the subcomponent it builds can read this
            // component's provider fields.
            return new PremiumActivitySubcomponentBuilder();
          }
        };
    this.splashScreenActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_SplashScreenActivity.SplashScreenActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_SplashScreenActivity.SplashScreenActivitySubcomponent.Builder get() {
            return new SplashScreenActivitySubcomponentBuilder();
          }
        };
    this.stampActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_StampActivity.StampActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_StampActivity.StampActivitySubcomponent.Builder get() {
            return new StampActivitySubcomponentBuilder();
          }
        };
    this.migratorServiceSubcomponentBuilderProvider =
        new Provider<ServiceBuilder_MigratorService.MigratorServiceSubcomponent.Builder>() {
          @Override
          public ServiceBuilder_MigratorService.MigratorServiceSubcomponent.Builder get() {
            return new MigratorServiceSubcomponentBuilder();
          }
        };
    this.aboutFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_AboutFragment.AboutFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_AboutFragment.AboutFragmentSubcomponent.Builder get() {
            return new AboutFragmentSubcomponentBuilder();
          }
        };
    this.finalFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_FinalFragment.FinalFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_FinalFragment.FinalFragmentSubcomponent.Builder get() {
            return new FinalFragmentSubcomponentBuilder();
          }
        };
    this.sourceFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_FromFragment.SourceFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_FromFragment.SourceFragmentSubcomponent.Builder get() {
            return new SourceFragmentSubcomponentBuilder();
          }
        };
    this.migrationFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_MigrationFragment.MigrationFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_MigrationFragment.MigrationFragmentSubcomponent.Builder get() {
            return new MigrationFragmentSubcomponentBuilder();
          }
        };
    this.pickFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_PickPlaylistsFragment.PickFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_PickPlaylistsFragment.PickFragmentSubcomponent.Builder get() {
            return new PickFragmentSubcomponentBuilder();
          }
        };
    this.premiumFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_PremiumFragment.PremiumFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_PremiumFragment.PremiumFragmentSubcomponent.Builder get() {
            return new PremiumFragmentSubcomponentBuilder();
          }
        };
    this.targetFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_ToFragment.TargetFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_ToFragment.TargetFragmentSubcomponent.Builder get() {
            return new TargetFragmentSubcomponentBuilder();
          }
        };
    this.rateUsFDFSubcomponentBuilderProvider =
        new Provider<DialogFragmentBuilder_RateUsFDF.RateUsFDFSubcomponent.Builder>() {
          @Override
          public DialogFragmentBuilder_RateUsFDF.RateUsFDFSubcomponent.Builder get() {
            return new RateUsFDFSubcomponentBuilder();
          }
        };
    // builder.application was checked for null in Builder.build(), so this always wraps a real
    // Application.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck caches the first created DAO and returns it on every later get(); the value is
    // created lazily, on first use, not here.
    this.migrationSharedPreferencesDAOProvider =
        DoubleCheck.provider(
            MigrationSharedPreferencesDAO_Factory.create(
                applicationProvider));
    // The Tracker comes from AppModule's provide method through its factory, and is also cached
    // after the first get().
    this.provideTrackerProvider =
        DoubleCheck.provider(
            AppModule_ProvideTrackerFactory.create(
                applicationProvider));
    // Same caching as the migration DAO, so the rate-us state is held by one DAO object for the
    // whole component.
    this.rateUsSharedPreferencesDAOProvider =
        DoubleCheck.provider(
            RateUsSharedPreferencesDAO_Factory.create(
                applicationProvider));
  }

  /**
   * Called with the app object; it sets the injector fields that every later activity, service and
   * fragment lookup goes through.
   */
  @Override
  public void inject(StampApp app) {
    injectStampApp(app);
  }

  /**
   * Same wiring as inject(StampApp), for when the app is seen as the support DaggerApplication
   * type.
   */
  @Override
  public void inject(DaggerApplication instance) {
    injectDaggerApplication(instance);
  }

  /**
   * Sets each injector field on the application, then marks it as injected; every getter call
   * builds a new injector, as noted above.
   */
  private StampApp injectStampApp(StampApp instance) {
    // These setters come from dagger.android's DaggerApplication_MembersInjector, which handles
    // the framework-level injector fields.
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    // Records on the application that injection has happened, so it does not go through the
    // injection path again.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support DaggerApplication_MembersInjector shares its simple name with the imported one,
    // hence the fully qualified name; it sets the support-fragment injector.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment2());
    return instance;
  }

  /**
   * Mirrors injectStampApp step for step, so a change to one should be made in both.
   */
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment2());
    return instance;
  }

  /**
   * Collects the Application before the component exists; build() is the only path to a
   * DaggerAppComponent.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public AppComponent build() {
      // Fails fast here rather than later, when a provider would first need the missing
      // Application.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // A null argument is rejected at once by checkNotNull, so the field is either unset or
      // non-null.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Per-activity builder: the dispatching injector seeds it with the activity and then calls
   * build(); calling build() unseeded throws.
   */
  private final class PremiumActivitySubcomponentBuilder
      extends ActivityBuilder_PremiumActivity.PremiumActivitySubcomponent.Builder {
    private PremiumActivity seedInstance;

    @Override
    public ActivityBuilder_PremiumActivity.PremiumActivitySubcomponent build() {
      // Same guard in every subcomponent builder below: the seed must be set before build().
      if (seedInstance == null) {
        throw new IllegalStateException(
            PremiumActivity.class.getCanonicalName() + " must be set");
      }
      return new PremiumActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PremiumActivity instance) {
      // Rejects null immediately, as with the application setter.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The subcomponent keeps nothing from its builder; all its values come from the enclosing
   * component's fields and getters.
   */
  private final class PremiumActivitySubcomponentImpl
      implements ActivityBuilder_PremiumActivity.PremiumActivitySubcomponent {
    private PremiumActivitySubcomponentImpl(PremiumActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PremiumActivity arg0) {
      injectPremiumActivity(arg0);
    }

    /**
     * Gives the premium activity injectors for its support and framework fragments, so fragments
     * it hosts can ask it for injection.
     */
    private PremiumActivity injectPremiumActivity(PremiumActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Builder for the splash screen, with the same seed-then-build rule as the other builders.
   */
  private final class SplashScreenActivitySubcomponentBuilder
      extends ActivityBuilder_SplashScreenActivity.SplashScreenActivitySubcomponent.Builder {
    private SplashScreenActivity seedInstance;

    @Override
    public ActivityBuilder_SplashScreenActivity.SplashScreenActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SplashScreenActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashScreenActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashScreenActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Registered so the splash screen can request injection without failing the map lookup.
   */
  private final class SplashScreenActivitySubcomponentImpl
      implements ActivityBuilder_SplashScreenActivity.SplashScreenActivitySubcomponent {
    private SplashScreenActivitySubcomponentImpl(SplashScreenActivitySubcomponentBuilder builder) {}

    /**
     * Empty body: no fields are set on the splash screen.
     */
    @Override
    public void inject(SplashScreenActivity arg0) {}
  }

  /**
   * Builder for the main stamp activity, seeded with the instance before build().
   */
  private final class StampActivitySubcomponentBuilder
      extends ActivityBuilder_StampActivity.StampActivitySubcomponent.Builder {
    private StampActivity seedInstance;

    @Override
    public ActivityBuilder_StampActivity.StampActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(StampActivity.class.getCanonicalName() + " must be set");
      }
      return new StampActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StampActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent used once per StampActivity injection.
   */
  private final class StampActivitySubcomponentImpl
      implements ActivityBuilder_StampActivity.StampActivitySubcomponent {
    private StampActivitySubcomponentImpl(StampActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(StampActivity arg0) {
      injectStampActivity(arg0);
    }

    /**
     * Sets both fragment injectors, like the premium activity, and also a view-model factory.
     */
    private StampActivity injectStampActivity(StampActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // A new StampViewModel.Factory is created for each injected activity, so factories are not
      // shared between screens.
      StampActivity_MembersInjector.injectStampViewModelFactory(
          instance, new StampViewModel.Factory());
      return instance;
    }
  }

  /**
   * Builder for the migration service, reached through the service map.
   */
  private final class MigratorServiceSubcomponentBuilder
      extends ServiceBuilder_MigratorService.MigratorServiceSubcomponent.Builder {
    private MigratorService seedInstance;

    @Override
    public ServiceBuilder_MigratorService.MigratorServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MigratorService.class.getCanonicalName() + " must be set");
      }
      return new MigratorServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MigratorService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for the one service this graph can inject.
   */
  private final class MigratorServiceSubcomponentImpl
      implements ServiceBuilder_MigratorService.MigratorServiceSubcomponent {
    private MigratorServiceSubcomponentImpl(MigratorServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(MigratorService arg0) {
      injectMigratorService(arg0);
    }

    /**
     * The service gets the shared migration DAO, the same object the migration-related fragments
     * receive.
     */
    private MigratorService injectMigratorService(MigratorService instance) {
      // get() on the DoubleCheck provider creates the DAO on first use and then returns the cached
      // one.
      MigratorService_MembersInjector.injectMigrationSharedPreferencesDAO(
          instance,
          migrationSharedPreferencesDAOProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the about screen fragment.
   */
  private final class AboutFragmentSubcomponentBuilder
      extends FragmentBuilder_AboutFragment.AboutFragmentSubcomponent.Builder {
    private AboutFragment seedInstance;

    @Override
    public FragmentBuilder_AboutFragment.AboutFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutFragment.class.getCanonicalName() + " must be set");
      }
      return new AboutFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for the about screen.
   */
  private final class AboutFragmentSubcomponentImpl
      implements FragmentBuilder_AboutFragment.AboutFragmentSubcomponent {
    private AboutFragmentSubcomponentImpl(AboutFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(AboutFragment arg0) {
      injectAboutFragment(arg0);
    }

    /**
     * Child-fragment injector first, so fragments nested inside can be injected, then a fresh
     * view-model factory.
     */
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      AboutFragment_MembersInjector.injectStampViewModelFactory(
          instance, new StampViewModel.Factory());
      return instance;
    }
  }

  /**
   * Builder for the final screen fragment.
   */
  private final class FinalFragmentSubcomponentBuilder
      extends FragmentBuilder_FinalFragment.FinalFragmentSubcomponent.Builder {
    private FinalFragment seedInstance;

    @Override
    public FragmentBuilder_FinalFragment.FinalFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FinalFragment.class.getCanonicalName() + " must be set");
      }
      return new FinalFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FinalFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for the final screen, which takes the most dependencies in this graph.
   */
  private final class FinalFragmentSubcomponentImpl
      implements FragmentBuilder_FinalFragment.FinalFragmentSubcomponent {
    private FinalFragmentSubcomponentImpl(FinalFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(FinalFragment arg0) {
      injectFinalFragment(arg0);
    }

    /**
     * Receives the shared Tracker, a new view-model factory and both shared DAOs, each from the
     * cached providers.
     */
    private FinalFragment injectFinalFragment(FinalFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      // The shared Tracker is created on the first get() from any consumer and reused after that.
      FinalFragment_MembersInjector.injectTracker(
          instance, provideTrackerProvider.get());
      FinalFragment_MembersInjector.injectStampViewModelFactory(
          instance, new StampViewModel.Factory());
      // The migration DAO here is the same object the service and other fragments get, so state
      // written in one is seen by the rest through that object.
      FinalFragment_MembersInjector.injectMigrationSharedPreferencesDAO(
          instance,
          migrationSharedPreferencesDAOProvider.get());
      FinalFragment_MembersInjector.injectRateUsSharedPreferencesDAO(
          instance,
          rateUsSharedPreferencesDAOProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the source fragment, registered in the fragment map under SourceFragment.class.
   */
  private final class SourceFragmentSubcomponentBuilder
      extends FragmentBuilder_FromFragment.SourceFragmentSubcomponent.Builder {
    private SourceFragment seedInstance;

    @Override
    public FragmentBuilder_FromFragment.SourceFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SourceFragment.class.getCanonicalName() + " must be set");
      }
      return new SourceFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SourceFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for the source screen.
   */
  private final class SourceFragmentSubcomponentImpl
      implements FragmentBuilder_FromFragment.SourceFragmentSubcomponent {
    private SourceFragmentSubcomponentImpl(SourceFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(SourceFragment arg0) {
      injectSourceFragment(arg0);
    }

    /**
     * Same set as the target screen: child injector, shared Tracker, new view-model factory,
     * shared migration DAO.
     */
    private SourceFragment injectSourceFragment(SourceFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      SourceFragment_MembersInjector.injectTracker(
          instance, provideTrackerProvider.get());
      SourceFragment_MembersInjector.injectStampViewModelFactory(
          instance, new StampViewModel.Factory());
      SourceFragment_MembersInjector.injectMigrationSharedPreferencesDAO(
          instance,
          migrationSharedPreferencesDAOProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the migration fragment.
   */
  private final class MigrationFragmentSubcomponentBuilder
      extends FragmentBuilder_MigrationFragment.MigrationFragmentSubcomponent.Builder {
    private MigrationFragment seedInstance;

    @Override
    public FragmentBuilder_MigrationFragment.MigrationFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MigrationFragment.class.getCanonicalName() + " must be set");
      }
      return new MigrationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MigrationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for the migration screen.
   */
  private final class MigrationFragmentSubcomponentImpl
      implements FragmentBuilder_MigrationFragment.MigrationFragmentSubcomponent {
    private MigrationFragmentSubcomponentImpl(MigrationFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MigrationFragment arg0) {
      injectMigrationFragment(arg0);
    }

    /**
     * Gets a fresh view-model factory and the shared migration DAO.
     */
    private MigrationFragment injectMigrationFragment(MigrationFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      MigrationFragment_MembersInjector.injectStampViewModelFactory(
          instance, new StampViewModel.Factory());
      MigrationFragment_MembersInjector.injectMigrationSharedPreferencesDAO(
          instance,
          migrationSharedPreferencesDAOProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the pick fragment, listed in the map under PickFragment.class.
   */
  private final class PickFragmentSubcomponentBuilder
      extends FragmentBuilder_PickPlaylistsFragment.PickFragmentSubcomponent.Builder {
    private PickFragment seedInstance;

    @Override
    public FragmentBuilder_PickPlaylistsFragment.PickFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PickFragment.class.getCanonicalName() + " must be set");
      }
      return new PickFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PickFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The one subcomponent that builds and then field-injects a helper object besides its target.
   */
  private final class PickFragmentSubcomponentImpl
      implements FragmentBuilder_PickPlaylistsFragment.PickFragmentSubcomponent {
    private PickFragmentSubcomponentImpl(PickFragmentSubcomponentBuilder builder) {}

    /**
     * Creates a new PickViewModel.Factory and sets its DAO field before handing it out, so the
     * factory is complete when the fragment receives it.
     */
    private PickViewModel.Factory getFactory() {
      return injectFactory(PickViewModel_Factory_Factory.newFactory());
    }

    @Override
    public void inject(PickFragment arg0) {
      injectPickFragment(arg0);
    }

    /**
     * Member injection of the factory: its migration DAO is the shared cached instance.
     */
    private PickViewModel.Factory injectFactory(PickViewModel.Factory instance) {
      PickViewModel_Factory_MembersInjector.injectMigrationSharedPreferencesDAO(
          instance,
          migrationSharedPreferencesDAOProvider.get());
      return instance;
    }

    /**
     * The pick fragment gets two factories, one for each view model, plus the shared DAO directly.
     */
    private PickFragment injectPickFragment(PickFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      // getFactory() runs on each injection, so each pick fragment gets its own factory, though
      // all of them hold the same DAO.
      PickFragment_MembersInjector.injectPickViewModelFactory(
          instance, getFactory());
      PickFragment_MembersInjector.injectStampViewModelFactory(
          instance, new StampViewModel.Factory());
      PickFragment_MembersInjector.injectMigrationSharedPreferencesDAO(
          instance,
          migrationSharedPreferencesDAOProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the premium fragment.
   */
  private final class PremiumFragmentSubcomponentBuilder
      extends FragmentBuilder_PremiumFragment.PremiumFragmentSubcomponent.Builder {
    private PremiumFragment seedInstance;

    @Override
    public FragmentBuilder_PremiumFragment.PremiumFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PremiumFragment.class.getCanonicalName() + " must be set");
      }
      return new PremiumFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PremiumFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for the premium screen.
   */
  private final class PremiumFragmentSubcomponentImpl
      implements FragmentBuilder_PremiumFragment.PremiumFragmentSubcomponent {
    private PremiumFragmentSubcomponentImpl(PremiumFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(PremiumFragment arg0) {
      injectPremiumFragment(arg0);
    }

    /**
     * Only the child injector and a new view-model factory are set.
     */
    private PremiumFragment injectPremiumFragment(PremiumFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      PremiumFragment_MembersInjector.injectStampViewModelFactory(
          instance, new StampViewModel.Factory());
      return instance;
    }
  }

  /**
   * Builder for the target fragment, registered in the map under TargetFragment.class.
   */
  private final class TargetFragmentSubcomponentBuilder
      extends FragmentBuilder_ToFragment.TargetFragmentSubcomponent.Builder {
    private TargetFragment seedInstance;

    @Override
    public FragmentBuilder_ToFragment.TargetFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TargetFragment.class.getCanonicalName() + " must be set");
      }
      return new TargetFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TargetFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for the target screen.
   */
  private final class TargetFragmentSubcomponentImpl
      implements FragmentBuilder_ToFragment.TargetFragmentSubcomponent {
    private TargetFragmentSubcomponentImpl(TargetFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(TargetFragment arg0) {
      injectTargetFragment(arg0);
    }

    /**
     * Same dependencies as the source screen, with the Tracker and DAO coming from the shared
     * cached providers.
     */
    private TargetFragment injectTargetFragment(TargetFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      TargetFragment_MembersInjector.injectTracker(
          instance, provideTrackerProvider.get());
      TargetFragment_MembersInjector.injectStampViewModelFactory(
          instance, new StampViewModel.Factory());
      TargetFragment_MembersInjector.injectMigrationSharedPreferencesDAO(
          instance,
          migrationSharedPreferencesDAOProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the rate-us dialog fragment, found through the support-fragment map.
   */
  private final class RateUsFDFSubcomponentBuilder
      extends DialogFragmentBuilder_RateUsFDF.RateUsFDFSubcomponent.Builder {
    private RateUsFDF seedInstance;

    @Override
    public DialogFragmentBuilder_RateUsFDF.RateUsFDFSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RateUsFDF.class.getCanonicalName() + " must be set");
      }
      return new RateUsFDFSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RateUsFDF instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for the rate-us dialog.
   */
  private final class RateUsFDFSubcomponentImpl
      implements DialogFragmentBuilder_RateUsFDF.RateUsFDFSubcomponent {
    private RateUsFDFSubcomponentImpl(RateUsFDFSubcomponentBuilder builder) {}

    @Override
    public void inject(RateUsFDF arg0) {
      injectRateUsFDF(arg0);
    }

    /**
     * The dialog uses the dialog-fragment members injector for its child injector, because it is a
     * dialog fragment and not a plain DaggerFragment.
     */
    private RateUsFDF injectRateUsFDF(RateUsFDF instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      // Receives the same rate-us DAO object as the final screen.
      RateUsFDF_MembersInjector.injectRateUsSharedPreferencesDAO(
          instance,
          rateUsSharedPreferencesDAOProvider.get());
      return instance;
    }
  }
}
