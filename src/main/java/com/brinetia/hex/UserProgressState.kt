/*
 * Mirrors a User in Compose state for progress display. refresh fetches the user from
 * UserRepository and passes it to onUserUpdated. onUserUpdated records any units gained and fires
 * the milestone callback before it stores the new user.
 */
package com.brinetia.hex

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.brinetia.hex.api.repository.UserRepository
import com.brinetia.hex.model.models.User

class UserProgressState(private val context: Context, initialUser: User, private val showMilestone: () -> Unit) {
    private val loading = mutableStateOf(UserRepository.isLoading(context))
    private val userState = mutableStateOf(initialUser)
    val unitsState = mutableStateOf(initialUser.units)
    val unitsGained: MutableState<Int> = mutableStateOf(0)
    val milestoneState = mutableStateOf(initialUser.milestone)

    suspend fun refresh() {
        loading.value = true

        // Loading is re-read from the repository even when the fetch throws, and the exception
        // still propagates.
        try {
            onUserUpdated(UserRepository.refreshUser(context))
        } finally {
            loading.value = UserRepository.isLoading(context)
        }
    }

    fun onUserUpdated(updatedUser: User) {
        // The gain compares units capped at maxUnits with the last stored count, so going from 40
        // to 70 with a maximum of 60 gives 20. A gain of zero or less leaves the previous
        // unitsGained value.
        val newUnits = updatedUser.units.coerceAtMost(updatedUser.maxUnits)
        val gainedUnits = newUnits - unitsState.value
        if (gainedUnits > 0) {
            unitsGained.value = gainedUnits
        }
        if (updatedUser.milestone != milestoneState.value) {
            milestoneState.value = updatedUser.milestone
            showMilestone()
        }

        userState.value = updatedUser
        unitsState.value = updatedUser.units
    }

    fun getLoading(): Boolean {
        return loading.value
    }

    fun getUnitsGained() : Int {
        return unitsGained.value
    }

    fun getUser(): User {
        return userState.value
    }
}
