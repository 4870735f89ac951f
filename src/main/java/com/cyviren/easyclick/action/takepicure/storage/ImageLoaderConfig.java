package com.cyviren.easyclick.action.takepicure.storage;

import android.content.Context;

import com.b.a.b.g_2;
import com.b.a.b.h;
import com.b.a.b.j;

public class ImageLoaderConfig {

    /**
     * Registers this configuration with the g_2 singleton; 52428800 equals 50 × 1024 × 1024, and
     * the order is LIFO.
     */
    public static void initialize(Context context) {
        h cfg = new j(context)
                .a(3)
                .b(3)
                .a()
                .a(new com.b.a.a.a.b.c())
                .c(52428800)
                .a(com.b.a.b.a.h.LIFO)
                .b()
                .c();

        g_2.a().a(cfg);
    }
}
