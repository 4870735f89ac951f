/*
 * Keeps the persisted read-SMS switch and pushes it to the SMS manager whenever it is loaded or
 * changed; running the action opens the target activity with this action's id.
 */
package com.cyviren.vdrivo.action.smsreader;

import android.content.Context;
import android.content.Intent;

import com.cyviren.vdrivo.DrawableIds;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.sms.SmsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsReaderAction extends AbstractAction {

  private SmsManager smsSettings = null;
  /**
   * The default is true, matching the optBoolean default in loadState.
   */
  private boolean enabled = true;

  public SmsReaderAction(Context context, Class<?> targetActivity,
                         SmsManager smsSettings) {
    super(context, targetActivity);
    this.smsSettings = smsSettings;

    actionId    = 100012;
    iconRes     = DrawableIds.icon_sms_reader;
    title       = this.context.getString(ResourceIds.action_sms_reader_name);
    order       = ResourceIds.tts_action_sms_reader;
    visible     = false;

    // smsSettings is assigned before load so that loadState, which null-checks it, can apply the
    // loaded value.
    load();
    if (this.smsSettings != null) {
      this.smsSettings.setActive(enabled);
    }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    // Unlike the constructor and loadState, this has no null check, so it relies on a non-null SMS
    // manager.
    smsSettings.setActive(this.enabled);
    save();
  }

  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public void execute() {
    openMain();
  }

  @Override
  public void openMain() {
    init(null);
    Intent intent = new Intent(context, targetActivity);
    intent.putExtra("action_id", getActionId());
    // NEW_TASK is needed to start an activity from a non-activity context; NO_HISTORY keeps the
    // activity off the back stack once it is left.
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
        | Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected void loadState(JSONObject settings) {
    enabled = settings.optBoolean("enable_read_sms", true);
    if (smsSettings != null) {
      smsSettings.setActive(enabled);
    }
  }

  @Override
  protected void saveState(JSONObject settings) throws JSONException {
    settings.put("enable_read_sms", enabled);
  }
}
