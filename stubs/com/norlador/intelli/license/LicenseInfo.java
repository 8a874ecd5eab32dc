package com.norlador.intelli.license;

import java.io.IOException;

/**
 * Stand-in for the maker's licence module, which can't be had. It always refuses:
 * isValid answers false for every product, so the page shows the check in force.
 */
public class LicenseInfo {
    private static final LicenseInfo instance = new LicenseInfo();

    public static void setContextPath(String contextPath) {
    }

    public static LicenseInfo getInstance() {
        return instance;
    }

    public boolean isValid(String product, String module) throws IOException {
        return false;
    }
}
