/*
 * Runs the library the way a game would: it serves a player from BackendStub, saves features and
 * reads them back, and refreshes progress. It then runs the play-time service for simulated time
 * and prints each result.
 */
package com.brinetia.example

import com.brinetia.common.util.storage.PreferenceStorage
import com.brinetia.hex.CurrentSession
import com.brinetia.hex.FeatureStore
import com.brinetia.hex.PlayTimeTrackingService
import com.brinetia.hex.UserProgressState
import com.brinetia.hex.api.repository.UserRepository
import com.brinetia.hex.composeOnce
import com.brinetia.hex.getRedeemSteps
import com.brinetia.hex.isNoPrompt
import com.brinetia.hex.model.models.User
import com.brinetia.stubs.BackendStub
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock

/**
 * The library used as a game would use it, with Robolectric as the Android host.
 * Run it with: mvn test -Dtest=HexExample
 */
@RunWith(RobolectricTestRunner::class)
class HexExample {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        // use stops the server when the block ends; the service part below needs no backend.
        BackendStub(User(units = 130, maxUnits = 120, milestone = 3)).use { backend ->
            PreferenceStorage.setString(context, UserRepository.USER_URL_KEY, backend.url)

            // Turns no_prompt on and names two redeem steps, so two strings print instead of the
            // three defaults.
            FeatureStore.saveFeatures(context, JSONObject("""{
                "onboarding_params": {"enabled": true, "params": {"no_prompt": true}},
                "milestone_bottomsheet": {"enabled": true, "params": {"redeem_steps":
                    ["hex_milestone_bottom_sheet_default_step1", "hex_milestone_bottom_sheet_default_step3"]}}}"""))
            println("isNoPrompt: ${isNoPrompt(context)}")
            println("redeem steps: ${composeOnce(context) { getRedeemSteps(context) }}")

            // Refresh moves the milestone from 2 to 3, so this callback fires. By the cap
            // UserProgressStateTest checks, 95 to 130 with maxUnits 120 counts 25 units.
            val progress = UserProgressState(context, User(units = 95, maxUnits = 120, milestone = 2)) {
                println("milestone callback")
            }
            runBlocking { progress.refresh() }
            println("units gained: ${progress.getUnitsGained()}, milestone: ${progress.milestoneState.value}, " +
                "loading: ${progress.getLoading()}")
        }

        val service = Robolectric.buildService(PlayTimeTrackingService::class.java).create().startCommand(0, 1)
        // Twenty-five minutes on Robolectric's clock is 1,500,000 ms.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(25))
        service.destroy()
        println("play time today: ${CurrentSession.getCurrent()?.getTotalTime()} ms")
    }
}
