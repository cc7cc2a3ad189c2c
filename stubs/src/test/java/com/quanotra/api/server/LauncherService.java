/*
 * Stands in for the device's launcher service: the items on the home screens and the hotseat,
 * each with an id.
 */
package com.quanotra.api.server;

import java.util.ArrayList;
import java.util.List;

public class LauncherService extends ILauncherService.Stub {
    public static final int HOTSEAT = -1;

    public static class Item {
        public final long id;
        public final String packageName;
        public final String className;
        public final String label;
        /** HOTSEAT, or the home screen the item is on. */
        public final int screen;
        /** The hotseat position, or the cell on the screen. */
        public final int cellX;
        public final int cellY;
        public final int spanX;
        public final int spanY;

        Item(long id, String packageName, String className, String label, int screen, int cellX,
                int cellY, int spanX, int spanY) {
            this.id = id;
            this.packageName = packageName;
            this.className = className;
            this.label = label;
            this.screen = screen;
            this.cellX = cellX;
            this.cellY = cellY;
            this.spanX = spanX;
            this.spanY = spanY;
        }

        @Override
        public String toString() {
            return id + " " + (screen == HOTSEAT ? "hotseat " + cellX
                    : "screen " + screen + " (" + cellX + "," + cellY + ")")
                    + " " + label + " " + packageName + "/" + className;
        }
    }

    public final List<Item> items = new ArrayList<>();
    private long nextId = 1;

    private boolean add(String packageName, String className, String label, int screen, int cellX,
            int cellY, int spanX, int spanY) {
        // an item takes the place of whatever stood there
        items.removeIf(item -> item.screen == screen && item.cellX == cellX && item.cellY == cellY);
        items.add(new Item(nextId++, packageName, className, label, screen, cellX, cellY, spanX,
                spanY));
        return true;
    }

    /** The item in a hotseat position, or null. */
    public Item hotseat(int position) {
        for (Item item : items) {
            if (item.screen == HOTSEAT && item.cellX == position) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean addWidget(String packageName, String className, int screen, int cellX,
            int cellY, int spanX, int spanY) {
        return add(packageName, className, null, screen, cellX, cellY, spanX, spanY);
    }

    @Override
    public boolean addAppShortcut(String packageName, String className, String label, int screen,
            int cellX, int cellY) {
        return add(packageName, className, label, screen, cellX, cellY, 1, 1);
    }

    @Override
    public boolean addOnHotseat(String packageName, String className, String label,
            int position) {
        return add(packageName, className, label, HOTSEAT, position, 0, 1, 1);
    }

    @Override
    public void removeAll() {
        items.clear();
    }

    @Override
    public void removeShortcutName(String label) {
        items.removeIf(item -> label.equals(item.label));
    }

    @Override
    public void removeShortcutComponent(String packageName, String className) {
        items.removeIf(item -> packageName.equals(item.packageName)
                && className.equals(item.className));
    }

    @Override
    public void removeShortcutId(long id) {
        items.removeIf(item -> item.id == id);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("launcher items:");
        for (Item item : items) {
            out.append("\n  ").append(item);
        }
        return out.toString();
    }
}
