package ui.data.coregen.psconfig;

import ui.utils.swing.label.HLabel;

// A Row consists of a Source, Multiplier, and FracEnabled.
class FrequencyRow {
	protected ParamDescriptor numerator;
	protected HLabel result;
	protected ParamDescriptor mode;
	protected ParamDescriptor secondary;
	protected ParamDescriptor divider;
	protected ParamDescriptor refClock;
	final OutputClocksView owner;
	
	public FrequencyRow(OutputClocksView clocksView, ParamDescriptor multiplier, ParamDescriptor fracEnabled, ParamDescriptor fracData, ParamDescriptor source, ParamDescriptor div, HLabel indicator) {
		owner = clocksView;
		numerator = multiplier;
		mode = fracEnabled;
		secondary = fracData;
		divider = div;
		result = indicator;
		refClock = source;
	}
	
	// Retrieve computed output frequency based on the selected source clock frequencies.
	// If FracEnabled = 0, use the multiplier.  If FracEnabled = 1, use multiplier and fracdata.
	public void refresh() {
		try {
			// Any value other than 1, including 0 or 2, takes the integer multiplier path.
			int fracEnabled = Integer.parseInt(mode.getCurrentValue());
			float multiplier = 0;
			if (fracEnabled == 1) {
				float multiplierFrac = Float.parseFloat(numerator.getCurrentValue());
				float fracData = Float.parseFloat(secondary.getCurrentValue());
            	multiplier = multiplierFrac + fracData;
			}
			else {
				// The integer parse rejects a decimal multiplier such as "30.5" and exits through
				// the catch without updating.
				multiplier = Integer.parseInt(numerator.getCurrentValue());
			}
			float refFreq = owner.getRefFrequency(refClock.getCurrentValue());
			// divideval is parsed but never applied to the result; a non-numeric divider still
			// aborts the update.
			int divideval=0;
			if (divider != null) {
				divideval = Integer.parseInt(divider.getCurrentValue());
			}
			// Indicators are read-only; they are disabled after each successful update.
			result.setText(Float.toString(refFreq * multiplier));
			result.setEnabled(false);				
		}
		catch (NumberFormatException e) { 
			; // non-numeric values leave the indicator unchanged
		}
	}
}
