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
import com.cyviren.easyclick.ui.sanji.SanjiHandler;
import com.cyviren.easyclick.ui.sanji.SanjiMainActivity;
import com.cyviren.easyclick.ui.sanji.SanjiUi;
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
	 * the locator and SMS helper, core before the UI handler and controller, and the controller is
	 * set on the driver before the service receives the driver.
	 */
	@Override
	public void attach(VDrivoService serviceIn) {
		this.service = serviceIn;
		
		//prepare external manager for device management
		DeviceSerialInterpreter remoteDevice = createDeviceInfo();
		initStatistics();
		
		//external resources
		HistoryDatabase dataSearch = createDataSearch();
		PhoneStateMonitor common = createCommon();
		TtsResources configLoader = createConfigLoader();
		
		// The TTS player needs the config loader. The same player is then shared with the dialer,
		// SMS helper and action provider.
		TtsPlayerBase player = createStore(configLoader);
		
		//external resources
		DialerController locator = createLocator(player, remoteDevice);

		AppInstaller downloadUtility = createDownloadUtility();

		//external resources
		UpdateChecker utility = createUtility();

		BaseDriver serviceHandler = createDriver(common, locator, player, remoteDevice, createDeviceEvents());
		// createBackend returns null here, so setLocationSession receives null unless a subclass
		// overrides it.
		LocationSession backend = createBackend();

		NavigationManager engine = new NavigationManager(this.service, player, dataSearch, common);
		SmsManager smsHelper = createSmsHelper(player, engine, remoteDevice);
		KeyManager uiHandler = createMainUi();
				
		// Of these arguments, createActionProvider uses only player and remoteDevice.
		ActionProvider core= createActionProvider(player, null, null, common, null, dataSearch, smsHelper, backend, remoteDevice);
		
		UserActionController uiHandler2 = createUiHandler(core);
		
		DriverCallback controller = createController(locator, smsHelper, serviceHandler, core, uiHandler);
		// Wires the controller so its onConnected and onDisconnected respond to the driver.
		serviceHandler.setCallback(controller);
		
		Notification notification = createNotification();
		
		// The checker's canRun may start a background version query.
		this.service.setLifecycleCheck(new AppValidationChecker(this.service));
		this.service.setCore(core);
		this.service.setNavigator(serviceHandler);
		this.service.setTtsPlayer(player);
		this.service.setNavigationManager(engine);
		this.service.setDialer(locator);
		this.service.setLocationSession(backend);
		this.service.setSmsManager(smsHelper);
		this.service.setUpdateChecker(utility);
		this.service.setMainUi(uiHandler);
		
		this.service.setMainActivityClass(this.getMainActivityClass());
		this.service.setHub(uiHandler2);
		
		this.service.setPhoneState(common);
		this.service.setScreenWakeLock(new ScreenWakeLock(this.service));
		this.service.setAppInstaller(downloadUtility);
		this.service.setForegroundNotification(notification);
	}
	
	protected Notification createNotification()
	{
		/*1. Create a default notification */
    	return NotificationHelper.createNotification(service, R.drawable.icon_notification);
	}
	
	protected AppInstaller createDownloadUtility()
	{
		// Example: app_dir "x" and download_dir "dl" give "x/dl".
		String path = service.getString(R.string.app_dir) + "/" + service.getString(R.string.download_dir);
		AppInstaller downloadUtility = new AppInstaller(service, path);
		return downloadUtility;
	}
	
	protected PhoneStateMonitor createCommon()
	{
		PhoneStateMonitor common = new PhoneStateMonitor();
		common.init(this.service);
		return common;
	}
	
	protected HistoryDatabase createDataSearch()
	{
		HistoryDatabase db = new HistoryDatabase(this.service);
		return db;
	}

	protected UpdateChecker createUtility()
	{
		UpdateChecker utility = new UpdateChecker(this.service);
		return utility;
	}

	protected DeviceSerialInterpreter createDeviceInfo()
	{
		DeviceSerialInterpreter remoteDevice = new DeviceSerialInterpreter(service);
		// Reset once here, before the interpreter is shared with the provider, locator, driver and
		// SMS helper.
		remoteDevice.reset();
		return remoteDevice;
	}
	
	/**
	 * Registers the release key and channel, enables statistics, and sends logs on app start. Then
	 * it logs the key at debug level.
	 */
	protected void initStatistics()
	{
		String appKey = service.getString(R.string.baidu_stat_id_release);
		StatService.setAppKey(appKey);
		StatService.setAppChannel(service, "offical_website", true);
		StatService.setOn(service, 1);
		
		StatService.setSendLogStrategy(service,
			      SendStrategyEnum.APP_START, 1, false);
		
		AppLogger.debug("EasyClickAppBuilder", "id: " + appKey);
	}
	
	/**
	 * Selects UI variants: 2, 3 and 100 choose the Sanji classes; 0, 1 and any other value choose
	 * the Luffy ones. Override it to switch variants.
	 */
	protected int getBuildType(){
		return 100;
	}
	
	protected EventFilter createDeviceEvents()
	{
		return new NotHiddenFilter();
	}

	/**
	 * Builds the fixed list of available actions, then enables 100014 and 100016 ahead of the
	 * device ids. Ids with no matching action in the list are ignored.
	 */
	protected ActionProvider createActionProvider(TtsPlayerBase player, PackageMarker pm, SearchPlaceholder searchPlaceholder, PhoneStateMonitor common, NavigationManager navigationManager, HistoryDatabase dataSearch, SmsManager smsAction, LocationSession backend, DeviceSerialInterpreter deviceSerialInterpreter)
	{
		// One contact source is shared by the favorite and all-contact dial actions.
		ContactNumberSource smsEnabledApps = new ContactNumberSource(service);
		
		List<AbstractAction> list = new ArrayList<AbstractAction>();
		
		Class<? extends Activity> favActivityClass = FavoriteDialExecutionActivity.class;
		FavoriteDialAction favAction = new FavoriteDialAction(service, favActivityClass, player, smsEnabledApps);
		list.add(favAction);
		
		Class<? extends Activity> callLogActivityClass = CallLogDialExecutionActivity.class;
		CallLogDialAction callLogAction = new CallLogDialAction(service, callLogActivityClass, player);
		list.add(callLogAction);
		
		Class<? extends Activity> contactActivityClass = AllContactDialExecutionActivity.class;
		AllContactDialAction allContactAction = new AllContactDialAction(service, contactActivityClass, player, smsEnabledApps);
		list.add(allContactAction);
		
		Class<? extends Activity> cameraClass = CameraActionExecutionActivity.class;
		TakePictureAction takePictureAction = new TakePictureAction(this.service, cameraClass);
		list.add(takePictureAction);
		
		Class<? extends Activity> smsActivityClass = SmsReaderSettingActivity.class;
		SmsReaderAction smsAction1 = new SmsReaderAction(this.service, smsActivityClass, smsAction);
		list.add(smsAction1);
		
		Class<? extends Activity> notificationCtrlClass = null;
		NotificationReaderAction notificationReaderAction = new NotificationReaderAction(service, notificationCtrlClass, player);
		notificationReaderAction.addFilter("com.tencent.mm");	//TCMM
		notificationReaderAction.addFilter("com.tencent.mobileqq");	//QQ
		list.add(notificationReaderAction);
		
		Class<? extends Activity> musicAppClass = null;
		ThirdPartyMusicAction musicAppAction = new ThirdPartyMusicAction(service, musicAppClass);
		list.add(musicAppAction);
		
		ActionProvider actions = new ActionProvider(service, list, player, deviceSerialInterpreter);
		actions.addActionById(100014);
		actions.addActionById(100016);
		
		return actions;
	}

	/**
	 * Keep these cases identical to createMainUi and getMainActivityClass. Otherwise the handler,
	 * UI and main activity come from different variants.
	 */
	protected UserActionController createUiHandler(ActionProvider core) {
		UserActionController controller = null;
		switch(this.getBuildType()){
		case 2:
		case 3:
		case 100:
			controller = new SanjiHandler(service, core);
			break;
		case 0:
		case 1:
			controller = new LuffyUserActionController(service, core);
			break;
		default:
			controller = new LuffyUserActionController(service, core);
			break;
		}
		
		return controller;
	}
	
	protected DriverCallback createController(DialerController utilityManager, SmsManager smsManager, BaseDriver serviceHandler, ActionRegistry actionRegistry, KeyManager uiHandler)
	{
		return new EasyClickController(service, utilityManager, smsManager, serviceHandler, actionRegistry, uiHandler);
	}
	
	protected BaseDriver createDriver(PhoneStateMonitor common, DialerController locator, TtsPlayerBase appSettings, DeviceSerialInterpreter deviceSerialInterperter, EventFilter eventFilter)
	{
		// The result is discarded. The driver is the same for every build type.
		this.getBuildType();
		
		return new EasyClickRemoteDevice(service, deviceSerialInterperter, eventFilter);
	}
	
	/**
	 * 2, 3 and 100 give SanjiUi; every other value gives LuffyActionHandler.
	 */
	protected KeyManager createMainUi()
	{
		KeyManager controller = null;
		switch(this.getBuildType()){
		case 2:
		case 3:
		case 100:
			controller = new SanjiUi(service);
			break;
		case 0:
		case 1:
			controller = new LuffyActionHandler(service);
			break;
		default:
			controller = new LuffyActionHandler(service);
			break;
		}
		
		return controller;
	}
	
	/**
	 * 2, 3 and 100 give SanjiMainActivity; every other value gives LuffyMainActivity.
	 */
	protected Class<?> getMainActivityClass()
	{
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
	
	protected TtsResources createConfigLoader()
	{
		TtsResources configLoader = new TtsResources(service);
		return configLoader;
	}
	
	protected TtsPlayerBase createStore(TtsResources configLoader)
	{
		// prepare runs before the player is passed on, so every later component receives a
		// prepared player.
		TtsPlayerBase settingsEngine = new IFlyTekTtsPlayer(this.service, configLoader);
		settingsEngine.prepare();
		
		return settingsEngine;
	}

	protected DialerController createLocator(TtsPlayerBase settingsEngine, DeviceSerialInterpreter deviceSerialInterperter)
	{
		return new DialerAction(service, settingsEngine, deviceSerialInterperter);
	}
	
	protected LocationSession createBackend()
	{
		// Always null in this builder.
		LocationSession backend = null;
		return backend;
	}
	
	protected SmsManager createSmsHelper(TtsPlayerBase appSettings, NavigationManager navigationManager, DeviceSerialInterpreter deviceSerialInterperter)
	{
		// The alert manager and the SMS action share the same TTS player.
		SmsAlertManager smsAlertAction = new SmsAlertManager(this.service, appSettings);
		SmsManager smsAction = new SmsAction(service, smsAlertAction, appSettings, navigationManager, deviceSerialInterperter);
		return smsAction;
	}
}
