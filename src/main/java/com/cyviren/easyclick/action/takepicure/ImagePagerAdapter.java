/*
 * Feeds a ViewPager with one zoomable page per image URL, inflating each page on demand and
 * loading its image through the activity's image loader with a listener that also gets the page's
 * spinner. Each page key is the inflated layout itself, so isViewFromObject compares the view with
 * the key and destroyItem removes that view from the container. Saving and restoring state do
 * nothing, so pages are rebuilt from the URL array.
 */
package com.cyviren.easyclick.action.takepicure;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

class ImagePagerAdapter extends PagerAdapter
{
    final ImagePagerActivity activity;

    private String[] imageUrls;
    private LayoutInflater inflater;

    ImagePagerAdapter(final ImagePagerActivity activity, String[] imageUrls)
    {
        this.activity = activity;
        this.imageUrls = imageUrls;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        // A null URL array gives zero pages.
        return imageUrls == null ? 0 : imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position)
    {
        // attachToRoot is false so the page is added explicitly below and can be returned as its
        // own key.
        View imageLayout = inflater.inflate(LayoutIds.item_pager_image, view, false);
        assert imageLayout != null;
        ImageViewTouch imageViewTouch = (ImageViewTouch) imageLayout.findViewById(ResourceIds.imageViewTouch);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(ResourceIds.loading);

        imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        activity.imageLoader.displayImage(imageUrls[position], imageViewTouch, activity.imageOptions,
            new PagerImageLoadingListener(this, spinner));

        // Index 0 places the page first among the container's children; the returned layout is the
        // object that destroyItem and isViewFromObject receive later.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    @Override
    public Parcelable saveState()
    {
        // Null means the pager saves no state for this adapter.
        return null;
    }
}
