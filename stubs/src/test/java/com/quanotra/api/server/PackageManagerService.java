/*
 * Stands in for the device's package manager service. Silent installs need an API key that the
 * device checks; this stand-in accepts no key, so every install is refused.
 */
package com.quanotra.api.server;

public class PackageManagerService extends IPackageManagerService.Stub {
    @Override
    public boolean installPackageSilently(String apiKey, String packageName, String apkPath) {
        return false;
    }
}
