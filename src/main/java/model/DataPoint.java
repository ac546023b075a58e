/*
 * Plain mutable record; each constructor fills only its own fields and leaves the rest at 0.
 */
package model;

/**
 * One battery reading: a stored history point (day, hour of day, level, tag) or a live sample
 * (temperature, current, voltage and average current).
 */
public class DataPoint {
    public int day;
    public float hour;
    public int level;
    public float temperature;
    public float voltage;
    public long current;
    public long currentAverage;
    public int tag;

    public DataPoint() {
    }

    /**
     * The parameter order is temperature, current, voltage, currentAverage, which differs from the
     * field order.
     */
    public DataPoint(float temperature, long current, float voltage, long currentAverage) {
        this.temperature = temperature;
        this.current = current;
        this.voltage = voltage;
        this.currentAverage = currentAverage;
    }

    /**
     * No constructor sets day, so callers assign it; currentAverage also stays 0 here.
     */
    public DataPoint(float hour, int level, float temperature, float voltage, long current, int tag) {
        this.hour = hour;
        this.level = level;
        this.temperature = temperature;
        this.voltage = voltage;
        this.current = current;
        this.tag = tag;
    }
}
