/*
 * Caches feature configuration in memory and stores it as Gson JSON in PreferenceStorage under
 * string keys. saveFeatures writes to a staging key, reads that key back, and then copies the
 * result to the main key and the cache. getFeature and getAllFeatures fill the cache lazily from
 * the main key. Lookups that miss fall back to a separately cached sign-up set and then to a new
 * Feature(name, false).
 */
package com.brinetia.hex

import android.content.Context
import com.google.gson.Gson
import com.google.gson.stream.MalformedJsonException
import com.brinetia.common.model.models.feature.Feature
import com.brinetia.common.model.models.feature.Features
import com.brinetia.common.util.storage.PreferenceStorage
import org.json.JSONObject

internal object FeatureStore {

    /**
     * Null means not yet loaded; the next read fills it from the main key.
     */
    private var primaryFeatures: Features? = null
    private var signUpFeatures: Features? = null

    fun saveFeatures(context: Context, features: JSONObject?) {
        with (Features(null)) {
            primaryFeatures = this
            PreferenceStorage.setString(context, "feature_updated_key_v2", Gson().toJson(this))
        }
        with (Features(features)) {
            PreferenceStorage.setString(context, "feature_updated_key_v2", Gson().toJson(this))
        }

        // Round-trips through the staging key, so the cache holds what Gson parses back rather
        // than the object built from the JSONObject. Unparseable text caches and saves an empty
        // Features.
        loadFeatures(context, "feature_updated_key_v2").let { newData ->
            primaryFeatures = newData
            PreferenceStorage.setString(context, "feature_key_v2", Gson().toJson(newData))
        }
    }

    fun getFeature(context: Context, name: String): Feature {
        val features = primaryFeatures ?: loadFeatures(context, "feature_key_v2")
        primaryFeatures = features
        // Checks the primary map first. On a miss, the sign-up set is loaded once and kept.
        return features.mFeatureMap[name] ?: let {
            val signUps = signUpFeatures ?: loadFeatures(context, "sign_up_features")
            signUpFeatures = signUps
            signUps.mFeatureMap[name]
        } ?: Feature(name, false)
    }

    fun getAllFeatures(context: Context): List<Feature> {
        val features = primaryFeatures ?: loadFeatures(context, "feature_key_v2")
        primaryFeatures = features
        return features.mFeatureMap.values.toList()
    }

    /**
     * When nothing is stored under featureKey, the main key is read instead, so the sign-up lookup
     * sees the main data. Malformed JSON or a NullPointerException yields an empty Features; only
     * the NullPointerException is reported through ErrorLogger.
     */
    private fun loadFeatures(context: Context, featureKey: String): Features {
        val features: String? = PreferenceStorage.getString(context, featureKey)
            ?: PreferenceStorage.getString(context, "feature_key_v2")
        return features?.let {
            try {
                Gson().fromJson(features, Features::class.java)
            } catch (exception: MalformedJsonException) {
                Features(null)
            } catch (exception: NullPointerException) {
                ErrorLogger.log("getSavedFeatures")
                Features(null)
            }
        } ?: Features(null)
    }
}
