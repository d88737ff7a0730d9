/*
 * Started service that reads a server address from the server_ip extra and builds a Config whose
 * remote proxy is that address on port 8080, with the payload stored in shared preferences. It
 * wraps the Config in a MyOpenVPN whose log hook stops the service when a connection-established
 * or socket-closed line appears. Stopping the service triggers onDestroy, which stops the runner
 * if it is still running. The runner is launched on a new Thread from an AsyncTask, and the
 * service returns START_NOT_STICKY, so the system does not restart it.
 */
package net.lorbemex.wixvpn.core;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.List;

import net.lorbemex.wixvpn.activities.DisconnectVPN;

/**
 * @description runs MyOpenVPN through the proxy of the given server
 */
public class IOpenVpn extends Service
{
	MyOpenVPN 				myOpenVPN;
	Config 					conf;
	private String			ip;
	

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
       
    		// Any exception during setup stops the service.
    		try {
    			
    			/* GET VALUE FROM INTENT
    			 * THIS IP BELONGS TO YOUR SERVER */
    			ip 					  = intent.getStringExtra("server_ip");
    			
    			 conf 				  = new Config();
    			 
    			// This must follow the assignments of ip and conf, because makeConfig writes into
    			// conf using ip.
    			makeConfig();
    			
    			// The runner of an earlier start is stopped before a new one replaces it.
    			if(myOpenVPN != null)
    				myOpenVPN.stop();
    			
    			/*ACCESS THREAD*/
    			Access(new MyOpenVPN(conf) {
    				@Override
    				public void onLogReceived(String log, int level, Exception e)
    				{
    					super.onLogReceived(log, level, e);
    					// Either matching log line ends the service, which in turn stops the
    					// runner through onDestroy.
    					if (log.contains("HTTP/1.0 200 Connection established")) {
    						
    						IOpenVpn.this.stopSelf();

    					}else if(log.contains("Erro no servidor. Socket is closed"))
    					{
    						IOpenVpn.this.stopSelf();
    					}

    					Log.i("sandy", log);
    				}
    			});
    			
				// The payload reaches both the Config and the runner, and Access has set myOpenVPN
				// just before this line.
				myOpenVPN.setPayload(Cons.getSharedPref(this, "payload"));
    			
    			
    			
    		} catch (Exception e1) {
    			stopSelf();
    		}
    	
    		// Asynk runs only after myOpenVPN has been assigned, because doInBackground starts
    		// that field.
    		new Asynk().execute();

        return START_NOT_STICKY;
    }
    
    /**
    * @description the thread
    **/
    
    class Asynk extends AsyncTask<String, String, String>
    {
	
		@Override
		protected String doInBackground(String... params) {
			
			// The runner gets its own Thread, so a long run does not hold an AsyncTask worker.
			new Thread(myOpenVPN).start();
			
			return null;
		}
	
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
        	// The try also covers the case where the service is destroyed before any runner was
        	// assigned.
        	if(myOpenVPN.isRunning())
        		myOpenVPN.stop();
       }catch(Exception e){/* do nothing */}
    }
    
    /**
     * stops the running OpenVPNService
     */
	public void disConnectVPN() {
		
		ActivityManager am = (ActivityManager) getSystemService(
				Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> rs = am.getRunningServices(Integer.MAX_VALUE);
		

		// Running services are matched by fully qualified class name, and stopService is called
		// for each match.
		for(ActivityManager.RunningServiceInfo service : rs)
		{
			if("net.lorbemex.wixvpn.core.OpenVPNService"
					.equals(service.service.getClassName())) 
			{
				stopService(new Intent(this, OpenVPNService.class));
			}
		}
	}
	
	public void killProcess() {
		
		try {
			
			Intent disconnectVPN = new Intent(this, DisconnectVPN.class);
			// A Service context has no task of its own, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			disconnectVPN.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			startActivity(disconnectVPN);
			
			} catch (Exception e) {
				Log.d("halakauie", e.getMessage());
	      }
	}
    
    private void makeConfig() {
		// For example, a server_ip of h becomes the proxy h:8080.
		conf.setrProxy(ip+":8080");
		conf.setPayload(Cons.getSharedPref(this, "payload"));
	}
    
   /**
	* @description bridge between MyOpenVPN and the service
	**/
	public void Access(MyOpenVPN myOpenVPN)
	{
		/*CUSTOM THREAD*/
		this.myOpenVPN = myOpenVPN;
	}
}
