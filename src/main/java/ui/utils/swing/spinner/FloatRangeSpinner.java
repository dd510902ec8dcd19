package ui.utils.swing.spinner;

import java.text.NumberFormat;

import ui.frmwork.resource.HResource;
import ui.utils.NumberUtils;
import ui.utils.swing.LabeledSpinnerPanel;
import ui.utils.swing.SwingUtils;

/**
 * A labeled spinner panel wrapping a {@link FloatSpinner}; finite minimum and maximum bounds are
 * passed on as text.
 */
public class FloatRangeSpinner extends LabeledSpinnerPanel {
    
    /**
     * Creates a spinner without bounds.
     * 
     * @param value
     *            the initial value of the spinner
     * @param descriptor
     *            the label text
     * @param rsc
     *            the resource
     */
    public FloatRangeSpinner(float value, String descriptor, HResource rsc) {
        // Float.MIN_VALUE is the smallest positive float, not the most negative one. Here it
        // serves only as a sentinel meaning "no minimum".
        this(value, Float.MIN_VALUE, Float.MAX_VALUE, descriptor, rsc);
    }

    /**
     * @param value
     *            the initial value of the spinner
     * @param min
     *            the minimum value of the spinner
     * @param max
     *            the maximum value of the spinner
     * @param rsc
     *            the component resource
     */
    public FloatRangeSpinner(float value, float min, float max, HResource rsc) {
        this(value, min, max, null, rsc);
    }

    /**
     * @param value
     *            the initial value of the spinner
     * @param min
     *            the minimum value of the spinner
     * @param max
     *            the maximum value of the spinner
     * @param labels
     *            the label text
     * @param rsc
     *            the component resource
     */
    public FloatRangeSpinner(float value, float min, float max, String labels, HResource rsc) {
        // The default step size is 1.0f.
        this(value, min, max, 1.0f, labels, rsc);
    }
    
    /**
     * @param value
     *            current spinner value
     * @param min
     *            minimum range
     * @param max
     *            max range
     * @param stepsize
     *            the step size of a bounded spinner
     * @param labels
     *            the label text
     * @param rsc
     *            the spinner resource
     */
    public FloatRangeSpinner(float value, float min, float max, float stepsize, String labels,
            HResource rsc) {
        super(createFloatModel(value, min, max, stepsize, rsc), formatBound(min),
                formatBound(max), labels, rsc);
    }

    private static FloatSpinner createFloatModel(float value, float min, float max,
            float stepsize, HResource rsc) {
        // Only both sentinels together give an unbounded spinner. A single sentinel is used as a
        // real bound, so a minimum of Float.MIN_VALUE is just above zero.
        boolean unbounded = (min == Float.MIN_VALUE) && (max == Float.MAX_VALUE);
        if (unbounded) {
            return new FloatSpinner(value, rsc);
        } else {
            return new FloatSpinner(value, min, max, stepsize, rsc);
        }
    }

    /**
     * Formats a bound, or returns an empty string for the unbounded markers.
     */
    private static String formatBound(float bound) {
        // Each sentinel bound is shown as empty text. Other bounds are formatted with no fraction
        // digits, so 2.5 may show as "2" or "3" depending on the format's rounding.
        if ((bound == Float.MIN_VALUE) || (bound == Float.MAX_VALUE)) {
            return "";
        }
        NumberFormat format = NumberUtils.createFormat(0);
        return format.format(bound);
    }
    
    public FloatSpinner getFloatModel() {
    	// This assumes the panel's component is the FloatSpinner passed to the superclass.
    	return (FloatSpinner)this.getComponent();
    }
    
    public void setSingleValueLabel(String singleVal) {
        if (getRangeLabel() != null) {
            getRangeLabel().setText(SwingUtils.createRangeString(singleVal));
        }
    }

    public void setRangeLabel(String min, String value) {
        if (getRangeLabel() != null) {
            getRangeLabel().setText(SwingUtils.createRangeString(min, value));
        }
    }
}
