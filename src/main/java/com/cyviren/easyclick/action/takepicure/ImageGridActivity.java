/*
 * Grid of pictures whose paths come from the intent extras. Tapping a cell opens
 * ImagePagerActivity at that index with the same path list.
 */
package com.cyviren.easyclick.action.takepicure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.GridView;

import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageGridActivity extends PauseOnScrollActivity {

    /**
     * The list shown in the grid; openPager passes it on unchanged.
     */
    String[] imageUrls;
    
    DisplayImageOptions options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_image_grid);

        Bundle bundle = getIntent().getExtras();
        // The grid and the pager use the same extra key, so the pager receives this array as
        // given.
        imageUrls = bundle.getStringArray("com.vtinkers.easyclick.gallery.IMAGES");

        // Cells show a stub while loading, another image for an empty URI and an error image on
        // failure; images are cached on disk and decoded as RGB_565.
        options = new DisplayImageOptions.Builder()
            .showImageOnLoading(Drawable.ic_stub)
            .showImageForEmptyUri(Drawable.ic_empty)
            .showImageOnFail(Drawable.ic_error)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();


        listView = (GridView) findViewById(ResourceIds.gridview);
        listView.setAdapter(new ImageGridAdapter(this));
        listView.setOnItemClickListener(new ImageItemClickListener(this));

    }

    /**
     * Sends the whole list plus the tapped index, so the pager can be swiped from that picture to
     * its neighbours.
     */
    final void openPager(int position) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("com.vtinkers.easyclick.gallery.IMAGES", imageUrls);
        intent.putExtra("com.vtinkers.easyclick.gallery.IMAGE_POSITION", position);
        startActivity(intent);
    }
}
