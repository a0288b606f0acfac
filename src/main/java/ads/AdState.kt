package ads

/**
 * The one app-wide ad flag: ForegroundAdObserver shows an app-open ad on a return to the
 * foreground only while it is true. Screens clear it before opening another app (share, picker,
 * sign-in), so that return shows none; the observer sets it again.
 */
object AdState {
    @JvmField
    var resumedOnce = false
}
