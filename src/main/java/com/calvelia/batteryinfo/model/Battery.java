/*
 * Holds one snapshot of battery readings and app run statistics, with plain getters and setters
 * for each value. Temperature is kept only in Celsius and converted on the fly for Fahrenheit and
 * Kelvin. The charge, health and status getters map raw BatteryManager codes to string resource
 * ids for display, and calculateTimeExecution derives the elapsed run time from the start
 * timestamp captured when the object is created.
 */
package com.calvelia.batteryinfo.model;

import android.os.BatteryManager;

import com.calvelia.batteryinfo.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Mutable with no validation: setters accept any value, and unmapped codes only surface as
 * fallback labels in the display getters.
 */
public class Battery {

	//Recursos aplicacion
	private final int[] 		charge_type = {R.string.text_type_charge_ac, R.string.text_type_charge_usb, R.string.text_type_charge_wireless, R.string.text_type_charge_unplugged};
	/**
	 * Resource ids for the three label getters below; each getter picks an entry by fixed
	 * position, so reordering an array changes which label a code shows.
	 */
	private final int[] 		health_type = {R.string.health_cold, R.string.health_dead, R.string.health_good, R.string.health_over_voltage, R.string.health_overheat, R.string.health_unknown, R.string.health_unspecified_failure};
	private int[] 				status_type = {R.string.status_charging, R.string.status_discharging, R.string.status_full, R.string.status_not_charging, R.string.status_unknown};

	private int 				percent=0;
	/**
	 * status has no initializer and starts at 0, which matches no BatteryManager status constant
	 * and so reads as the unknown label until set.
	 */
	private int 				status, plugged=-1;
    /**
     * The only temperature store; every Fahrenheit or Kelvin getter and setter converts through
     * it.
     */
    private double 				temperature=0; //Celsius;
    private double 				voltage=0;
    private int 				health=-1;
    private String 				technology="";

    /**
     * Counters are only changed through their setters; nothing in this class increments them.
     */
    private long 				current=0, num_charge_ac=0, num_charge_usb=0, num_charge_wireless=0, num_charge_completed=0, num_charge_incompleted=0;

    // Valores aplicacion
    private long 				inicialTime=Calendar.getInstance().getTimeInMillis();
    /**
     * executionTime is set by calculateTimeExecution; the other statistics are only set from
     * outside.
     */
    private long 				executionTime=0, numTotalExecutions=0;
    private long 				longerExecution=0, shorterExecution=0;

    public int getPercent() {
		return percent;
	}

    public int getPlugged() {
		return plugged;
	}

	/**
	 * Auto-unboxes, so a null Integer throws NullPointerException.
	 */
	public void setPercentInteger(Integer percent) {
		this.percent = percent;
	}
	
	public void setPercentInt(int percent) {
		this.percent = percent;
	}

	public void setPlugged(int plugged){
		this.plugged = plugged;
	}

	public double getTemperatureCelcius() {
		return temperature;
	}
	
	public void setTemperatureCelcius(double temperature) {
		this.temperature = temperature;
	}
	
	public double getTemperatureFahrenheit() {
		// 25 °C gives 25 × 1.8 + 32 = 77 °F.
		return (this.temperature * 1.8) + 32;
	}
	
	public void setTemperatureFahrenheit(double temperature) {
		// Inverse of the Fahrenheit getter: 77 °F stores (77 − 32) / 1.8 = 25 °C.
		this.temperature = (temperature - 32) / 1.8;
	}

	public double getTemperatureKelvin() {
		// 25 °C reads as 298.15 K.
		return this.temperature + 273.15;
	}

	public void setTemperatureKelvin(double temperature) {
		// 298.15 K stores 25 °C.
		this.temperature = temperature - 273.15;
	}
	
	public double getVoltage() {
		return voltage;
	}

	public void setVoltage(double voltage) {
		this.voltage = voltage;
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public String getTechnology() {
		return technology;
	}

	public void setTechnology(String technology) {
		this.technology = technology;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getCurrent() {
		return current;
	}

	public void setCurrent(long current) {
		this.current = current;
	}

	public long getNum_charge_ac() {
		return num_charge_ac;
	}

	public void setNum_charge_ac(long num_charge_ac) {
		this.num_charge_ac = num_charge_ac;
	}

	public long getNum_charge_usb() {
		return num_charge_usb;
	}

	public void setNum_charge_usb(long num_charge_usb) {
		this.num_charge_usb = num_charge_usb;
	}

	public long getNum_charge_wireless() {
		return num_charge_wireless;
	}

	public void setNum_charge_wireless(long num_charge_wireless) {
		this.num_charge_wireless = num_charge_wireless;
	}

	public long getNum_charge_completed() {
		return num_charge_completed;
	}

	public void setNum_charge_completed(long num_charge_completed) {
		this.num_charge_completed = num_charge_completed;
	}

	public long getNum_charge_incompleted() {
		return num_charge_incompleted;
	}

	public void setNum_charge_incompleted(long num_charge_incompleted) {
		this.num_charge_incompleted = num_charge_incompleted;
	}
	
	public long getInicialTime() {
		return inicialTime;
	}

	public void setInicialTime(long inicialTime) {
		this.inicialTime = inicialTime;
	}
	
	public long getExecutionTime() {
		return executionTime;
	}

	public void setExecutionTime(long executionTime) {
		this.executionTime = executionTime;
	}
	
	public long getNumTotalExecutions() {
		return numTotalExecutions;
	}

	public void setNumTotalExecutions(long numTotalExecutions) {
		this.numTotalExecutions = numTotalExecutions;
	}
	
	public long getLongerExecution() {
		return longerExecution;
	}

	public void setLongerExecution(long longerExecution) {
		this.longerExecution = longerExecution;
	}
	
	public long getShorterExecution() {
		return shorterExecution;
	}

	public void setShorterExecution(long shorterExecution) {
		this.shorterExecution = shorterExecution;
	}

	//---------------------------------------GETTER "VALORES AÑADIDOS"------------------------------------------
	public int getMethodCharge (){
		// Any other value, including 0 and the initial -1, gets the unplugged label.
		int method;
		// Returns a string resource id for the charger label, not the raw plugged code.
		if (this.plugged == BatteryManager.BATTERY_PLUGGED_AC) {
			method = charge_type[0];
		} else if (this.plugged == BatteryManager.BATTERY_PLUGGED_USB){
			method = charge_type[1];
		} else if (this.plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS){
			method = charge_type[2];
		} else {
			method = charge_type[3];
		}
		return method;
	}

	/**
	 * Six health codes map one-to-one to the first six entries of health_type, in branch order.
	 */
	public int getHealthBattery() {
		int healthBattery;
		// Both BATTERY_HEALTH_UNSPECIFIED_FAILURE and the initial -1 get the unspecified-failure
		// label.
		if (this.health == BatteryManager.BATTERY_HEALTH_COLD) {
			healthBattery = health_type[0];
		} else if (this.health == BatteryManager.BATTERY_HEALTH_DEAD) {
			healthBattery = health_type[1];
		} else if (this.health == BatteryManager.BATTERY_HEALTH_GOOD) {
			healthBattery = health_type[2];
		} else if (this.health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
			healthBattery = health_type[3];
		} else if (this.health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
			healthBattery = health_type[4];
		} else if (this.health == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
			healthBattery = health_type[5];
		} else {
			healthBattery = health_type[6];
		}
		return healthBattery;
	}

	/**
	 * Four status constants map to the first four entries; every other value, including
	 * BATTERY_STATUS_UNKNOWN, takes the last.
	 */
	public int getStatusBattery() {
		int statusBattery;
		if (this.status == BatteryManager.BATTERY_STATUS_CHARGING){ //2
			statusBattery = status_type[0];
		} else if (this.status == BatteryManager.BATTERY_STATUS_DISCHARGING) { //3
			statusBattery = status_type[1];
		} else if (this.status == BatteryManager.BATTERY_STATUS_FULL) { //5
			statusBattery = status_type[2];
		} else if (this.status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) { //4
			statusBattery = status_type[3];
		} else {
			statusBattery = status_type[4];
		}
		return statusBattery;
	}

	/**
	 * Elapsed milliseconds from inicialTime to now: a start of 1000 and a current time of 6000
	 * give 5000. Each call overwrites executionTime rather than adding to it.
	 */
	public void calculateTimeExecution() {
		// GregorianCalendar uses the default time zone, but getTime().getTime() is epoch
		// milliseconds, so the zone does not affect the difference.
		Calendar 	fecha = new GregorianCalendar();
		this.executionTime = fecha.getTime().getTime() - this.inicialTime;
	}
}
