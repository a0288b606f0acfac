/*
 * Shared helpers for the Robolectric tests: a sample ads config, the application context, a writer
 * that puts a config into the ads preferences, a main-looper pump, a builder for a started
 * activity, and a switch for the shadowed network state. Tests usually follow the same order: save
 * a config, build an activity, start a load, then call idle so posted callbacks run before
 * asserting.
 */
package com.quadevex.mainadsmodule

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** An ads config as Remote Config serves it: [0] global switches, then named entries. */
const val CONFIG = """[{"is_all_enable":true,"version":7,"is_compulsory":true},
{"name":"mb","enable":true,"keys":["ca-app-pub-1/1"]},
{"name":"int","enable":true,"number":2,"load_number":1,"keys":["ca-app-pub-1/2"]},
{"name":"open","enable":true,"keys":["ca-app-pub-1/3"]},
{"name":"off","enable":false,"number":1,"keys":["ca-app-pub-1/4"]}]"""

/**
 * Computed on every read, so it always gives the application of the test that is running.
 */
val ctx: Context get() = RuntimeEnvironment.getApplication()

/**
 * The default writes CONFIG; tests pass "" to store an empty config for the no-data paths.
 */
fun saveConfig(json: String? = CONFIG) = AdsSharedPreferences(ctx).saveAdsData(json)

/**
 * With the default 0 this runs only tasks already due; a positive value also runs tasks posted
 * with delays up to that many milliseconds.
 */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

fun setOnline(online: Boolean) {
    // Online means a connected Wi-Fi network info; offline sets null, so there is no active
    // network at all.
    val info = if (online) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null
    shadowOf(ctx.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
}

/** Closes the latest dialog (the shown ad) and lets its dismiss callbacks run. */
fun closeAd() = ShadowDialog.getLatestDialog().dismiss().also { idle() }
