/*
 * Category range that carries an extra tolerance value. Equality and hashing both combine the
 * tolerance, the minimum, the maximum and the category value list, so two ranges match only when
 * all four match.
 */
package ui.views.clockinteraction;

import com.jidesoft.range.CategoryRange;

public class ClockPairRange extends CategoryRange {
    private double tolerance;
    
    public ClockPairRange() {
        // The no-argument form starts with a tolerance of 0.0.
        this(0.0);
    }
    
   public ClockPairRange(double tolerance) {
        super();
        setTolerance(tolerance);
    }

    public void setTolerance(double t) {
        tolerance = t;
    }
    public double getTolerance() {
        return tolerance;
    }
    
@Override
public int hashCode() {
    int hash = 17;
    // Each field is folded in with the usual multiplier of 31, starting from 17, using the same
    // four fields that equals compares.
    hash = 31 * hash + Double.valueOf(getTolerance()).hashCode();
    hash = 31 * hash + Double.valueOf(minimum()).hashCode();
    hash = 31 * hash + Double.valueOf(maximum()).hashCode();
    hash = 31 * hash + getCategoryValues().hashCode();

    return hash;
}

    @Override
    public boolean equals(Object other) {
        boolean equals = false;

        if (other == null) {
            equals = false;
        } else if (other instanceof ClockPairRange) {
            ClockPairRange r = (ClockPairRange) other;
            equals = (getTolerance() == r.getTolerance() &&
                    minimum() == r.minimum() &&
					maximum() == r.maximum() &&
					getCategoryValues().equals(r.getCategoryValues()));
        } 

        return equals;
    }
    
}
