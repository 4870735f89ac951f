/*
 * Assembles the app by creating each component through an overridable create method and handing
 * the results to VDrivoService through its setters. attach builds shared pieces once and passes
 * the same instances on: one device interpreter goes to the dialer, driver, SMS manager and action
 * provider, and one TTS player goes to the dialer, navigation manager, SMS manager and provider.
 * getBuildType selects the UI variant, and createHub, createKeyManager and getMainActivityClass
 * all switch on it the same way. Subclasses change behavior by overriding the create methods.
 */
package com.cyviren.easyclick;

import android.app.Activity;
import android.app.Notification;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.cyviren.easyclick.action.allcontactdial.AllContactDialExecutionActivity;
import com.cyviren.easyclick.action.calllogdial.CallLogDialExecutionActivity;
import com.cyviren.easyclick.action.favoritedial.FavoriteDialExecutionActivity;
import com.cyviren.easyclick.action.smsreader.SmsReaderSettingActivity;
import com.cyviren.easyclick.action.takepicure.CameraActionExecutionActivity;
import com.cyviren.easyclick.action2.DialerAction;
import com.cyviren.easyclick.action2.SmsAction;
import com.cyviren.easyclick.device.DeviceSerialInterpreter;
import com.cyviren.easyclick.device.EasyClickRemoteDevice;
import com.cyviren.easyclick.device.EventFilter;
import com.cyviren.easyclick.device.NotHiddenFilter;
import com.cyviren.easyclick.ui.NotificationHelper;
import com.cyviren.easyclick.ui.luffy.LuffyActionHandler;
import com.cyviren.easyclick.ui.luffy.LuffyMainActivity;
import com.cyviren.easyclick.ui.luffy.LuffyUserActionController;
import com.cyviren.easyclick.ui.sanji.SanjiUserActionController;
import com.cyviren.easyclick.ui.sanji.SanjiMainActivity;
import com.cyviren.easyclick.ui.sanji.SanjiActionHandler;
import com.cyviren.marker.PackageMarker;
import com.cyviren.tts.IFlyTekTtsPlayer;
import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.tts.TtsResources;
import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.BaseDriver;
import com.cyviren.vdrivo.DriverCallback;
import com.cyviren.vdrivo.ServiceAttachable;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.ActionRegistry;
import com.cyviren.vdrivo.action.KeyManager;
import com.cyviren.vdrivo.action.UserActionController;
import com.cyviren.vdrivo.allcontactdial.AllContactDialAction;
import com.cyviren.vdrivo.calllogdial.CallLogDialAction;
import com.cyviren.vdrivo.action.favoritedial.FavoriteDialAction;
import com.cyviren.vdrivo.action.notificationreader.NotificationReaderAction;
import com.cyviren.vdrivo.action.smsreader.SmsReaderAction;
import com.cyviren.vdrivo.action.takepicture.TakePictureAction;
import com.cyviren.vdrivo.musicapp.ThirdPartyMusicAction;
import com.cyviren.vdrivo.common.PhoneStateMonitor;
import com.cyviren.vdrivo.datasearch.SearchPlaceholder;
import com.cyviren.vdrivo.datasearch.navigation.HistoryDatabase;
import com.cyviren.vdrivo.datasearch.contact.ContactNumberSource;
import com.cyviren.vdrivo.location.LocationSession;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.vdrivo.sms.SmsAlertManager;
import com.cyviren.vdrivo.sms.SmsManager;
import com.cyviren.vdrivo.utility.AppInstaller;
import com.cyviren.vdrivo.utility.DialerController;
import com.cyviren.vdrivo.utility.ScreenWakeLock;
import com.cyviren.vdrivo.utility.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * This class binds the app's components into the service.
 *
 */

public class EasyClickAppBuilder extends ServiceAttachable{
	
	/**
	 * Builds every component and hands it to the service. Order matters: the player comes before
	 * the dialer and SMS manager, core before the hub and controller, and the controller is
	 * set on the driver before the service receives the driver.
	 */
	@Override
	public void attach(VDrivoService serviceIn) {
		// The service is stored first because the create methods below use it as their context.
		this.service = serviceIn;
		
		//prepare external manager for device management
		DeviceSerialInterpreter remoteDevice = createDeviceInfo();
		initStatistics();
		
		//external resources
		HistoryDatabase historyDatabase = createHistoryDatabase();
		PhoneStateMonitor phoneState = createPhoneStateMonitor();
		TtsResources ttsResources = createTtsResources();
		
		// The TTS player needs the TTS resources. The same player is then shared with the dialer,
		// SMS manager and action provider.
		TtsPlayerBase player = createTtsPlayer(ttsResources);
		
		//external resources
		DialerController dialer = createDialer(player, remoteDevice);

		AppInstaller appInstaller = createAppInstaller();

		//external resources
		UpdateChecker updateChecker = createUpdateChecker();

		// The driver is built before any callback exists. It receives the controller at
		// setCallback below, once core and the key manager are ready.
		BaseDriver driver = createDriver(phoneState, dialer, player, remoteDevice, createEventFilter());
		// createLocationSession returns null here, so setLocationSession receives null unless a subclass
		// overrides it.
		LocationSession locationSession = createLocationSession();

		// This is created directly, not through a create method, so subclasses cannot replace it;
		// the SMS manager receives this same instance.
		NavigationManager navigationManager = new NavigationManager(this.service, player, historyDatabase, phoneState);
		SmsManager smsManager = createSmsManager(player, navigationManager, remoteDevice);
		KeyManager keyManager = createKeyManager();
				
		// The provider gets the shared player, SMS manager and device interpreter. It is typed as
		// ActionProvider because EasyClickController casts its registry to that class.
		ActionProvider core= createActionProvider(player, null, null, phoneState, null, historyDatabase, smsManager, locationSession, remoteDevice);
		
		UserActionController hub = createHub(core);
		
		DriverCallback controller = createController(dialer, smsManager, driver, core, keyManager);
		// Wires the controller so its onConnected and onDisconnected respond to the driver.
		driver.setCallback(controller);
		
		Notification notification = createNotification();
		
		// The checker gets the service as its context, so its invalid-app screen is started from a
		// service.
		this.service.setLifecycleCheck(new AppValidationChecker(this.service));
		this.service.setCore(core);
		this.service.setNavigator(driver);
		this.service.setTtsPlayer(player);
		this.service.setNavigationManager(navigationManager);
		this.service.setDialer(dialer);
		this.service.setLocationSession(locationSession);
		this.service.setSmsManager(smsManager);
		this.service.setUpdateChecker(updateChecker);
		this.service.setKeyManager(keyManager);
		
		this.service.setMainActivityClass(this.getMainActivityClass());
		this.service.setHub(hub);
		
		this.service.setPhoneState(phoneState);
		this.service.setScreenWakeLock(new ScreenWakeLock(this.service));
		this.service.setAppInstaller(appInstaller);
		// The foreground notification is handed over last, after every other component has been
		// set on the service.
		this.service.setForegroundNotification(notification);
	}
	
	/**
	 * Builds the foreground notification with the app's notification icon.
	 */
	protected Notification createNotification()
	{
		/*1. Create a default notification */
    	return NotificationHelper.createNotification(service, R.drawable.icon_notification);
	}
	
	protected AppInstaller createAppInstaller()
	{
		// The download path joins two string resources with a slash; for example, resources "a"
		// and "b" give "a/b".
		String path = service.getString(R.string.app_dir) + "/" + service.getString(R.string.download_dir);
		return new AppInstaller(service, path);
	}
	
	protected PhoneStateMonitor createPhoneStateMonitor()
	{
		// init runs before the monitor is returned, so the driver, navigation manager, provider
		// and service all receive an initialized instance.
		PhoneStateMonitor common = new PhoneStateMonitor();
		common.init(this.service);
		return common;
	}
	
	protected HistoryDatabase createHistoryDatabase()
	{
		return new HistoryDatabase(this.service);
	}

	protected UpdateChecker createUpdateChecker()
	{
		return new UpdateChecker(this.service);
	}

	protected DeviceSerialInterpreter createDeviceInfo()
	{
		DeviceSerialInterpreter remoteDevice = new DeviceSerialInterpreter(service);
		// Reset once here, before the interpreter is shared with the provider, dialer, driver and
		// SMS manager.
		remoteDevice.reset();
		return remoteDevice;
	}
	
	protected void initStatistics()
	{
		// The statistics library is keyed from the release string resource, given a fixed channel
		// name and set to send logs on app start. The key is also written to the debug log.
		String appKey = service.getString(R.string.baidu_stat_id_release);
		StatService.setAppKey(appKey);
		StatService.setAppChannel(service, "offical_website", true);
		StatService.setOn(service, 1);
		
		StatService.setSendLogStrategy(service,
			      SendStrategyEnum.APP_START, 1, false);
		
		AppLogger.debug("EasyClickAppBuilder", "id: " + appKey);
	}
	
	/**
	 * Returning 100 falls into the 2, 3 and 100 case of createHub, createKeyManager and
	 * getMainActivityClass, which selects the Sanji hub, key handler and main activity. Returning
	 * 0, 1 or any other value selects the Luffy classes instead.
	 */
	protected int getBuildType(){
		return 100;
	}
	
	protected EventFilter createEventFilter()
	{
		return new NotHiddenFilter();
	}

	protected ActionProvider createActionProvider(TtsPlayerBase player, PackageMarker pm, SearchPlaceholder searchPlaceholder, PhoneStateMonitor phoneState, NavigationManager navigationManager, HistoryDatabase historyDatabase, SmsManager smsManager, LocationSession locationSession, DeviceSerialInterpreter deviceSerialInterpreter)
	{
		// One contact source is shared by the favorite-dial and all-contact-dial actions.
		ContactNumberSource contactNumberSource = new ContactNumberSource(service);
		
		// These seven actions are only candidates. ActionProvider moves one into its main list
		// when addActionById asks for its id, either directly below or through the device's id
		// list.
		List<AbstractAction> list = new ArrayList<AbstractAction>();
		
		Class<? extends Activity> favActivityClass = FavoriteDialExecutionActivity.class;
		FavoriteDialAction favAction = new FavoriteDialAction(service, favActivityClass, player, contactNumberSource);
		list.add(favAction);
		
		Class<? extends Activity> callLogActivityClass = CallLogDialExecutionActivity.class;
		CallLogDialAction callLogAction = new CallLogDialAction(service, callLogActivityClass, player);
		list.add(callLogAction);
		
		Class<? extends Activity> contactActivityClass = AllContactDialExecutionActivity.class;
		AllContactDialAction allContactAction = new AllContactDialAction(service, contactActivityClass, player, contactNumberSource);
		list.add(allContactAction);
		
		Class<? extends Activity> cameraClass = CameraActionExecutionActivity.class;
		TakePictureAction takePictureAction = new TakePictureAction(this.service, cameraClass);
		list.add(takePictureAction);
		
		Class<? extends Activity> smsActivityClass = SmsReaderSettingActivity.class;
		SmsReaderAction smsReaderAction = new SmsReaderAction(this.service, smsActivityClass, smsManager);
		list.add(smsReaderAction);
		
		Class<? extends Activity> notificationCtrlClass = null;
		NotificationReaderAction notificationReaderAction = new NotificationReaderAction(service, notificationCtrlClass, player);
		notificationReaderAction.addFilter("com.tencent.mm");	//TCMM
		notificationReaderAction.addFilter("com.tencent.mobileqq");	//QQ
		list.add(notificationReaderAction);
		
		Class<? extends Activity> musicAppClass = null;
		ThirdPartyMusicAction musicAppAction = new ThirdPartyMusicAction(service, musicAppClass);
		list.add(musicAppAction);
		
		ActionProvider actions = new ActionProvider(service, list, player, deviceSerialInterpreter);
		// These two ids are placed at the front of the main list before load runs, provided a
		// candidate has the id. refresh clears them, and load adds them back only if the device
		// reports them.
		actions.addActionById(100014);
		actions.addActionById(100016);
		
		return actions;
	}

	/**
	 * Keep these cases identical to createKeyManager and getMainActivityClass. Otherwise the hub,
	 * key handler and main activity come from different variants.
	 */
	protected UserActionController createHub(ActionProvider core) {
		UserActionController controller = null;
		switch(this.getBuildType()){
		case 2:
		case 3:
		case 100:
			controller = new SanjiUserActionController(service, core);
			break;
		case 0:
		case 1:
			controller = new LuffyUserActionController(service, core);
			break;
		default:
			// Any value other than 0 to 3 or 100 falls back to the Luffy controller.
			controller = new LuffyUserActionController(service, core);
			break;
		}
		
		return controller;
	}
	
	protected DriverCallback createController(DialerController dialer, SmsManager smsManager, BaseDriver driver, ActionRegistry actionRegistry, KeyManager keyManager)
	{
		// The registry passed on is the ActionProvider from createActionProvider.
		// EasyClickController casts it back, so an override must keep returning an ActionProvider.
		return new EasyClickController(service, dialer, smsManager, driver, actionRegistry, keyManager);
	}
	
	protected BaseDriver createDriver(PhoneStateMonitor phoneState, DialerController dialer, TtsPlayerBase ttsPlayer, DeviceSerialInterpreter deviceSerialInterperter, EventFilter eventFilter)
	{
		this.getBuildType();
		
		// The driver shares the device interpreter and uses the filter from createEventFilter.
		return new EasyClickRemoteDevice(service, deviceSerialInterperter, eventFilter);
	}
	
	/**
	 * 2, 3 and 100 give SanjiActionHandler; every other value gives LuffyActionHandler.
	 */
	protected KeyManager createKeyManager()
	{
		KeyManager keyManager = null;
		switch(this.getBuildType()){
		case 2:
		case 3:
		case 100:
			keyManager = new SanjiActionHandler(service);
			break;
		case 0:
		case 1:
			keyManager = new LuffyActionHandler(service);
			break;
		default:
			keyManager = new LuffyActionHandler(service);
			break;
		}
		
		return keyManager;
	}
	
	protected Class<?> getMainActivityClass()
	{
		// The raw Class defaults to LuffyMainActivity, and the switch mirrors createKeyManager.
		Class clazz = LuffyMainActivity.class;
		switch(this.getBuildType()){
		case 2:
		case 3:
		case 100:
			clazz = SanjiMainActivity.class;
			break;
		case 0:
		case 1:
			clazz = LuffyMainActivity.class;
			break;
		default:
			clazz = LuffyMainActivity.class;
			break;
		}
		return clazz;
	}
	
	protected TtsResources createTtsResources()
	{
		return new TtsResources(service);
	}
	
	protected TtsPlayerBase createTtsPlayer(TtsResources ttsResources)
	{
		TtsPlayerBase ttsPlayer = new IFlyTekTtsPlayer(this.service, ttsResources);
		// prepare is called here so the dialer, SMS manager, navigation manager and provider all
		// receive the player after preparation has started.
		ttsPlayer.prepare();
		
		return ttsPlayer;
	}

	protected DialerController createDialer(TtsPlayerBase ttsPlayer, DeviceSerialInterpreter deviceSerialInterperter)
	{
		return new DialerAction(service, ttsPlayer, deviceSerialInterperter);
	}
	
	protected LocationSession createLocationSession()
	{
		return null;
	}
	
	protected SmsManager createSmsManager(TtsPlayerBase ttsPlayer, NavigationManager navigationManager, DeviceSerialInterpreter deviceSerialInterperter)
	{
		// The SMS alert manager and the SMS manager share the same TTS player.
		SmsAlertManager smsAlertManager = new SmsAlertManager(this.service, ttsPlayer);
		SmsManager smsAction = new SmsAction(service, smsAlertManager, ttsPlayer, navigationManager, deviceSerialInterperter);
		return smsAction;
	}
}
