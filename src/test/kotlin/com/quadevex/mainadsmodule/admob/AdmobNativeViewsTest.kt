/*
 * Checks the five AdMob native view classes side by side. loadAll builds an activity and adds one
 * of each view under a single LinearLayout as its content view. It starts a load on each with the
 * same unit id and listener, then idles once. The first test expects each view's last child to be
 * a NativeAdView whose title shows StandInAdNetwork's placeholder text for the unit. The second
 * goes offline and counts one failure per view through the shared listener.
 */
package com.quadevex.mainadsmodule.admob

import android.app.Application
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.StandInAdNetwork
import com.google.android.gms.ads.nativead.NativeAdView
import com.quadevex.mainadsmodule.AppResources
import com.quadevex.mainadsmodule.activity
import com.quadevex.mainadsmodule.admob.nativeAd.AdmobNative
import com.quadevex.mainadsmodule.admob.nativeAd.AdmobNativeLarge
import com.quadevex.mainadsmodule.admob.nativeAd.AdmobNativeRegular
import com.quadevex.mainadsmodule.admob.nativeBanner.AdmobLargeNativeBanner
import com.quadevex.mainadsmodule.admob.nativeBanner.AdmobNativeBanner
import com.quadevex.mainadsmodule.idle
import com.quadevex.mainadsmodule.setOnline
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdmobNativeViewsTest {
    /**
     * Collects only failure messages; successful loads add nothing.
     */
    private val errors = mutableListOf<String>()
    private val listener = object : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) { errors += error.message }
    }

    private fun loadAll(unit: String): List<ViewGroup> {
        val act = activity()
        val views = listOf(AdmobNative(act), AdmobNativeLarge(act), AdmobNativeRegular(act), AdmobNativeBanner(act), AdmobLargeNativeBanner(act))
        // All five views are attached to the activity before any load starts.
        act.setContentView(LinearLayout(act).apply { views.forEach { addView(it) } })
        views.forEach {
            // The dispatch is needed because the three native classes load through loadAd, while
            // the two banner classes use loadBannerAd.
            when (it) {
                is AdmobNative -> it.loadAd(unit, listener, true)
                is AdmobNativeLarge -> it.loadAd(unit, listener, true)
                is AdmobNativeRegular -> it.loadAd(unit, listener, true)
                is AdmobNativeBanner -> it.loadBannerAd(unit, listener, true)
                is AdmobLargeNativeBanner -> it.loadBannerAd(unit, listener, true)
            }
        }
        // A single idle lets every view's load callback run.
        idle()
        return views
    }

    @Test
    fun nativeViewsRenderTheLoadedAdInTheirLayout() {
        for (view in loadAll("ca-app-pub-1/7")) {
            // The rendered ad is expected as the view's last child.
            val adView = view.getChildAt(view.childCount - 1) as NativeAdView
            // The title text is the placeholder that StandInAdNetwork derives from this unit id.
            assertEquals(StandInAdNetwork.placeholderText("ca-app-pub-1/7"), adView.findViewById<TextView>(AppResources.id.adtitle).text)
        }
    }

    @Test
    fun nativeViewsReportOfflineLoadsToTheirListener() {
        setOnline(false)
        loadAll("ca-app-pub-1/7")
        // Five is one error per view: each class reports its offline failure exactly once.
        assertEquals(5, errors.size)
    }
}
