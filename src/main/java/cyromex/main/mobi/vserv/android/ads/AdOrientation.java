/*
 * Two orientation constants, PORTRAIT and LANDSCAPE, with no fields.
 */
package cyromex.main.mobi.vserv.android.ads;

public enum AdOrientation {

	PORTRAIT, LANDSCAPE;
}
