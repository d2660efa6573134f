/*
 * Keeps at most one DailyPlayTime built from ended PlaySessions. Running sessions are ignored, and
 * later sessions are added only when their name matches its pid. takeCurrent returns it and clears
 * it.
 */
package com.brinetia.hex

object CurrentSession {
    fun takeCurrent(): DailyPlayTime? {
        val taken = current
        current = null
        return taken
    }

    fun addSession(playSession: PlaySession) {
        if (!playSession.isEnded) {
            return
        }
        if (current == null) {
            current = playSession.toDailyPlayTime()
        } else if (current?.getPid() == playSession.getName()) {
            current?.addSession(playSession)
        }
    }

    fun getCurrent(): DailyPlayTime? {
        return current
    }

    private var current: DailyPlayTime? = null
}
