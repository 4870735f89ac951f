/*
 * Forwards keys to ThirdPartyMusicAction: to controlPlayback when the selected app is this app's
 * own package, compared case-insensitively, and otherwise to dispatchMediaKey. It always returns
 * false, so every key counts as unhandled.
 */
package com.cyviren.vdrivo.musicapp;

import com.cyviren.vdrivo.KeyListener;

class MusicKeyListener implements KeyListener
{
    final ThirdPartyMusicAction owner;

    MusicKeyListener(ThirdPartyMusicAction owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onKey(int keycode)
    {
        String packageName = owner.getSelectedApp();
        
        if (packageName.equalsIgnoreCase(owner.context.getPackageName()))
        {
            owner.controlPlayback(keycode);
        }
        else
        {
            owner.dispatchMediaKey(keycode);
        }
        
        return false;
    }
}
