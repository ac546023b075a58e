/*
 * Turns chart axis values into temperature labels with one decimal, using °C or °F according to
 * the celsius flag of the chart's fragment. The kind code decides which fragment class that
 * fragment is cast to.
 */
package app.chart;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.Locale;

public final class TemperatureAxisFormatter extends IndexAxisValueFormatter {
    /**
     * 0 means BeforeYesterdayTemperatureChartFragment and 1 means TodayTemperatureChartFragment.
     * Any other value means YesterdayTemperatureChartFragment, and the fragment must be of that
     * class.
     */
    public final int kind;
    public final Fragment fragment;

    public TemperatureAxisFormatter(Fragment chartFragment, int n) {
        super();
        this.kind = n;
        this.fragment = chartFragment;
    }

    @Override
    public final String getFormattedValue(float v) {
        String string = "%.1f°F";
        final Fragment fragment = this.fragment;
        String string2 = "";
        switch (kind) {
            case 0:

                String string6 = string2;
                // A value of exactly zero gets an empty label. Otherwise 21.46 becomes "21.5°C",
                // or "21.5°F" when celsius is false.
                if (v != 0.0) {
                    Locale locale3 = Locale.getDefault();
                    if (((BeforeYesterdayTemperatureChartFragment) fragment).celsius) {
                        string = "%.1f°C";
                    }
                    string6 = String.format(locale3, string, v);
                }
                return string6;
            case 1:

                String string5 = string2;
                if (v != 0.0) {
                    Locale locale2 = Locale.getDefault();
                    if (((TodayTemperatureChartFragment) fragment).celsius) {
                        string = "%.1f°C";
                    }
                    string5 = String.format(locale2, string, v);
                }
                return string5;
            // This case covers every kind other than 0 and 1.
            default:
                if (v != 0.0) {
                    Locale locale = Locale.getDefault();
                    if (((YesterdayTemperatureChartFragment) fragment).celsius) {
                        string = "%.1f°C";
                    }
                    string2 = String.format(locale, string, v);
                }
                return string2;
        }
    }
}
