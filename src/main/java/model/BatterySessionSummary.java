/*
 * Plain mutable record with public fields and no constructor; one class serves both kinds of
 * session.
 */
package model;

/**
 * One finished charging or discharging session, as stored in CHARGING_HISTORY_TABLE or
 * DISCHARGING_HISTORY_TABLE (one field per column; timeStart is in both). Times are ms, levels
 * percent, capacities the battery's charge counter units.
 */
public class BatterySessionSummary {
    public long timeStart;

    /**
     * Charging columns; any field left unfilled keeps Java's default of 0.
     */
    public int chargingMode;
    public int chargingStatus;
    public int chargingLevelStart;
    public int chargingLevelEnd;
    public long chargingDuration;
    public long chargingDurationFullCharge;
    public long chargingDurationOver;
    public long chargingTimeScreenOff;
    public int chargingLevelScreenOff;
    public long chargingCapacityScreenOff;
    public long chargingCapacityTotal;

    /**
     * Discharging columns, with the idle totals at the end of the group.
     */
    public long dischargingTotalTime;
    public long dischargingTimeScreenOff;
    public int dischargingLevelStart;
    public int dischargingLevelEnd;
    public int dischargingLevelScreenOff;
    public long dischargingCapacityScreenOff;
    public long dischargingCapacityTotal;
    public long idleTimeTotal;
    public int idleLevelTotal;
    public long idleCapacityTotal;
}
