package com.quanotra.api.server;

interface IPackageManagerService {
    boolean installPackageSilently(String apiKey, String packageName, String apkPath);
}
