package com.cyviren.easyclick.action;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyviren.easyclick.action.calllogdial.CallLogDialExecutionActivity;
import com.cyviren.easyclick.action.calllogdial.CallLogDialSettingActivity;
import com.cyviren.easyclick.action.favoritedial.FavoriteDialExecutionActivity;
import com.cyviren.easyclick.action.favoritedial.FavoriteDialSettingActivity;
import com.cyviren.easyclick.action.usergroup.UserGroupExecutionActivity;
import com.cyviren.easyclick.action.usergroup.UserGroupSettingActivity;
import com.cyviren.vdrivo.action.AbstractAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Click listener that ActionChooserAdapter attaches to each grid cell. It opens the tapped action's
 * setting screen in the add flow (request 5000, whose result ActionChooserActivity passes on); an
 * action without a setting screen is handed back at once.
 */
class ChooserItemClickListener implements View.OnClickListener 
{
    /**
     * Execution screen -> its setting screen, as each execution screen sets its targetClass.
     */
    private static final Map<Class<?>, Class<?>> SETTING_SCREENS = new HashMap<Class<?>, Class<?>>();

    static
    {
        SETTING_SCREENS.put(CallLogDialExecutionActivity.class, CallLogDialSettingActivity.class);
        SETTING_SCREENS.put(FavoriteDialExecutionActivity.class, FavoriteDialSettingActivity.class);
        SETTING_SCREENS.put(UserGroupExecutionActivity.class, UserGroupSettingActivity.class);
    }

    final ActionChooserAdapter owner;
    private final int position;
    
    ChooserItemClickListener(ActionChooserAdapter owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        ActionChooserActivity chooser = owner.owner;
        AbstractAction action = chooser.actions.get(position);
        // An action whose own screen is a setting screen (add group, SMS reader) opens that one.
        Class<?> screen = action.getTargetActivity();
        if (screen != null && !ActionSettingActivity.class.isAssignableFrom(screen))
            screen = SETTING_SCREENS.get(screen);

        if (screen == null)
        {
            Intent result = new Intent();
            result.putExtra("action_id", action.getActionId());
            chooser.setResult(Activity.RESULT_OK, result);
            chooser.finish();
            return;
        }

        Intent intent = new Intent(chooser, screen);
        intent.putExtra("action_id", action.getActionId());
        intent.putExtra("add_action", true);
        chooser.startActivityForResult(intent, 5000);
    }

}
