/*
 * Checks UserProgressState: how units gained are capped, when the milestone callback fires, and
 * how refresh takes the player from BackendStub or raises its err answer.
 */
package com.brinetia.hex

import com.brinetia.common.api.model.error.ApiError
import com.brinetia.common.util.storage.PreferenceStorage
import com.brinetia.hex.api.repository.UserRepository
import com.brinetia.hex.model.models.User
import com.brinetia.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserProgressStateTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so this count starts at 0 each time.
     */
    private var milestonesShown = 0

    @Test
    fun gainIsCappedAndAMilestoneChangeCallsBack() {
        val state = UserProgressState(context, User(90, 100, 1)) { milestonesShown++ }
        // From 90 with maxUnits 100, reaching 120 counts only 10; the milestone stays 1, so there
        // is no callback.
        state.onUserUpdated(User(120, 100, 1))
        assertEquals(10 to 0, state.getUnitsGained() to milestonesShown)
        // Dropping to 80 leaves the gain at 10, and milestone 1 to 2 fires the callback once.
        state.onUserUpdated(User(80, 100, 2))
        assertEquals(10 to 1, state.getUnitsGained() to milestonesShown)
        assertEquals(2, state.milestoneState.value)
    }

    @Test
    fun refreshHandsTheBackendsUserOn() = BackendStub(User(60, 100, 2)).use { backend ->
        PreferenceStorage.setString(context, UserRepository.USER_URL_KEY, backend.url)
        val state = UserProgressState(context, User(40, 100, 1)) { milestonesShown++ }
        runBlocking { state.refresh() }
        assertEquals(User(60, 100, 2), state.getUser())
        // 40 to 60 gives 20, and milestone 1 to 2 calls back once; loading is cleared afterwards.
        assertEquals(20 to 1, state.getUnitsGained() to milestonesShown)
        assertFalse(state.getLoading())
    }

    @Test
    fun errAnswerRaisesApiErrorAndClearsLoading() = BackendStub(error = "not eligible").use { backend ->
        PreferenceStorage.setString(context, UserRepository.USER_URL_KEY, backend.url)
        val state = UserProgressState(context, User(40, 100, 1)) { milestonesShown++ }
        val error = assertThrows(ApiError::class.java) { runBlocking { state.refresh() } }
        assertEquals("not eligible", error.message)
        // The failed refresh leaves the starting user in place, and UserRepository's finally
        // clears loading.
        assertEquals(User(40, 100, 1), state.getUser())
        assertFalse(state.getLoading())
    }
}
