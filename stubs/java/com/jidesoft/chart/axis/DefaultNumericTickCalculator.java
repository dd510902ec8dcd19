package com.jidesoft.chart.axis;

import com.jidesoft.range.Range;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for com.jidesoft.chart.axis.DefaultNumericTickCalculator of the commercial component
 * suite, which Maven Central does not serve. Places about ten ticks at round 1-2-5 steps.
 */
public class DefaultNumericTickCalculator implements TickCalculator {
    private NumberFormat numberFormat = new DecimalFormat("#,##0.###");

    public DefaultNumericTickCalculator() {
    }

    public NumberFormat getNumberFormat() {
        return numberFormat;
    }

    public void setNumberFormat(NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
    }

    private int minorTickIntervalBetweenMajors = 1;
    private int scale;

    /** The number of minor intervals a major interval is divided into (1: no minor ticks). */
    public int getMinorTickIntervalBetweenMajors() {
        return minorTickIntervalBetweenMajors;
    }

    public void setMinorTickIntervalBetweenMajors(int count) {
        this.minorTickIntervalBetweenMajors = count;
    }

    /** The power of ten tick values are multiplied by for their labels (0: as they are). */
    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public Tick[] calculateTicks(Range range) {
        if (range == null) {
            return new Tick[0];
        }
        double min = range.minimum(), max = range.maximum();
        if (!(max > min) || Double.isInfinite(max - min)) {
            return new Tick[] {new Tick(min, numberFormat.format(min))};
        }
        double step = niceStep((max - min) / 10.0);
        List<Tick> ticks = new ArrayList<>();
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-9; v += step) {
            double p = Math.abs(v) < step * 1e-9 ? 0.0 : v;
            ticks.add(new Tick(p, numberFormat.format(scale == 0 ? p : p * Math.pow(10, scale))));
        }
        return ticks.toArray(new Tick[0]);
    }

    static double niceStep(double raw) {
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double f = raw / mag;
        return (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * mag;
    }
}
