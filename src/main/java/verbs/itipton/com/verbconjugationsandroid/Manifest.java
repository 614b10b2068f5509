/*
 * Holds the app's custom read and write permission names as string constants for code references.
 */
package verbs.itipton.com.verbconjugationsandroid;

public final class Manifest {
    public static final class permission {
        public static final String READPERMISSION="com.itipton.englishverbs.pro.READPERMISSION";
        public static final String WRITEPERMISSION="com.itipton.englishverbs.pro.WRITEPERMISSION";
    }
}
