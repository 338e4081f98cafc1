/*
 * Supplies a ViewPager with one ImageView per drawable id in the array. The pager calls
 * instantiateItem to build and attach a page, destroyItem to detach it, and isViewFromObject to
 * match the returned key back to its view.
 */
package cyromex.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One pager page per image: an ImageView showing that drawable.
 */
public class ViewPagerAdapter extends PagerAdapter {

	private Context context;
	private int[] images;

	public ViewPagerAdapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(context);
		view.setImageResource(images[position]);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity check is enough.
		return view == object;
	}
}
