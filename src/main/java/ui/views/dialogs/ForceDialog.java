/*
 * Lets the user set clock or constant force parameters for one signal, starting from an existing
 * ForceData, and submits them to the simulation at forceTime. isClock decides which rows
 * buildFields creates, and applyAndValidate later copies only those rows into a builder. The radix
 * combo's item order is matched by the index mapping in both selectRadixIndex and currentRadix. On
 * OK or Apply the built settings go to the simulation. A non-empty reply is shown as an error and
 * the base handling is skipped.
 */
package ui.views.dialogs;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;

import ui.data.rsd.ForceData;
import ui.data.rsd.Radix;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.simulation.SimulationView;

public class ForceDialog extends AbstractInfoDialog
{
    private long forceTime;
    private ForceData forceData;
    private SimulationView view;

    private HComboBox radixCombo;
    private ResourceTextField forceValueField;
    private ResourceTextField leadingEdgeField;
    private ResourceTextField trailingEdgeField;
    private ResourceTextField startOffsetField;
    private ResourceTextField cancelOffsetField;
    private ResourceTextField periodField;
    private HSpinner dutyCycleSpinner;
    private boolean isClock;

    private static final String CLOCK_PREFIX = "Force Clock: ";
    private static final String CONSTANT_PREFIX = "Force Constant: ";

    public ForceDialog(SimulationView view, long forceTime, boolean isClock, ForceData forceData)
    {
        // The title is the mode's prefix followed by the signal's object name.
        super(view.getTopLevelFrame(), isClock ? CLOCK_PREFIX + " " + forceData.getObjectName() : CONSTANT_PREFIX + " " + forceData.getObjectName(), DialogOption.OK_CANCEL_OPTION);                
        this.isClock = isClock;
        this.forceTime = forceTime;
        this.view = view;
        this.forceData = forceData;
        // All four fields are assigned before init(), because the overridden hooks below read
        // isClock, forceData and view.
        init();
        setPreferredWidth(SwingUtils.scaleSize(425.0F));
        setAutoProcessEnterEvent(true);
    }
    

    @Override
	public String getHelpKey()
	{
		// Removing ": " turns "Force Clock: " into "Force Clock", so each mode gets its own help
		// key.
		return isClock ? CLOCK_PREFIX.replace(": ", "") : CONSTANT_PREFIX.replace(": ", "");
	}
	
    @Override
    protected String getInfoText()
    {
        return isClock ? "Enter parameters below to force the signal to a constant value. Assignments made from within HDL code or any previously applied constant or clock force will be overridden." : "Enter parameters below to force the signal to a constant value. Assignments made from within HDL code or any previously applied constant or clock force will be overridden.";
    }

    @Override
    protected HResource getInfoResource()
    {
    	// The resource is chosen by isClock, so each mode gets its own info text.
    	return isClock ? ResourceStrings2.SimulationForceSettingsDialog_ENTER_PARAMETERS_BELOW_TO_FORCE : ResourceStrings2.SimulationForceSettingsDialog_ENTER_PARAMETERS_BELOW_TO_FORCE_SIGNAL;
    }

    @Override
    protected Component createActionContent()
    {
        GridPanel panel = new GridPanel();
        buildFields(panel);
        return panel;
    }

    private void buildFields(GridPanel panel)
    {
       // i is the running grid row, and each optional row shifts the rows after it: a clock uses
       // rows 0 to 7 (period last), while a constant uses rows 0 to 4 (cancel offset last).
       int i = 0;
       
       // The name row is not kept in a field, so applyAndValidate never reads it back.
       panel.createTextField(0, i++, "Signal name: ", forceData.getObjectName(), ResourceStrings2.SimulationForceSettingsDialog_SIGNAL_NAME, false,true);
       // This order fixes the index-to-Radix mapping in selectRadixIndex and currentRadix, so
       // reordering items means changing both switches.
       ArrayList list = new ArrayList(Arrays.asList("Binary","Hexadecimal","Octal","Ascii","Unsigned Decimal","Signed Decimal","Signed Magnitude"));
       radixCombo = panel.createComboBox(0, i++, "Value radix: ", ResourceStrings2.SimulationForceSettingsDialog_VALUE_RADIX,list.iterator(),false, true);
       // This must run after radixCombo is assigned.
       selectRadixIndex();
       if (isClock)
       {
           leadingEdgeField = panel.createTextField(0, i++, "Leading edge value: ", forceData.getLeadingEdgeValue(),ResourceStrings2.SimulationForceSettingsDialog_LEADING_EDGE_VALUE, true, true);
           trailingEdgeField = panel.createTextField(0, i++, "Trailing edge value: ", forceData.getTrailingEdgeValue(),ResourceStrings2.SimulationForceSettingsDialog_TRAILING_EDGE_VALUE, true,true);
       }
       else
       {
               // A constant's value is seeded from the leading-edge slot, and applyAndValidate
               // writes it back there.
               forceValueField = panel.createTextField(0, i++, "Force value: ", forceData.getLeadingEdgeValue(),ResourceStrings2.SimulationForceSettingsDialog_FORCE_VALUE, true, true);
       }
       startOffsetField = panel.createTextField(0, i++, "Starting after time offset: ", forceData.getStartTimeOffset(),ResourceStrings2.SimulationForceSettingsDialog_STARTING_AFTER_TIME_OFFSET,true, true);
       cancelOffsetField = panel.createTextField(0, i++, "Cancel after time offset: ", forceData.getCancelTimeOffset(),ResourceStrings2.SimulationForceSettingsDialog_CANCEL_AFTER_TIME_OFFSET, true, true);
       if (isClock)
       {
               // The spinner is limited to 0 to 100. If the stored duty cycle is fractional, the
               // (int) cast truncates it, so 50.7 becomes 50.
               dutyCycleSpinner = panel.createSpinner(0, i++, "Duty cycle (%): ", null,ResourceStrings2.SimulationForceSettingsDialog_DUTY_CYCLE,0,100, (int)forceData.getDutyCycle(),true, true);
               // This is the last row, so i is not incremented.
               periodField = panel.createTextField(0, i, "Period: ", forceData.getPeriod(),ResourceStrings2.SimulationForceSettingsDialog_PERIOD, true, true);
       }
    }

    private void selectRadixIndex()
    {
        // A radix outside these seven cases leaves the combo's selection unchanged.
        switch (forceData.getRadix())
        {
        case Binary:
            radixCombo.setSelectedIndex(0);
            break;
        case Hexadecimal:
            radixCombo.setSelectedIndex(1);
         break;
        case Octal:
            radixCombo.setSelectedIndex(2);
         break;
        case Ascii:
            radixCombo.setSelectedIndex(3);
         break;
        case UnsignedDecimal:
            radixCombo.setSelectedIndex(4);
         break;
        case SignedDecimal:
            radixCombo.setSelectedIndex(5);
         break;
        case SignedMagnitude:
            radixCombo.setSelectedIndex(6);
         break;
        }
    }

    private Radix currentRadix()
    {
        // An index of -1 (no selection) or any other unmatched index falls back to Binary.
        switch (radixCombo.getSelectedIndex())
        {
           case 0:
               return Radix.Binary;
           case 1:
               return Radix.Hexadecimal;
           case 2:
               return Radix.Octal;
           case 3:
               return Radix.Ascii;
           case 4:
               return Radix.UnsignedDecimal;
           case 5:
               return Radix.SignedDecimal;
           case 6:
               return Radix.SignedMagnitude;
           default:
               return Radix.Binary;
        }
    }

    // Builds the edited force settings; returns false and shows the message if validation fails.
    private boolean applyAndValidate()
    {
     	// Starting from the current data keeps values that this mode has no row for, such as a
     	// constant's period or trailing edge.
     	ForceData.Builder builder = forceData.toBuilder();
        builder.setRadix(currentRadix());
        
        // Only the fields created for the current mode are non-null, so each copy is guarded.
        if (leadingEdgeField != null)
            builder.setLeadingEdgeValue(leadingEdgeField.getText());
        if (trailingEdgeField != null)
        	builder.setTrailingEdgeValue(trailingEdgeField.getText());
        if (forceValueField != null)
        	builder.setLeadingEdgeValue(forceValueField.getText());
        builder.setStartTimeOffset(startOffsetField.getText());
        builder.setCancelTimeOffset(cancelOffsetField.getText());
        if( dutyCycleSpinner != null) {
        	builder.setDutyCycle(dutyCycleSpinner.getIntValue());
        }
        if (periodField != null)
        	builder.setPeriod(periodField.getText());
        
        // The built settings and forceTime are passed to the simulation, and the returned string
        // is treated as an error message. A string that Strings.isValid rejects counts as success.
        String msg = view.getSimulation().setForceMessage(builder.build(), forceTime);
        if (!Strings.isValid(msg))
            return true;
        else
        {       
        	// The error is shown under this dialog's title, and false makes the callers skip the
        	// base handling.
        	MessageDialogs.showMessage(view.getTopLevelFrame(), msg, getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    @Override
    protected void onApply()
    {
        // On failure super is skipped, so whatever the base does on Apply happens only for
        // accepted settings.
        if (!applyAndValidate())
            return;
        super.onApply();
    }

    @Override
    public void onOK()
    {
        // The same check guards OK.
        if (!applyAndValidate())
            return;
        super.onOK();
    }

    @Override
    public void onCancel()
    {
        super.onCancel();
    }
}
