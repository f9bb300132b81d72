/*
 * Shows a list of strings as image slides in a RecyclerView, where each string must hold a number
 * that Glide loads into the slide's ImageView, with a placeholder while loading and an error
 * drawable on failure. Each bound slide gets an AdapterClickListener of type 3. On a tap, that
 * listener calls back into the static onSliderImageClick, which passes the slide's string to the
 * listener given to the constructor.
 */
package com.torrano.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torrano.R;

import java.util.List;

public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.SliderViewHolder> {
    /**
     * Used by reference, not copied, so getItemCount and onBindViewHolder always see this list's
     * current size and order.
     */
    private List<String> imageUrls;
    /**
     * May be null, in which case taps on slides do nothing.
     */
    private OnImageClickListener imageClickListener;

    public interface OnImageClickListener {
        void onImageClick(String imageUrl);
    }

    public ImageSliderAdapter(List<String> imageUrls, OnImageClickListener listener) {
        this.imageUrls = imageUrls;
        this.imageClickListener = listener;
    }

    // Invoked by AdapterClickListener when a slide is tapped
    public static void onSliderImageClick(ImageSliderAdapter adapter, String imageUrl, View view) {
        // The view argument is not used here, and a null listener turns the tap into a no-op.
        if (adapter.imageClickListener != null) {
            adapter.imageClickListener.onImageClick(imageUrl);
        }
    }

    public static class SliderViewHolder extends RecyclerView.ViewHolder {
        ImageView sliderImageView;
        public SliderViewHolder(View itemView) {
            super(itemView);
            sliderImageView = itemView.findViewById(R.id.sliderImageView);
        }
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {
        // The position runs from 0 to imageUrls.size() - 1, and the same string is reused below
        // for logging and for the click listener.
        String imageUrl = imageUrls.get(position);

        // The Glide request is tied to the ImageView's context, so its lifecycle follows the
        // screen that hosts the slider.
        Context context = holder.sliderImageView.getContext();
        // The entries are drawable resource ids stored as strings
        Glide.with(context)
                .load(Integer.valueOf(imageUrl))
                .error(R.drawable.error)
                .placeholder(R.drawable.lodading_icon)
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide go on to show the error drawable, so this only
                    // adds logging.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (e != null) {
                            Log.e("GlideError", "Image load failed for URL: " + imageUrl, e);
                        } else {
                            Log.e("GlideError", "Image load failed for URL: " + imageUrl + " (unknown error)");
                        }
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d("GlideSuccess", "Image loaded successfully for URL: " + imageUrl);
                        // Returning false below leaves Glide to place the drawable into the view
                        // itself; this line only forces the view to be visible.
                        holder.sliderImageView.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(holder.sliderImageView);

        // Type 3 is not 0, 1 or 2, so it falls into AdapterClickListener's default branch, which
        // casts back to this adapter and a String. A new listener on each bind replaces the one
        // left on a recycled view, so the tap reports the current slide.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, imageUrl, 3));
    }


    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slider_item, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }
}
