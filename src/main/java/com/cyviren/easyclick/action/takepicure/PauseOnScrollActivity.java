/*
 * Adds pause-on-scroll image loading to a list-based activity: on every resume it installs a
 * PauseOnScrollListener on listView using the two flags, and it saves and restores those flags
 * with the instance state.
 */
package com.cyviren.easyclick.action.takepicure;

import android.os.Bundle;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class PauseOnScrollActivity extends ImageLoaderActivity
{

    /**
     * A subclass must assign this before onResume runs, because setScrollListener dereferences it.
     */
    protected AbsListView listView;
    protected boolean pauseOnScroll = false;
    protected boolean pauseOnFling = true;

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // The defaults match the field initializers, so a bundle without these keys leaves the
        // behaviour unchanged.
        pauseOnScroll = savedInstanceState.getBoolean("STATE_PAUSE_ON_SCROLL", false);
        pauseOnFling = savedInstanceState.getBoolean("STATE_PAUSE_ON_FLING", true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A new listener is installed on each resume, so flags restored before resuming take
        // effect.
        setScrollListener();
    }

    private void setScrollListener()
    {
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_PAUSE_ON_SCROLL", pauseOnScroll);
        outState.putBoolean("STATE_PAUSE_ON_FLING", pauseOnFling);
    }
}
