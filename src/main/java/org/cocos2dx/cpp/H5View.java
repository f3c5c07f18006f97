/*
 * Splash activity that initializes AdManager, DrariVio and Msg, then waits for the loadingtime
 * config, 2500 ms by default. After the wait it shows an ad and opens AppActivity once the ad
 * reports it has finished. Back presses are ignored, so the splash cannot be left before that
 * jump.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.drarivio.CellsMsg;
import com.drarivio.DrariVio;

import message.drarivio.Msg;

public class H5View extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdManager.init(this, "YOUR_ADMOB_AD_UNIT_ID", 120);
        DrariVio.init(this, "YOUR_DRARIVIO_APP_ID");
        Msg.init(this);
        Handler handler=    new Handler();
	    // The value is used as milliseconds for postDelayed; a non-numeric config value throws
	    // here.
	    int duration=Integer.parseInt( CellsMsg.getConfig(this, "loadingtime", "2500") );
        handler.postDelayed(new Runnable(){

            @Override
            public void run() {
	    		AdManager.showAd(H5View.this, new AdManager.AdShowListener(){
					@Override
					public void showFinish(int finishState) {
						jump();	
					}
	            });
            }

        }, duration);
	    
	}
        
        
    public void jump()
    {
       Intent t=new Intent();
       t.setClass(H5View.this, AppActivity.class);
       startActivity(t);
       // Finishing removes the splash from the back stack, so back from AppActivity does not
       // return to it.
       finish();
    }
	


	@Override
	public void onBackPressed() {
		//do not exit the app
	}
}
