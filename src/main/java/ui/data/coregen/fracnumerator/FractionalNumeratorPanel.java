/*
 * A requested reference clock field with a Calc button. The field is checked against the
 * GCLK_RANGE meta parameter through FrequencyValidator. Calc stores the text in
 * REQUESTED_<type>_REFERENCE_CLOCK, runs the Tcl procedure Calculate_<coreName>, and applies a
 * single-token result to the parameter named coreName. Failures turn the button text red and
 * explain the cause in its tooltip. onModelAdded enables both controls only when
 * ALLOW_REQ_<type>_REFCLK is "1".
 */
package ui.data.coregen.fracnumerator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.OverlayTextField2;

public class FractionalNumeratorPanel extends CustomWidgetPanel implements ActionListener {
	private String coreName;
	private String m_type;
	private HLabel requestedClockLabel;
	OverlayTextField2 clockField;
	private ResourceButton2 calcButton;

	public FractionalNumeratorPanel(HACGCJModel model, HACGCGuiCustomWidget cWidget) {
		super(model, cWidget);

		// The widget name supplies the <type> part of the meta parameter names, and the
		// hierarchical parameter name is both the target parameter and the procedure suffix.
		m_type = cWidget.getName();
		coreName = cWidget.getHierParamName();
		MigLayout migLayout = new MigLayout();
		setLayout(migLayout);
		model.addListener((ModelListener) this);
		String txt = "Requested reference clock (MHz)";
		requestedClockLabel = new HLabel("<html>Requested reference<br>clock (MHz)</html>",
				ResourceStrings.CalculateFractionalNumerator_REQUESTED_REFERENCE_CLOCK);
		clockField = new OverlayTextField2(ResourceStrings.CalculateFractionalNumerator_REQUESTED_REFERENCE_CLOCK);
		clockField.getInnerField().setText("156.25");
		HLabel l = new HLabel("156.252345656565", (HResource) null);
		// The field width is fitted to a sample 16-character value so typical frequencies show in
		// full.
		int pw = new Double(l.getPreferredSize().getWidth()).intValue();
		clockField.setPreferredSize(new Dimension(pw, clockField.getPreferredSize().height));
		clockField.setValidator(new FrequencyValidator(this));
		clockField.setOverlayListener(new TooltipProvider(this));
		calcButton = new ResourceButton2("Calc", ResourceStrings.CalculateFractionalNumerator_CALC);
		calcButton.addActionListener(this);
		add(requestedClockLabel, "split 3, sg a");
		add(clockField, "spanx");
		add(calcButton, "wrap");
		// Sets the initial enabled state from the model.
		onModelAdded(model);
	}

	final boolean isClockValid(String text) {
		String result;
		if (text.isEmpty()) {
			result = "Requested Clock Frequency value can't be empty";
			clockField.getInnerField().setToolTipText(HResourceUtils.getDescription(ResourceStrings.CalculateFractionalNumerator_REQUESTED_CLOCK_FREQUENCY_VALUE_CANT));
			clockField.getInnerField().setForeground(Color.RED);
			return false;
		}

		// GCLK_RANGE must be "min max" separated by one space. With any other number of parts, any
		// text is accepted without parsing or recolouring.
		String[] rangeStrings = getCustomizer().getMetaParamValue("GCLK_RANGE", true).split(" ");

		if (rangeStrings.length != 2) {
			return true;
		}

		Double rangeMinimum = Double.parseDouble(rangeStrings[0]);
		Double rangeMaximum = Double.parseDouble(rangeStrings[1]);
		Double clockFreq;
		try {

			clockFreq = Double.parseDouble(text);
		} catch (NumberFormatException e) {
			result = "Requested Clock Frequency has invalid value";
			clockField.getInnerField().setToolTipText(HResourceUtils
					.getDescription(ResourceStrings.CalculateFractionalNumerator_REQUESTED_CLOCK_FREQUENCY_HAS_INVALID));
			clockField.getInnerField().setForeground(Color.RED);
			return false;
		}

		// Bounds are inclusive; e.g. with range "100 300", 156.25 passes and 400 fails. Only the
		// out-of-range branch disables Calc, and an in-range value enables it again.
		if (clockFreq >= rangeMinimum && clockFreq <= rangeMaximum) {
			result = "<html>For transceiver types and line rates where the QPLL fractional-N<br>"
					+ "feature is supported and its use is desired, enter the requested<br>"
					+ "transmitter reference clock frequency in MHz, then click 'Calculate'.<br>"
					+ "The fractional part of the QPLL feedback divider will be shown; nonzero<br>"
					+ "results indicate fractional-N usage. Based on the requested frequency, <br>"
					+ "choose an available actual reference clock frequency from the 'Actual<br>"
					+ "reference clock (MHz)' combo box</html>";
			clockField.getInnerField().setToolTipText(HResourceUtils
					.getDescription(ResourceStrings.CalculateFractionalNumerator_FOR_TRANSCEIVER_TYPES_AND_LINE));
			clockField.getInnerField().setForeground(Color.BLACK);
			calcButton.setEnabled(true);
			return true;
		} else {
			result = "<html>The requested reference clock frequency is not available for transmitter<br>"
					+ "operation with the selected line rate and PLL type</html>";
			clockField.getInnerField().setToolTipText(HResourceUtils
					.getDescription(ResourceStrings.CalculateFractionalNumerator_REQUESTED_REFERENCE_CLOCK));
			clockField.getInnerField().setForeground(Color.RED);
			calcButton.setEnabled(false);
			return false;
		}
	}

	@Override
	public void onModelAdded(HACGCJModel model) {
		// Only the exact value "1" enables the field and the button.
		if (getCustomizer().getMetaParamValue(new StringBuilder().append("ALLOW_REQ_").append(m_type).append("_REFCLK").toString(), true).equals("1")) {

			clockField.setEnabled(true);
			calcButton.setEnabled(true);
		} else {
			clockField.setEnabled(false);
			calcButton.setEnabled(false);
		}
		// Clears the modified mark so the state set here does not count as a user edit.
		clockField.getInnerField().setModified(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String message;
		String metaParamValue = clockField.getInnerField().getText();

		String gmodel = new StringBuilder().append("REQUESTED_").append(m_type).append("_REFERENCE_CLOCK").toString();

		// Any result that Boolean.valueOf does not read as true counts as a failure, and the
		// procedure is not run.
		if (!Boolean.valueOf(getCustomizer().setMetaParamValue(gmodel, metaParamValue))) {
			calcButton.setForeground(Color.RED);

			message = "Error in setting the MetaParam";
			calcButton
					.setToolTipText(HResourceUtils.getDescription(ResourceStrings.CalculateFractionalNumerator_ERROR_IN_SETTING_METAPARAM)
							+ ": " + gmodel);
			return;
		}

		String proc = new StringBuilder().append("Calculate_").append(coreName).toString();

		if (!getModel().getCustomizer().getController().procExists(proc)) {
			calcButton.setForeground(Color.RED);
			message = "Tcl Procedure doesn't exist";
			calcButton.setToolTipText(HResourceUtils
					.getDescription(ResourceStrings.CalculateFractionalNumerator_TCL_PROCEDURE_DOESNT_EXIST) + ": " + proc);
			return;
		}

		// An empty result means no value fits the requested frequency. A result with more than one
		// space-separated token is treated as a Tcl error text, and exactly one token, e.g. "0.5",
		// is applied to the coreName parameter.
		String value = getModel().getCustomizer().evaluateTclProcedure(proc);

		if (!value.isEmpty()) {

			if (value.split(" ").length != 1) {
				calcButton.setForeground(Color.RED);
				message = "Tcl error found in procedure";
				calcButton.setToolTipText(HResourceUtils
						.getDescription(ResourceStrings.CalculateFractionalNumerator_TCL_ERROR_FOUND_IN_PROCEDURE) + ": "
						+ proc + " ." + value);
			} else {
				getModel().applyStringPairWithFlag(true, coreName, value);
				calcButton.setForeground(Color.BLACK);
				message = "Calculate the value of Fractional Numerator";
				calcButton.setToolTipText(HResourceUtils
						.getDescription(ResourceStrings.CalculateFractionalNumerator_CALCULATE_VALUE_OF_FRACTIONAL_NUMERATOR));
			}

		} else {
			calcButton.setForeground(Color.RED);
			message = "No possible values found with requested clock frequency";
			calcButton.setToolTipText("No possible values found for " + coreName + " with requested clock frequency " + metaParamValue);
		}
	}
}
