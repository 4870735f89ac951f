/*
 * Handles a fling-remove in the action list: the action at that position is removed from the hub
 * first, then from the activity's list, then the adapter refreshes. The hub removal must read the
 * action before the local removal shifts positions. With no running service nothing is removed.
 */
package com.cyviren.easyclick.ui.luffy;

import com.mobeta.android.dslv.DragSortListView;
import com.cyviren.vdrivo.VDrivoService;

class ItemRemoveListener implements DragSortListView.RemoveListener {
    final LuffyMainActivity activity;

    ItemRemoveListener(LuffyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void remove(int position) {

        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            LuffyUserActionController actionRepository = (LuffyUserActionController) service
                    .getHub();
            actionRepository.removeAction(activity.actions.get(position));
            activity.actions.remove(position);
            activity.actionAdapter.notifyDataSetChanged();
        }
    }
}
