/*
 * Listener for a load yielding a View: no fill, success, failure, progress display and timeout.
 */
package cyromex.main.mobi.vserv.android.ads;

import android.view.View;

public interface IAddCallback {
	public void onNoFill();
	public void onLoadSuccess(View view);
	public void onLoadFailure();
	public void showProgressBar();
	public void TimeOutOccured();
}
