/*
 * Lists texture thumbnails and, on a tap, applies the tapped texture as a repeating bitmap fill to
 * a text poster. Each row shows its WenLiInfo thumbnail. The click loads the same url again as a
 * raw resource, puts the bitmap into the shader settings of layer 1 of the shared PosterDrawData,
 * and hands the data back to the STextViewPoster. The adapter edits the caller's data object in
 * place, so the caller sees every applied texture.
 */
package com.seldano.posterdesignmaster.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldano.posterdesignmaster.R;
import com.seldano.posterdesignmaster.bean.WenLiInfo;
import com.calnodor.data.PosterDrawData;
import com.calnodor.data.ShaderBitmapParamPoster;
import com.calnodor.data.ShaderParamPoster;
import com.calnodor.view.STextViewPoster;

import java.util.ArrayList;

public class TextureAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private ArrayList<WenLiInfo> infos;


    /**
     * View that receives the data again after each texture is applied.
     */
    private STextViewPoster sTextView;
    /**
     * Poster data shared with the caller; it must have at least two layers, with layer 1 carrying
     * a paintParam.
     */
    private PosterDrawData data;

    public TextureAdapter(Context context, ArrayList<WenLiInfo> infos,
                          STextViewPoster sTextView, PosterDrawData data) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
        this.sTextView = sTextView;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(
                mLayoutInflater.inflate(R.layout.adapter_wenli_poster, parent, false));
    }

    @SuppressWarnings("all")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HuaZhanHolder templateHolder = (HuaZhanHolder) holder;
        WenLiInfo info = infos.get(position);
        String url;
        if (info.getThumbUrl() != null) {
            url = info.getThumbUrl().getUrl();
        } else {
            url = "";
        }

        // Rows without a thumbnail url still get a load call, with an empty string.
        Glide.with(context).load(url).into(templateHolder.templateImage);

        templateHolder.viewAll.setTag(position);
        templateHolder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // A texture without a thumbnail url has no image to apply.
                if (infos.get(position).getThumbUrl() == null) {
                    return;
                }
                String url = infos.get(position).getThumbUrl().getUrl();
                // Loading into a plain target yields the decoded resource itself rather than an
                // image in a view; the shader is updated only when this asynchronous load
                // completes, after onClick has returned.
                Glide.with(context).load(url)
                        .into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object resource, Transition transition) {
                                // The untyped target can receive a BitmapDrawable or a Bitmap; any
                                // other resource leaves bitmap null, and that null is still stored
                                // below.
                                Bitmap bitmap = null;
                                if (resource instanceof BitmapDrawable) {
                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                                    bitmap = bitmapDrawable.getBitmap();
                                } else if (resource instanceof Bitmap) {
                                    bitmap = (Bitmap) resource;
                                    Log.d("WenliAdapter", "bitmap");
                                } else {
                                    Log.d("WenliAdapter", "other");
                                }

                                ShaderParamPoster shaderParam = data.layers.get(1).paintParam.shaderParam;
                                ShaderBitmapParamPoster bitmapParam;
                                // A missing shaderParam, or one without a bitmapParam, is replaced
                                // by a new pair, so any other settings on such a shaderParam are
                                // dropped; an existing bitmapParam is reused and overwritten.
                                if (shaderParam == null || shaderParam.bitmapParam == null) {
                                    shaderParam = new ShaderParamPoster();
                                    bitmapParam = shaderParam.bitmapParam = new ShaderBitmapParamPoster();
                                    data.layers.get(1).paintParam.shaderParam = shaderParam;
                                } else {
                                    bitmapParam = shaderParam.bitmapParam;
                                }
                                bitmapParam.bitmap = bitmap;
                                // Tile modes are stored by enum name, "REPEAT", so the texture
                                // repeats along both axes instead of stretching.
                                bitmapParam.tileModeX = Shader.TileMode.REPEAT.name();
                                bitmapParam.tileModeY = Shader.TileMode.REPEAT.name();

                                // The edits above only change the data object; this call hands it
                                // to the view to show.
                                sTextView.setData(data);
                            }
                        });
            }
        });
    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.template_image)
        ImageView templateImage;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        HuaZhanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
