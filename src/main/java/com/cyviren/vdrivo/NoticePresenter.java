/*
 * Shows, updates and hides a user-visible notice carrying a text message.
 */
package com.cyviren.vdrivo;

import android.content.Context;

public interface NoticePresenter {
    public void showNotice(Context context, String message);
    public void updateNotice(Context context, String message);
    public void hideNotice(Context context, String message);
}
