/*
 * On boot completion, calls registrarTempsBoot and starts BatteryInfoService, which registers the
 * power receiver; on shutdown, calls registrarTempsApagada. Each branch builds its own ManageDb.
 */
package com.calvelia.batteryinfo.receiver.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calvelia.batteryinfo.persistence.ManageDb;
import com.calvelia.batteryinfo.service.battery.BatteryInfoService;

/**
 * Clase de recepción de los broadcasts BOOT_COMPLETED y ACTION_SHUTDOWN
 */
public class ReceptorBoot extends BroadcastReceiver{

    private static final String TAG = "ReceptorBoot";
    private ManageDb mdb;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive");
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)){
            mdb = new ManageDb(context);
            //Registro
            mdb.registrarTempsBoot();

            //Lanzar servicio
            Intent i = new Intent(context, BatteryInfoService.class);
            // The service's onCreate registers ReceptorBateria, so this start is what lets charge
            // events be counted after boot.
            context.startService(i);
        }
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SHUTDOWN)){
            mdb = new ManageDb(context);

            mdb.registrarTempsApagada();
        }
    }
}
