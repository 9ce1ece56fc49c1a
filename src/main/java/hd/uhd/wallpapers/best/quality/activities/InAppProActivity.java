// The Go Pro screen: asks Play Billing (a stand-in that answers unpaid) what the account owns; a Pro plan owned
// makes the user Pro (AppLoader.purchase, PrefKeys.PREMIUM_USER), otherwise the plans are offered.
package hd.uhd.wallpapers.best.quality.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.tasks.MainThreadTask;
import app.util2.MixedHelper;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.application.AppLoader;
import image.effects.PrefKeys;

/**
 * Connects to Play Billing and, once the connection is set up, asks for the account's subscription
 * purchases. Those purchases, and any purchase updates from a billing flow, go to showPurchases.
 * It stores the first purchase that names a Pro plan in AppLoader.purchase and in the PREMIUM_USER
 * pref. It then either thanks the user or lists one button per offered plan. A button calls buy,
 * which looks up that plan's product details and launches the billing flow; the outcome comes back
 * through the purchases listener.
 */
public class InAppProActivity extends AppCompatActivity {
    /** The screen's log tag; MainThreadTask 15 reads it only to initialise the class. */
    public static String tag = "InAppProActivity";

    public SharedPreferences preferences;
    public BillingClient billingClient;
    public TextView statusText;
    public LinearLayout plansList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getResources().getIdentifier(new MixedHelper(this).getThemeName(), "style", getPackageName()));
        setContentView(R.layout.activity_in_app_pro);
        preferences = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        statusText = findViewById(R.id.pro_status);
        plansList = findViewById(R.id.plans_list);
        // Once laid out, the plans list is scrolled to its top (MainThreadTask 15).
        NestedScrollView scrollView = findViewById(R.id.nested_scroll_view);
        // post waits until the scroll view is attached and laid out before the task runs.
        scrollView.post(new MainThreadTask(scrollView, 15));

        // Purchase updates come here. Only an OK result with a non-null list reaches
        // showPurchases, so a cancelled or failed flow leaves the status, the plans and
        // PREMIUM_USER as they were.
        billingClient = BillingClient.newBuilder(this)
                .setListener((result, purchases) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        showPurchases(purchases);
                    }
                })
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // On a failed setup no purchases are queried, so the plans list stays empty and
                // PREMIUM_USER keeps its saved value.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    statusText.setText("Billing is not available right now.");
                    return;
                }
                // Only the SUBS product type is queried here; the callback hands the returned list
                // to showPurchases.
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                        (queryResult, purchases) -> showPurchases(purchases));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the billing connection opened in onCreate.
        billingClient.endConnection();
        super.onDestroy();
    }

    /** The plans offered: the server's choice (OnBoardingActivity.planIds), else the default pair. */
    public static List<String> planIds() {
        // A null OnBoardingActivity.planIds falls back to PLAN_DEFAULT and PLAN_COMMON. PLAN_M is
        // then not offered, though owning it still counts as Pro through PRO_PLANS.
        String[] ids = OnBoardingActivity.planIds;
        return Arrays.asList(ids != null ? ids : new String[]{PrefKeys.PLAN_DEFAULT, PrefKeys.PLAN_COMMON});
    }

    /** Every Pro plan, offered now or before: owning any of them makes the user Pro. */
    public static final List<String> PRO_PLANS = Arrays.asList(PrefKeys.PLAN_M, PrefKeys.PLAN_DEFAULT, PrefKeys.PLAN_COMMON);

    /** Pro when a purchase names a Pro plan; otherwise the user is not Pro and the plans are offered. */
    public void showPurchases(List<Purchase> purchases) {
        // The first purchase whose product ids share any id with PRO_PLANS is taken. For example,
        // a purchase of PLAN_M alone makes the user Pro. An empty list leaves bought null, so the
        // user is not Pro.
        Purchase bought = null;
        for (Purchase purchase : purchases) {
            if (!Collections.disjoint(purchase.getProducts(), PRO_PLANS)) {
                bought = purchase;
                break;
            }
        }
        ((AppLoader) getApplication()).purchase = bought;
        // Written on every call, so a result with no Pro purchase turns PREMIUM_USER off and
        // clears AppLoader.purchase.
        preferences.edit().putBoolean(PrefKeys.PREMIUM_USER, bought != null).apply();
        // Cleared before either branch, so repeated calls never stack duplicate plan buttons.
        plansList.removeAllViews();
        if (bought != null) {
            statusText.setText("You are a Pro user. Thank you!");
            plansList.setVisibility(View.GONE);
            return;
        }
        statusText.setText("Choose a plan to go Pro.");
        plansList.setVisibility(View.VISIBLE);
        // Each button is labelled with the raw plan id, and its click buys that same id.
        for (String planId : planIds()) {
            Button button = new Button(this);
            button.setText(planId);
            button.setOnClickListener(v -> buy(planId));
            plansList.addView(button);
        }
    }

    /** Looks the plan up in the store and starts its billing flow; the outcome comes to the purchases listener. */
    public void buy(String planId) {
        // PLAN_COMMON is looked up as a one-time INAPP product and every other plan as a
        // subscription.
        String type = PrefKeys.PLAN_COMMON.equals(planId) ? BillingClient.ProductType.INAPP : BillingClient.ProductType.SUBS;
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(planId).setProductType(type).build()))
                .build();
        billingClient.queryProductDetailsAsync(params, (result, details) -> {
            // An empty details list means the store returned no product for that id and type.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                statusText.setText("This plan is not available right now.");
                return;
            }
            // Only one product was asked for, so the first entry is that plan.
            ProductDetails product = details.get(0);
            BillingResult launch = billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build()))
                    .build());
            // Only a failed launch is reported here; a launched flow's result comes back through
            // the purchases listener.
            if (launch.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                statusText.setText("The purchase could not be started.");
            }
        });
    }
}
