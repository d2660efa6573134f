/*
 * Sums the ended play time for one name over the current day. Each call resets the calendar to now
 * and compares the day of year with the stored one. When the day has changed, addSession restarts
 * the total from the new session and getTotalTime restarts it from zero.
 */
package com.brinetia.hex

import java.util.Calendar
import java.util.Date

class DailyPlayTime(private val pid: String) {
    private val calendar: Calendar
    private var totalTime = 0L

    /**
     * The init block runs as part of the primary constructor, so the calendar is set before this
     * addSession call.
     */
    constructor(playSession: PlaySession) : this(playSession.getName()) {
        addSession(playSession)
    }

    fun addSession(playSession: PlaySession): DailyPlayTime {
        if (!playSession.isEnded) {
            return this
        }
        val oldDay = calendar[Calendar.DAY_OF_YEAR]
        calendar.time = Date()
        if (oldDay == calendar[Calendar.DAY_OF_YEAR]) {
            totalTime += playSession.elapsedTime
        } else {
            totalTime = playSession.elapsedTime
        }
        return this
    }

    fun getPid(): String {
        return pid
    }

    fun getTotalTime(): Long {
        val oldDay = calendar[Calendar.DAY_OF_YEAR]
        calendar.time = Date()
        if (oldDay != calendar[Calendar.DAY_OF_YEAR]) {
            totalTime = 0L
        }
        return totalTime
    }

    init {
        calendar = Calendar.getInstance()
        calendar.time = Date()
    }
}
