package com.quanotra.api.server;

interface ILauncherService {
    boolean addWidget(String packageName, String className, int screen, int cellX, int cellY, int spanX, int spanY);
    boolean addAppShortcut(String packageName, String className, String label, int screen, int cellX, int cellY);
    boolean addOnHotseat(String packageName, String className, String label, int position);
    void removeAll();
    void removeShortcutName(String label);
    void removeShortcutComponent(String packageName, String className);
    void removeShortcutId(long id);
}
