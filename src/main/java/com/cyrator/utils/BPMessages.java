/*
 * Fixed user-facing error strings: BPPopUp uses ERROR as the title of both its dialogs, and the
 * rest describe loading and screen failures.
 */
package com.cyrator.utils;

public class BPMessages {

	public static final String ERROR_COMING_SOON = "Coming Soon!!";
	
	public static final String LOADING_ENGINE_ERROR = "Error in Loading Engine...";
	
	public static final String LOADING_SCENE_ERROR = "Error in Loading Scene...";
	
	public static final String LOADING_RESOURCES_ERROR = "Error in Loading Resources...";

	public static final String ERROR_LOADING_SCREEN = "Error occured in loading Screen!!";

	public static final String ERROR = "Error!";
	
}
