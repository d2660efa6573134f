/*
 * Times one named play period on the elapsedRealtime clock, which wall-clock changes do not
 * affect. An endTime of 0 means the session is still running, so elapsedTime measures up to now
 * until stop records the end. Later stop calls keep the first end time.
 */
package com.brinetia.hex

import android.os.SystemClock

class PlaySession(private val name: String) {
    private var startTime: Long
    private var endTime: Long

    constructor(playSession: PlaySession) : this(playSession.name) {
        startTime = playSession.startTime
        endTime = playSession.endTime
    }

    fun getName(): String {
        return name
    }

    val elapsedTime: Long
        get() = (if (endTime == 0L) SystemClock.elapsedRealtime() else endTime) - startTime

    val isEnded: Boolean
        get() = endTime != 0L

    fun stop() {
        if (endTime != 0L) {
            return
        }
        endTime = SystemClock.elapsedRealtime()
    }

    fun toDailyPlayTime(): DailyPlayTime {
        return DailyPlayTime(this)
    }

    init {
        startTime = SystemClock.elapsedRealtime()
        endTime = 0
    }
}
