/*
 * Picture-taking action: executing it launches the main activity, and key events go to a key
 * listener that calls the registered picture listener.
 */
package com.cyviren.vdrivo.action.takepicture;

import android.content.Context;

import com.cyviren.vdrivo.DrawableIds;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.action.AbstractAction;

public class TakePictureAction extends AbstractAction {

  /**
   * Package-private so the key listener can read it; while null, key presses take no picture.
   */
  TakePictureListener pictureListener = null;

  public TakePictureAction(Context context, Class<?> targetActivity) {
    super(context, targetActivity);
    actionId    = 100014;
    iconRes     = DrawableIds.icon_take_picture;
    title       = this.context.getString(ResourceIds.action_take_picture);
    order       = ResourceIds.tts_action_take_picture;
  }

  @Override
  public void execute() {
    super.execute();
    launchMainActivity(true);
  }

  @Override
  protected void createDefaultHandler() {
    handler = new TakePictureKeyListener(this);
  }

  public void setPictureListener(TakePictureListener listener) {
    this.pictureListener = listener;
  }
}
