/*
 * Builds each cell in code as a square frame with a center-cropped image and a small corner mark.
 * The path list and the enabled flag decide how many cells there are and of which kind. Picture
 * cells load their entry with Glide. While enabled, a picture's mark removes that entry from the
 * list and redraws the grid. The add cell only calls back, so the caller picks pictures, adds them
 * to its list and notifies. Positions below the list size are pictures and the one at the size is
 * the add cell, so the add cell is always last.
 */
package com.galrevel.serviceclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Square picture grid: one cell per picture path or URL, plus an add cell while editing is enabled
 * and fewer than selectMax pictures are shown. While enabled each picture has a delete mark that
 * removes it from the list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * Pictures and the add cell have separate view types, so RecyclerView never reuses an add
     * cell, whose mark may have been restyled, to show a picture.
     */
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private final Drawable addDrawable;
    /**
     * Decides both whether the add cell is shown and whether delete marks are visible; setEnabled
     * redraws every cell.
     */
    private boolean enabled;
    private List<String> list = new ArrayList<>();
    /**
     * The picture count at which the add cell hides; setSelectMax redraws nothing until the next
     * notify.
     */
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener, boolean enabled, Drawable addDrawable) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
        this.enabled = enabled;
        this.addDrawable = addDrawable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * The list is kept, not copied: the caller's later changes show after a notify.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Example with selectMax 9: eight pictures while enabled gives true and getItemCount 9; nine
     * pictures gives false and getItemCount 9 with no add cell.
     */
    private boolean showAddCell() {
        return enabled && list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        return list.size() + (showAddCell() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < list.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    /**
     * Converts dp to pixels for the screen density, truncating toward zero; for example 4 dp at
     * density 2.0 gives 8 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The width fills the grid column, and SquareFrameLayout sets the height from that width.
        SquareFrameLayout cell = new SquareFrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setPadding(dp(4), dp(4), dp(4), dp(4));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView mark = new TextView(context);
        mark.setGravity(Gravity.CENTER);
        mark.setTextColor(Color.WHITE);
        mark.setBackgroundColor(0x99000000);
        // A 20 dp square pinned to the top end corner, drawn over the image because it is added
        // after it.
        cell.addView(mark, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
        return new ViewHolder(cell, image, mark);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mark.setVisibility(View.GONE);
            // A given drawable is shown as is; without one the cell becomes a light grey square
            // labelled by the mark.
            if (addDrawable != null) {
                holder.image.setImageDrawable(addDrawable);
            } else {
                holder.image.setImageDrawable(null);
                holder.image.setBackgroundColor(0xFFEEEEEE);
                // The plain square carries its word: the mark, spread over the cell, shows it. Add
                // cells are never rebound as pictures (their own view type), so the mark needs no reset.
                holder.mark.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                holder.mark.setBackgroundColor(Color.TRANSPARENT);
                holder.mark.setTextColor(0xFF333333);
                holder.mark.setText("添加图片");
                holder.mark.setVisibility(View.VISIBLE);
            }
            // The listener is set on every bind because holders are reused.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPicClickListener != null) {
                        addPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        holder.image.setBackgroundColor(Color.TRANSPARENT);
        Glide.with(context).load(list.get(position)).into(holder.image);
        holder.mark.setText("×");
        // Delete marks show only while editing is enabled.
        holder.mark.setVisibility(enabled ? View.VISIBLE : View.GONE);
        holder.mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, because
                // removals shift the rows after it; the size check drops a click on an entry that
                // is already gone.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    // Removes from the caller's own list, which is kept rather than copied;
                    // notifyDataSetChanged then rebinds every cell, and the add cell returns once
                    // the count drops below selectMax.
                    list.remove(index);
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // Passes the current adapter position, which after removals can differ from the
                // position this holder was bound with.
                if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView mark;

        ViewHolder(View itemView, ImageView image, TextView mark) {
            super(itemView);
            this.image = image;
            this.mark = mark;
        }
    }

    /**
     * A cell as tall as it is wide.
     */
    private static class SquareFrameLayout extends FrameLayout {
        SquareFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measuring with the width spec in both places makes the height follow the column
            // width the grid gives.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    /**
     * Called from the add cell; the adapter adds no picture itself.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
