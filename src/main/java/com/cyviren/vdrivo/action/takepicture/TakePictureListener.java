/*
 * Callback the key listener calls when a picture should be taken.
 */
package com.cyviren.vdrivo.action.takepicture;

public interface TakePictureListener {

  public void onTakePicture();

}
