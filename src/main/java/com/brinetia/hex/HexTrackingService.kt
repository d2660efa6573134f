/*
 * Abstract Service base that refuses binding and records when it was last started, so the time
 * until destruction can be measured. Subclasses that override onStartCommand or onDestroy must
 * call super.
 */
package com.brinetia.hex

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.CallSuper

internal abstract class HexTrackingService : Service() {

    private var startTimeMillis = 0L

    final override fun onBind(intent: Intent): IBinder? {
        return null
    }

    @CallSuper
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startTimeMillis = System.currentTimeMillis()
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent.
        return START_STICKY
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // If onStartCommand never ran, startTimeMillis is 0, so this is the full epoch time.
        val timeToDestroy = System.currentTimeMillis() - startTimeMillis
        val params = Bundle()
        params.putString("TIME_TO_DESTROY", timeToDestroy.toString())
    }
}
