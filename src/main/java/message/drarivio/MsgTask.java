/*
 * Background thread that asks a message server whether to post a notification. It runs only when
 * the network is up and the stored httptime has been reached. It sends its MsgManager's app and
 * device details plus stored timestamps, parses the XML reply into MsgInfo, and sets the next
 * httptime from the reply's interval, a one-day delay or a retry delay. When the show flag is yes
 * it posts a notification whose tap broadcasts to MReceiver. Each attempt that gets past the time
 * check ends with an initmsg stat carrying status code and duration, and any exception ends the
 * run silently.
 */
package message.drarivio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

final class MsgTask extends Thread {
    private final Context appContext;
    private MsgManager owner;
    
    MsgTask(MsgManager owner,Context context) {
        this.owner=owner;
        appContext=context;
    }
    
    @Override
   public final void run() { 
        try{
         if(Settings.isNetworkAvailable(appContext)==true)
         {
            long curtime = System.currentTimeMillis() / 1000;
            long usedtime=Settings.getLong(appContext,"usedtime", 0);
            long httptime=Settings.getLong(appContext,"httptime", 0);
            long firsttime=Settings.getLong(appContext,"firsttime", 0);
            // The first run stores now as firsttime, so later requests report the same first-use
            // value.
            if(firsttime==0)
            {
                Settings.putLong(appContext,"firsttime",curtime);
                firsttime=curtime;
            }
            
            long msgtime=Settings.getLong(appContext,"msgtime", 0);


            Date date = new Date(System.currentTimeMillis());
            
            // httptime is the earliest second a new request may go out; before it the run returns
            // without even the stat event.
            if(curtime<httptime)
            {
                return;
            }
            // Formatted in the default time zone as an eight-digit date and a six-digit time.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat stf=new SimpleDateFormat("HHmmss");
      
            String strDate=sdf.format(date);
            String strTime=stf.format(date);
            
            RequestResult rp=new RequestResult();
            
            Map<String, String> params = new HashMap<String, String>();    
            params.put("p", this.owner.pkgName);
            params.put("v", this.owner.appVersion);
            params.put("m",this.owner. model);
            params.put("hl", this.owner.language);
            params.put("re",this.owner. region);
            params.put("curtime",curtime+"");
            params.put("usedtime", usedtime+"");
            params.put("firsttime", firsttime+"");
            params.put("msgtime",msgtime+"");
            params.put("date", strDate);
            params.put("hour", strTime);
            params.put("sdk",Settings.MSG_SDKVERSION);
            params.put("skey", Settings.getSkey(appContext));
            params.put("did", Settings.getDeviceId(appContext));
            params.put("devid", DeviceIds.id());
            params.put("osapi",Build.VERSION.SDK_INT+"");
            
            // Fields are reset before the call; startTime and endTime give the request duration
            // reported in the stat event.
            rp.statusCode=0;
            rp.endTime=0;
            rp.success=false;
            rp.startTime=System.currentTimeMillis();
            String response = Settings.request("http://msg.adnetwork.example/msg/msg.php",  params,rp);
            rp.endTime=System.currentTimeMillis();
            // An empty response counts as a failed request and only sets the retry delay.
            if(response.equals("")==false) {
                // Cleared first, so a parse failure leaves no message from an earlier run.
                this.owner.msgInfo = null;
                
                try
                {
                 
                    MsgXmlHandler xmlHandler=new MsgXmlHandler(appContext);
                     
                    SAXParserFactory spf = SAXParserFactory.newInstance();
                    try
                    {
                        // External entities are turned off so the reply's XML cannot make the
                        // parser load other resources.
                        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    }
                    catch(Exception unsupported)
                    {
                        // the platform parser may not support these features
                    }
                    SAXParser sp = spf.newSAXParser();
                
                    InputSource isr = new InputSource(new StringReader(response));
                    sp.parse(isr,xmlHandler);
                    
                    this.owner.msgInfo=xmlHandler.getMsgInfo();
                    
                }
                catch(Exception e)
                {
                        this.owner.msgInfo=null;
                }

                if(this.owner.msgInfo != null)
                {
                   // The reply's interval added to now becomes the next allowed request time, e.g.
                   // interval 3600 at 1000 gives httptime 4600.
                   Settings.putLong(appContext,"httptime",this.owner.msgInfo.getInterval()+curtime );
                   
                   if(this.owner.msgInfo.getShowFlag().equalsIgnoreCase("yes"))
                   {
                       // msgtime records when a notification was last shown and is sent with the
                       // next request.
                       Settings.putLong(appContext,"msgtime",curtime);
                       NotificationManager nm=(NotificationManager) appContext.getSystemService( Context.NOTIFICATION_SERVICE );
                       NotificationCompat.Builder nb=new NotificationCompat.Builder(appContext);
                       String title=this.owner.msgInfo.getTitle();
                       String message=this.owner.msgInfo.getMessage();


                    // setWhen(0) and lights-only defaults, so no sound or vibration is requested
                    // here.
                    nb.setContentTitle(title)
                                .setContentText(message)
                                .setTicker(message)
                                .setWhen(0)
                                .setDefaults(Notification.DEFAULT_LIGHTS);

                     Context allContext=appContext.getApplicationContext();
                     Intent intent=new Intent(allContext,MReceiver.class);
                     intent.setAction(Settings.NOTIFY_ACTION);
                     intent.putExtra(Settings.NOTIFY_KEY, allContext.getPackageName());
                     // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                     // refreshes its extra, the package name under NOTIFY_KEY.
                     PendingIntent pi = PendingIntent.getBroadcast(allContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                     // Auto-cancel removes the notification on tap; the application's icon serves
                     // as the small icon.
                     nb.setContentIntent(pi).setAutoCancel(true).setSmallIcon(appContext.getApplicationInfo().icon);

                         Notification mNotification = nb.build();

                       //notify user
                       nm.notify(this.owner.notifyId, mNotification);

                       StatEvent s=new StatEvent();
                       s.put("type","showmsg");
                       s.send(appContext);
                   }

                }
                else
                {
                    // A reply that yields no MsgInfo waits a full day (86400 s) before the next
                    // request.
                    Settings.putLong(appContext,"httptime",curtime+86400 );
                }
                
            }else
            {
                // No response waits Settings.RETRY_INTERVAL seconds instead.
                Settings.putLong(appContext,"httptime",curtime+Settings.RETRY_INTERVAL );
            }
            StatEvent s=new StatEvent();

             s.put("type","initmsg");
             s.put("code",rp.statusCode+"");
             // Reports 0 if the clock stepped backward and the difference would be negative.
             long time=rp.endTime>=rp.startTime ?rp.endTime-rp.startTime:0;

             s.put("time",time+"");
             

              s.send(appContext);

         }
        }catch(Exception e)
        {
                
        }
    }
    
    
    
}
