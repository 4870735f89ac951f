/*
 * Completes a drop onto a shortcut slot. It takes the action carried by the dragged view,
 * initializes it, and stores it in the hub under the slot's position and in the activity's slot
 * list. It then shows the action's icon and title. Nothing changes without a running service or a
 * dragged action.
 */
package com.cyviren.easyclick.ui.sanji;

import android.widget.TextView;

import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;

class DropHandler implements DropCompletedListener {

    private final int index;

    private final DropableImageView imageView;

    private final TextView titleView;

    final SanjiMainActivity activity;

    DropHandler(SanjiMainActivity activity, int index,
            DropableImageView imageView, TextView titleView) {
        this.activity = activity;
        this.index = index;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @Override
    public void onDrop(Draggable draggedView) {

        VDrivoService service = VDrivoService.getInstance();
        // The cast requires every Draggable passed here to be a DragableImageView.
        AbstractAction action = ((DragableImageView) draggedView).getAction();

        if (service != null && action != null) {
            action.init(null);
            ((SanjiUserActionController) service.getHub()).setSlotAction(
                    activity.shortcutSlots.get(index).position, action);
            activity.shortcutSlots.get(index).action = action;
            imageView.setImageBitmap(action.getIcon());
            titleView.setText(action.getTitle());
        }
    }
}
