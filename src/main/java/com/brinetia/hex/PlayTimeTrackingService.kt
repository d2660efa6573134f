package com.brinetia.hex

import android.content.Intent

/**
 * Records one PlaySession, named after the app's package, while the service runs, and hands it to
 * CurrentSession when the service is destroyed.
 */
internal class PlayTimeTrackingService : HexTrackingService() {

    private var playSession: PlaySession? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        playSession = playSession ?: PlaySession(packageName)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        playSession?.let {
            it.stop()
            CurrentSession.addSession(it)
        }
    }
}
