package ui.data.coregen.psconfig;

import ui.utils.Strings;
import ui.utils.swing.label.HLabel;

// A row that divides the PLL frequency (optionally halved by DIV2) by a cross-domain divisor.
class DivisorRow extends FrequencyRow {
	protected ParamDescriptor divisor;
	protected ParamDescriptor halved;
	final OutputClocksView owner;
	
	public DivisorRow(OutputClocksView clocksView, ParamDescriptor divisor, ParamDescriptor fracEnabled, ParamDescriptor fracData, ParamDescriptor source, ParamDescriptor div2, ParamDescriptor multiplier, HLabel indicator) {
		// DIV2 is passed to the parent as null and kept in halved instead, so the parent's divider
		// stays unused here.
		super(clocksView, multiplier, fracEnabled, fracData, source, null, indicator);
		owner = clocksView;
		this.divisor = divisor;
		this.halved = div2;
	}
	
	// Retrieve computed output frequency based on the selected source clock frequencies.
	// If FracEnabled = 0, use the multiplier.  If FracEnabled = 1, use multiplier and fracdata.
	@Override
	public void refresh() {
		try {
			int fracEnabled = Integer.parseInt(mode.getCurrentValue());
			float divisor2 = 0;
			if (fracEnabled == 1) {
				float multiplierFrac = Float.parseFloat(numerator.getCurrentValue());
				float fracData = Float.parseFloat(secondary.getCurrentValue());
	        	divisor2 = multiplierFrac + fracData;
			}
			else {
				divisor2 = Integer.parseInt(numerator.getCurrentValue());
			}
			int half = 0;
			if (halved != null) {
				half = Integer.parseInt(halved.getCurrentValue());
			}
			float refFreq = owner.getRefFrequency(refClock.getCurrentValue());
			float freq = divisor2 * refFreq;
			if (half == 1) {
				freq /= 2;
			}
			// The divided value is written only when the divisor passes this name check; otherwise
			// the label keeps its previous text.
			if(Strings.isLegalObjectName(divisor.getCurrentValue())){
				// A divisor of 0 gives Infinity rather than an exception, since the division is in
				// float.
				int divideval = Integer.parseInt(divisor.getCurrentValue());			
				freq = freq / divideval;
				result.setText(Float.toString(freq));
			}				
			result.setEnabled(false);				
		}
		catch (NumberFormatException e) { 
			// non-numeric values leave the indicator unchanged
		}
	}
}
