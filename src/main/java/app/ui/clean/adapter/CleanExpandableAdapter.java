/*
 * Expandable list adapter for clean results, built from three parallel lists: groups of
 * CleanItems, a size per group and a title per group. The group count comes from the titles, while
 * children, sizes and titles are all looked up by the same group position, so the three lists must
 * line up. Child rows show an icon, a check image, two texts and a size, and group rows show the
 * title and the group size.
 */
package app.ui.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.clean.model.CleanItem;

import com.qingli.mmone.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CleanExpandableAdapter extends BaseExpandableListAdapter {

	public List<List<CleanItem>> groups;
	public List<Integer> groupSizes;
	public List<String> groupTitles;
	public Context context;
	public LayoutInflater inflater;

	public CleanExpandableAdapter(Context context, List<List<CleanItem>> data, List<Integer> groupSize, List<String> groupTitle){
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(groupSize, "groupSize");
        Intrinsics.checkNotNullParameter(groupTitle, "groupTitle");
        this.context = context;
        groups = data;
        groupSizes = groupSize;
        groupTitles = groupTitle;
        // Created once here and reused for every new group and child row.
        LayoutInflater from = LayoutInflater.from(this.context);
        Intrinsics.checkNotNullExpressionValue(from, "LayoutInflater.from(mContext)");
        inflater = from;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition){
		return groups.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition){
		// Ids are just positions and hasStableIds returns false, so rows carry no identity across
		// data changes.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent){
		CleanItem cleanItem = groups.get(groupPosition).get(childPosition);
		// A recycled row is reused as is, and every view below is set again so nothing from its
		// previous item remains.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.clean_item, parent, false);
		}
		// An iconRes of -1 means no resource id, so the Drawable is used instead. Items built with
		// the mask constructor have a null Drawable, which leaves the image empty.
		if (cleanItem.iconRes != -1)
		{
			if (convertView == null) {
				Intrinsics.throwNpe();
			}
            ((AppCompatImageView) convertView.findViewById(R.id.item_img)).setImageResource(cleanItem.iconRes);
		}
		else
		{
			if (convertView == null) {
				Intrinsics.throwNpe();
			}
			((AppCompatImageView) convertView.findViewById(R.id.item_img)).setImageDrawable(cleanItem.icon);
		}
        AppCompatImageView appCompatImageView = (AppCompatImageView) convertView.findViewById(R.id.img_isCheck);
        // The image follows the checked flag, as the result screen's child click sets both.
        if (cleanItem.checked) {
            appCompatImageView.setImageResource(R.drawable.process_finish);
        } else {
            appCompatImageView.setImageResource(R.drawable.checkbox_unselected);
        }
        ((AppCompatTextView) convertView.findViewById(R.id.tvOne)).setText(cleanItem.title);
        ((AppCompatTextView) convertView.findViewById(R.id.tvTwo)).setText(cleanItem.detailTitle);
        ((AppCompatTextView) convertView.findViewById(R.id.test_size)).setText(cleanItem.size + "m");
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition){
        // With no groups at all this returns 0 for any position instead of reading a missing list.
        // Otherwise groupPosition must be below groups.size().
        if (groups.size() == 0) {
            return 0;
        }
        return groups.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition){
        return groupTitles.get(groupPosition);
	}

	@Override
	public int getGroupCount(){
        // Titles, not groups, decide how many groups the list shows.
        return groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition){
        return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent){
        String string = groupTitles.get(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.clean_group, parent, false);
        }
        if (convertView == null) {
            Intrinsics.throwNpe();
        }
        TextView textView = (TextView) convertView.findViewById(R.id.title);
        textView.setText(string);
        TextView textView2 = (TextView) convertView.findViewById(R.id.test_size);
        StringBuilder stringBuilder = new StringBuilder();
        // groupSizes is read at the same position, so a size of 350 shows as "350m".
        stringBuilder.append(groupSizes.get(groupPosition).intValue());
        stringBuilder.append("m");
        textView2.setText(stringBuilder.toString());
        return convertView;
	}

	@Override
	public boolean hasStableIds(){
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition){
		return true;
	}
}
