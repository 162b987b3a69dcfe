/*
 * Screen that shows whether the user has premium and, if not, offers two in-app products or a code
 * to redeem. On creation it starts a billing checkout and calls checkPremium. checkPremium first
 * sends any stored purchase report to the server, then either shows the premium state from
 * preferences or queries the store for owned purchases and, failing that, for the product offer.
 * Purchases and code redemption lead back into checkPremium. The four show methods leave exactly
 * one of the loading, error, offer and premium views visible. The checkout is started before any
 * inventory or purchase request and is stopped in onDestroy.
 */
package com.rensalio.stamp.ui.premium;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensalio.stamp.R;
import com.rensalio.stamp.StampApp;
import com.rensalio.stamp.premium.PremiumPrefsDAO;
import com.rensalio.stamp.premium.stamppremium.api.StampPremiumApi;
import com.rensalio.stamp.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.Sku;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PremiumActivity extends BaseActivity {
    private static final String PREMIUM_ANDROID_SKU = "io.stampapp.android";
    private static final String PREMIUM_BUNDLE_SKU = "io.stampapp.bundle";

    /**
     * Both product ids, used to request their store details together in loadStoreOffer.
     */
    private static List<String> SKUS = new ArrayList<String>();

    static {
        SKUS.add(PREMIUM_ANDROID_SKU);
        SKUS.add(PREMIUM_BUNDLE_SKU);
    }

    @BindView(R.id.activity_premium__loading__pb) ProgressBar loadingPB;
    @BindView(R.id.activity_premium__haspremium__ll) LinearLayout hasPremiumLL;

    @BindView(R.id.activity_premium__error__tv) TextView errorTV;

    @BindView(R.id.activity_premium__offer__cl) ConstraintLayout offerCL;
    @BindView(R.id.activity_premium__offer__storeoffer__android_tv) TextView offerAndroidDescriptionTV;
    @BindView(R.id.activity_premium__offer__storeoffer__android_btn) TextView offerAndroidBuyBTN;
    @BindView(R.id.activity_premium__offer__storeoffer__bundle_tv) TextView offerBundleDescriptionTV;
    @BindView(R.id.activity_premium__offer__storeoffer__bundle_btn) TextView offerBundleBuyBTN;

    private PremiumPrefsDAO premiumPrefsDAO;
    private ActivityCheckout mCheckout;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        ButterKnife.bind(this);
        setup();
        // The preferences object and the checkout must exist before checkPremium, which uses both.
        premiumPrefsDAO = new PremiumPrefsDAO(this);
        initCheckout();
        checkPremium();
    }

    @Override protected void onDestroy() {
        // The checkout is stopped before the activity is torn down, ending its pending store
        // requests.
        deinitCheckout();
        super.onDestroy();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result on to the checkout so the store purchase flow started in makePurchase
        // can deliver onSuccess or onError.
        mCheckout.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setup(){
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.mainBlack)));
        getSupportActionBar().setIcon(R.drawable.stamp_logo__color);
        getSupportActionBar().setTitle("");
    }

    /*
     * Decide state of premium based on stored value
     * */
    private void checkPremium() {
        // Runs before the premium test, so stored purchase data from an earlier attempt is sent
        // again whatever state is shown.
        reportPurchase();
        if (premiumPrefsDAO.hasPremium())
            showHasPremium();
        else
            loadUserPurchases();
    }

    /*
     * Create the checkout and start it
     * */
    private void initCheckout() {
        mCheckout = Checkout.forActivity(this, ((StampApp) getApplication()).getBilling());
        mCheckout.start();
    }

    /*
     * Stop checkout
     * */
    private void deinitCheckout() {
        mCheckout.stop();
    }

    /*
     * Load user purchases from the play store
     * */
    private void loadUserPurchases() {
        showLoading();

        Inventory.Request request = Inventory.Request.create();
        // Asks for owned purchases rather than product details, to learn whether either product is
        // already bought.
        request.loadAllPurchases();
        mCheckout.loadInventory(request, new Inventory.Callback() {
                    @Override public void onLoaded(@Nonnull Inventory.Products products) {
                        final Inventory.Product product = products.get(ProductTypes.IN_APP);
                        // supported is false when the store cannot handle in-app products, so no
                        // purchase or offer can be shown.
                        if (!product.supported) {
                            showError();
                            return;
                        }
                        // Owning either product counts as premium.
                        if (product.isPurchased(PREMIUM_ANDROID_SKU) || product.isPurchased(PREMIUM_BUNDLE_SKU)) {
                            // The flag is saved before the view is chosen, so later visits go
                            // straight to showHasPremium without a store query.
                            premiumPrefsDAO.setHasPremium(true);
                            if (premiumPrefsDAO.hasPremium())
                                showHasPremium();
                            else
                                loadStoreOffer();
                        } else {
                            // Nothing owned, so the product offer is loaded instead.
                            loadStoreOffer();
                        }
                    }
                }
        );
    }

    /*
     * Load the products from the play store
     * */
    private void loadStoreOffer() {
        Inventory.Request request = Inventory.Request.create();
        // Requests details for both ids in one call.
        request.loadSkus(ProductTypes.IN_APP, SKUS);
        mCheckout.loadInventory(request, new Inventory.Callback() {
            @Override public void onLoaded(@Nonnull Inventory.Products products) {
                Inventory.Product product = products.get(ProductTypes.IN_APP);
                if (!product.supported)
                    showError();
                else {
                    Sku android = product.getSku(PREMIUM_ANDROID_SKU);
                    Sku bundle = product.getSku(PREMIUM_BUNDLE_SKU);
                    // If either product is missing from the store reply, an error is shown rather
                    // than a partial offer.
                    if (android == null || bundle == null){
                        showError();
                        return;
                    }
                    offerAndroidDescriptionTV.setText(android.description);
                    // String concatenation turns the price into button text; a null price would
                    // display as "null".
                    offerAndroidBuyBTN.setText("" + android.price);
                    offerBundleDescriptionTV.setText(bundle.description);
                    offerBundleBuyBTN.setText("" + bundle.price);
                    showOffer();
                }
            }
        });
    }

    /*
     * Create and show a purchase dialog to gather an email for the purchase
     * */
    private void showPurchaseDialog(final String sku) {
        // A plain dialog with a custom layout collects the email before the store flow starts.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_enterbuyemail);
        final EditText emailET = dialog.findViewById(R.id.dialog_enterbuyemail_email_et);
        Button emailBTN = dialog.findViewById(R.id.dialog_enterbuyemail_confirm_btn);
        emailBTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The email is passed as typed, with no check; an empty field gives an empty
                // string.
                makePurchase(sku, emailET.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
     * Start the purchase flow
     * */
    private void makePurchase(final String sku, final String email) {
        mCheckout.startPurchaseFlow(ProductTypes.IN_APP, sku, null, new RequestListener<Purchase>() {
            @Override public void onSuccess(@Nonnull Purchase purchase) {
                // Purchase data is stored before it is reported, so if the report fails it stays
                // stored and is sent again by the next reportPurchase.
                premiumPrefsDAO.setPurchaseData(email, sku, purchase.token);
                reportPurchase();
                checkPremium();
            }

            @Override public void onError(int i, @Nonnull Exception e) {
                // On any purchase error the screen is rebuilt from stored state, returning to the
                // offer or premium view.
                checkPremium();
            }
        });
    }

    /*
     * Reports purchase information to the server
     * */
    private void reportPurchase() {
        // If there is stored purchase data, report it to the server and clear it on success
        if (premiumPrefsDAO.hasPurchaseData()) {
            String email = premiumPrefsDAO.getPurchaseDataEmail();
            String sku = premiumPrefsDAO.getPurchaseDataSku();
            String token = premiumPrefsDAO.getPurchaseDataToken();
            // Only complete records are sent; a record with a missing value stays stored.
            if (email != null && token != null && sku != null) {
                // The request runs on the io scheduler and its callbacks on the main thread. The
                // subscription is kept in compositeSubscription with the others.
                compositeSubscription.add(StampPremiumApi.get().reportPurchase(email, token, sku)
                                                          .subscribeOn(Schedulers.io())
                                                          .observeOn(AndroidSchedulers.mainThread())
                                                          .subscribe(new Action0() {
                                                                         @Override public void call() {
                                                                             // The stored data is cleared only after the server
                                                                             // accepts it.
                                                                             premiumPrefsDAO.clearPurchaseData();
                                                                         }
                                                                     },
                                                                     new Action1<Throwable>() {
                                                                         @Override public void call(Throwable throwable) {
                                                                             // Failures are only logged, leaving the data for a
                                                                             // later attempt.
                                                                             throwable.printStackTrace();
                                                                         }
                                                                     }));
            }
        }
    }

    /*
     * Show the use code dialog
     * */
    private void showCodeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_usecode);
        final EditText code = dialog.findViewById(R.id.dialog_usecode_code_et);
        Button verifybtn = dialog.findViewById(R.id.dialog_usecode_verify_btn);
        verifybtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The code is upper-cased before it is sent, so "abc1" and "ABC1" verify alike.
                verifyCode(code.getText().toString().toUpperCase());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
     * Verify the entered code on the server
     * */
    private void verifyCode(String code) {
        // The loading view covers the wait; checkPremium in both callbacks replaces it.
        showLoading();
        compositeSubscription.add(StampPremiumApi.get().verifyCode(code)
                                                  .subscribeOn(Schedulers.io())
                                                  .observeOn(AndroidSchedulers.mainThread())
                                                  .subscribe(new Action0() {
                                                                 @Override public void call() {
                                                                     // On success the premium flag is saved, so
                                                                     // checkPremium shows the premium view without a
                                                                     // store query.
                                                                     premiumPrefsDAO.setHasPremium(true);
                                                                     checkPremium();
                                                                 }
                                                             },
                                                             new Action1<Throwable>() {
                                                                 @Override public void call(Throwable throwable) {
                                                                     Toast.makeText(PremiumActivity.this,
                                                                                    "This code is either invalid or has been used too many times",
                                                                                    Toast.LENGTH_SHORT).show();
                                                                     // After the toast the view is rebuilt from stored
                                                                     // state, which replaces the loading view.
                                                                     checkPremium();
                                                                 }
                                                             }));
    }

    /*
     * Click listeners
     * */
    @OnClick(R.id.activity_premium__offer__usecode_tv) public void onCodeClick() {
        showCodeDialog();
    }

    @OnClick(R.id.activity_premium__offer__storeoffer__android_btn) public void onAndroidBuyClick() {
        showPurchaseDialog(PREMIUM_ANDROID_SKU);
    }

    @OnClick(R.id.activity_premium__offer__storeoffer__bundle_btn) public void onBundleBuyClick() {
        showPurchaseDialog(PREMIUM_BUNDLE_SKU);
    }

    @OnClick(R.id.activity_premium__return_btn) public void onReturnClick() {
        finish();
    }

    /*
     * Change what UI elements are shown
     * */
    private void showLoading() {
        // Each show method sets one view visible and hides the other three.
        loadingPB.setVisibility(View.VISIBLE);
        errorTV.setVisibility(View.GONE);
        offerCL.setVisibility(View.GONE);
        hasPremiumLL.setVisibility(View.GONE);
    }

    private void showError() {
        errorTV.setVisibility(View.VISIBLE);
        loadingPB.setVisibility(View.GONE);
        offerCL.setVisibility(View.GONE);
        hasPremiumLL.setVisibility(View.GONE);
    }

    private void showOffer() {
        offerCL.setVisibility(View.VISIBLE);
        loadingPB.setVisibility(View.GONE);
        errorTV.setVisibility(View.GONE);
        hasPremiumLL.setVisibility(View.GONE);
    }

    private void showHasPremium() {
        hasPremiumLL.setVisibility(View.VISIBLE);
        loadingPB.setVisibility(View.GONE);
        errorTV.setVisibility(View.GONE);
        offerCL.setVisibility(View.GONE);
    }
}
