/*
 * Fetches a pd response for the app's own package name and version code, making up to three
 * attempts, and completes a ResultFuture with the outcome. Mode 0 only reposts the task on the
 * client's executor as mode 1. Mode 1 queries once, then either completes the future or schedules
 * the next attempt in mode 0.
 */
package app.core;

import ads_mobile_sdk.pd;
import ads_mobile_sdk.wt0;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.measurement.vf;

import concurrent.ResultFuture;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class RetryTask implements Runnable {
    public final int mode;
    public final wt0 client;
    public final ResultFuture result;
    public final int attempt;
    public final long delayMillis;

    public RetryTask(wt0 client, ResultFuture result, int attempt, long delayMillis, int mode) {
        this.mode = mode;
        this.client = client;
        this.result = result;
        this.attempt = attempt;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        wt0 owner = this.client;
        switch (this.mode) {
            case 0:
                owner.c.execute(new RetryTask(owner, this.result, this.attempt, this.delayMillis, 1));
                return;
            default:
                ResultFuture future = this.result;
                Context context = owner.a;
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    String packageName = context.getPackageName();
                    String versionCode = Integer.toString(packageInfo.versionCode);
                    // Null check on the client's factory.
                    owner.f.getClass();
                    vf connection = new vf(context, packageName, versionCode);
                    pd response = null;
                    try {
                        // Waits at most 5000 ms. An interrupt is swallowed and handled like a
                        // timeout, leaving response null.
                        response = (pd) ((LinkedBlockingQueue) connection.e).poll(5000, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException ignored) {
                    }
                    if (response == null) {
                        MessageBuilder builder = pd.w();
                        builder.setStatusCode(32768L);
                        response = (pd) builder.build();
                    }
                    // Completes the future with any response except one whose u() is true and
                    // whose q() is 32768. That combination, and any Throwable thrown above, lead
                    // to the retry path instead.
                    if (!response.u() || response.q() != 32768L) {
                        future.set(response);
                        return;
                    }
                } catch (Throwable unused) {
                }
                int current = this.attempt;
                if (current < 3) {
                    // Starting from attempt 1, a failure schedules attempt 2 after 100 ms and then
                    // attempt 3 after 200 ms. A failed attempt 3 sets null, so at most three
                    // queries run.
                    long delay = current == 1 ? 100L : this.delayMillis * 2;
                    RetryTask next = new RetryTask(owner, future, current + 1, delay, 0);
                    if (delay > 0) {
                        owner.g.a(next, delay);
                    } else {
                        // Reached only when the delay is not positive. next is in mode 0, so
                        // running it inline just posts the query back to the executor.
                        next.run();
                    }
                } else {
                    future.set(null);
                }
                return;
        }
    }
}
