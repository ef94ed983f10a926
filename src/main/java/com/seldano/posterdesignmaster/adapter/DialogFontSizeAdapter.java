/*
 * Lists every value in PosterConstants.textsizes as a number and reports a tap to an optional
 * listener as that value's index. The array is the only data source, so the list changes only if
 * the array does.
 */
package com.seldano.posterdesignmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.util.PosterConstants;

public class DialogFontSizeAdapter extends RecyclerView.Adapter<DialogFontSizeAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private RequestOptions options;
    private Context context;

    /**
     * This stays null until setOnItemSelectListener is called; taps before then are ignored.
     */
    OnItemSelectListener onItemSelectListener;

    public DialogFontSizeAdapter(Context context) {
        this.context = context;
        mInflater= LayoutInflater.from(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.textsize_item_poster, parent, false));
    }

    @Override
    public int getItemCount() {
        // The item count follows the constant array, so no list has to be passed in.
        return PosterConstants.textsizes.length;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // String.valueOf prints the entry as text; for example, an entry 24 shows as "24".
        holder.textSizeView.setText(String.valueOf(PosterConstants.textsizes[position]));
        holder.textSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectListener != null) {
                    // The listener gets the index, and the caller looks the size up in textsizes
                    // itself.
                    onItemSelectListener.selected(position);
                }
            }
        });
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textSizeView;

        public MyViewHolder(View view) {
            super(view);
            // Only the text label takes clicks; the rest of the item row does not.
            textSizeView = view.findViewById(R.id.text_size);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }


    public interface OnItemSelectListener {
        void selected(int position);
    }
}
