package ui.utils.jide.chart;

import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.range.CategoryRange;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Range;
import com.jidesoft.range.TimeRange;

public class ZoomAxis extends Axis {

    /**
     * Default constructor.
     */
    public ZoomAxis() {
        super();
    }

    /**
     * Constructor that takes a <code>text</code> to be drawn
     * as axis' label.
     *
     * @param axisLabelText String containing text to be drawn
     */
    public ZoomAxis(String axisLabelText) {
        super(axisLabelText);
    }

    /**
     * Constructor that takes an <code>AutoPositionedLabel</code> object
     * and sets axis' label to it.
     *
     * @param axisLabel AutoPositionedLabel object containing axis label text
     */
    public ZoomAxis(AutoPositionedLabel axisLabel) {
        super(axisLabel);
    }

    /**
     * Creates an Axis object with range using specified <code>min</code>
     * and <code>max</code>.
     *
     * @param min double containing minimum value of the range
     * @param max double containing maximum value of the range
     */
    public ZoomAxis(double min, double max) {
        super(min, max);
    }

    /**
     * Creates an Axis object with specified <code>range</code>
     *
     * @param range initial range object
     */
    public ZoomAxis(Range range) {
        super(range);
    }

    /**
     * Creates an Axis object with specified <code>range</code> and label.
     *
     * @param range - initial range object
     * @param text  - axis' label text
     */
    public ZoomAxis(Range range, String text) {
        super(range, text);
    }

    /**
     * Returns a range centered on the axis' current output range whose length
     * is the current length multiplied by <code>zoomfactor</code>.
     * A category range is modified in place and returned.
     */
    public static Range zoom(final Axis axis, double zoomfactor) {
        Range currentRange = axis.getOutputRange();
        double middle = (currentRange.maximum() + currentRange.minimum()) / 2;
        // Example: an output range of 100..300 with factor 0.5 gives middle 200 and length 100, so
        // the result is 150..250. A factor above 1 widens the range, 0 collapses it to the
        // midpoint, and a negative factor puts the minimum above the maximum.
        double pixellength = (currentRange.maximum() - currentRange.minimum()) * zoomfactor;
        Range zoomRange;
        if (currentRange instanceof TimeRange) {
            // The casts to long drop any fractional part of both time bounds.
            zoomRange = new TimeRange((long) (middle - pixellength / 2.0), (long) (middle + pixellength / 2.0));
        } else if (currentRange instanceof CategoryRange) {
            // No new range is created here: the returned object is the one getOutputRange gave,
            // now with new bounds.
            zoomRange = currentRange;
            ((CategoryRange) zoomRange).setMinimum(middle - pixellength / 2.0);
            ((CategoryRange) zoomRange).setMaximum(middle + pixellength / 2.0);
        } else {
            zoomRange = new NumericRange(middle - pixellength / 2.0, middle + pixellength / 2.0);
        }
        return zoomRange;
    }
}
