/*
 * Checks how FeatureStore saves and looks up features, falls back to stored sign-up features, and
 * how getRedeemSteps and isNoPrompt read their params.
 */
package com.brinetia.hex

import com.brinetia.common.model.models.feature.Features
import com.brinetia.common.util.storage.PreferenceStorage
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeatureSettingsTest {
    private val context = RuntimeEnvironment.getApplication()

    /** FeatureStore caches in memory across tests, while storage is new in each. */
    @Before
    fun clearFeatureCache() {
        for (cache in listOf("primaryFeatures", "signUpFeatures")) {
            // Both caches are static fields on the object, so they are set with a null receiver;
            // otherwise an earlier test's features would be read back.
            FeatureStore::class.java.getDeclaredField(cache).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun savedFeaturesAreLookedUpAndListed() {
        FeatureStore.saveFeatures(context, JSONObject("""{"chat": {"enabled": true}, "shop": {"enabled": false}}"""))
        assertTrue(FeatureStore.getFeature(context, "chat").enabled)
        // Sorted so the check does not depend on the order getAllFeatures lists them in.
        assertEquals(listOf("chat", "shop"), FeatureStore.getAllFeatures(context).map { it.name }.sorted())
    }

    @Test
    fun missingFeatureFallsBackToSignUpThenDisabled() {
        val signUp = Features(JSONObject("""{"welcome": {"enabled": true}}"""))
        // Sign-up features are stored as Gson JSON of a Features object under "sign_up_features".
        PreferenceStorage.setString(context, "sign_up_features", Gson().toJson(signUp))
        // With an empty primary set, "welcome" is found only among the sign-up features. A name in
        // neither set comes back as a disabled Feature carrying that name.
        FeatureStore.saveFeatures(context, JSONObject("{}"))
        assertTrue(FeatureStore.getFeature(context, "welcome").enabled)
        val missing = FeatureStore.getFeature(context, "missing")
        assertEquals("missing" to false, missing.name to missing.enabled)
    }

    @Test
    fun redeemStepsComeFromConfigElseTheDefaults() {
        val step1 = context.getString(R.string.hex_milestone_bottom_sheet_default_step1)
        val step3 = context.getString(R.string.hex_milestone_bottom_sheet_default_step3)
        // A null JSON gives Features no entries, so the redeem steps fall back to the three
        // defaults.
        FeatureStore.saveFeatures(context, null)
        assertEquals(listOf(step1, context.getString(R.string.hex_milestone_bottom_sheet_default_step2), step3),
            composeOnce(context) { getRedeemSteps(context) })
        FeatureStore.saveFeatures(context, JSONObject("""{"milestone_bottomsheet": {"enabled": true, "params":
            {"redeem_steps": ["hex_milestone_bottom_sheet_default_step3", "hex_milestone_bottom_sheet_default_step1"]}}}"""))
        // Configured steps keep the list's order, step3 before step1, through the set and back to
        // a list.
        assertEquals(listOf(step3, step1), composeOnce(context) { getRedeemSteps(context) })
    }

    @Test
    fun noPromptFlagNeedsABooleanParam() {
        FeatureStore.saveFeatures(context, JSONObject("""{"onboarding_params": {"enabled": true, "params": {"no_prompt": true}}}"""))
        assertTrue(isNoPrompt(context))
        // A string "yes" is not a Boolean, so getBooleanParam gives false.
        FeatureStore.saveFeatures(context, JSONObject("""{"onboarding_params": {"enabled": true, "params": {"no_prompt": "yes"}}}"""))
        assertFalse(isNoPrompt(context))
    }
}
