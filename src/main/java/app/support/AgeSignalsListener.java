/*
 * Acts as the invocation handler behind dynamic proxies for the Play Age Signals task listeners:
 * mode 0 handles onSuccess and any other mode handles onFailure. On success it reads the
 * AgeSignalsResult fields through reflection, maps them to an AgeCategory, saves it through
 * AgeSignalsRepository.saveAgeSignal and completes the shared future. On failure it only logs,
 * then completes the future from the last stored category. Calls with other method names, or with
 * no arguments, do nothing and return null.
 */
package app.support;

import android.content.Context;
import android.util.Log;

import com.google.android.play.agesignals.AgeSignalsException;
import com.google.android.play.agesignals.AgeSignalsResult;
import com.google.android.play.agesignals.model.SignificantChangeStatus;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;

public final class AgeSignalsListener implements InvocationHandler {
    /**
     * 0 selects the success handler; every other value selects the failure handler.
     */
    public final int mode;
    public final Context context;
    /**
     * Completed with an AgeCategory, either here or through
     * AgeSignalsRepository.completeFromStorage.
     */
    public final CompletableFuture future;

    public AgeSignalsListener(Context context, CompletableFuture future, int mode) {
        this.mode = mode;
        this.context = context;
        this.future = future;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (mode) {
            case 0:
                // Every path in this branch completes the future: the declined branch, the normal
                // branch, or completeFromStorage after any reflection error.
                if ("onSuccess".equals(method.getName()) && args != null && args.length > 0) {
                    try {
                        Object result = args[0];
                        // The accessors are looked up by name at run time. A missing method throws
                        // NoSuchMethodException, which lands in the catch below.
                        Method getAgeLower = AgeSignalsResult.class.getMethod("ageLower");
                        Method getAgeUpper = AgeSignalsResult.class.getMethod("ageUpper");
                        Method getInstallId = AgeSignalsResult.class.getMethod("installId");

                        Integer ageLowerObj = (Integer) getAgeLower.invoke(result);
                        Integer ageUpperObj = (Integer) getAgeUpper.invoke(result);
                        String installId = (String) getInstallId.invoke(result);

                        Method getAgeRangeSource = AgeSignalsResult.class.getMethod("ageRangeSource");
                        Method getChangeStatus = AgeSignalsResult.class.getMethod("significantChangeStatus");
                        Integer ageRangeSource = (Integer) getAgeRangeSource.invoke(result);
                        Integer changeStatus = (Integer) getChangeStatus.invoke(result);
                        // DECLINED is read as a static int field, which is why getInt takes null.
                        Field declinedField = SignificantChangeStatus.class.getField("DECLINED");
                        int declinedValue = declinedField.getInt(null);

                        // Starts as CHILD, so the declined branch saves and returns the child-safe
                        // category.
                        AgeCategory status = AgeCategory.CHILD;

                        // A null change status skips this branch instead of being unboxed.
                        if (changeStatus != null && changeStatus == declinedValue) {
                            Log.w("AgeSignalsManager", "Supervised user approval denied - defaulting to child-safe");
                            AgeSignalsRepository.saveAgeSignal(context, status, -1, -1);
                            future.complete(status);
                            return null;
                        }

                        // A missing bound is logged and saved as -1.
                        int lower = ageLowerObj != null ? ageLowerObj : -1;
                        int upper = ageUpperObj != null ? ageUpperObj : -1;
                        Log.d("AgeSignalsManager", String.format(
                                "Age signal received: %d-%d, source: %s, change status: %s, installId: %s",
                                lower, upper, ageRangeSource, changeStatus, installId));

                        // With neither bound present, the category comes from the device country:
                        // CHILD in Brazil, NO_SIGNAL elsewhere.
                        if (ageLowerObj == null && ageUpperObj == null) {
                            status = AgeSignalsRepository.categoryFromLocale(context);
                        } else {
                            // A missing lower bound becomes -1 and so counts as under 18. A range
                            // of 13-15 gives CHILD. Lower 18 with no upper gives upper -1 and
                            // lower 18, so ADULT. No lower with upper 20 gives lower -1, so CHILD.
                            boolean isChild = (upper >= 0 && upper < 18) || lower < 18;
                            status = isChild ? AgeCategory.CHILD : AgeCategory.ADULT;
                        }

                        AgeSignalsRepository.saveAgeSignal(context, status, lower, upper);
                        future.complete(status);
                    } catch (Exception e) {
                        Log.e("AgeSignalsManager", "Error processing age signals result: " + e.getMessage(), e);
                        // Any reflection, lookup or cast error falls back to the last saved
                        // category, so the future does not stay pending.
                        AgeSignalsRepository.completeFromStorage(context, future);
                    }
                }
                return null;
            default:

                // A failure never saves a new signal. The future completes from whatever was stored
                // last.
                if ("onFailure".equals(method.getName()) && args != null && args.length > 0) {
                    // The cast expects the first argument to be an Exception.
                    Exception error = (Exception) args[0];
                    try {
                        // Check if it's AgeSignalsException using reflection
                        if (AgeSignalsException.class.isInstance(error)) {
                            Method getErrorCode = AgeSignalsException.class.getMethod("getErrorCode");
                            int errorCode = (Integer) getErrorCode.invoke(error);
                            Log.w("AgeSignalsManager", "Failed to get age signals. Error code: " +
                                    errorCode + ", message: " + error.getMessage());
                        } else {
                            Log.e("AgeSignalsManager", "Unknown error getting age signals: " + error.getMessage(), error);
                        }
                    } catch (Exception e) {
                        Log.e("AgeSignalsManager", "Error handling age signals exception: " + e.getMessage(), e);
                    }
                    // Runs even if the logging above threw, so the future always completes in this
                    // branch.
                    AgeSignalsRepository.completeFromStorage(context, future);
                }
                return null;
        }
    }
}
