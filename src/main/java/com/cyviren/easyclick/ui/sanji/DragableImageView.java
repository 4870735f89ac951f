/*
 * Launcher-page icon that carries the action it stands for; it can start a drag only while that
 * action is set, and it does nothing when the drop ends.
 */
package com.cyviren.easyclick.ui.sanji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cyviren.vdrivo.action.AbstractAction;

/**
 * An action's icon on a launcher page; it can be dragged while it carries an action.
 */
public class DragableImageView extends ImageView implements Draggable {

    private AbstractAction action = null;

    public DragableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractAction getAction() {
        return action;
    }

    public void setAction(AbstractAction action) {
        this.action = action;
    }

    @Override
    public boolean canDrag() {
        // buildPages always sets an action, so an icon it made can always be dragged.
        return action != null;
    }

    /**
     * The icon stays on its page whether or not a slot took the action.
     */
    @Override
    public void onDropCompleted(View target, boolean success) {
    }
}
