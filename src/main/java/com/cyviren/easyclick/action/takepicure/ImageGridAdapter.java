/*
 * Supplies grid cells for the activity's image URL array, one cell per URL, and leaves the loading
 * of each image to the activity's image loader. A recycled cell keeps its ImageView in a
 * ViewHolder tag, so findViewById runs only when a cell is first inflated.
 */
package com.cyviren.easyclick.action.takepicure;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;

public class ImageGridAdapter extends BaseAdapter
{
    final ImageGridActivity activity;

    public ImageGridAdapter(final ImageGridActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public int getCount()
    {
        return activity.imageUrls.length;
    }

    @Override
    public Object getItem(int position)
    {
        // Items are identified only by position, which getItemId returns, so no item object is
        // needed.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        View view = convertView;
        final ViewHolder holder;
        if (convertView == null)
        {
            view = activity.getLayoutInflater().inflate(LayoutIds.item_grid_image, parent, false);
            holder = new ViewHolder();
            assert view != null;
            holder.imageView = (ImageView) view.findViewById(ResourceIds.image);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }
        // Each call, including a call for a recycled cell, starts a load for the current position
        // with newly created listeners.
        activity.imageLoader.displayImage(activity.imageUrls[position], holder.imageView, activity.options,
            new GridImageLoadingListener(this), new ThumbnailProgressListener(this));

        return view;
    }
}
