package app.ui.base;

import androidx.fragment.app.Fragment;

import l.l.a.j_2;
import l.l.a.q;

import m.n.c.h;

public final class FragmentTabAdapter extends q{
	public Fragment[] fragments;
	public String[] titles;

	/**
	 * Keeps references to the passed arrays, so later changes to them are visible through this
	 * adapter.
	 */
	public FragmentTabAdapter(j_2 fragmentManager, Fragment[] fragments, String[] titles){
		super(fragmentManager, 1);
		h.f(fragmentManager, "fragmentManager");
	    h.f(fragments, "fragment");
	    h.f(titles, "titles");
		this.fragments = fragments;
		this.titles = titles;
	}
}
