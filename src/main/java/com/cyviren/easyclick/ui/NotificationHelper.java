/*
 * Builds the status-bar notifications from a custom RemoteViews layout with the given small icon;
 * tapping one opens MainActivity. Both public builders start from newNotification, which uses the
 * channel-aware builder from API 26 on and a bare Notification before it. They then set
 * contentView, icon and contentIntent directly on the result. The two builders differ only in the
 * battery-level image: one hides it, the other sets it to the given drawable and shows it.
 */
package com.cyviren.easyclick.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.vdrivo.MainActivity;

/**
 * 
 * 用于显示通知栏
 * 
 */
public class NotificationHelper {

    /**
     * Fixed id, so every notification from this helper lands in one low-importance channel titled
     * with the app name.
     */
    private static final String CHANNEL_ID = "vdrivo_service";

    /**
     * From API 26 a notification (and so the service's startForeground) needs a channel: the
     * channel is created (creating it again changes nothing) and the notification is bound to it.
     */
    private static Notification newNotification(Context ctx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new Notification();
        }
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                ctx.getString(StringIds.app_name), NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(ctx, CHANNEL_ID).build();
    }
    
    /**
     * 创建一个没有图片的Notification
     */
    public static Notification createNotification(Context ctx, int iconId) {
        RemoteViews remoteView = new RemoteViews(ctx.getPackageName(), LayoutIds.layout_notification);
        
        remoteView.setViewVisibility(ResourceIds.imageview_battery_level, View.INVISIBLE);  //隐藏电池电量图标
        
        // Same request code 0 and same target intent in both builders; FLAG_IMMUTABLE is required
        // when targeting API 31 and later.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, new Intent(ctx, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = newNotification(ctx);
        // Layout, icon and tap intent are assigned as fields after the notification is built, on
        // both the pre-26 and channel paths alike.
        notification.contentView = remoteView;
        notification.icon = iconId;
        notification.contentIntent = contentIntent;
        return notification;
    }
    
    /**
     * 创建一个带图片的Notification
     * @param draw  Notification中的图片
     */
    public static Notification createNotificationWithImage(Context ctx, int iconId, int draw) {
        RemoteViews remoteView = new RemoteViews(ctx.getPackageName(), LayoutIds.layout_notification);
        
        remoteView.setImageViewResource(ResourceIds.imageview_battery_level, draw);
        // Made visible explicitly rather than relying on the layout's default visibility for this
        // view.
        remoteView.setViewVisibility(ResourceIds.imageview_battery_level, View.VISIBLE);  
        
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, new Intent(ctx, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = newNotification(ctx);
        notification.contentView = remoteView;
        notification.icon = iconId;
        notification.contentIntent = contentIntent;
        return notification;
    }

}
