/*
 * Starts base or region OTA image upgrades by broadcasting a request, then relays the system's
 * error, result and progress broadcasts to an UpdateOtaListener. Each request first ends the
 * previous one through unbindService() and starts a fresh HandlerThread. It then registers a
 * receiver on that thread and only afterwards sends the request, so replies cannot arrive before
 * the receiver exists. Listener callbacks therefore run on that background thread, not on the
 * caller's thread. The receiver, the context that registered it and the thread's looper are kept
 * in fields so the next request or unbindService() can tear them down.
 */
package com.quanotra.api.libs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * OTA 相关
 */
public class QuanotraOtaManager extends ApiBindBase {
    private static final String ACTION_BASE_OTA_PARTITION_UPGRADE_RESULT  = "quanotra.intent.upgrade.BASE_OTA_PARTITION_UPGRADE_RESULT";
    private static final String ACTION_BASE_OTA_PARTITION_UPGRADE_PROGRESS  = "quanotra.intent.upgrade.BASE_OTA_PARTITION_UPGRADE_PROGRESS";
    private static final String ACTION_REGION_IMAGE_OTA_UPDATE_ERROR = "com.quanotra.intent.action.REGION_IMAGE_OTA_UPDATE_ERROR";
    private static final String ACTION_SYSTEM_IMAGE_OTA_UPDATE_ERROR = "com.quanotra.intent.action.SYSTEM_IMAGE_OTA_UPDATE_ERROR";

    /**
     * The same permission is checked against the caller and is also required of any broadcaster
     * whose replies the receiver accepts.
     */
    final String PERMISSION_WRITE_RESERVED = "com.quanotra.permission.WRITE_RESERVED";

    private Handler mBroadcastReceiverHandler = null;
    private HandlerThread mBroadcastReceiverThread = null;
    private Looper mBroadcastReceiverThreadLooper = null;
    // The last request's receiver and the context that registered it
    private BroadcastReceiver mBroadcastReceiver = null;
    private Context mBroadcastReceiverContext = null;
    private boolean hasRegisterRegionOtaReceiver = false;

    /**
     * Requests from this class go out as broadcasts, so there is no service to bind. unbindService
     * ends the last request: its receiver is unregistered and its thread quits.
     */
    @Override
    public void bindService() {

    }

    @Override
    public void unbindService() {
        // A non-null looper means a request is still registered. Quitting stops its thread, and
        // the receiver is unregistered through the context that registered it, which can differ
        // from mContext. Nulling the looper makes a second call a no-op.
        if (mBroadcastReceiverThreadLooper != null) {
            mBroadcastReceiverThreadLooper.quit();
            mBroadcastReceiverContext.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiverThreadLooper = null;
        }
    }

    public QuanotraOtaManager(Context context) {
        mContext = context;
        checkContext();
    }

    public void updateBaseOtaImage(final Context context, final UpdateOtaListener listener) {
        // The defaults are a reboot after the upgrade, no explicit file path and no deletion.
        updateBaseOtaImage(context, true, listener);
    }

    public void updateBaseOtaImage(final Context context, final boolean needReboot, final UpdateOtaListener listener) {
        // An empty path means no updateFilePath extra is sent, and needDelete is false.
        updateBaseOtaImage(context, "", needReboot, false, listener);
    }

    public void updateBaseOtaImage(final Context context, String updateFilePath, final boolean needReboot, boolean needDelete, final UpdateOtaListener listener) {
        // Throws SecurityException if neither the caller nor this process holds the permission.
        // Because this runs before any state changes, the previous request is left untouched.
        mContext.enforceCallingOrSelfPermission(PERMISSION_WRITE_RESERVED, "QuanotraOtaManager");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SYSTEM_IMAGE_OTA_UPDATE_ERROR);
        intentFilter.addAction(ACTION_BASE_OTA_PARTITION_UPGRADE_RESULT);
        intentFilter.addAction(ACTION_BASE_OTA_PARTITION_UPGRADE_PROGRESS);
        Log.d("SystemUpdate2", "updateBaseOtaImage");

        /**
         * 如果上次升级操作还未结束,可以退出Looper,准备下次升级
         */
        unbindService();

        // Each request gets a fresh thread. Quitting the previous looper and unregistering its
        // receiver end the earlier listener's broadcasts.
        mBroadcastReceiverThread = new HandlerThread("OTA_HANDLER_THREAD");
        mBroadcastReceiverThread.start();
        //获取后台Handler的Looper
        mBroadcastReceiverThreadLooper = mBroadcastReceiverThread.getLooper();
        // The handler ties the receiver to the new thread, so onReceive, and with it the listener,
        // runs there.
        mBroadcastReceiverHandler = new Handler(mBroadcastReceiverThreadLooper);

        Log.d("SystemUpdate2", "updateBaseOtaImage begin to registerReceiver");
        mBroadcastReceiverContext = context;
        // Passing the permission means broadcasts from senders that lack it are not delivered, and
        // the handler makes delivery happen on the OTA thread.
        context.registerReceiver(mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				Bundle bundle = intent.getExtras();
				Log.d("SystemUpdate2", "updateBaseOtaImage get broadcast " + action);
                switch (action) {
                    case ACTION_SYSTEM_IMAGE_OTA_UPDATE_ERROR: {
                        if (null != bundle) {
							// A bundle without error_code reports -1, and an intent with no extras
							// at all reports nothing.
							int errorCode = bundle.getInt("error_code", -1);
                            if (listener != null)
                                listener.onError(errorCode);
						}
					}
					break;
                    case ACTION_BASE_OTA_PARTITION_UPGRADE_RESULT:
                        if (null != bundle) {
							int errorCode = bundle.getInt("error_code", -1);
                            if (listener != null) {
                                // The result code 1 reaches the listener as -1, and every other
                                // code passes through unchanged; for example, 0 stays 0 and 1
                                // becomes -1.
                                if (errorCode == 1) listener.onError(-1);
								else listener.onError(errorCode);
							}
						}
						break;
                    case ACTION_BASE_OTA_PARTITION_UPGRADE_PROGRESS:
                        if (null != bundle) {
							int partition_progress;
							try {
								// A missing "progress" extra, which gives null, or non-numeric
								// text throws NumberFormatException. The break then leaves the
								// switch without calling onProgress. For example, "42" leads to
								// onProgress(42).
								partition_progress = Integer.parseInt(bundle.getString("progress"));
							} catch (NumberFormatException e) {
								Log.w("SystemUpdate2", "updateBaseOtaImage invalid progress");
								break;
							}
                            if (listener != null)
                                listener.onProgress(partition_progress);
						}
						break;
					default:
						break;
				}
			}
        }, intentFilter, PERMISSION_WRITE_RESERVED, mBroadcastReceiverHandler);

		// The request goes out only after the receiver is registered, so the first replies are not
		// lost.
		Intent intent = new Intent();
        intent.setAction("quanotra.intent.upgrade.BASE_OTA_UPGRADE");
        intent.putExtra("needReboot", needReboot);
        intent.putExtra("needDelete", needDelete);
		if (!TextUtils.isEmpty(updateFilePath)) {
			Log.d("SystemUpdate2", "updateBaseOtaImage updateFilePath:" + updateFilePath);
			// Maps the /sdcard alias to the primary storage path; for example, "/sdcard/ota.zip"
			// becomes "/storage/emulated/0/ota.zip". Paths without that prefix are sent as given.
			if (updateFilePath.startsWith("/sdcard/")) {
				updateFilePath = updateFilePath.replaceFirst("sdcard", "storage/emulated/0");
            }
            intent.putExtra("updateFilePath", updateFilePath);
        }
		// Returns at once; the outcome arrives later through the listener on the OTA thread.
		context.sendBroadcast(intent);
	}

	public void updateRegionOtaImage(Context context, UpdateOtaListener listener) {
        updateRegionOtaImage(context, true, listener);
	}

	public void updateRegionOtaImage(Context context, boolean needReboot, UpdateOtaListener listener) {
        updateRegionOtaImage(context, "", needReboot, false, listener);
	}

    /**
     * Follows the same sequence as updateBaseOtaImage, but listens for the region error action and
     * sends the region upgrade action. Its success log lines are also left out.
     */
    public void updateRegionOtaImage(final Context context, String updateFilePath, final boolean needReboot, boolean needDelete, final UpdateOtaListener listener) {
        mContext.enforceCallingOrSelfPermission(PERMISSION_WRITE_RESERVED, "QuanotraOtaManager");

        IntentFilter intentFilter = new IntentFilter();
        // The region error action replaces the system-image one, and the shared result and
        // progress actions are still handled.
        intentFilter.addAction(ACTION_REGION_IMAGE_OTA_UPDATE_ERROR);
        intentFilter.addAction(ACTION_BASE_OTA_PARTITION_UPGRADE_RESULT);
        intentFilter.addAction(ACTION_BASE_OTA_PARTITION_UPGRADE_PROGRESS);

        /**
         * 如果上次升级操作还未结束,可以退出Looper,准备下次升级
         */
        unbindService();

        mBroadcastReceiverThread = new HandlerThread("OTA_HANDLER_THREAD");
        mBroadcastReceiverThread.start();
        //获取后台Handler的Looper
        mBroadcastReceiverThreadLooper = mBroadcastReceiverThread.getLooper();
        mBroadcastReceiverHandler = new Handler(mBroadcastReceiverThreadLooper);

        mBroadcastReceiverContext = context;
        context.registerReceiver(mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				Bundle bundle = intent.getExtras();

                switch (action) {
                    case ACTION_REGION_IMAGE_OTA_UPDATE_ERROR: {
						if (null != bundle) {
							int errorCode = bundle.getInt("error_code", -1);
                            if (listener != null)
                                listener.onError(errorCode);
						}
					}
					break;
                    case ACTION_BASE_OTA_PARTITION_UPGRADE_RESULT:
					{
						if (null != bundle) {
							int errorCode = bundle.getInt("error_code", -1);
                            if (listener != null) {
								// This is the same mapping as the base upgrade: result code 1 is
								// reported as -1.
								if (errorCode == 1) listener.onError(-1);
								else listener.onError(errorCode);
							}
						}
					}
						break;
                    case ACTION_BASE_OTA_PARTITION_UPGRADE_PROGRESS:
						if (null != bundle) {
							int partition_progress;
							try {
								partition_progress = Integer.parseInt(bundle.getString("progress"));
							} catch (NumberFormatException e) {
								Log.w("SystemUpdate2", "updateRegionOtaImage invalid progress");
								break;
							}
                            if (listener != null)
                                listener.onProgress(partition_progress);
						}
						break;
					default:
						break;
				}
			}
        }, intentFilter, PERMISSION_WRITE_RESERVED, mBroadcastReceiverHandler);

		Intent intent = new Intent();
        // Only the action differs from the base request; the extras and the path rewrite below are
        // identical.
        intent.setAction("quanotra.intent.upgrade.REGION_OTA_UPGRADE");
        intent.putExtra("needReboot", needReboot);
        intent.putExtra("needDelete", needDelete);

		if (!TextUtils.isEmpty(updateFilePath)) {
			Log.d("SystemUpdate2", "updateRegionOtaImage updateFilePath:" + updateFilePath);
			if (updateFilePath.startsWith("/sdcard/")) {
				updateFilePath = updateFilePath.replaceFirst("sdcard", "storage/emulated/0");
            }
            intent.putExtra("updateFilePath", updateFilePath);
        }
        context.sendBroadcast(intent);
	}

    /**
     * 回调
     */
	public interface UpdateOtaListener {
		/**
		 * Receives codes taken from the broadcast extras, with -1 standing for a missing code or a
		 * result code of 1.
		 */
		abstract void onError(int errorCode);
        abstract void onProgress(int progress);
    }
}
