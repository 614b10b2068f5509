/*
 * Predicate that matches a more-apps entry Map whose "package" value equals the given name.
 */
package app.ui;

import java.util.Map;
import java.util.function.Predicate;

import verbs.itipton.com.verbconjugationsandroid.MoreAppsActivity;

public final class PackageMatchPredicate implements Predicate {
    public final String packageName;

    public PackageMatchPredicate(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final boolean test(Object obj) {
        Map appData = (Map) obj;
        Object pkg = appData.get("package");
        // Because equals is called on packageName, a missing or null "package" entry gives false
        // rather than throwing.
        return packageName.equals(pkg);
    }
}
