/*
 * Full-screen pager over picture paths, with a delete button and an album button. The paths and
 * start index come from the intent; after recreation the index saved in onSaveInstanceState is
 * used instead. Deleting removes the current file and rebuilds the pager from the picture
 * directory, closing the screen once no pictures remain. The album button opens ImageGridActivity
 * on a fresh listing of the same directory.
 */
package com.cyviren.easyclick.action.takepicure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.action.takepicure.storage.FileUtils;
import com.cyviren.easyclick.action.takepicure.storage.PictureDirectory;
import com.cyviren.util.AppLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImagePagerActivity extends ImageLoaderActivity {
    /**
     * Replaced by a new directory listing after each delete, so it follows the files on disk.
     */
    private String[] imagePaths;

    private ViewPager pager;

    private ImageView deleteButton;
    private ImageView albumButton;

    DisplayImageOptions imageOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_image_pager);

        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        imagePaths = bundle.getStringArray("com.vtinkers.easyclick.gallery.IMAGES");
        if (imagePaths == null) {
            // A missing array becomes an empty one, so the length checks in deleteCurrentImage
            // still work.
            imagePaths = new String[]{};
        }

        // The start index defaults to 0 when the intent has none.
        int pagerPosition = bundle.getInt("com.vtinkers.easyclick.gallery.IMAGE_POSITION", 0);

        if (savedInstanceState != null) {
            // After recreation the saved page wins over the one from the intent.
            pagerPosition = savedInstanceState.getInt("STATE_POSITION");
        }

        // Images use the stretched exact scale type and a 300 ms fade-in, and the view is reset
        // before each load, so a recycled page does not show its old image.
        imageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(Drawable.ic_empty)
            .showImageOnFail(Drawable.ic_error)
            .resetViewBeforeLoading(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisc(true)
            .displayer(new FadeInBitmapDisplayer(300)).build();

        // setupPager also finds the two buttons, so it must run before setupButtons.
        setupPager(imagePaths, pagerPosition);
        setupButtons();

    }
    
    private void setupPager(String[] imagePaths, int pagerPosition) {
        pager = (ViewPager) findViewById(ResourceIds.pager);
        pager.setAdapter(new ImagePagerAdapter(this, imagePaths));
        pager.setCurrentItem(pagerPosition);
        deleteButton = (ImageView)findViewById(ResourceIds.photo_delete_btn);
        albumButton = (ImageView)findViewById(ResourceIds.btn_photo_album);
    }
    
    private void setupButtons() {
        deleteButton.setOnClickListener(new DeleteImageClickListener(this));
        albumButton.setOnClickListener(new AlbumClickListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads back.
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    final void openAlbum() {
        // The grid gets a new listing of the picture directory, not the pager's current array.
        String[] imagePaths = FileUtils.listFileUris(PictureDirectory.getPath());
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("com.vtinkers.easyclick.gallery.IMAGES", imagePaths);
        startActivity(intent);

    }

    final void deleteCurrentImage() {
    	AppLogger.debug("ImagePagerActivity", " delete pager item ="+pager.getCurrentItem());
        int currentPos = pager.getCurrentItem();
        // Deletes by the current index (nothing when the list is empty), then reloads the list from
        // the picture directory instead of editing the array, so the pager shows what is on disk.
        if (currentPos < imagePaths.length) FileUtils.deleteFile(imagePaths[currentPos]);
        imagePaths = FileUtils.listFileUris(PictureDirectory.getPath());
        // When the last picture is deleted the screen closes rather than showing an empty pager.
        if (imagePaths.length == 0) {
            finish();
        } else {
            // A new adapter is set because the list is a different array after the reload.
            pager.setAdapter(new ImagePagerAdapter(this, imagePaths));
            if (currentPos >= imagePaths.length) {
                currentPos = imagePaths.length;
            }
            pager.setCurrentItem(currentPos);
        }
    }

}
