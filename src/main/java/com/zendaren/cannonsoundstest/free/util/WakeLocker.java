/*
 * Holds a screen-bright wake lock from the PowerManager under the given tag. Both acquire and
 * release check isHeld first, so a second call in the same direction does nothing.
 */
package com.zendaren.cannonsoundstest.free.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on between acquire and release.
 */
public class WakeLocker {

    private PowerManager.WakeLock mWakeLock;

    @SuppressWarnings("deprecation")
    public WakeLocker(Context context, String tag)
    {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The constructor only creates the lock; nothing is held until acquire.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, tag);
    }

    public void acquire()
    {
        if (!mWakeLock.isHeld())
        {
            mWakeLock.acquire();
        }
    }

    public void release()
    {
        if (mWakeLock.isHeld())
        {
            mWakeLock.release();
        }
    }
}
