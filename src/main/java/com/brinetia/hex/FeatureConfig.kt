/*
 * Reads feature parameters through FeatureStore to build the milestone redeem-step texts and the
 * onboarding no-prompt switch. Configured step names are mapped to this library's string resources
 * by reflection.
 */
package com.brinetia.hex

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun getRedeemSteps(context: Context) =
    FeatureStore.getFeature(context, "milestone_bottomsheet")
        .getStringSetFromListParam("redeem_steps").toList().let {
            // Each configured name must match a field of R.string, or getField throws. An empty
            // list falls back to the three default steps.
            if (it.isNotEmpty()) it.map { step -> stringResource(resourceFromName(step)) } else listOf(
                stringResource(R.string.hex_milestone_bottom_sheet_default_step1),
                stringResource(R.string.hex_milestone_bottom_sheet_default_step2),
                stringResource(R.string.hex_milestone_bottom_sheet_default_step3)
            )
        }

/**
 * Reads the no_prompt parameter of the onboarding_params feature.
 */
internal fun isNoPrompt(context: Context) = FeatureStore.getFeature(
    context,
    "onboarding_params"
).getBooleanParam("no_prompt")

/**
 * The id of this library's string resource with that name.
 */
internal fun resourceFromName(name: String): Int = R.string::class.java.getField(name).getInt(null)
