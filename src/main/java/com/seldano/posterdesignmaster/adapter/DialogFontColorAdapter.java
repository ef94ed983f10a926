/*
 * Shows one colour swatch for each colour resource id in infos and reports a tap to an optional
 * listener as that item's position. Each item's ImageView is emptied and painted with the colour,
 * and the caller maps the reported index back to its own list.
 */
package com.seldano.posterdesignmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.posterdesignmaster.R;

import java.util.List;

public class DialogFontColorAdapter extends RecyclerView.Adapter<DialogFontColorAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private List<Integer> infos;
    private Context context;
    private RequestOptions options;

    /**
     * This stays null until setOnItemSelectListener is called; taps before then do nothing.
     */
    OnItemSelectListener onItemSelectListener;

    public DialogFontColorAdapter(Context context,LayoutInflater mlayoutinflater,List<Integer> mdata) {
        this.mInflater = mlayoutinflater;
        this.infos = mdata;
        this.context=context;
        options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.color.wh).centerCrop();

    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.list_item_poster, parent, false));
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Clearing the drawable makes sure only the background colour shows in a reused view.
        holder.imageView.setImageDrawable(null);

        // Each entry must be a colour resource id, because it is passed to getColor rather than
        // used as a colour value.
        holder.imageView.setBackgroundColor(context.getResources().getColor(infos.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemSelectListener != null) {
                    // The listener gets the index into infos, not the colour, and the index is
                    // captured when the item is bound.
                    onItemSelectListener.selected(position);
                }
            }
        });
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }


    /**
     * The callback receives the tapped swatch's index.
     */
    public interface OnItemSelectListener {
        void selected(int position);
    }
}
