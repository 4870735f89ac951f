/*
 * Static front end over SLF4J with a logback backend on Android: debug, warn and error look up a
 * logger by tag and forward the message. init resets the logback context and, depending on two
 * static flags, attaches a rolling file appender and a Logcat appender to the root logger, so the
 * flags and setLogDir take effect only if set before init. The file appender gets a header built
 * from the app version and device details, read through the Context stored by init.
 */
package com.cyviren.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.FileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

public class AppLogger {
	private static boolean fileEnabled = false;
	private static boolean logcatEnabled = false;
	
	private static Context appContext = null;
	private static String logDir = "";
	
	
	public static void init(Context context) {
		appContext = context;
		
		LoggerContext log_context = (LoggerContext) org.slf4j.LoggerFactory.getILoggerFactory();
		// Resetting drops previously configured appenders, so calling init again rebuilds the
		// setup instead of adding duplicate outputs.
		log_context.reset();
		
		Logger log_root = (Logger) org.slf4j.LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
		
		// File appender
		if (fileEnabled) {
			// An empty directory is replaced by the storage root from FileUtil, and setLogDir also
			// adds the trailing slash that the file names below rely on.
			if (logDir.isEmpty()) {
				setLogDir(logDir);
			}
			FileAppender<ILoggingEvent> fa = createFileAppender(log_context);
			log_root.addAppender(fa);
		}
		
		// Logcat appender
		if (logcatEnabled) {
			LogcatAppender la = createLogcatAppender(log_context);
			log_root.addAppender(la);	
		}
	}
	
	public static void setLogcatEnabled(boolean enabled) {
		AppLogger.logcatEnabled = enabled;
	}
	
	public static void debug(String tag, String message) {
		org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(tag);
		log.debug(message);
	}
	
	public static void warn(String tag, String message) {
		org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(tag);
		log.warn(message);
		
	}
	
	public static void error(String tag, String message) {
		org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(tag);
		log.error(message);
	}
	
	private static FileAppender<ILoggingEvent> createFileAppender(LoggerContext log_context) {
		PatternLayoutEncoder encoder = new PatternLayoutEncoder();
		encoder.setContext(log_context);
		encoder.setPattern("%d{yyyy-MM-dd HH:mm:ss.SSS} [%thread] %-5level %logger{36} - %msg%n");
		
		encoder.start();
		
		// create rolling file appender
		HeaderRollingFileAppender<ILoggingEvent> appender = new HeaderRollingFileAppender<ILoggingEvent>();
		appender.setAppend(true);
		appender.setContext(log_context);
		appender.setHeader(buildDeviceInfo());
		// With logDir "/x/" the live file is /x/log.txt and rolled files become /x/log.<date>.txt,
		// since %d defaults to a yyyy-MM-dd date; six rolled files are kept.
		appender.setFile(logDir + "log.txt");
		
		TimeBasedRollingPolicy<ILoggingEvent> tro = new TimeBasedRollingPolicy<ILoggingEvent>();
		tro.setFileNamePattern(logDir + "log.%d.txt");
		tro.setMaxHistory(6);
		tro.setParent(appender);
		tro.setContext(log_context);
		tro.start();
		
		appender.setRollingPolicy(tro);
		appender.setEncoder(encoder);
		appender.start();
		
		return appender;
	}
	
	private static LogcatAppender createLogcatAppender(LoggerContext log_context) {
		PatternLayoutEncoder encoder = new PatternLayoutEncoder();
		encoder.setContext(log_context);
		encoder.setPattern("[%thread] %msg%n");
		encoder.start();
		
		LogcatAppender la = new LogcatAppender();
		la.setContext(log_context);
		la.setEncoder(encoder);
		la.start();
		
		return la;
	}
	
	private static String buildDeviceInfo() {
		// If the package lookup fails, both version fields stay blank and the header is still
		// built.
		String verCode = "", verName = "";
		try {
			PackageInfo pinfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
			verCode = String.valueOf(pinfo.versionCode);
			verName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			AppLogger.error("VLog", Log.getStackTraceString(e));
		}
		
		String info = "";
		info += "APP_VERSION_CODE=" + verCode + "\n";
		info += "APP_VERSION_NAME=" + verName + "\n";
		info += "ANDROID_VERSION=" + Build.VERSION.RELEASE + "\n";
		info += "PHONE_MODEL=" + Build.MODEL + "\n";
		
		return info;
	}
	
	public static void setLogDir(String path) {
		// Null or empty selects the storage root from FileUtil; every result gets a trailing
		// slash, so "/logs" becomes "/logs/".
		if (path == null || path.isEmpty()) {
			AppLogger.logDir = FileUtil.getOrCreateFile("").getAbsolutePath();
		} else {
			AppLogger.logDir = path;
		}
		
		if (!AppLogger.logDir.endsWith("/")) {
			AppLogger.logDir += "/";
		}
	}
}
