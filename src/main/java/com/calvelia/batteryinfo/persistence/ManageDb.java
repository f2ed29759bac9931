package com.calvelia.batteryinfo.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Classe encarregada de la creacio, crear i fer consultes a la BBDD.
 */
public class ManageDb extends SQLiteOpenHelper {

    private static final String TAG = "ManageDb";

    // Versio de la BBDD i el seu nom
    private static final int VERSION_BASEDADES = 1;
    private static final String NOM_BASEDADES = "batteryinfo.db";

    // Classes que ens donen els metodes de gestio de BBDD
    private CounterBootSql cbs;
    /**
     * Both helpers hold no state, so recreating them in onCreate leaves behaviour unchanged.
     */
    private ChargeSql cs;

    // Context de l'activity
    private Context context;


    // Constructor de la classe
    public ManageDb(Context context) {
        // SQLiteOpenHelper calls onCreate only when batteryinfo.db doesn't exist yet. Changing
        // VERSION_BASEDADES triggers onUpgrade instead.
        super(context, NOM_BASEDADES, null, VERSION_BASEDADES);
        this.context = context;
        this.cbs = new CounterBootSql();
        this.cs = new ChargeSql();
        Log.i(TAG,"Constructor");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG,"onCreate");

        this.cbs = new CounterBootSql();
        this.cs = new ChargeSql();

        // Crear les taules de la BBDD
        db.execSQL(cbs.getCreateTableBootApp());
        // The charge table needs its initial row in place before any add*Charge call, because
        // those only update and never insert.
        db.execSQL(cs.getCreateTableChargeBattery());

        // Creacio del la fila incial a taula Charge(carregues) amb columnes a 0
        db.execSQL(cs.getInsertInicial());
    }

    // Si es canvia l'estructura de les taules s'ha de canviar
    // el numero de versio de la BBDD i fer els canvis a onUpgrade
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }




    /********** METODES BOOT APP **********/

    public void registrarTempsBoot(){
        // CounterBootSql closes this handle after the insert, so the next call here reopens the
        // database.
        SQLiteDatabase db_escriptura = this.getWritableDatabase();
        cbs.registrarTempsBoot(db_escriptura);
    }


    public void registrarTempsApagada() {
        // The read and write handles usually point to the same open database. The callee closes
        // both.
        SQLiteDatabase db_lectura = this.getReadableDatabase();
        SQLiteDatabase db_escriptura = this.getWritableDatabase();
        cbs.registrarTempsApagada(db_lectura,db_escriptura);
    }

    public long getTempsInicial(){
        SQLiteDatabase db_lectura = this.getReadableDatabase();
        // These read-only calls leave the handle open, and the helper reuses it on the next
        // get*Database.
        return cbs.getTempsInicial(db_lectura);
    }

    public long getNumTotalReboot(){
        SQLiteDatabase db_lectura = this.getReadableDatabase();
        return cbs.getNumTotalReboot(db_lectura);
    }

    /********** METODES CHARGE APP **********/

    // Metode que s'encarrega de registrar el numero total de carregues AC.
    public void addACCharge(){
        // All add*Charge methods follow the same pattern: ChargeSql reads the counter and then
        // closes the write handle after the increment.
        SQLiteDatabase db_lectura = this.getReadableDatabase();
        SQLiteDatabase db_escriptura = this.getWritableDatabase();
        cs.addACCharge(db_lectura,db_escriptura);
    }

    public void addUSBCharge(){
        SQLiteDatabase db_lectura = this.getReadableDatabase();
        SQLiteDatabase db_escriptura = this.getWritableDatabase();
        cs.addUSBCharge(db_lectura,db_escriptura);
    }

    public void addWirelessCharge(){
        SQLiteDatabase db_lectura = this.getReadableDatabase();
        SQLiteDatabase db_escriptura = this.getWritableDatabase();
        cs.addWirelessCharge(db_lectura,db_escriptura);
    }

    public void addCompleteCharge(){
        SQLiteDatabase db_lectura = this.getReadableDatabase();
        SQLiteDatabase db_escriptura = this.getWritableDatabase();
        cs.addCompleteCharge(db_lectura,db_escriptura);
    }

    public void addIncompleteCharge(){
        SQLiteDatabase db_lectura = this.getReadableDatabase();
        SQLiteDatabase db_escriptura = this.getWritableDatabase();
        cs.addIncompleteCharge(db_lectura,db_escriptura);
    }

    public long[] getInfoColumns(){
        SQLiteDatabase db_lectura = this.getReadableDatabase();
        return cs.getInfoColumns(db_lectura);
    }

    public long getLongerExecution(){
        SQLiteDatabase db_lectura = this.getReadableDatabase();
        return cbs.getLongerExecution(db_lectura);
    }

    public long getShorterExecution(){
        SQLiteDatabase db_lectura = this.getReadableDatabase();
        return cbs.getShorterExecution(db_lectura);
    }

}
