/*
 * Shows a support dialog that offers three one-time products and three subscriptions through the
 * Play Billing client, and consumes what the user buys. preparePurchaseDialog starts the chain. It
 * builds and connects a fresh client and checks for owned subscriptions. It then loads one-time
 * details and subscription details in turn into the shared lists, and only after both arrive does
 * it decide whether to show the dialog. The dialog's buttons start the billing flow,
 * onPurchasesUpdated consumes the first returned purchase, and onConsumeResponse closes the dialog
 * held in alert. Being a singleton object, it shares the client, both detail lists and the dialog
 * across every activity that calls it.
 */
package com.example.logan.diving.billing

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.example.logan.diving.R
import com.example.logan.diving.extensions.alert
import com.example.logan.diving.extensions.hideProgress
import com.example.logan.diving.extensions.showProgress

object BillingManager : PurchasesUpdatedListener, ConsumeResponseListener, PurchaseHistoryResponseListener {
    /**
     * A new client replaces this one on each attachBillingClient call. Because the property is
     * lateinit, calling loadSubscriptionSku, loadOneTimeSku or purchase before any attach throws.
     */
    private lateinit var billingClient: BillingClient
    /**
     * displayDialog reads entries 0 to 2, so at least three details must be stored here before it
     * runs.
     */
    private var oneTimeDetails = emptyList<SkuDetails>()
    private var subscriptionsDetails = emptyList<SkuDetails>()
    /**
     * Kept so that both the dismiss button and onConsumeResponse can close the dialog that is
     * showing.
     */
    var alert: AlertDialog? = null

    private fun attachBillingClient(activity: Activity, onReady: (Boolean) -> Unit) {
        // setListener(this) sends purchase results to onPurchasesUpdated on this object.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build().apply {
            startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                }

                // onReady is called only after an OK setup and after both detail loads succeed.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Any owned subscription counts. One entry in the list gives true, and an
                        // empty list gives false, which lets the dialog show.
                        val purchases = queryPurchases(SkuType.SUBS).purchasesList
                        val subscriptionPurchased = purchases.isNotEmpty()
                        // The loads are nested, so subscription details are requested only after
                        // the one-time details are stored, and onReady runs only once both lists
                        // are set.
                        loadOneTimeSku({ oneTime ->
                            oneTimeDetails = oneTime
                            loadSubscriptionSku({ subscription ->
                                subscriptionsDetails = subscription
                                onReady(subscriptionPurchased)
                            }, { })
                        }, { })
                    }
                }

            })
        }
    }

    /**
     * Queries the three subscription ids asynchronously. It passes the returned details to succeed
     * on an OK response and otherwise calls failure with nothing.
     */
    fun loadSubscriptionSku(succeed: (List<SkuDetails>) -> Unit, failure: () -> Unit) {
        SkuDetailsParams.newBuilder()
            .setSkusList(
                listOf(
                    "dn_subscription_0010",
                    "dn_subscription_0011",
                    "dn_subscription_0012"
                )
            )
            .setType(SkuType.SUBS)
            .build()
            .let { params ->
                billingClient.querySkuDetailsAsync(params) { result, details ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        succeed(details)
                    } else {
                        failure()
                    }
                }
            }
    }

    /**
     * Same pattern as loadSubscriptionSku, but for the three in-app one-time ids.
     */
    fun loadOneTimeSku(succeed: (List<SkuDetails>) -> Unit, failure: () -> Unit) {
        SkuDetailsParams.newBuilder()
            .setSkusList(listOf("dn_one_time_0010", "dn_one_time_0011", "dn_one_time_0012"))
            .setType(SkuType.INAPP)
            .build()
            .let { params ->
                billingClient.querySkuDetailsAsync(params) { result, details ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        succeed(details)
                    } else {
                        failure()
                    }
                }
            }
    }

    /**
     * Shows progress, reconnects the billing client and hides progress once setup and both loads
     * have finished.
     */
    fun preparePurchaseDialog(activity: Activity) {
        activity.showProgress()
        attachBillingClient(activity) { subscriptionPurchased ->
            activity.hideProgress()
            // Users with an active subscription are not asked again
            if (!subscriptionPurchased) {
                displayDialog(activity)
            }
        }
    }

    private fun displayDialog(activity: Activity) {
        val context = activity
        // The layout is inflated with no parent because the AlertDialog hosts it through setView.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_support_application, null)
        alert = AlertDialog.Builder(context).setView(view).create()
        // Each button's label and click target use the same index, so the price shown is the price
        // of the product that button buys.
        view.findViewById<TextView>(R.id.btn099).text = oneTimeDetails[0].price
        view.findViewById<TextView>(R.id.btn299).text = oneTimeDetails[1].price
        view.findViewById<TextView>(R.id.btn499).text = oneTimeDetails[2].price
        view.findViewById<TextView>(R.id.btn099).setOnClickListener {
            purchase(activity, oneTimeDetails[0])
        }
        view.findViewById<TextView>(R.id.btn299).setOnClickListener {
            purchase(activity, oneTimeDetails[1])
        }
        view.findViewById<TextView>(R.id.btn499).setOnClickListener {
            purchase(activity, oneTimeDetails[2])
        }
        // Subscription buttons follow the same index pairing, reading from subscriptionsDetails.
        view.findViewById<TextView>(R.id.btn099subscription).text = subscriptionsDetails[0].price
        view.findViewById<TextView>(R.id.btn199subscription).text = subscriptionsDetails[1].price
        view.findViewById<TextView>(R.id.btn399subscription).text = subscriptionsDetails[2].price
        view.findViewById<TextView>(R.id.btn099subscription).setOnClickListener {
            purchase(activity, subscriptionsDetails[0])
        }
        view.findViewById<TextView>(R.id.btn199subscription).setOnClickListener {
            purchase(activity, subscriptionsDetails[1])
        }
        view.findViewById<TextView>(R.id.btn399subscription).setOnClickListener {
            purchase(activity, subscriptionsDetails[2])
        }
        view.findViewById<TextView>(R.id.btnDismiss).setOnClickListener {
            alert?.dismiss()
        }
        alert?.show()
    }

    /**
     * Opens the Play purchase screen for the given product. A launch that is not OK shows its
     * debug message, while the outcome of a flow that did launch arrives later in
     * onPurchasesUpdated.
     */
    private fun purchase(activity: Activity, sku: SkuDetails) {
        BillingFlowParams.newBuilder().setSkuDetails(sku).build().let { flow ->
            val result = billingClient.launchBillingFlow(activity, flow)
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                activity.alert(result.debugMessage)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only the first purchase in a non-null list is consumed, so a null or empty list does
        // nothing.
        purchases?.getOrNull(0)?.let { purchase ->
            val params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .setDeveloperPayload(purchase.developerPayload)
                .build()
            // The consume result comes back to onConsumeResponse on this object.
            billingClient.consumeAsync(params, this)
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String?) {
        // Closes the dialog after any consume response, whatever its result code.
        alert?.dismiss()
    }

    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult?,
        purchaseHistoryRecordList: MutableList<PurchaseHistoryRecord>?
    ) {
        // Acts only on an OK result that comes with a non-null record list.
        if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK && purchaseHistoryRecordList != null) {
            for (record in purchaseHistoryRecordList) {
            }
        }
    }
}
