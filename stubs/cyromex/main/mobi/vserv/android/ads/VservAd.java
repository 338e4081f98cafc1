package cyromex.main.mobi.vserv.android.ads;

/**
 * Stand-in for the ad SDK's VservAd, which AdLoadCallback names. The ad service is not rebuilt
 * here and nothing in the app loads an ad, so this class is empty.
 */
public class VservAd {
}
