/*
 * Applies a drag-sort drop to the hub's stored order and the activity's list, then refreshes the
 * adapter; a drop onto its own position, or no running service, changes nothing.
 */
package com.cyviren.easyclick.ui.luffy;

import com.mobeta.android.dslv.DragSortListView;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;

class DragDropListener implements DragSortListView.DropListener {
    final LuffyMainActivity activity;

    DragDropListener(LuffyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int from, int to) {
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            if (from != to) {
                // Read before removal so it can be reinserted: moving 0 to 2 on [A,B,C] gives
                // [B,C,A].
                AbstractAction action = activity.actions.get(from);
                LuffyUserActionController actionRepository = (LuffyUserActionController) service
                        .getHub();
                actionRepository.moveAction(from, to);
                activity.actions.remove(from);
                activity.actions.add(to, action);
                activity.actionAdapter.notifyDataSetChanged();
            }
        }
    }
}
