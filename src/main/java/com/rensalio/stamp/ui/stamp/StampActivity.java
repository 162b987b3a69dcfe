/*
 * Shows one screen at a time in a single fragment container and decides which screen that is.
 * Incoming intents are routed by onNewIntent: a deeplink goes to the view model, a notification
 * jump extra picks a screen, and otherwise the migration service's running flag picks one. That
 * choice goes to StampViewModel, and the observer set up in onCreate does the fragment replacement
 * with a slide animation that depends on direction. The options menu appears only while the source
 * screen is showing, and its items lead to feedback, about or premium, or clear stored provider
 * logins and premium state. onCreate must create the view model before it calls onNewIntent,
 * because onNewIntent reads the view model's navigation event.
 */
package com.rensalio.stamp.ui.stamp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Pair;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.rensalio.stamp.R;
import com.rensalio.stamp.StampApp;
import com.rensalio.stamp.config.StampNotifications;
import com.rensalio.stamp.deeplinking.StampAppDeeplink;
import com.rensalio.stamp.migrator.MigratorService;
import com.rensalio.stamp.premium.PremiumPrefsDAO;
import com.rensalio.stamp.providers.amazon.login.AmazonLoginSharedPreferencesDAO;
import com.rensalio.stamp.providers.csv.login.CSVLoginSharedPreferencesDAO;
import com.rensalio.stamp.providers.deezer.login.DeezerLoginSharedPreferencesDAO;
import com.rensalio.stamp.providers.googleplaymusic.login.GooglePlayMusicLoginSharedPreferencesDAO;
import com.rensalio.stamp.providers.pandora.login.PandoraLoginSharedPreferencesDAO;
import com.rensalio.stamp.providers.spotify.login.SpotifyLoginSharedPreferencesDAO;
import com.rensalio.stamp.providers.tidal.login.TidalLoginSharedPreferencesDAO;
import com.rensalio.stamp.providers.youtube.login.YoutubeLoginSharedPreferencesDAO;
import com.rensalio.stamp.ui.common.BaseActivity;
import com.rensalio.stamp.ui.common.BaseFragment;
import com.rensalio.stamp.ui.stamp.about.AboutFragment;
import com.rensalio.stamp.ui.stamp.migration.MigrationFragment;
import com.rensalio.stamp.ui.stamp.premium.PremiumFragment;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;
import com.rensalio.stamp.ui.stamp.summary.FinalFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;

public class StampActivity extends BaseActivity {
    /**
     * Holds the string values stored under EXTRA__JUMP; onNewIntent switches on them, and with
     * source retention the annotation type itself is not kept in the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface Jump {
        String MIGRATION = "migration";
        String NO_PREMIUM = "no_premium";
        String FINAL = "final";
    }

    private static final String EXTRA__JUMP = "jump";

    @Inject
    StampViewModel.Factory stampViewModelFactory;

    private StampViewModel stampViewModel;

    private boolean isShowMenu;

    public static Intent getMigrationIntent(final Context context) {
        Intent intent = new Intent(context, StampActivity.class);
        // Intent.filterEquals ignores extras, so intents that differ only in the jump value would
        // compare as equal. A fresh random action on each call keeps them distinct. The same
        // applies to the other two builders.
        intent.setAction(UUID.randomUUID().toString());
        intent.putExtra(EXTRA__JUMP, Jump.MIGRATION);
        return intent;
    }

    public static Intent getNoPremiumIntent(final Context context) {
        Intent intent = new Intent(context, StampActivity.class);
        intent.setAction(UUID.randomUUID().toString());
        intent.putExtra(EXTRA__JUMP, Jump.NO_PREMIUM);
        return intent;
    }

    public static Intent getFinalIntent(final Context context) {
        Intent intent = new Intent(context, StampActivity.class);
        intent.setAction(UUID.randomUUID().toString());
        intent.putExtra(EXTRA__JUMP, Jump.FINAL);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamp);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.mainBlack)));
        getSupportActionBar().setIcon(R.drawable.stamp_logo__color);
        getSupportActionBar().setTitle("");

        // stampViewModelFactory is injected through StampActivity_MembersInjector and must already
        // be set here.
        stampViewModel = stampViewModelFactory.create(this);

        // Every non-null event replaces the container's fragment. When the event carries a
        // fragment, the menu flag is recomputed and the menu invalidated, so onCreateOptionsMenu
        // runs again and shows the menu only for the source screen.
        stampViewModel.currentFragment.observe(this, navigation -> {
            if (navigation != null) {
                navigate(navigation);
                if (navigation.first != null) {
                    isShowMenu = navigation.first instanceof SourceFragment;
                    invalidateOptionsMenu();
                }
            }
        });

        // Sends the launching intent through the same routing as later intents. On first launch
        // this code has not yet set currentFragment, so the deeplink branch is skipped and a first
        // screen is chosen.
        onNewIntent(getIntent());
    }

    /**
     * When we receive intents from notifications with jump constants we have to move to the corresponding fragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent() below reads this new intent, not the one
        // that launched the activity.
        setIntent(intent);

        // A deeplink goes to the view model only when a screen is already shown. On first launch
        // an intent with a deeplink falls through to screen selection like any other.
        if (StampAppDeeplink.obtain(getIntent()) != null && stampViewModel.currentFragment.getValue() != null) {
            stampViewModel.setStampAppDeeplink(StampAppDeeplink.obtain(getIntent()));
        } else {
            // Every intent that is not a forwarded deeplink dismisses both notifications, whether
            // or not it came from one of them.
            StampNotifications.cancelNoPremiumNotification(this);
            StampNotifications.cancelFinishedNotification(this);

            if (intent != null) {
                // A jump value picks its screen and returns at once. A missing or unknown value
                // falls through to the default choice below. For example, "final" shows
                // FinalFragment, while "other" ends up at the isRunning check.
                final String jump = intent.getStringExtra(EXTRA__JUMP);
                if (jump != null) {
                    switch (jump) {
                        case Jump.MIGRATION:
                            stampViewModel.goToFragment(new MigrationFragment());
                            return;
                        case Jump.NO_PREMIUM:
                            stampViewModel.goToFragment(PremiumFragment.newInstance(2));
                            return;
                        case Jump.FINAL:
                            stampViewModel.goToFragment(new FinalFragment());
                            return;
                    }
                }
            }

            // With no usable jump value, a running migration takes the user back to its progress
            // screen; otherwise the flow starts at source selection.
            if (MigratorService.isRunning) {
                stampViewModel.goToFragment(new MigrationFragment());
            } else {
                stampViewModel.goToFragment(new SourceFragment());
            }
        }
    }

    /**
     * The fragment shown in the container gets the back press first and consumes it by returning
     * true. The cast assumes that fragment is a BaseFragment; any other type throws
     * ClassCastException.
     */
    @Override
    public void onBackPressed() {
        // Let's see what the actual fragment in use has to say about onbackpressed
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.activity_stamp_fragment_container);
        if (fragment == null) {
            super.onBackPressed();
            return;
        }

        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // On screens other than the source screen, the menu is emptied instead of inflated. The
        // method still returns true, so the menu is shown, only without items.
        if (!isShowMenu) {
            if (menu != null) menu.clear();
        } else {
            getMenuInflater().inflate(R.menu.menu__activity_stamp, menu);
        }
        return true;
    }

    /**
     * The body is empty and super is not called, so no state is saved, not even the fragment
     * manager's. Fragments are therefore not restored from a saved state, and onCreate routes
     * again from the intent. The lint check for the missing super call is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unknown item ids return false so that other handlers can process them. About uses the
        // backward slide and premium the forward slide.
        switch (item.getItemId()) {
            case R.id.action_feedback:
                feedback();
                return true;
            case R.id.action_about:
                stampViewModel.backToFragment(new AboutFragment());
                return true;
            case R.id.action_clearcache:
                clearCredentialsCache();
                return true;
            case R.id.action_clear_premium:
                clearPremium();
                return true;
            case R.id.action_premium:
                stampViewModel.forwardToFragment(PremiumFragment.newInstance(1));
                return true;
        }

        return false;
    }

    /**
     * A null or NULL direction adds no custom animation. commitNow runs the replacement at once,
     * so the new fragment is in the container before the observer updates the menu.
     */
    private void navigate(final Pair<BaseFragment, StampViewModel.Direction> navigation) {
        if (navigation != null) {
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (navigation.second != null) {
                switch (navigation.second) {
                    case FORWARD:
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                        break;
                    case BACKWARD:
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                        break;
                }
            }

            fragmentTransaction.replace(R.id.activity_stamp_fragment_container, navigation.first).commitNow();
        }
    }

    /**
     * Clears the saved login data of each of the eight providers, one DAO instance per provider.
     */
    private void clearCredentialsCache() {
        new SpotifyLoginSharedPreferencesDAO(this).clearLoginData();
        new GooglePlayMusicLoginSharedPreferencesDAO(this).clearLoginData();
        new YoutubeLoginSharedPreferencesDAO(this).clearLoginData();
        new TidalLoginSharedPreferencesDAO(this).clearLoginData();
        new DeezerLoginSharedPreferencesDAO(this).clearLoginData();
        new AmazonLoginSharedPreferencesDAO(this).clearLoginData();
        new PandoraLoginSharedPreferencesDAO(this).clearLoginData();
        new CSVLoginSharedPreferencesDAO(this).clearLoginData();
    }

    /**
     * Sends an intent to email a feedback message
     */
    private void feedback() {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that send email; the subject
        // is preset and the body is empty.
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@app.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        startActivity(Intent.createChooser(emailIntent, "Send feedback..."));
    }

    /**
     * Resets the local premium flag at once, then in the background loads purchases through
     * Checkout and consumes the first in-app purchase, so that it can be bought again.
     */
    private void clearPremium() {
        new PremiumPrefsDAO(this).setHasPremium(false);

        // Checkout is started here and stopped once the consume request succeeds or fails, or when
        // no purchase is found.
        final ActivityCheckout checkout = Checkout.forActivity(this, ((StampApp) getApplication()).getBilling());
        checkout.start();

        final Inventory.Request request = Inventory.Request.create();
        request.loadAllPurchases();
        checkout.loadInventory(request, new Inventory.Callback() {
            @Override
            public void onLoaded(@Nonnull Inventory.Products products) {
                // "inapp" is the library's product type key for in-app products.
                final Inventory.Product product = products.get("inapp");
                if (product.supported) {
                    final List<Purchase> purchases = product.getPurchases();
                    // Only index 0 is consumed; if there are two purchases, the second stays as it
                    // is.
                    final Purchase purchase = purchases.isEmpty() ? null : purchases.get(0);

                    if (purchase != null) {
                        // whenReady defers the consume until billing is connected and request
                        // objects are available.
                        checkout.whenReady(new Checkout.EmptyListener() {
                            @Override
                            public void onReady(@Nonnull BillingRequests requests) {
                                requests.consume(purchase.token, new RequestListener<Object>() {
                                    @Override
                                    public void onSuccess(@Nonnull Object result) {
                                        checkout.stop();
                                    }

                                    @Override
                                    public void onError(int response, @Nonnull Exception e) {
                                        checkout.stop();
                                    }
                                });
                            }
                        });
                    } else {
                        checkout.stop();
                    }
                }
            }
        });
    }
}
