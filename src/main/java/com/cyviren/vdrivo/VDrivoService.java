/*
 * Android service that holds the app's modules. Every field starts null and is filled only through
 * setters; initialize passes the service to the application's manager before reading them, so
 * anything set during that attach call is in place when the modules start. Once the optional
 * lifecycle check passes, it publishes itself as the static instance, goes foreground if a
 * notification was set, and starts the modules. Other classes reach the modules through
 * getInstance and the getters. On destroy, shutdown stops and drops each module in a fixed order.
 */
package com.cyviren.vdrivo;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.action.ActionRegistry;
import com.cyviren.vdrivo.action.KeyManager;
import com.cyviren.vdrivo.action.UserActionController;
import com.cyviren.vdrivo.common.PhoneStateMonitor;
import com.cyviren.vdrivo.location.LocationSession;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.vdrivo.sms.SmsManager;
import com.cyviren.vdrivo.utility.AppInstaller;
import com.cyviren.vdrivo.utility.DialerController;
import com.cyviren.vdrivo.utility.ScreenStateWatcher;
import com.cyviren.vdrivo.utility.ScreenWakeLock;
import com.cyviren.vdrivo.utility.UpdateChecker;

public class VDrivoService extends Service {
	/**
	 * Set only after the lifecycle check passes and cleared early in shutdown, so a null here
	 * means no service is usable.
	 */
	private static VDrivoService 		instance 				= null;
	private ActionRegistry   			core 					= null;
	private UserActionController   		hub 			= null;
	private NavigationManager   		navigationManager 			    	= null;
	/**
	 * Package-private; a navigator status of 3 is what lets KeyHandlingActivity forward keys to
	 * it.
	 */
	BaseDriver          navigator           = null;
	private TtsPlayerBase        		ttsPlayer         = null;
	private DialerController    		dialer    	= null;
	private LocationSession             locationSession          	= null;
	private SmsManager  				smsManager              = null;
	private UpdateChecker				updateChecker                = null;
	private PhoneStateMonitor phoneState     = null;
	private AppInstaller 				appInstaller            		= null;
	
    private DriverCallback cloudLink = null;
    /**
     * Package-private with a setter but no getter here; shutdown calls its init before dropping
     * it.
     */
    KeyManager keyManager = null;
    
	
    private Class<?>    mainActivityClass   = null;	
	private ScreenStateWatcher  screenWatcher         = null;
	private ScreenWakeLock      screenWakeLock  = null;
	private LifecycleChecker    lifecycleCheck  = null;
	volatile boolean            running         = false;
	/**
	 * Promotes the service to foreground only if set before the lifecycle check passes.
	 */
	private Notification        foregroundNotification = null;	
    private LifecycleHook lifecycleHook = null;	
	private NoticePresenter  notifier      = null;
	
	/**
	 * One binder is created per service and returned for every bind.
	 */
	private final IBinder binder = new ServiceBinder(this);
  
	@Override
	public void onCreate() {
		initialize();
	}

	@Override
	public void onDestroy() {
	    shutdown();
	}
	
	private void initialize() {
		AppLogger.debug("VDrivoService", "VDrivoService init");
		// The crash callback is set first, before the screen watcher or any module starts.
		registerCallbacks();
		screenWatcher           =  new ScreenStateWatcher(this);
        screenWatcher.register();
        
        ((VDrivoApplication)getApplication()).getManager().attach(this);
        // A null checker means no gate. On refusal the service stops itself without setting
        // instance, so injected modules never start; the screen watcher, already registered, is
        // still unregistered by shutdown on destroy.
        if ((lifecycleCheck == null) || (lifecycleCheck.canRun() == true)) {
            // Published before the modules start, so code they trigger can already find the
            // service through getInstance.
            instance = this;
            startForegroundIfNeeded();
            
            // Initialize core modules
            
            if (core != null) {
                core.load();
            }
            
            if (hub != null) {
                // The hub gets a ServiceReadyListener bound to this service.
                hub.start(new ServiceReadyListener(this));
            }
            
            if (smsManager != null) {
                smsManager.init();
            }

            if (lifecycleHook != null) {
                lifecycleHook.onStart();
            }

            if (notifier != null) {
                notifier.updateNotice(this, getString(ResourceIds.event_app_count));
            }
        } else {
            stopSelf();
        }
	}

	
	/**
	 * Each module is released and its field nulled, so a second call skips it. The lifecycle hook
	 * is not nulled, so onStop runs on every call.
	 */
	final void shutdown() {
		AppLogger.debug("VDrivoService", "VDrivoService destroy");
		if (notifier != null) {
		    notifier.hideNotice(this, getString(ResourceIds.event_app_count));
		}
		// Cleared before modules are torn down, so callers of getInstance see no service while
		// teardown runs.
		instance = null;
		if (appInstaller != null) {
		    appInstaller.stop();
		    appInstaller = null;
		}		
		if (updateChecker != null) {
		    updateChecker.clearListener();
		    updateChecker = null;
		}
		if (navigationManager != null) {
			navigationManager.stopNavigation();
			navigationManager = null;
		}
		if (core != null) {
		    core.refresh();
		    core = null;
		}		
		// The navigator is stopped only after the navigation manager and the core have been
		// released.
		if (navigator != null) {
		    navigator.stop();
			navigator = null;
		}
		if (ttsPlayer != null) {
		    ttsPlayer.release();
		    ttsPlayer = null;
		}
		if (locationSession != null) {
		    locationSession.stop();
		    locationSession = null;
		}
		if (dialer != null) {
			dialer.unregister();
			dialer = null;
		}
		if (smsManager != null) {
		    smsManager.shutdown();
		    smsManager = null;
		}
		if (screenWatcher != null) {
            screenWatcher.unregister();
            screenWatcher = null;
		}
		if (screenWakeLock != null) {
		    screenWakeLock.releaseScreenOn();
		    screenWakeLock = null;
		}
		if (phoneState != null) {
			phoneState.stop();
			phoneState = null;
		}
        if (keyManager != null) {
            keyManager.init();
            keyManager = null;
        }
		 // Runs last, after every module has been released.
		 if (lifecycleHook != null) {
            lifecycleHook.onStop();
        }
	}
	
	public static VDrivoService getInstance() {
		return instance;
	}
	
	/**
	 * Starts a new thread on each call, running a ServiceWaiter with this service and the
	 * listener, and returns at once.
	 */
	public void runInThread(CompletionListener listener) {
        new Thread(new ServiceWaiter(this, listener)).start();
    }
    
	private void startForegroundIfNeeded() {
	    // Service start as foreground service if a valid notification is set
        if (foregroundNotification != null) {
            // The id passed to startForeground must be non-zero.
            startForeground(1819,
                    foregroundNotification);
        }
    }
	
    private void registerCallbacks() {
        VDrivoApplication.setCrashCallback(new ServiceRestarter(this));
    }
	    
	
	public void setLifecycleCheck(LifecycleChecker checker) {
	    lifecycleCheck = checker;
	}
		
	public void setCore(ActionRegistry core) {
        this.core = core;
    }
	
    public ActionRegistry getCore() {
        return core;
    }
    
    public void setHub(UserActionController hub) {
        this.hub = hub;
    }
    
    public UserActionController getHub() {
        return hub;
    }	


    public void setNavigationManager(NavigationManager manager) {
        navigationManager = manager;
    }
    
    public NavigationManager getNavigationManager() {
        return navigationManager;
    }
    
	public void setNavigator(BaseDriver driver) {
		navigator = driver;
	}
	
	public BaseDriver getNavigator() {
		return navigator;
	}
	
	public void setTtsPlayer(TtsPlayerBase player) {
		ttsPlayer = player;
	}
	
	public TtsPlayerBase getTtsPlayer() {
		return ttsPlayer;
	}

	public void setDialer(DialerController dialer) {
		this.dialer = dialer;
	}
	
	public DialerController getDialer() {
		return dialer;
	}	
	
	public void setUpdateChecker(UpdateChecker checker) {
	    updateChecker = checker;
	}
	
	public UpdateChecker getUpdateChecker() {
	    return updateChecker;
	}
	
    /**
     * hub must be set here. With no current action it launches MainActivity; otherwise it asks the
     * current action to open its main screen.
     */
    public void showOrToggleUi() {
        if (hub.getCurrentAction() == null) {
            launchMainActivity();
        } else {
            hub.getCurrentAction().openMain();
        }
    }

    /**
     * NEW_TASK is required to start an activity from a service context; CLEAR_TOP removes
     * activities above an existing MainActivity, which then forwards to the configured class.
     */
    public void launchMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);                          
        startActivity(i);
    }    
    
    /**
     * This is the class that MainActivity opens while the service instance exists.
     */
    public void setMainActivityClass(Class<?> c) {
        mainActivityClass = c;
    }
    
    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

	public void setLocationSession(LocationSession session) {
		locationSession = session;
	}
	
	public LocationSession getLocationSession() {
		return locationSession;
	}
	
	public void setSmsManager(SmsManager smsManager) {
	    this.smsManager = smsManager;
	}
	
	public SmsManager getSmsManager() {
	    return smsManager;
	}
	public void setKeyManager(KeyManager keyManager) {
		this.keyManager = keyManager;
	}
	
	public void setPhoneState(PhoneStateMonitor state) {
	    phoneState = state;
	}
	
	public PhoneStateMonitor getPhoneState() {
	    return phoneState;
	}        
	
	public void setAppInstaller(AppInstaller installer) {
		appInstaller = installer;
	}
	
	public AppInstaller getAppInstaller() {
		return appInstaller;
	}
	public void setForegroundNotification(Notification notification) {
        foregroundNotification = notification;
    }
    
    public void setScreenWakeLock(ScreenWakeLock lock) {
        screenWakeLock = lock;
    }
    
    public ScreenWakeLock getScreenWakeLock() {
        return screenWakeLock;
    }
    
    public NoticePresenter getNotifier() {
        return notifier;
    }

    /**
     * Does nothing when no service instance exists or it has no notifier; the resource id is
     * resolved through the service's getString.
     */
    public static void showMessage(int resId) {
        VDrivoService service = getInstance();
        if ((service != null) && (service.getNotifier() != null)) {
            service.getNotifier().showNotice(service, service.getString(resId));
        }
    }

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
