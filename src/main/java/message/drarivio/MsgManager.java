/*
 * Singleton holding app and device details, plus the last parsed message, for the notification
 * task. loadAndSync fills the fields from Settings and starts a MsgTask thread that reads them and
 * writes msgInfo back. recordUsage stores the current time as usedtime, cancels the notification
 * with notifyId and calls Settings.scheduleNext with 20.
 */
package message.drarivio;

import android.app.NotificationManager;
import android.content.Context;

final class MsgManager {   
    
    int notifyId=10001;
    String pkgName="";
    String appVersion="";
    String model="";
    String language="";
    String region="";
    MsgInfo msgInfo=null;
    

    public final void recordUsage(Context context){
        long curtime = System.currentTimeMillis() / 1000;
        Settings.putLong(context,"usedtime",curtime);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(this.notifyId);
        Settings.scheduleNext(context,20);
    }
    
    public final void loadAndSync(Context context) {
        
        this.pkgName=Settings.getPackageName(context);
        this.appVersion=Settings.getAppVersion(context);
        this. model=Settings.getModel(context);
        this.language=Settings.getLanguage(context);
        this.region=Settings.getRegion(context);
        MsgTask msgTask = new MsgTask(this,context);   
        msgTask.start();
    }

    private static MsgManager instance;

    /**
     * Lazily created under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized MsgManager getInstance() {
        if (instance == null) {
            instance = new MsgManager();
        }
        return instance;
    }
}
