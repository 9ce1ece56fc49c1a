// The app's Play Billing purchase flow (billing itself is a stand-in that answers unpaid): the member its "already bought" message (app.tasks2.DispatchTask 23) reads.
package billing;

import android.content.Context;

public class PurchaseHolder {
    public final Context context;

    public PurchaseHolder(Context context) {
        this.context = context;
    }
}
