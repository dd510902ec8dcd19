/*
 * HSpinner backed by a SpinnerNumberModel of Float values, with a step of 1 and no bounds unless
 * they are given. setValue turns its input into a Float, and getValue returns the model value as a
 * Float.
 */
package ui.utils.swing.spinner;

import javax.swing.SpinnerNumberModel;

import ui.frmwork.resource.HResource;

/**
 * A spinner that handles floats
 */
public class FloatSpinner extends HSpinner {
	
	// ========================================================
	// Constructors

    public FloatSpinner(HResource rsc) {
        super(new SpinnerNumberModel(Float.valueOf(0), null, null, Float.valueOf(1)), rsc);
    }

    public FloatSpinner(float value, HResource rsc) {
        super(new SpinnerNumberModel(Float.valueOf(value), null, null, Float.valueOf(1)), rsc);
    }

    public FloatSpinner(float value, float min, float max, HResource rsc) {
        super(new SpinnerNumberModel(Float.valueOf(value),
                Float.valueOf(min), Float.valueOf(max), Float.valueOf(1)), rsc);
    }

    /**
     * For min 0, max 10 and step 0.5, the model bounds become -0.05 and 10.05; the initial value
     * is checked against these widened bounds.
     */
    public FloatSpinner(float value, float min, float max, float stepsize, HResource rsc) {
        // the bounds are widened by a tenth of the step size
        super(new SpinnerNumberModel(Float.valueOf(value),
                Float.valueOf(min - (stepsize / 10.0f)),
                Float.valueOf(max + (stepsize / 10.0f)), Float.valueOf(stepsize)), rsc);
    }

    /**
     * Boxed arguments pass straight through, so unlike the float overload the bounds are not
     * widened, and a null min or max leaves that side unbounded.
     */
    public FloatSpinner(Float value, Float min, Float max, Float stepsize, HResource rsc) {
        super(new SpinnerNumberModel(value, min, max, stepsize), rsc);
    }
    
	// ========================================================
	// Methods

	@Override
	public void setValue(Object value) {
		// Null input, or text that does not parse as a float, falls back to 0.0f.
		Float f = 0.0f;
		if (value != null) {
			if (!(value instanceof Float)) {
				try {
					f = Float.parseFloat(value.toString());
				} catch (Exception e) {
					// ignore
				}
			} else {
				f = (Float)value;
			}
		}
		super.setValue(f);
	}

    public Float getFloatValue()    {
		return (Float) super.getValue();
	}
	
	@Override
	public Object getValue() {
    	// Returns the same object as getFloatValue; both casts assume the model holds a Float.
    	return getFloatValue();
    }
	
    
}
