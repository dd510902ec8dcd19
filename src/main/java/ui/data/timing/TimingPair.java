/*
 * Pairs a selectable with a clock-network load and gives the pair value semantics. equals and
 * hashCode cover both fields and treat null as equal to null, so pairs can serve as keys in
 * hash-based collections. Both fields are set only in the constructor. toString gives ClockNetwork
 * selectables a special form with frequency and load count, and uses plain getName for any other
 * selectable.
 */
package ui.data.timing;

import java.text.DecimalFormat;

import ui.data.Selectable;

/**
 *  Bundles a selectable clock item together with its clock network load.
 * @see ClockNetworkLoad
 * @see ClockNetwork
 */
public class TimingPair {
    /**
     * The "0.00" pattern always keeps two fraction digits and at least one integer digit; for
     * example, 0.5 prints as "0.50".
     */
    private static final DecimalFormat frequencyFormat = new DecimalFormat("0.00");

    private Selectable selectable;
    private ClockNetworkLoad timing;

    public TimingPair (Selectable obj, ClockNetworkLoad tim) {
        selectable = obj;
        timing = tim;
    }

    public ClockNetworkLoad getTiming() {
        return timing;
    }

    public Selectable getSelectable() {
        return selectable;
    }

    @Override
    public String toString() {
        // An empty string is returned when no selectable is set.
        String s = "";
        if (getSelectable() != null) {
            Selectable obj = getSelectable();
            if (obj instanceof ClockNetwork) {
                ClockNetwork clk = (ClockNetwork)obj;
                // Frequency always prints with two decimals, e.g. 125.5 becomes "125.50 MHz"; a
                // count suffix is added only when there is at least one load.
                s = clk.getName() + " (" + frequencyFormat.format(clk.getFrequency()) + " MHz)";
                int loads = clk.getTotalEndLoads();
                if (loads > 0) {
                    // For example, 1 load appends " (drives 1 load)" and 3 loads append " (drives
                    // 3 loads)"; 0 appends nothing.
                    s += " (drives " + loads + (loads == 1 ? " load)" : " loads)");
                }
            } else {
                // Any other selectable shows only its name.
                s = getSelectable().getName();
            }
        }
        return s;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is always equal to itself without reading either field.
        if (obj == this) return true;
        if (!(obj instanceof TimingPair)) return false;
        TimingPair c = (TimingPair)obj;
        // Two clocks are equal when both fields are equal or both are null; hashCode must stay
        // consistent with this.
        return (selectable != null && selectable.equals(c.getSelectable()) || selectable == c.getSelectable()) &&
               (timing != null && timing.equals(c.getTiming()) || timing == c.getTiming());
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, so null members hash like equal null members.
        int result = 37 * (37 * 71 + (null != selectable ? selectable.hashCode() : 0));
        // With both fields null, the line above gives 37 * 2627 = 97199 and this line gives 37 *
        // 97199 = 3596363, so every all-null pair hashes to 3596363.
        result = 37 * result + (timing != null ? timing.hashCode() : 0);
        return result;
    }
}
