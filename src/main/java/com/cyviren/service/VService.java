/*
 * Loads the vservice native library when the class is first used and starts native service
 * initialisation with an app id and key. The native result is passed back through initComplete to
 * a single stored listener.
 */
package com.cyviren.service;

import com.cyviren.util.AppLogger;

public class VService {
	static {  
        System.loadLibrary("vservice");  
    }  
    
	private static final String TAG = "VService";
	/**
	 * Only one listener is kept; a later init replaces it.
	 */
	private static OnInitCompleteListener mOnInitCompleteListener = null;
	
	public interface OnInitCompleteListener {
		public void onInitComplete(final boolean isSuccess, final int errorCode);
	}
	
	/**
	 * Native methods
	 */
	private static native boolean jniInitService(String appId,String appKey);
	private static native int jniGetVersion();
	
	public static void init(String appId,String appKey,OnInitCompleteListener initCompleteHandler)
	{
		// The listener is stored before the native call, so initComplete finds it even if it runs
		// before jniInitService returns.
		mOnInitCompleteListener = initCompleteHandler;
		jniInitService(appId,appKey);
	}
	
	// callback
	public static void initComplete(boolean isSuccess,int errorCode) {
		AppLogger.debug(TAG, "init result:"+isSuccess +" allow times:"+errorCode);
		// With no listener registered, the result is only logged.
		if(mOnInitCompleteListener != null) {
			mOnInitCompleteListener.onInitComplete(isSuccess,errorCode);
		}
	}
	
}
