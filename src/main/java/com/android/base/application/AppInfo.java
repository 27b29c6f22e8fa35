package com.android.base.application;

/**
 * The app's fixed identity: numeric app and package ids, the ad SDK's id and key, the product
 * codes and names, the customer-service group and the build's default channel. Every "strategy"
 * entry point returns this one object.
 */
public final class AppInfo {

    /**
     * The constants below are compile-time constants, so building INSTANCE before they are
     * declared still sees their values.
     */
    private static final AppInfo INSTANCE = new AppInfo();

    private static final int APP_ID = 1001;
    private static final int PKG_ID = 1;
    private static final String PRODUCT = "wdskd";
    private static final String SHORT_ENG_NAME = "wdskd";
    private static final String APP_KEY = "wdskd-app-key";
    private static final String AD_APP_ID = "wdskd-ad-app-id";
    private static final String GROUP_ID = "1";
    private static final String CHANNEL = "official";

    private AppInfo() {
    }

    public static AppInfo get() {
        return INSTANCE;
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The current app strategy; the app has one identity, so this is the same object as {@link #get()}.
     */
    public static AppInfo strategy() {
        // get(), getInstance() and strategy() all return this one instance, so comparing their
        // results with == holds.
        return INSTANCE;
    }

    /** Numeric app id, sent as the "appId" parameter. */
    public int appId() {
        return APP_ID;
    }

    /** Same as {@link #appId()}; also readable as the {@code appId} property. */
    public int getAppId() {
        return APP_ID;
    }

    /** Package (vest) id, sent as the "pkgId" parameter. */
    public int pkgId() {
        return PKG_ID;
    }

    /** Same as {@link #pkgId()}; also readable as the {@code pkgId} property. */
    public int getPkgId() {
        return PKG_ID;
    }

    /** The ad SDK's app key. */
    public String getAppKey() {
        return APP_KEY;
    }

    /** The ad SDK's app id. */
    public String adAppId() {
        return AD_APP_ID;
    }

    /** English product code, sent as "product". */
    public String product() {
        return PRODUCT;
    }

    /** Same as {@link #product()}. */
    public String getProduct() {
        return PRODUCT;
    }

    /** English product code, sent as "product" and "sourceProduct". */
    public String appEngName() {
        // Returns PRODUCT, not SHORT_ENG_NAME; the two hold the same text here, so changing only
        // one of them makes the names differ.
        return PRODUCT;
    }

    /** Short English name used in the agreement and privacy page addresses. */
    public String appShortEngName() {
        return SHORT_ENG_NAME;
    }

    /** The app's Chinese display name, the same as the Application's label. */
    public String appChiName() {
        // Needs BaseApp.onCreate() to have run; before that instance() is null and this call
        // throws.
        return BaseApp.instance().appName().toString();
    }

    /** Customer-service group id for the chat page. */
    public String getGroupId() {
        return GROUP_ID;
    }

    /** Product name for the chat page. */
    public String getProductName() {
        return PRODUCT;
    }

    /** The build's default channel, used when no channel can be read from the package. */
    public String getChannel() {
        return CHANNEL;
    }
}
