/*
 * Keeps the registry's two action lists: the main list, filled from the candidate actions passed
 * in (picked by the ids the device interpreter reports) plus stored plugin actions, and the
 * overlay list of user ActionGroups. load runs loadDeviceActions, then loadPluginActions, then
 * onStart, so actions start only after both lists are filled. getAction searches the overlay
 * before the main list. The persistence overrides cover only the overlay, which is saved as a JSON
 * array of action ids.
 */
package com.cyviren.easyclick;

import android.content.Context;

import com.cyviren.easyclick.action.plugin.PluginActionDbHelper;
import com.cyviren.easyclick.action.plugin.UpdatePluginActionListAlarmReceiver;
import com.cyviren.easyclick.action.usergroup.UserGroupExecutionActivity;
import com.cyviren.easyclick.device.DeviceSerialInterpreter;
import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.ActionRegistry;
import com.cyviren.vdrivo.actiongroup.ActionGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionProvider extends ActionRegistry {
	private Context context = null;
	private TtsPlayerBase ttsPlayer = null;
	private List<AbstractAction> allActions = null;
	private DeviceSerialInterpreter deviceManager = null;
	UpdatePluginActionListAlarmReceiver pluginUpdateReceiver = null;

	//mainActions are built from the device's action ids,
	//overlayActions are the user defined groups stored in the preferences
	
	public ActionProvider(Context context, List<AbstractAction> allActions, TtsPlayerBase ttsPlayer, DeviceSerialInterpreter deviceManager) {
		super(context);
		this.context = context;
		this.ttsPlayer = ttsPlayer;
		this.deviceManager = deviceManager;	
		this.allActions = allActions;

		// Both lists are created here, and the shown methods only add to them or clear them, so
		// the lists returned by getMainActions and getOverlayActions stay the live ones.
		this.overlayActions = new ArrayList<AbstractAction>();
		this.mainActions = new ArrayList<AbstractAction>();
	}

	@Override
	public void load() {
		loadDeviceActions();
		loadPluginActions();
		onStart();
	}

	@Override
	public void refresh() {
		// Each action is reset before its list is cleared. allActions is kept, so a later load can
		// rebuild the main list from the same candidates.
		for(int i=0; i<overlayActions.size(); i++){
			AbstractAction action = overlayActions.get(i);
			action.reset();
		}
		overlayActions.clear();
		
		for(int i=0; i<mainActions.size(); i++){
			AbstractAction action = mainActions.get(i);
			action.reset();
		}
		mainActions.clear();
	}

	public void addActionById(int id)
	{
		// Ids already in the main list are skipped, and an id with no matching candidate is
		// ignored. If several candidates share an id, only the first one is added.
		if(!containsId(id, mainActions)){
			for(AbstractAction action : allActions){
				if(action.getActionId() == id){
					mainActions.add(action);
					break;	/*exit for loop*/
				}
			}
		}		
	}
	
	public void loadDeviceActions(){
		// This runs from load and again on each controller connect; because addActionById skips
		// known ids, a repeat call only appends ids the device has newly reported, in the device's
		// order.
		List<Integer> list = deviceManager.getPrimaryIds();
		for(Integer id : list){
			addActionById(id);
		}
	}
	
	public void addUserAction(ActionGroup userAction){
		// Duplicates are judged with equals rather than by id, and save() runs only when a group
		// was actually added.
		boolean found = false;
		for(int i=0; i<overlayActions.size(); i++){
			if(overlayActions.get(i).equals(userAction)){
				found = true;
				break;
			}
		}
		if(!found){
			overlayActions.add(userAction);
			save();
		}		
	}
	
	public int nextFreeId(){
		// Only overlay ids count as taken: with overlay ids 200001 and 200002 the result is
		// 200003. If every id up to 299999 is taken, the result is 0.
		for(int i=200001; i<300000; i++){
			if(containsActionId(i)){
				continue;
			}else{
				return i;
			}
		}
		return 0;
	}
	
	@Override
	public List<AbstractAction> getMainActions(){
		return mainActions;
	}
	
	@Override
	public List<AbstractAction> getOverlayActions() {
		return overlayActions;
	}
	
	@Override
	public AbstractAction getAction(int id){
		AbstractAction action = null;
		
		// An overlay action shadows a main action with the same id; null means neither list holds
		// the id.
		for(int i=0; i<overlayActions.size(); i++){		/*first search in overlay*/
			if(overlayActions.get(i).getActionId() == id){
				action = overlayActions.get(i);
				break;
			}
		}
		
		if(action == null){
			for(int i=0; i<mainActions.size(); i++){		/*if not found, search in main*/
				if(mainActions.get(i).getActionId() == id){
					action = mainActions.get(i);
					break;
				}
			}
		}
		
		return action;
	}
	
	private boolean containsActionId(int actionId){
		for(AbstractAction item : overlayActions){
			if(item.getActionId() == actionId){
				return true;
			}
		}
		
		return false;
	}
	
	private boolean containsId(int actionId, List<AbstractAction> list){
		for(AbstractAction item : list){
			if(item.getActionId() == actionId){
				return true;
			}
		}
		
		return false;
	}
	
	private void loadPluginActions(){
		// The stored plugin actions join the main ones; the alarm checks for a newer list.
		for(AbstractAction action : new PluginActionDbHelper(context).getActions()){
			// Plugin actions whose id is already in the main list are skipped, so device-selected
			// actions keep their place.
			if(!containsId(action.getActionId(), mainActions)){
				mainActions.add(action);
			}
		}
		pluginUpdateReceiver = new UpdatePluginActionListAlarmReceiver();
		pluginUpdateReceiver.setAlarm(context);
	}
	
	@Override
	public void onStart(){
		//call super class
		super.onStart();
		
		for(int i=0; i<mainActions.size(); i++){
			AbstractAction action = mainActions.get(i);
			action.onStart();
		}
		
		for(int i=0; i<overlayActions.size(); i++){
			AbstractAction action = overlayActions.get(i);
			action.onStart();
		}
	}
	
	/* save and load will only concentrate on user defined action, including ActionGroup */
	@Override
	protected String getPrefsName(){
		return "action_provider";
	}
	
	@Override
	protected void loadState(JSONObject jsonObject) throws JSONException{
		// The overlay is emptied first, then each stored id becomes a new ActionGroup bound to
		// this provider and the shared TTS player. A missing user_group_action key throws
		// JSONException to the caller.
		overlayActions.clear();
		JSONArray list = jsonObject.getJSONArray("user_group_action");
		for(int i=0; i<list.length(); i++){
			JSONObject item = list.getJSONObject(i);
			int actionId = item.getInt("action_id");
			ActionGroup action = new ActionGroup(context, UserGroupExecutionActivity.class, actionId, this, ttsPlayer);
			addUserAction(action);
		}
	}
	
	@Override
	protected void saveState(JSONObject jsonObject) throws JSONException{
		// Only each overlay action's id is written, as {"action_id": n} entries, which is all
		// loadState needs to rebuild the group.
		JSONArray actionGroupList = new JSONArray();
		for(int i=0; i<overlayActions.size(); i++){
			JSONObject object = new JSONObject();
			object.put("action_id", overlayActions.get(i).getActionId());
			actionGroupList.put(object);
		}
		jsonObject.put("user_group_action", actionGroupList);
	}
}
