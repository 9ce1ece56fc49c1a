/*
 * Abstract base that supplies pages to a ViewPager. Subclasses create, match and destroy page
 * objects by position, and the optional hooks do nothing by default.
 */
package ui.tasks;

import android.database.DataSetObservable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class PageAdapter
{
	public final DataSetObservable observable = new DataSetObservable();

	public abstract int getCount();

	public abstract Object instantiateItem(ViewPager viewPager, int position);

	public abstract boolean isViewFromObject(View view, Object obj);

	public abstract void destroyItem(ViewPager viewPager, int position, Object obj);

	public void finishUpdate(Object obj)
	{
	}

	public CharSequence getPageTitle(int position)
	{
		return null;
	}

	public void notifyChanged()
	{
	}

	public void startUpdate(ViewPager viewPager)
	{
	}

	/**
	 * Enters and leaves the adapter's monitor with an empty body, so it returns only once no other
	 * thread holds that lock.
	 */
	public final void waitForUpdate()
	{
		synchronized (this)
		{
		}
	}
}
