/*
 * Process-wide static lists for clean data, namely items, sizes, titles and grouped CleanItems,
 * plus a shared Random, all created when the class first loads.
 */
package app.ui.clean.adapter;

import app.ui.clean.model.CleanItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class CleanDataHolder {

	public static List<List<CleanItem>> groupItems;
	public final static CleanDataHolder INSTANCE = null;
	public static List<Object> items;
	public static List<Integer> sizes;
	public final static List<String> titles = new ArrayList<>();
	public final static Random random;

	static {
		random = new Random();
		items = new ArrayList();
		sizes = new ArrayList();
		groupItems = new ArrayList();
	}
}
