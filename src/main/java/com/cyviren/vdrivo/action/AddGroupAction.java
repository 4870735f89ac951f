/*
 * Action with fixed id 200000 whose execute only opens the target activity. It skips init and the
 * start callback, so it never becomes the controller's current action; exit does nothing.
 */
package com.cyviren.vdrivo.action;

import android.content.Context;

import com.cyviren.vdrivo.DrawableIds;
import com.cyviren.vdrivo.ResourceIds;

public class AddGroupAction extends AbstractAction {

    public AddGroupAction(Context context, Class<?> targetActivity) {
        super(context, targetActivity);

        this.actionId = 200000;

        iconRes = DrawableIds.icon_add_group;
        title = this.context.getString(ResourceIds.action_add_group_name);
    }

    @Override
    public void execute() {
        this.openMain();
    }

    @Override
    public void exit() {
    }
}
