/*
 * Runnable posted by selectPrevious that commits the group's pending selection when it runs.
 */
package com.cyviren.vdrivo.actiongroup;

class PrevActionCommitTask implements Runnable
{
    final ActionGroup owner;

    PrevActionCommitTask(ActionGroup owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.commitPendingSelection();
    }
}
