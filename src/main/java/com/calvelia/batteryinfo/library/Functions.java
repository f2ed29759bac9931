/*
 * Static and instance helpers that format numbers, dates and millisecond durations for display,
 * with unit labels taken from the app's string resources.
 */
package com.calvelia.batteryinfo.library;

import android.content.Context;

import com.calvelia.batteryinfo.R;

import java.util.Date;

public class Functions {

	public double roundLong(double value, int precision) {
		double          p = 0;
		String          aux = "1";

		for (int i = 0; i < precision; i++) {
			aux += "0";
		}
		aux += ".0";
		// Builds 10^precision as text: precision 2 gives "100.0", so 3.14159 becomes
		// round(314.159)/100 = 3.14; zero or negative precision gives 1 and rounds to a whole
		// number.
		p = Double.parseDouble(aux);
		return Math.round(value * p) / p;
	}
	
	@SuppressWarnings("deprecation")
	public static String toStringDate (Date date) {
		// Deprecated getters: month is zero-based and year counts from 1900; fields are not
		// zero-padded.
		return date.getDate() + "/" + (date.getMonth() + 1) + "/" + (date.getYear() + 1900) + " " + date.getHours() + ":" + date.getMinutes() + ":" + date.getSeconds();
	}
	
	public static String getFormatTime(String milis, Context context) {
		String 	dia_string = "", 		hora_string = "", 		minuto_string = "", 	segundo_string="",
				day_string = "", 		hour_string = "", 		minute_string = "", 	second_string="";
		long 	valor_long = 0,  		dia_long = 0, 			hora_long = 0, 			minuto_long = 0, 		segundo_long = 0;
		
		// An empty string counts as zero; non-digits make Long.parseLong throw.
		if (milis.length() != 0) {
			valor_long = Long.parseLong(milis);
		}
		// Example: 90061000 ms is 90061 s, giving 1 day, 1 hour, 1 minute, 1 second.
		valor_long = valor_long / 1000;				// valor seconds
		dia_long = valor_long/86400;
		hora_long = (valor_long%86400)/3600;
		minuto_long = ((valor_long%86400)%3600)/60;
		segundo_long = ((valor_long%86400)%3600)%60;

		day_string = context.getResources().getString(R.string.text_day); 	hour_string = context.getResources().getString(R.string.text_hour);
		minute_string = context.getResources().getString(R.string.text_minute);
		second_string = context.getResources().getString(R.string.text_second);

		dia_string = String.valueOf(dia_long);
		hora_string = String.valueOf(hora_long);
		minuto_string = String.valueOf(minuto_long);
		segundo_string = String.valueOf(segundo_long);
		return dia_string+day_string+" "+hora_string+hour_string+" "+minuto_string+minute_string+" "+segundo_string+second_string;
	}
}
