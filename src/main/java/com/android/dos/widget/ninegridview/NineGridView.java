/*
 * Lays out up to nine square image views built from an adapter's list and loads their thumbnails.
 * setAdapter rebuilds the child views and asks for a new layout. onMeasure then works out column
 * count, cell size and row count from the child count and width, and stores them in fields that
 * onLayout reads to place each child by row and column. The image loader is static and shared by
 * every instance, so it has to be set before setAdapter for thumbnails to load.
 */
package com.android.dos.widget.ninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows up to nine pictures: one picture alone at singleImageSize, four as two by two, any other
 * count in rows of three, all square and gridSpacing apart. The pictures are loaded through the
 * ImageLoader set once for the app, and a tap goes to the adapter's previewImages.
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_SIZE = 9;
    private static final int COLUMNS = 3;

    private static ImageLoader imageLoader;

    private NineGridAdapter adapter;
    private int gridSpacing;
    private int singleImageSize;
    private int columnCount;
    private int rowCount;
    private int cellSize;

    public interface ImageLoader {
        void displayImage(Context context, ImageView imageView, String url);
    }

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The spacing and the single-image size start as 3 dp and 250 dp converted to pixels; at
        // density 2 that is 6 px and 500 px.
        float density = context.getResources().getDisplayMetrics().density;
        gridSpacing = (int) (3 * density);
        singleImageSize = (int) (250 * density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getGridSpacing() {
        return gridSpacing;
    }

    public void setSingleImageSize(int singleImageSize) {
        this.singleImageSize = singleImageSize;
        requestLayout();
    }

    public void setAdapter(NineGridAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<ImageInfo> imageInfo = adapter.getImageInfo();
        // Entries past the ninth are never shown; an empty list leaves no children and a measured
        // height of zero.
        int count = Math.min(imageInfo.size(), MAX_SIZE);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new ImageClickListener(i));
            addView(imageView, generateDefaultLayoutParams());
            // With no loader set, the view still gets its cell and its click listener but no
            // picture.
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageView, imageInfo.get(i).getThumbnailUrl());
            }
        }
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            if (count == 1) {
                columnCount = 1;
                // A single picture is never wider than the padded width, so 250 dp shrinks on a
                // narrow view.
                cellSize = Math.min(singleImageSize, innerWidth);
            } else {
                columnCount = count == 4 ? 2 : COLUMNS;
                // The width is always split into three cells, even for four pictures in two
                // columns, so a two by two grid is only as wide as two cells of a three-column
                // grid. Example: an inner width of 300 and a spacing of 3 give (300 - 6) / 3 = 98;
                // four pictures make two rows and a height of 2 * 98 + 3 = 199 plus padding.
                cellSize = (innerWidth - gridSpacing * (COLUMNS - 1)) / COLUMNS;
            }
            cellSize = Math.max(cellSize, 0);
            rowCount = (count + columnCount - 1) / columnCount;
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            height = rowCount * cellSize + (rowCount - 1) * gridSpacing + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Relies on the columnCount and cellSize left by the last onMeasure; with no children
            // the loop never runs, so a zero columnCount is never divided by.
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + column * (cellSize + gridSpacing);
            int top = getPaddingTop() + row * (cellSize + gridSpacing);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }

    private final class ImageClickListener implements View.OnClickListener {
        private final int index;

        ImageClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Passes the adapter's whole list, which may hold more than the nine pictures shown.
            adapter.previewImages(getContext(), NineGridView.this, index, adapter.getImageInfo());
        }
    }
}
