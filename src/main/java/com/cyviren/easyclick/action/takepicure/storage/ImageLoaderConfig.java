/*
 * Builds the image loader's single global configuration and installs it; initialize must run
 * before any ImageLoader.getInstance() load.
 */
package com.cyviren.easyclick.action.takepicure.storage;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ImageLoaderConfig {

    /**
     * Registers this configuration with the ImageLoader singleton; 52428800 equals 50 × 1024 × 1024, and
     * the order is LIFO.
     */
    public static void initialize(Context context) {
        // Three loader threads run at priority 3, memory keeps one decoded size per image, and
        // disk cache files are named by an MD5 hash of the image URI.
        ImageLoaderConfiguration cfg = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .discCacheSize(52428800)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();

        ImageLoader.getInstance().init(cfg);
    }
}
