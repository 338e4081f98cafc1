/*
 * Builds MainActivity through Robolectric's full lifecycle plus window focus, then finds the pager
 * in the layout and prints its current page, counted from one, with the page count.
 */
package cyromex.main;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: launches MainActivity as Android would, on a 720x1280 screen, and prints what shows.
 * Its name keeps it out of `mvn test`; run it with `mvn -B test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

	@Test
	public void launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup()
				.windowFocusChanged(true).get();
		ViewPager pager = activity.findViewById(R.id.img);
		System.out.println("MainActivity shows page " + (pager.getCurrentItem() + 1) + " of "
				+ pager.getAdapter().getCount());
	}
}
