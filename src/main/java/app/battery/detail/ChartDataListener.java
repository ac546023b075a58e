/*
 * One call carries every range and all three day lists at once. Implementers such as the current
 * chart fragment read only the values they plot.
 */
package app.battery.detail;

import java.util.ArrayList;

/**
 * A chart page that takes the history ranges and the today, yesterday and before-yesterday points.
 */
public interface ChartDataListener {
    void onChartDataChanged(boolean celsius, float minTemperature, float maxTemperature, float minVoltage,
                            float maxVoltage, float minCurrent, float maxCurrent, ArrayList today,
                            ArrayList yesterday, ArrayList beforeYesterday);
}
