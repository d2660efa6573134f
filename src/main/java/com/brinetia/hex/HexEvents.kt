/*
 * Builds analytics events with fixed uppercase names. Functions return a NamedParams with an
 * optional JSONObject payload, or a HexErrorEvent when they take an ApiError. Each call creates a
 * new object, and the object keeps no fields.
 */
package com.brinetia.hex

import com.brinetia.common.api.model.error.ApiError
import org.json.JSONObject

internal object HexEvents {

    // Master
    fun noDid(message: String?) =
        NamedParams("NO_DID", JSONObject().put("message", message))

    // Hex
    fun startHex() = NamedParams("START_HEX")
    fun showHexLastUser() = NamedParams("SHOW_HEX_LAST_USER")
    fun showHexLastUserFail() = NamedParams("SHOW_HEX_LAST_USER_FAIL")
    fun launchHex() = NamedParams("LAUNCH_HEX")
    fun hideHex() = NamedParams("HIDE_HEX")
    fun hexPermanentlyClosed() = NamedParams("HEX_PERMANENTLY_CLOSED")
    /**
     * ApiError failures go through HexErrorEvent, which receives the error object itself instead
     * of a JSON payload.
     */
    fun userNotEligible(error: ApiError) = HexErrorEvent("USER_NOT_ELIGIBLE", error)


    // Prep
    fun brinetiaAlreadyInstalled() = NamedParams("BRINETIA_ALREADY_INSTALLED")
    fun timeTrackingStart() = NamedParams("TIME_TRACKING_START")
    fun timeTrackingStop() = NamedParams("TIME_TRACKING_STOP")

    // Milestone
    fun showMilestone() = NamedParams("SHOW_MILESTONE")
    fun showMilestoneFail(error: ApiError) = HexErrorEvent("SHOW_MILESTONE_FAIL", error)
    fun milestoneShow() = NamedParams("MILESTONE_SHOW")
    fun laterMilestoneClick() = NamedParams("LATER_MILESTONE_CLICK")
    fun installBrinetiaClick() = NamedParams("INSTALL_BRINETIA_CLICK")
    fun launchBottomSheetShow() = NamedParams("LAUNCH_BOTTOM_SHEET_SHOW")
    fun launchBottomSheetAccept() = NamedParams("LAUNCH_BOTTOM_SHEET_ACCEPT")

    // Add Time
    fun addTimeSaved(timeSaved: Long) = NamedParams("ADD_TIME_SAVED", JSONObject().put("timeSaved",timeSaved))
    fun addTimeResumed() = NamedParams("ADD_TIME_RESUMED")
    fun addTimePaused() = NamedParams("ADD_TIME_PAUSED")
    fun addTimeFail(error: ApiError) = HexErrorEvent("ADD_TIME_FAIL", error)

    // Error
    fun loginFail(error: ApiError) = HexErrorEvent("LOGIN_FAIL", error)
    /**
     * The payload holds the exception message, which is dropped when null, and the full stack
     * trace text from stackTraceToString.
     */
    fun playstoreLaunchFail(exception: Throwable) = NamedParams(
        "PLAYSTORE_LAUNCH_FAIL",
        JSONObject().put("message", exception.message).put("stack", exception.stackTraceToString())
    )

    // Notifications
    fun showNotification() = NamedParams("SHOW_NOTIFICATION")
    fun hideNotification() = NamedParams("HIDE_NOTIFICATION")
    /**
     * The market link is carried in the payload under marketLink.
     */
    fun invalidInstallGame(marketLink: String) = NamedParams("INVALID_INSTALL_GAME", JSONObject().put("marketLink", marketLink))
    fun invalidInstallLink() = NamedParams("INVALID_INSTALL_LINK")
    fun installLinkTimeout() = NamedParams("INSTALL_LINK_TIMEOUT")
    fun showTutorial() = NamedParams("SHOW_TUTORIAL")
    fun hideTutorial() = NamedParams("HIDE_TUTORIAL")

    // Progress
    fun progressMeterClick() = NamedParams("PROGRESS_METER_CLICK")

    /**
     * Rewarding follows the same pairing as milestone and add-time: a NamedParams for the event
     * and a HexErrorEvent for its failure.
     */
    fun rewardUser() = NamedParams("REWARD_USER")
    fun rewardUserFail(error: ApiError) = HexErrorEvent("REWARD_USER_FAIL", error)
}
