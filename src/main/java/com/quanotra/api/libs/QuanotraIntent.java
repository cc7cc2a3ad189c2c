package com.quanotra.api.libs;

/**
 * Action and extra names for the broadcasts. Actions start with "com.quanotra.intent.action." while
 * extras start with "android.intent.extra.", so receivers should read extras through these
 * constants rather than building names from the action prefix.
 */
public class QuanotraIntent {

    /**
     * Broadcast action sent when log files are ready.
     */
    public static final String ACTION_LOG_FILES_READY = "com.quanotra.intent.action.LOG_FILES_READY";

    /**
     * Extra for {@link #ACTION_LOG_FILES_READY}:
     * pack status.
     */
    public static final String EXTRA_PACK_OK = "android.intent.extra.PACK_OK";

    /**
     * Extra for {@link #ACTION_LOG_FILES_READY}
     * String log file path.
     */
    public static final String EXTRA_LOG_FILES_PATH = "android.intent.extra.LOG_FILE_PATH";


    /**
     * Broadcast action for reporting LMH High Temperature Status
     */
    public static final String ACTION_LMH_HIGHTEMP_STATUS_CHANGED = "com.quanotra.intent.action.LMH_HIGHTEMP_STATUS_CHANGED";

    /**
     * Extra for {@link #ACTION_LMH_HIGHTEMP_STATUS_CHANGED}:
     * LMH high temperature status.
     */
    public static final String EXTRA_LMH_HIGHTEMP_STATUS = "android.intent.extra.LMH_HIGHTEMP_STATUS";

    /**
     * Broadcast action for Cradle acc off
     */
    public static final String ACTION_CRADLE_ACC_OFF = "com.quanotra.intent.action.CRADLE_ACC_OFF";

    /**
     * Broadcast action for reporting battery cover status
     */
    public static final String ACTION_BATTERY_COVER_STATUS_CHANGED = "com.quanotra.intent.action.BATTERY_COVER_STATUS_CHANGED";

    /**
     * Extra for {@link #ACTION_BATTERY_COVER_STATUS_CHANGED}:
     * Battery Cover Status.
     */
    public static final String EXTRA_BATTERY_COVER_STATUS = "android.intent.extra.BATTERY_COVER_STATUS";
}
