package com.calvelia.batteryinfo.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Classe dedicada a la gestio dels tipus de carrega, la taula
 * i les consultes SQL
 */
public class ChargeSql {

    private static final String TAG = "ChargeSql";

    // Nom de la taula de BBDD
    private static final String TABLE = "charge_battery";

    // Nom de les columnes de BBDD
    private static final String _ID = "_id";
    private static final String CHARGE_AC = "charge_ac";
    private static final String CHARGE_USB = "charge_usb";
    private static final String CHARGE_WIRELESS = "charge_wireless";
    private static final String CHARGE_COMPLETE = "charge_complete";
    private static final String CHARGE_INCOMPLETE = "charge_incomplete";


    // El primer cop que s'utilitza l'aplicacio, les taules s'inicialitzen amb els
    // valor per defecte
    private final String CREATE_TABLE_CHARGE_BATTERY = "CREATE TABLE " + TABLE + " (" +
            _ID + " INTEGER PRIMARY KEY autoincrement," +
            CHARGE_AC + " INTEGER default 0," +
            CHARGE_USB + " INTEGER default 0," +
            CHARGE_WIRELESS + " INTEGER default 0," +
            CHARGE_COMPLETE + " INTEGER default 0, " +
            CHARGE_INCOMPLETE + " INTEGER default 0)";

    private String DROP_TABLE_CHARGE_BATTERY = "DROP TABLE IF EXISTS " + TABLE;

    /**
     * The table keeps a single row. Every counter starts at 0, and the updates below only work
     * because this one row exists.
     */
    private String INSERT_INICIAL = "INSERT INTO " + TABLE + "(" +
            CHARGE_AC + "," + CHARGE_USB + "," + CHARGE_WIRELESS + "," + CHARGE_COMPLETE + "," +
            CHARGE_INCOMPLETE + ")" + " VALUES (0,0,0,0,0)";

    public ChargeSql() {
    }


    /********** METODES CREACIO BBDD **********/

    public String getCreateTableChargeBattery(){
        return CREATE_TABLE_CHARGE_BATTERY;
    }

    public String getDropTableChargeBattery(){
        return DROP_TABLE_CHARGE_BATTERY;
    }

    public String getInsertInicial(){
        return INSERT_INICIAL;
    }


    /********** METODES ACTUALITZACIO DE BBDD **********/


    public void addACCharge(SQLiteDatabase db_lectura, SQLiteDatabase db_escriptura){
        updateValueColumn(CHARGE_AC,db_lectura,db_escriptura);
        Log.i(TAG,"CHARGE_AC Actualitzada");
    }

    public void addUSBCharge(SQLiteDatabase db_lectura, SQLiteDatabase db_escriptura){
        updateValueColumn(CHARGE_USB,db_lectura,db_escriptura);
        Log.i(TAG,"CHARGE_USB Actualitzada");
    }

    public void addWirelessCharge(SQLiteDatabase db_lectura, SQLiteDatabase db_escriptura){
        updateValueColumn(CHARGE_WIRELESS,db_lectura,db_escriptura);
        Log.i(TAG,"CHARGE_WIRELESS Actualitzada");
    }

    public void addCompleteCharge(SQLiteDatabase db_lectura, SQLiteDatabase db_escriptura){
        updateValueColumn(CHARGE_COMPLETE,db_lectura,db_escriptura);
        Log.i(TAG,"CHARGE_COMPLETE Actualitzada");
    }

    public void addIncompleteCharge(SQLiteDatabase db_lectura, SQLiteDatabase db_escriptura){
        updateValueColumn(CHARGE_INCOMPLETE,db_lectura,db_escriptura);
        Log.i(TAG,"CHARGE_INCOMPLETE Actualitzada");
    }


    /**
     * Hands the cursor back still open; the caller must close it.
     */
    private Cursor getColumn(String column, SQLiteDatabase db){
        return db.rawQuery("SELECT " + column + " FROM " + TABLE,null);
    }

    /**
     * The UPDATE has no WHERE clause, so it writes the given value into every row. With the single
     * initial row, this sets just that counter. The database handle is closed afterwards, so the
     * caller can't reuse it.
     */
    private void incrementColumn(long valor, String column, SQLiteDatabase db){

        // Es fa un update de tota la columna, en aquest cas no hi ha perill ja que
        // nomes hi ha un registre de columna, per evitar la sql injection hauria d'anar en preparedStatements
        db.execSQL("UPDATE " + TABLE + " SET " + column + " = " + valor);
        db.close();
    }

    // Permet actualitzar el valor de les columnes que es vulguin
    private void updateValueColumn(String column, SQLiteDatabase db_lectura, SQLiteDatabase db_escriptura){
        // Reads the current count through db_lectura and writes count + 1 through db_escriptura.
        // If the cursor has no row, count stays 0 and the UPDATE finds no row to change.
        Cursor cCharge = getColumn(column,db_lectura);
        long count = 0;

        if (cCharge != null){
            if(cCharge.moveToFirst()){
                count = cCharge.getLong(0);
            }
            // For example, a stored value of 4 becomes 5.
            incrementColumn(count + 1,column,db_escriptura);
        }
        cCharge.close();
    }

    // Retorna les dades de la taula de carregues
    public long[] getInfoColumns(SQLiteDatabase db){
        long[] info = new long[5];
        // Column 0 is _id, so the counters are read from indexes 1 to 5 in the order
        // CREATE_TABLE_CHARGE_BATTERY declares them. Reordering the columns there changes what
        // each slot means.
        Cursor cChargeData = db.rawQuery("SELECT * FROM " + TABLE,null);
        long charge_ac = 0, charge_usb = 0, charge_wireless = 0, charge_completed = 0, charge_incompleted = 0;
        if (cChargeData != null && cChargeData.moveToFirst()){
            charge_ac = cChargeData.getLong(1);
            charge_usb = cChargeData.getLong(2);
            charge_wireless = cChargeData.getLong(3);
            charge_completed = cChargeData.getLong(4);
            charge_incompleted = cChargeData.getLong(5);
        }

        // Result order is AC, USB, wireless, complete, incomplete. If the table has no row, all
        // five slots are 0.
        info[0] = charge_ac;
        info[1] = charge_usb;
        info[2] = charge_wireless;
        info[3] = charge_completed;
        info[4] = charge_incompleted;

        cChargeData.close();

        return info;
    }


}
