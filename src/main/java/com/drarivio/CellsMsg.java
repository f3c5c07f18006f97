/*
 * Static pass-throughs exposing Settings config values and HViewState counters. Each call reads
 * the current value, with nothing cached here.
 */
package com.drarivio;

import android.app.Activity;

public class CellsMsg {

	/**
     * retrieve the config info
     * @param context
     * @param key : config item key
     * @param defValue :default value
     * @return the config string
     */
     public static   String getConfig(Activity context,String key, String defValue )
    	{

    		return Settings.getConfig(context, key, defValue);
    	}

	public static int getNumBeforeHView() {
		
		return HViewState.getNumBeforeHView();
    }
	
	public static   int getNumAfterHView() {
    	
    	 return HViewState.getNumAfterHView();
    }
	

	
}
