/*
 * Runs on the thread it is posted to and only logs the outcome through helper.log. For example, it
 * logs "billing setup finished: success = true, responseCode = 0".
 */
package app.billing;

/** Reports, on the thread it is posted to, how the store connection's setup ended. */
public final class SetupResultTask implements Runnable {
    public final BillingHelper helper;
    public final boolean success;
    public final int responseCode;

    public SetupResultTask(BillingHelper helper, boolean success, int responseCode) {
        this.helper = helper;
        this.success = success;
        this.responseCode = responseCode;
    }

    @Override
    public void run() {
        helper.log("billing setup finished: success = " + success + ", responseCode = " + responseCode);
    }
}
