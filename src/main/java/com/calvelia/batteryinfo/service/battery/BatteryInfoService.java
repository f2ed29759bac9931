/*
 * A started, unbound service that keeps one ReceptorBateria and registers it in onCreate for power
 * connect and disconnect, so charge events are counted while the service lives.
 */
package com.calvelia.batteryinfo.service.battery;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.calvelia.batteryinfo.receiver.battery.ReceptorBateria;

/**
 * Servicio de almacenamiento de datos
 */
public class BatteryInfoService extends Service{

    private static final String TAG = "BatteryInfoService";
    private ReceptorBateria mBatInfoReceiver = new ReceptorBateria();

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    public BatteryInfoService(){

    }

    @Override
    public void onCreate(){

        super.onCreate();
        // One receiver is registered under two filters, so both actions reach the same onReceive,
        // which branches on the action.
        this.registerReceiver(this.mBatInfoReceiver,
                new IntentFilter(Intent.ACTION_POWER_CONNECTED));
        this.registerReceiver(this.mBatInfoReceiver,
                new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
        Log.i(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing it, which reruns
        // onCreate and both registrations.
        return START_STICKY;
    }

}
