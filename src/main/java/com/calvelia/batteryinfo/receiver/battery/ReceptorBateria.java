/*
 * For each power connect or disconnect broadcast, reads the current battery state and calls one
 * ManageDb method: on connect the plug type (AC, USB or wireless) picks it, and on disconnect the
 * level picks complete or incomplete. A fresh ManageDb is built for every broadcast.
 */
package com.calvelia.batteryinfo.receiver.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import com.calvelia.batteryinfo.persistence.ManageDb;

/**
 * Clase de difusión de eventos de cable
 */
public class ReceptorBateria extends BroadcastReceiver{

    private static final String TAG = "ReceptorBateria";
    private ManageDb mdb;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive");
        mdb = new ManageDb(context);
        //Para saber nivel de bateria
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver registers nothing and just returns the latest sticky battery-changed
        // intent, so level and plug reflect the state at this broadcast.
        Intent batteryStatus = context.registerReceiver(null, ifilter);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // The -1 default matches no plug constant, so a connect with an unknown plug type calls no
        // ManageDb method.
        int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);//default -1

        //Difusiones de eventos de conectar y desconectar la alimentación
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_POWER_CONNECTED)){
            Log.i(TAG, "POWER CONNECTED");
            if(chargePlug == BatteryManager.BATTERY_PLUGGED_AC){
                Log.i(TAG, "AC");
                mdb.addACCharge();
            }
            else if(chargePlug == BatteryManager.BATTERY_PLUGGED_USB){
                mdb.addUSBCharge();
                Log.i(TAG, "USB");
            }
            else if(chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS){
                mdb.addWirelessCharge();
                Log.i(TAG, "WIRELESS");
            }
        }
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_POWER_DISCONNECTED)){
            Log.i(TAG, "POWER DISCONNECTED");
            // Example: unplugging at 99 counts as incomplete and at 100 as complete; a missing
            // level reads as 0, so it also counts as incomplete.
            if(level<100){
                mdb.addIncompleteCharge();
                Log.i(TAG, "INCOMPLETE");
            }
            else if(level==100){
                mdb.addCompleteCharge();
                Log.i(TAG, "COMPLETE");
            }
        }
    }
}
