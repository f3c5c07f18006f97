/*
 * Static entry points that set up the SDK and forward activity lifecycle events. Every init
 * variant sets the debug flag in Settings and then initializes the CellsController singleton,
 * optionally with sdata. onPause pauses the session and clears the view held in BellsHolder, and
 * onResume stores and reloads it. showHView either launches the HView activity once for a cached
 * ad or reports CODE_AD_NOT_SHOWED and may trigger a reload.
 */
package com.drarivio;

import android.app.Activity;
import android.content.Intent;

/**
 * The DrariVio allows you display ads on your android App ,
 * developer should call init() function before those operations.
 */
public class DrariVio {

    /**
     * Initializes the SDK.
     * @param activity
     * @param appId  the appId allocated to your App
     */
    public static void init(Activity activity, String appId)
    {
    	Settings.isDebug=false;
        CellsController.getInstance().init(activity, appId, null);
    }

    public static void init(Activity activity,String appId,String sdata)
    {
        Settings.isDebug=false;
        CellsController.getInstance().init(activity, appId, sdata);
    }
    
    public static void init(Activity activity,String appId,boolean isDebug)
    {
        Settings.isDebug=isDebug;
        CellsController.getInstance().init(activity, appId, null);
    }

    public static void onPause(Activity activity)
    {
        	CellsController.getInstance();
        	SessionManager.getInstance().pause();
            // Cleared while paused; onResume stores the view again.
            BellsHolder.bellsView=null;
    }

    public static void onResume(Activity activity,BellsView bv)
    {
            BellsHolder.bellsView=bv;
            if(bv!=null)
            {
                bv.updateViews();
            }
    }
    

    public static void onResume(Activity activity,CellsView cv)
    {
    	
            if(cv!=null)
            {
                cv.updateCellsView();
            }
    }
    
    public static void showHView(Activity at,boolean bCache,HViewListener listener )
    {
    	CellsController ads=CellsController.getInstance();
        HViewState.setListener(listener);
    	HViewState.init(at);
	    // Only a call with bCache while the cache state is no moves it to yes; later calls take
	    // the else branch.
	    if(bCache&&HViewState.getCacheState().equals("no")==true)
	    {
	    	HViewState.setCacheState(at, "yes");
	    	// Launches only for a real ad id (not 0) that has not been shown yet, then marks it
	    	// shown so it displays once.
	    	if(HViewState.getId().equals("0")==false&&HViewState.getShownState().equalsIgnoreCase("no") )
	    	{
	    		Intent intent=new Intent();
	    		intent.setClass(at, HView.class);
	    		
	    		at.startActivity(intent);
	    		HViewState.markShown(at);
	    		
	    	}else
	    	{
	    		 HViewState.notifyResult(BellsView.CODE_AD_NOT_SHOWED);
	    		 ads.loadHView(at);
	    	}
	    }
	    else
	    {
	    	HViewState.notifyResult(BellsView.CODE_AD_NOT_SHOWED);
	    	// Reloads only when the previous load failed; other cache states trigger no reload.
	    	if(HViewState.getCacheState().equals("failed")==true)
	    	{
	    		ads.loadHView(at);
	    	}
	    }
    	
    }


}
