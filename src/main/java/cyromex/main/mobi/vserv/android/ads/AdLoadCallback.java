/*
 * Listener with three load outcomes: no fill, success carrying a VservAd, failure.
 */
package cyromex.main.mobi.vserv.android.ads;

public interface AdLoadCallback {
	public void onNoFill();

	public void onLoadSuccess(VservAd ad);

	public void onLoadFailure();

}
