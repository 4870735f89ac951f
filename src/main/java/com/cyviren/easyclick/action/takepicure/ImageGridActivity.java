package com.cyviren.easyclick.action.takepicure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.GridView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;

public class ImageGridActivity extends PauseOnScrollActivity {

    String[] imageUrls;
    
    d_2 options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_image_grid);

        Bundle bundle = getIntent().getExtras();
        // The extra keys here and in ImagePagerActivity must match exactly for the path list to
        // pass between them.
        imageUrls = bundle.getStringArray("com.vtinkers.easyclick.gallery.IMAGES");

        options = new f_2()
            .a(Drawable.ic_stub)
            .b(Drawable.ic_empty)
            .c(Drawable.ic_error)
            .b(true)
            .a(com.b.a.b.a.e.EXACTLY)
            .a(Bitmap.Config.RGB_565)
            .a();


        // The adapter and click listener read imageUrls and options, so both are set above first.
        listView = (GridView) findViewById(ResourceIds.gridview);
        ((GridView) listView).setAdapter(new ImageGridAdapter(this));
        listView.setOnItemClickListener(new ImageItemClickListener(this));

    }

    /**
     * Opens the pager at the tapped image and passes the whole list, so the user can page to the
     * other images.
     */
    final void openPager(int position) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("com.vtinkers.easyclick.gallery.IMAGES", imageUrls);
        intent.putExtra("com.vtinkers.easyclick.gallery.IMAGE_POSITION", position);
        startActivity(intent);
    }
}
