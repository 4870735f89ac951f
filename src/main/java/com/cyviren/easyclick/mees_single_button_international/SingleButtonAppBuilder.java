/*
 * Assembles the single-button variant: a list of dial, camera, SMS and notification actions
 * wrapped in an ActionProvider, a SingleButtonUserActionController hub over that provider, and an
 * AndroidTtsPlayer. Each method overrides a factory of EasyClickAppBuilder and uses the service
 * field inherited from it. The remote's key 1 reaches an action only because the provider
 * registers id 100014 and the hub binds that same id.
 */
package com.cyviren.easyclick.mees_single_button_international;

import com.cyviren.easyclick.ActionProvider;
import com.cyviren.easyclick.EasyClickAppBuilder;
import com.cyviren.easyclick.action.allcontactdial.AllContactDialExecutionActivity;
import com.cyviren.easyclick.action.calllogdial.CallLogDialExecutionActivity;
import com.cyviren.easyclick.action.favoritedial.FavoriteDialExecutionActivity;
import com.cyviren.easyclick.action.smsreader.SmsReaderSettingActivity;
import com.cyviren.easyclick.action.takepicure.CameraActionExecutionActivity;
import com.cyviren.easyclick.device.DeviceSerialInterpreter;
import com.cyviren.marker.PackageMarker;
import com.cyviren.tts.AndroidTtsPlayer;
import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.tts.TtsResources;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.UserActionController;
import com.cyviren.vdrivo.allcontactdial.AllContactDialAction;
import com.cyviren.vdrivo.calllogdial.CallLogDialAction;
import com.cyviren.vdrivo.action.favoritedial.FavoriteDialAction;
import com.cyviren.vdrivo.action.notificationreader.NotificationReaderAction;
import com.cyviren.vdrivo.action.smsreader.SmsReaderAction;
import com.cyviren.vdrivo.action.takepicture.TakePictureAction;
import com.cyviren.vdrivo.common.PhoneStateMonitor;
import com.cyviren.vdrivo.datasearch.SearchPlaceholder;
import com.cyviren.vdrivo.datasearch.navigation.HistoryDatabase;
import com.cyviren.vdrivo.datasearch.contact.ContactNumberSource;
import com.cyviren.vdrivo.location.LocationSession;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.vdrivo.sms.SmsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for the single-button variant. It picks the actions, the key handler and the speech
 * player this app uses.
 */
public class SingleButtonAppBuilder extends EasyClickAppBuilder
{
    
    /**
     * Returns a provider that already holds the list below and has id 100014 added on top of it.
     */
    @Override
    protected ActionProvider createActionProvider(TtsPlayerBase ttsPlayer,
            PackageMarker marker,
            SearchPlaceholder searchPlaceholder,
            PhoneStateMonitor common,
            NavigationManager navigationManager,
            HistoryDatabase historyDb, SmsManager smsManager,
            LocationSession locationSession,
            DeviceSerialInterpreter serialInterpreter)
    {
    	// One contact source is shared by the favorite and all-contact dial actions below.
    	ContactNumberSource contactNumberSource = new ContactNumberSource(service);
        // Actions are handed to ActionProvider in the order they are added here.
        List<AbstractAction> actions = new ArrayList<AbstractAction>();
        
        // Favorite and all-contact dialing get the same contact source and the TTS player;
        // call-log dialing gets only the player.
        actions.add(new FavoriteDialAction(service, FavoriteDialExecutionActivity.class, ttsPlayer,contactNumberSource));
        actions.add(new CallLogDialAction(service, CallLogDialExecutionActivity.class, ttsPlayer));
        actions.add(new AllContactDialAction(service, AllContactDialExecutionActivity.class, ttsPlayer,contactNumberSource));
        // The camera action takes no TTS player, only the activity class that runs the capture.
        actions.add(new TakePictureAction(service, CameraActionExecutionActivity.class));
     
        //add SMS and notification reader.
        actions.add(new SmsReaderAction(service, SmsReaderSettingActivity.class, smsManager));
        // No activity class is given here, unlike the other actions.
        NotificationReaderAction notAction = new NotificationReaderAction(service,null,ttsPlayer);
        // Filters are added before the action joins the list, so its filters are complete before
        // ActionProvider sees it.
        notAction.addFilter("com.tencent.mm");
        notAction.addFilter("com.tencent.mobileqq");
        // The notification reader is added last, so it ends the provider's list.
        actions.add(notAction);
        
        // Besides the service and the action list, the provider receives the TTS player and the
        // serial interpreter.
        ActionProvider actionProvider = new ActionProvider(service, actions,
                ttsPlayer, serialInterpreter);
        
        // This id must match the one SingleButtonUserActionController binds to key 1. Change both
        // together.
        actionProvider.addActionById(100014);
        
        // Returned with the extra id already added, so callers never see the provider without it.
        return actionProvider;
    }

    
    /**
     * The provider is passed where the hub expects an ActionRegistry, so the hub's key bindings
     * look ids up in that provider.
     */
    @Override
    protected UserActionController createHub(ActionProvider actionProvider)
    {
        // The panel looks actions up by id in the provider passed here.
        return new SingleButtonUserActionController(service, actionProvider);
    }


    @Override
    protected TtsPlayerBase createTtsPlayer(TtsResources ttsResources)
    {
        // prepare() is called before returning, so callers get a player that has already been
        // asked to get ready.
        TtsPlayerBase ttsPlayer = new AndroidTtsPlayer(service, ttsResources);
        ttsPlayer.prepare();
        
        return ttsPlayer;
    }
}
