package com.jaltelio.base.helper;

import android.app.Application;

/**
 * Holds the running application and the build's flags.
 */
public final class ArrowAppHelper {
    public static Application application;

    private ArrowAppHelper() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /** True for a test build, which uses the test hosts. */
    public static boolean isTest() {
        return false;
    }

    /** True when the WeChat mini programs open as their preview version. */
    public static boolean isAppletPreview() {
        return false;
    }
}
