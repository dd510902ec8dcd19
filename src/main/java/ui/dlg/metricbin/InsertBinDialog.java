/*
 * Modal-style prompt for a new bin: two float fields take the range and a color combo takes its
 * color. Both fields and the combo share listeners that call updateOkButton, so OK is enabled only
 * while the input is usable. After showDialog returns, the caller reads isOK and then getFrom,
 * getTo and getColor. The metric passed in fixes the allowed range, and the info text states that
 * range to the user.
 */
package ui.dlg.metricbin;

import com.jidesoft.combobox.ColorComboBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.text.NumberFormat;

import javax.swing.JPanel;

import ui.MainWindow;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.data.metrics.Metric;
import ui.resource.PaResourceKeys;
import ui.utils.NumberUtils;
import ui.utils.jide.ResourceColorComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.FloatField;

public class InsertBinDialog extends AbstractInfoDialog {
	
	private static final String insertBinTitle = "Insert Bin";
	private ColorComboBox colorCombo;
	private NumberFormat numberFormat = NumberUtils.getFormatWithThreeDecimals();

	private Metric metrics;
	private FloatField fromField;
	private FloatField toField;
	
	public InsertBinDialog(MainWindow frame, Metric metrics) {
		super(frame, insertBinTitle);
		this.metrics = metrics;
		init();
	}
	
	/**
	 * Both bounds are shown with three decimals, for example 0 and 12.5 show as 0.000 and 12.500
	 * under a typical locale.
	 */
	protected String getInfoText() {
		return "Specify a range between " + numberFormat.format(metrics.getLowerBound())
		+ " and " + numberFormat.format(metrics.getUpperBound()) + " and a color for"
		+ " the new bin.";
	}
	
	protected HResource getInfoResource() {
		String s = "Specify a range and color for the new bin.";
		return PaResourceKeys.InsertBinDialog_SPECIFY_RANGE_AND_COLOR_FOR_NEW;
	}
	
	protected Component createActionContent() {
		HPanel p = createFromToPanel();
		
		JPanel p2 = createColorPanel();
		
		GridPanel panel = new GridPanel();
		panel.addComponent(0, 0, p, true);
		panel.addComponent(0, 1, p2, true);
		
		return panel;
	}
	
	private HPanel createFromToPanel() {
		HPanel p = new HPanel(new FlowLayout(FlowLayout.LEFT));
		
		fromField = new FloatField(4,
				PaResourceKeys.InsertBinDialog_FROM);
		
		toField = new FloatField(4,
				PaResourceKeys.InsertBinDialog_TO);
		
		InsertBinRangeListener listener = new InsertBinRangeListener(this);
		fromField.addValueChangeListener(listener);
		toField.addValueChangeListener(listener);
		
		p.add(new HLabel("From: ", PaResourceKeys.InsertBinDialog_FROM));
		p.add(fromField);
		p.add(new HLabel("To: ", PaResourceKeys.InsertBinDialog_TO));
		p.add(toField);
		return p;
	}
	
	private JPanel createColorPanel() {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		p.add(new HLabel("Color: ", PaResourceKeys.InsertBinDialog_COLOR));
		
		colorCombo = new ResourceColorComboBox(Color.yellow,
				PaResourceKeys.InsertBinDialog_COLOR);
		
		colorCombo.addActionListener(new InsertBinColorListener(this));
		
		p.add(colorCombo);
		
		return p;
	}
	
	/**
	 * OK needs both fields to parse, from at or above the metric's lower bound, to at or below its
	 * upper bound, to strictly above from, and a selected color; with bounds 0 to 100, from 10 and
	 * to 10 leaves OK disabled because t <= f.
	 */
	final void updateOkButton() {
		boolean okEnabled = true;
		if (fromField.isTextValid() && toField.isTextValid()) {
			float f = fromField.getValue();
			float t = toField.getValue();
			
			if (f < metrics.getLowerBound())
				okEnabled = false;
			if (t > metrics.getUpperBound())
				okEnabled = false;
			if (t <= f)
				okEnabled = false;
		}
		else
			okEnabled = false;
		
		// Checked outside the range test, so a missing color disables OK even when the range is
		// valid.
		if (colorCombo.getSelectedColor()==null)
			okEnabled = false;
		m_okButton.setEnabled(okEnabled);
	}
	
	public void onCancel() {
		super.onCancel();
	}
	
	/**
	 * Read only after the dialog is closed with OK, when updateOkButton has already required a
	 * valid value.
	 */
	public Float getTo() {
		return toField.getValue();
	}
	
	public Float getFrom() {
		return fromField.getValue();
	}
	
	public Color getColor() {
		return colorCombo.getSelectedColor();
	}
	
	/**
	 * Sets the OK state before showing, because the listeners fire only on later edits and the
	 * fields start out empty.
	 */
	public void showDialog() {
		updateOkButton();
		
		super.showDialog();
	}

}
