/*
 * Runs delayed from exitNavigation and stops whichever navigator is current when it fires, not
 * when it was posted.
 */
package com.cyviren.vdrivo.navigation;

class StopNavigationTask implements Runnable
{
    final NavigationManager manager;

    StopNavigationTask(NavigationManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        this.manager.currentNavigator.stop();
    }

}
