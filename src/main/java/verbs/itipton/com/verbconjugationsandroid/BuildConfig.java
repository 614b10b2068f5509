package verbs.itipton.com.verbconjugationsandroid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.samplemaker.englishverbs.pro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "english_pro";
  public static final int VERSION_CODE = 117;
  public static final String VERSION_NAME = "3.10.1";
}
