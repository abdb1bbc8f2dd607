/*
 * Pager adapter over a fixed fragment array and a parallel title array. The count comes from
 * fragments, so titles needs at least as many entries, and position i returns fragments[i] and
 * titles[i] as passed in. The behavior flag resumes only the current page's fragment.
 */
package app.ui.base;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentTabAdapter extends FragmentPagerAdapter{
	public Fragment[] fragments;
	public String[] titles;

	public FragmentTabAdapter(FragmentManager fragmentManager, Fragment[] fragments, String[] titles){
		super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
	    Intrinsics.checkNotNullParameter(fragments, "fragment");
	    Intrinsics.checkNotNullParameter(titles, "titles");
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int i){
		return fragments[i];
	}

	@Override
	public int getCount(){
		return fragments.length;
	}

	@Override
	public CharSequence getPageTitle(int i){
		return titles[i];
	}
}
