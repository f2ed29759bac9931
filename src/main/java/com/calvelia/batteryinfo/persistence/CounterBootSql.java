/*
 * Records one row per app start in the boot_app table and derives run statistics from those rows.
 * registrarTempsBoot appends a row stamped with the current time in milliseconds, and
 * registrarTempsApagada later stamps the shutdown time on the row with the highest _id, so the two
 * are meant to be called in start-then-stop order. Each read method returns a single value, or 0
 * when its query yields no row. The write methods close the databases they receive; the read
 * methods leave them open.
 */
package com.calvelia.batteryinfo.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Classe dedicada a la gestio dels temps d'arrancada, la taula
 * i les consultes SQL
 */
public class CounterBootSql {

    private static final String TAG = "CounterBootSql";

    // Nom de la taula de BBDD
    private static final String TABLE = "boot_app";

    // Nom de les columnes de BBDD
    private static final String _ID = "_id";
    private static final String TEMPS_ARRANCADA = "temps_arrancada";
    private static final String TEMPS_APAGADA = "temps_apagada";

    // El primer cop que s'utilitza l'aplicacio, les taules s'inicialitzen amb els
    // valor per defecte
    private static final String CREATE_TABLE_BOOT_APP = "CREATE TABLE " + TABLE + " (" +
            _ID + " INTEGER PRIMARY KEY autoincrement," +
            TEMPS_ARRANCADA + " INTEGER default CURRENT_DATE," +
            TEMPS_APAGADA + " INTEGER)";

    private static String DROP_TABLE_BOOT_APP = "DROP TABLE IF EXISTS " + TABLE;



    /********** METODES CREACIO BBDD **********/

    public String getCreateTableBootApp(){
        return CREATE_TABLE_BOOT_APP;
    }

    public String getDropTableBootApp(){
        return DROP_TABLE_BOOT_APP;
    }



    /********** METODES ACTUALITZACIO DE BBDD **********/


    public void registrarTempsBoot(SQLiteDatabase db){
        Calendar fecha = new GregorianCalendar();
        // Both timestamps are stored as epoch milliseconds, so subtracting them later gives a
        // duration in milliseconds.
        db.execSQL("INSERT INTO " + CounterBootSql.TABLE + " (" + TEMPS_ARRANCADA + ") VALUES ("
                + fecha.getTimeInMillis() + ") ");
        // The caller's handle is closed here, so it must not be reused after this call.
        db.close();
        Log.i(TAG,"TEMPS ARRANCADA INSERTAT");
    }

    public void registrarTempsApagada(SQLiteDatabase db_lectura, SQLiteDatabase db_escriptura){
        Calendar fecha = new GregorianCalendar();
        // The autoincrement _id follows insert order, so the highest _id is the most recent start.
        String sqlQuery = "SELECT " + CounterBootSql._ID + " FROM " + CounterBootSql.TABLE +
                " ORDER BY " + CounterBootSql._ID + " DESC LIMIT 1";
        Cursor c1 = db_lectura.rawQuery(sqlQuery,null);

        // If the table is empty, id_table stays -1 and the UPDATE below matches no row.
        long id_table = -1;
        if (c1 != null && c1.moveToNext()){
            id_table = c1.getLong(0);
        }
        c1.close();
        // Calling this twice for the same start overwrites the earlier shutdown time.
        db_escriptura.execSQL("UPDATE " + TABLE + " SET "+TEMPS_APAGADA+" = " + fecha.getTimeInMillis() + " WHERE "+ _ID + " = "+ id_table);
        db_lectura.close();
        db_escriptura.close();
        Log.i(TAG,"TEMPS APAGADA ACTUALITZADA");
    }

    // Retorna el temps d'arrancada de l'ultim boot registrat
    public long getTempsInicial(SQLiteDatabase db){
        String sql = "SELECT " + TEMPS_ARRANCADA + " FROM " + TABLE + " ORDER BY " + _ID + " DESC LIMIT 1";
        Cursor c1 = db.rawQuery(sql, null);
        long temps = 0;
        // On a fresh cursor, moveToNext lands on the first row, just as moveToFirst would.
        if (c1 != null && c1.moveToNext()){
            temps = c1.getLong(0);
        }
        c1.close();
        return temps;
    }

    public long getNumTotalReboot(SQLiteDatabase db){
        // Each registrarTempsBoot call adds exactly one row, so this count equals the number of
        // recorded starts.
        String sql = "SELECT count(*) FROM " + CounterBootSql.TABLE;
        Cursor c1 = db.rawQuery(sql,null);
        long quants = 0;
        if (c1 != null && c1.moveToNext()){
            quants = c1.getLong(0);
        }
        c1.close();

        return quants;
    }

    public long getLongerExecution(SQLiteDatabase db){
        // Rows with no shutdown time are excluded. For example, a start at 1000 and a stop at
        // 61000 give 60000 ms.
        String sql = "SELECT (" + TEMPS_APAGADA +" - " + TEMPS_ARRANCADA + ") " +
                "as RESTA FROM " + TABLE + " WHERE " + TEMPS_APAGADA + " IS NOT NULL " +
                "ORDER BY RESTA DESC LIMIT 1" ;

        long temps = 0;
        Cursor c1 = db.rawQuery(sql, null);

        if (c1 != null && c1.moveToNext()){
            temps = c1.getLong(0);
        }
        c1.close();

        return temps;
    }

    public long getShorterExecution(SQLiteDatabase db){
        // This mirrors getLongerExecution but sorts ascending, so it returns the shortest finished
        // run, or 0 if no run has finished.
        String sql = "SELECT (" + TEMPS_APAGADA +" - " + TEMPS_ARRANCADA + ") " +
                "as RESTA FROM " + TABLE + " WHERE " + TEMPS_APAGADA + " IS NOT NULL " +
                "ORDER BY RESTA ASC LIMIT 1" ;

        long temps = 0;
        Cursor c1 = db.rawQuery(sql, null);

        if (c1 != null && c1.moveToNext()){
            temps = c1.getLong(0);
        }
        c1.close();

        return temps;
    }


}
