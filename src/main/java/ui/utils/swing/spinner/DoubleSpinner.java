/*
 * HSpinner backed by a SpinnerNumberModel of Double values, with a step of 1.0 and no bounds
 * unless they are given. setValue turns its input into a Double before passing it on.
 */
package ui.utils.swing.spinner;

import javax.swing.SpinnerNumberModel;

import ui.frmwork.resource.HResource;

/**
 * A spinner that handles doubles
 */
public class DoubleSpinner extends HSpinner {
	
	// ========================================================
	// Constructors

    public DoubleSpinner(HResource rsc) {
        super(new SpinnerNumberModel(Double.valueOf(0.0), null, null, Double.valueOf(1.0)), rsc);
    }

    public DoubleSpinner(Double value, HResource rsc) {
        super(new SpinnerNumberModel(value.doubleValue(), null, null, Double.valueOf(1.0)), rsc);
    }

    public DoubleSpinner(Double value, Double min, Double max, HResource rsc) {
        // SpinnerNumberModel throws IllegalArgumentException if value lies outside min to max.
        super(new SpinnerNumberModel(Double.valueOf(value.doubleValue()),
                Double.valueOf(min.doubleValue()), Double.valueOf(max.doubleValue()), Double.valueOf(1.0)), rsc);
    }

    public DoubleSpinner(Double value, Double min, Double max, Double stepsize, HResource rsc) {
        super(new SpinnerNumberModel(value.doubleValue(),
                min.doubleValue(), max.doubleValue(), stepsize.doubleValue()), rsc);
    }
    
    // ========================================================
    // Methods

	@Override
	public void setValue(Object value) {
		// Null input, or text that does not parse as a double, becomes 0.0; for example "2.5"
		// gives 2.5 and "abc" gives 0.0.
		Double f = 0.0;
		if (value != null) {
			if (!(value instanceof Double)) {
				try {
					f = Double.parseDouble(value.toString());
				} catch (Exception e) {
					// ignore
				}
			} else {
				f = (Double) value;
			}
		}
		super.setValue(f);
	}
	
	@Override
	public Double getValue() {
		// The cast assumes the model holds a Double.
		return (Double) super.getValue();
	}
	
    
}
