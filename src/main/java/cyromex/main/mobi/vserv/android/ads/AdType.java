/*
 * Two type constants, INTERSTITIAL and OVERLAY, with no fields or methods.
 */
package cyromex.main.mobi.vserv.android.ads;

public enum AdType {

	INTERSTITIAL, OVERLAY;
}
