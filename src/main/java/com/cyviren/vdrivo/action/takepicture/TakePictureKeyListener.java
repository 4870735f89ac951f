/*
 * Turns key event 1005 into a take-picture call on the action's listener, if one is set, and
 * always returns false, so no key counts as handled.
 */
package com.cyviren.vdrivo.action.takepicture;

import com.cyviren.vdrivo.KeyListener;

class TakePictureKeyListener implements KeyListener {

  final TakePictureAction action;

  TakePictureKeyListener(TakePictureAction action) {
    this.action = action;
  }
  
  @Override
  public boolean onKey(int eventId) {
    switch (eventId) {
    case 1005:
      if (action.pictureListener != null) {
        action.pictureListener.onTakePicture();
      }
      
      break;
    }
    return false;
  }

}
