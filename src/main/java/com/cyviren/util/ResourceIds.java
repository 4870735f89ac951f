/*
 * Fixed int constants used as resource ids, one per named item. Because they are compile-time
 * constants, the compiler copies their values into every class that uses them, so changing one
 * needs those classes rebuilt too.
 */
package com.cyviren.util;

/**
 * Constants for resource ids.
 *
 */

public final class ResourceIds {

	public static final int phonecall = 2131165186;
	
	public static final int music = 2131165187;
	
	public static final int navigation = 2131165188;
	
	public static final int dvr = 2131165189;
	
	public static final int location = 2131165190;
	
	public static final int cant_read_folder = 2131165191;
	
	public static final int nnew = 2131165192;
	
	public static final int file_select = 2131165193;
	
	public static final int file_name = 2131165194;
	
	public static final int cancel = 2131165195;
	
	public static final int create = 2131165196;
	
	public static final int no_data = 2131165197;
	
	public static final int contry_code = 2131165198;
	
	public static final int iflytek_need_newer_version = 2131165199;
}
