/*
 * RecyclerView adapter that shows FileEntry items as rows with a type icon, file name, formatted
 * size and a checkbox. Rows are inflated from file_type_item, and FileTypeViewHolder looks up
 * their views once. Binding fills them from the entry at that position and hands checkbox clicks
 * to a CheckToggleListener built with this adapter and the holder.
 */
package app.ui.scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.clean.model.FileEntry;
import app.clean.scan.SizeFormatKt;

import com.qingli.mmone.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FileTypeAdapter extends RecyclerView.Adapter{

    /**
     * Built once in the constructor from the given context and used for every new row.
     */
    public LayoutInflater inflater;
    public List<FileEntry> items;
    public OnFileItemClickListener itemClickListener;

    public FileTypeAdapter(Context context, List<FileEntry> items){
        this.items = items;
        LayoutInflater inflater2 = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(inflater2, "LayoutInflater.from(context)");
        inflater = inflater2;
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position){
        // The cast relies on onCreateViewHolder, which only creates FileTypeViewHolder.
        FileTypeViewHolder holder = (FileTypeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        final FileEntry cleanFile = items.get(position);

        // 根据文件类型设置对应文件的图标
        switch (cleanFile.type){
            case 1:{
                holder.icon.setImageResource(R.drawable.home_item_music);
                break;
            }
            case 2:{
                holder.icon.setImageResource(R.drawable.home_item_file);
                break;
            }
            case 3:{
                holder.icon.setImageResource(R.drawable.home_item_apk);
                break;
            }
            case 4:{
                holder.icon.setImageResource(R.drawable.home_item_big_file);
                break;
            }
            case 5:{
                holder.icon.setImageResource(R.drawable.home_item_zip);
                break;
            }
        }

        // String.valueOf turns a null name into the text "null" rather than failing.
        holder.nameView.setText((CharSequence)String.valueOf(cleanFile.fileName));
        holder.sizeView.setText((CharSequence)String.valueOf(SizeFormatKt.formatSize(cleanFile.size)));
        CheckBox checp = holder.checkBox;
        Intrinsics.checkNotNullExpressionValue(checp, "holder.mCheckView");
        // Set from the entry on each bind so a recycled row does not carry over another file's
        // state.
        checp.setChecked(cleanFile.selected);
        // Replaced on every bind, so after binding position 3 the tag is the Integer 3.
        checp.setTag(Integer.valueOf(position));
        // A new listener is attached on each bind, replacing the one from the row's previous
        // position.
        checp.setOnClickListener(new CheckToggleListener(this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = inflater.inflate(R.layout.file_type_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…type_item, parent, false)");
        return new FileTypeViewHolder(view);
    }

    public interface OnFileItemClickListener {
        void onItemClick(FileEntry fileEntry, int position);
    }

    /**
     * Caches the four row views so binding does not search the layout each time.
     */
    public final static class FileTypeViewHolder extends RecyclerView.ViewHolder{

        public final AppCompatCheckBox checkBox;
        public final ImageView icon;
        public final TextView nameView;
        public final TextView sizeView;

        public FileTypeViewHolder(View itemView){
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            icon = (ImageView)itemView.findViewById(R.id.imageView);
            nameView = (TextView)itemView.findViewById(R.id.tvFileName);
            sizeView = (TextView)itemView.findViewById(R.id.tvFileSize);
            checkBox = (AppCompatCheckBox)itemView.findViewById(R.id.ivCheck);
        }
    }
}
