/*
 * Declares what a paging view's adapter supplies: page count, a view per position, teardown by
 * position and type, and scroll progress.
 */
package app.cache;

import android.view.View;
import android.view.ViewGroup;

import com.mob.tools.gui.MobViewPager;

public abstract class PagerAdapter2 {

	public abstract void destroyItem(int position, int type);

	public abstract int getCount();

	public abstract void onPageScrolled(float ratio);

	public abstract View getView(int position, View contentView, ViewGroup parent);
	
	public final void attach(MobViewPager pager){
		throw null;
	}
}
