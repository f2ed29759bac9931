/*
 * Scans a text file of "name: number" lines and returns one reading as a Long: positive from a
 * charge line, negative from a discharge line, null if neither name appears.
 */
package com.calvelia.batteryinfo.library;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class BattAttrTextReader {

	public static Long getValue(File battAttr, String discharge_name, String charge_name) {
		Long 			value = null;
		String 			line = "", charge_prefix = charge_name+": ", discharge_prefix = discharge_name+": ";
		FileReader 		fileReader = null;
		BufferedReader 	bufferedReader;
		
		try {
			fileReader = new FileReader(battAttr);
			bufferedReader = new BufferedReader(fileReader);
			line = bufferedReader.readLine();
			while(line != null) {
				// Tested before the discharge name; a zero charge keeps scanning, so a later
				// discharge line can replace it.
				if(line.contains(charge_name)) {
					String charge = line.substring(line.indexOf(charge_prefix)+charge_prefix.length());
					try {
						value = Long.parseLong(charge);
						if (value != 0) {
							break;
						}
					} catch (NumberFormatException e) {
						Log.e("CurrentWidget", e.getMessage(), e);
					}
				}
				if(line.contains(discharge_name)) {
					String discharge = line.substring(line.indexOf(discharge_prefix)+discharge_prefix.length());
					try {
						// The file's sign is discarded: "350" and "-350" both yield -350, and the
						// loop ends here even when parsing fails.
						value = -1 * Math.abs(Long.parseLong(discharge));
					} catch (NumberFormatException e) {
						Log.e("CurrentWidget", e.getMessage(), e);
					}
					break;
				}
				line = bufferedReader.readLine();
			}
			bufferedReader.close();
			fileReader.close();
			return value;
		} catch (Exception e) {
			// On a read error, whatever value was parsed so far is returned.
			Log.e("CurrentWidget", e.getMessage(), e);
			if (fileReader != null) {
				try {
					fileReader.close();
				} catch (IOException ignored) {
				}
			}
		}
		return value;
	}
}
