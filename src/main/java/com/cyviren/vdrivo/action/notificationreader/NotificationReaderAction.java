/*
 * Reads incoming notifications aloud or forwards them as broadcasts, for packages whose filter
 * entry is true, while both the persisted enabled flag and the unsaved listening flag are set. The
 * text of each notification is joined and split at the first colon into sender and body. The
 * filter map and enabled flag are loaded in the constructor and written back by saveState. A
 * separate check reports whether any accessibility service of this app is turned on in system
 * settings.
 */
package com.cyviren.vdrivo.action.notificationreader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.DrawableIds;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.action.AbstractAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationReaderAction extends AbstractAction {

  /**
   * Package name to on or off; values come only from addFilter (true) or from saved JSON booleans,
   * so saveState never meets a null.
   */
  private Map<String, Boolean> notificationFilter = null;

  private TtsPlayerBase ttsPlayer     = null;
  private boolean enabled = false;
  /**
   * Not persisted; set from outside and false after each construction.
   */
  private boolean listening = false; 
  
  public NotificationReaderAction(Context context, Class<?> targetActivity, TtsPlayerBase ttsPlayer) {
    super(context, targetActivity);
    this.ttsPlayer = ttsPlayer;

    actionId     = 1000018;
    iconRes      = DrawableIds.icon_sms_reader;
    title        = this.context.getString(ResourceIds.action_sms_reader_name);
    order        = ResourceIds.tts_action_sms_reader;
    visible = false;

    // The map must exist before load, because loadState clears and fills it.
    notificationFilter = new HashMap<String, Boolean>();
    load();
  }
  
  public void addFilter(String filterName) {
    // This is not saved on its own. It is written when save next runs, for example from
    // setEnabled.
    notificationFilter.put(filterName, true);
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    save();
  }
  
  public void setListening(boolean listening) {
    this.listening = listening;
  }

  public void onNotificationEvent(AccessibilityEvent event) {
    if (!listening || !enabled) return;
        
    // A package missing from the map or mapped to false is ignored.
    if (notificationFilter == null
        || notificationFilter.get(event.getPackageName()) == null
        || !notificationFilter.get(event.getPackageName())) {
      return;
    }
    
    // Joins all text parts with no separator before looking for the colon.
    String message = "";
    for(CharSequence s : event.getText()) {
      message += s;
    }
    AppLogger.debug("TEST", message);
    
    // The package name picks a numeric type code sent with the broadcast; other packages give 0.
    int type = getNotificationType(event.getPackageName().toString());
    
    // Only the first colon splits: "A: hi: there" gives sender "A" and body "hi: there"; text with
    // no colon is dropped.
    int index = message.indexOf(":");
    if (index != -1) {
      String sender = message.substring(0, index);
      String body = message.substring(index + 1, message.length()).trim();
      if (isVoiceMessage(body)) {
        String notification = ttsPlayer.getResources().getString(ResourceIds.tts_received_voice_message, sender);
        ttsPlayer.speakText(notification, null);
      } else{
        Intent i = new Intent();
        i.setAction("com.cyviren.sms.action_notification_received");
        // setPackage limits delivery to receivers inside this app.
        i.setPackage(context.getPackageName());
        i.putExtra("sender", sender);
        i.putExtra("message", body);
        i.putExtra("type", type);
        context.sendBroadcast(i);
      }
    }
  }
  
  public boolean isAccessibilityServiceEnabled() {
    // Find the enabled accessibility services
    String setting = Settings.Secure.getString(context.getContentResolver(), 
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    // A missing setting counts as empty, so no service is found and the method returns false.
    setting = (setting == null) ? "" : setting;

    // Parses the enabled services
    TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
    colonSplitter.setString(setting);

    // Check if applicationId is there!
    while (colonSplitter.hasNext()) {
        // Each entry is a flattened component name; entries that fail to parse are skipped, and
        // any component in this app's package counts.
        ComponentName cn = ComponentName.unflattenFromString(colonSplitter.next());
        if (cn != null) {
            if (cn.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
    }

    return false;
  }
  
  @Override
  public void execute() {
    openMain();
  }

  @Override
  public void openMain() {
    // Only runs the base init; no activity is started here.
    init(null);
  }
  
  private boolean isVoiceMessage(String message) {
    return false;
  }
  
  private int getNotificationType(String source) {
    if ("com.tencent.mm".equals(source)) {
      return 3;
    } else if ("com.tencent.mobileqq".equals(source)) {
      return 4;
    }
    return 0;
  }

  @Override
  protected void loadState(JSONObject settings) throws JSONException {
    enabled = settings.optBoolean("enable_notification_reader", false);
    notificationFilter.clear();
    // getJSONArray throws JSONException when the array is missing, after enabled is already set
    // and the map cleared.
    JSONArray filters = settings.getJSONArray("notification_filter");
    for (int i = 0; i < filters.length(); i++) {
      JSONObject filter = filters.getJSONObject(i);
      String key = filter.getString("filter");
      boolean value = filter.getBoolean("enable");
      notificationFilter.put(key, value);
    }
  }

  @Override
  protected void saveState(JSONObject settings) throws JSONException {
    JSONArray filters = new JSONArray();
    for (Map.Entry<String, Boolean> entry : notificationFilter.entrySet()) {
      JSONObject filter = new JSONObject();
      filter.put("filter", entry.getKey());
      filter.put("enable", entry.getValue().booleanValue());
      filters.put(filter);
    }
    settings.put("notification_filter", filters);
    settings.put("enable_notification_reader", enabled);
  }
}
