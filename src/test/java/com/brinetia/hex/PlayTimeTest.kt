/*
 * Checks PlaySession timing on Robolectric's clock, how CurrentSession takes in and hands over
 * sessions, and that PlayTimeTrackingService records the time it ran.
 */
package com.brinetia.hex

import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class PlayTimeTest {
    private fun advance(millis: Long) = ShadowSystemClock.advanceBy(Duration.ofMillis(millis))

    @Before
    fun clearCurrentSession() {
        // CurrentSession is global; taking its session leaves none held, so each test starts
        // empty.
        CurrentSession.takeCurrent()
    }

    @Test
    fun endedSessionsOfTheHeldPidAddUpOnce() {
        val session = PlaySession("game")
        advance(1000)
        assertFalse(session.isEnded)
        session.stop()
        advance(500)
        // A second stop does not count the extra 500 ms; elapsedTime stays at the first stop's
        // 1000.
        session.stop()
        assertEquals(1000, session.elapsedTime)

        CurrentSession.addSession(PlaySession("game"))
        // A session that never stopped is not taken in, so nothing is held yet.
        assertNull(CurrentSession.getCurrent())
        CurrentSession.addSession(session)
        CurrentSession.addSession(PlaySession(session))
        val other = PlaySession("other")
        advance(300)
        other.stop()
        CurrentSession.addSession(other)
        val total = CurrentSession.takeCurrent()!!
        assertEquals(2000, total.addSession(PlaySession("game")).getTotalTime())
        // takeCurrent hands over the held session and clears it, so a second call gives null.
        assertNull(CurrentSession.takeCurrent())
    }

    private fun runService(millis: Long) {
        val service = Robolectric.buildService(PlayTimeTrackingService::class.java).create().startCommand(0, 1)
        advance(millis)
        service.destroy()
    }

    @Test
    fun trackingServiceRecordsTheTimeItRan() {
        runService(3000)
        assertEquals(RuntimeEnvironment.getApplication().packageName, CurrentSession.getCurrent()!!.getPid())
        assertEquals(3000, CurrentSession.getCurrent()!!.getTotalTime())
        runService(2000)
        // Each run's session joins the one held under the app's package name: 3000 + 2000 = 5000
        // ms.
        assertEquals(5000, CurrentSession.getCurrent()!!.getTotalTime())
    }
}
