/*
 * Modal dialog for editing period or frequency, rise, fall and jitter for one or more selected
 * CreateClockConstraint objects. createActionContent prefills each field from the selection and
 * keeps frequency and period linked through focus listeners. On OK the inputs are validated, the
 * dialog hides, and a ClockUpdateTask pushes the field texts into every constraint under a
 * TaskDialog. The fields and the constraints list are package-visible because the task and the
 * focus listeners read and write them directly.
 */
package ui.dlg.constraints;

import java.awt.Component;
import java.util.ArrayList;

import ui.data.timing.io.constraint.CreateClockConstraint;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * This dialog allows the user to enter clock values which are then
 * applied to all selected clock constraints.
 */
public class PrimaryClockDialog extends AbstractInfoDialog
{
   ResourceTextField frequencyField;
   ResourceTextField periodField;
   ResourceTextField riseAtField;
   ResourceTextField fallAtField;
   ResourceTextField jitterField;
   /**
    * Holds CreateClockConstraint objects; it is cast to that element type when iterated.
    */
   ArrayList         constraints;
   /**
    * Source of the parent dialog and of the preview that ClockUpdateTask shows and hides.
    */
   final ClockTablePanel table;

	protected PrimaryClockDialog(ClockTablePanel table, ArrayList constraints)
	{
		super(table.dialog, "Primary Clock Constraints");
		this.table = table;
		this.constraints = constraints;
		setPreferredWidth(SwingUtils.scaleSize(350f));
		init();
	}

	@Override
	protected String getInfoText()
	{
		return "Specify the 'period' or 'frequency', and optionally the 'rise at', 'fall at' "
				+ "and 'jitter' values.";
	}

	@Override
	protected HResource getInfoResource()
	{
		return PAResourceKey2.PrimaryClockTablePanel_SPECIFY_PERIOD_OR_FREQUENCY; 
	}

	@Override
	protected Component createActionContent()
	{
		GridPanel panel = new GridPanel();
		String frequency = "";
		String period = "";
		String rise = "";
		String fall = "";
		String localJitter = "";
		// A single constraint fills the fields directly. A null period string gives a null
		// frequency, and a non-empty one gives 1000/period; for example 10 ns gives 100.0 MHz.
		if(constraints.size() == 1)
		{
			CreateClockConstraint c = (CreateClockConstraint) constraints.get(0);
			period = c.getPeriodString();
			if(period == null)
			{
				frequency = null;
			}
			else if(!period.isEmpty())
			{
				frequency = Float.toString(1.0f/c.getPeriod().floatValue() * 1000f);
			}
			rise = c.getWaveRiseString();
			fall = c.getWaveFallString();
			localJitter = c.getJitterText();
		}
		else
		{
			// a field is only prefilled when all selected constraints share its value
			boolean allSameFrequency = true;
			boolean allSameRiseAt = true;
			boolean allSameFallAt = true;
			boolean allSameJitter = true;
			for(CreateClockConstraint c : (ArrayList<CreateClockConstraint>)constraints)
			{
				String lFrequency = "";
				String lPeriod = "";
				String lRise = "";
				String lFall = "";
				String lJitter = "";
				if(allSameFrequency)
				{
					lPeriod = c.getPeriodString();
					if(lPeriod == null)
					{
						lFrequency = null;
					}
					else if(!lPeriod.isEmpty())
					{
						lFrequency = Float.toString(1.0f/c.getPeriod().floatValue() * 1000f);
					}
					// The first non-empty value becomes the reference. A later value that differs
					// blanks the field and stops further comparison for it. For periods "10",
					// "10", "8", the reference is "10" until "8" arrives, and then period and
					// frequency become "". A null value never counts as a mismatch.
					if(period == null || period.isEmpty())
					{
						period = lPeriod;
						frequency = lFrequency;
					}
					if(lPeriod != null && period != null && !period.equals(lPeriod))
					{
						allSameFrequency = false;
						period = "";
						frequency = "";
					}
				}
				// The rise, fall and jitter blocks follow the same reference-and-compare rule as
				// the period block.
				if(allSameRiseAt)
				{
					lRise = c.getWaveRiseString();
					if(rise == null || rise.isEmpty())
					{
						rise = lRise;
					}
					if(lRise != null && rise != null && !rise.equals(lRise))
					{
						allSameRiseAt = false;
						rise = "";
					}
				}
				if(allSameFallAt)
				{
					lFall = c.getWaveFallString();
					if(fall == null || fall.isEmpty())
					{
						fall = lFall;
					}
					if(lFall != null && fall != null && !fall.equals(lFall))
					{
						allSameFallAt = false;
						fall = "";
					}
				}
				if(allSameJitter)
				{
					lJitter = c.getJitterText();
					if(localJitter == null || localJitter.isEmpty())
					{
						localJitter = lJitter;
					}
					if(lJitter != null && localJitter != null && !localJitter.equals(lJitter))
					{
						allSameJitter = false;
						localJitter = "";
					}
				}
			}
		}
		int row = 0;
		// The note strings are reassigned for each field but never passed to the panel; the
		// resource keys supply the help text.
		String note = "(Required) The frequency of the clock to be created.";
		frequencyField = panel.createNumberFieldWithUnit(0, row++, "Frequency:", frequency, "MHz", "(required)", 
				PAResourceKey2.PrimaryClockTablePanel_REQUIRED_FREQUENCY_OF_CLOCK);
		note = "(Required) The period of the clock to be created.";
		periodField = panel.createNumberFieldWithUnit(0, row++, "Period:", period, "ns", "(required)", 
				PAResourceKey2.PrimaryClockTablePanel_REQUIRED_PERIOD_OF_CLOCK);
		note = "(Optional) The rise edge time of the waveform of the defined clock over one full clock cycle.";
		riseAtField = panel.createNumberFieldWithUnit(0, row++, "Rise at:", "", "ns", "(optional)",
				PAResourceKey2.PrimaryClockTablePanel_OPTIONAL_RISE_EDGE_TIME);
		// The rise field is created empty and given its value only after the mask allowing a minus
		// sign, digits and a point is installed; the fall field follows the same order.
		riseAtField.setMask("-0123456789.");
		riseAtField.setText(rise);
		note = "(Optional) The fall edge time of the waveform of the defined clock over one full clock cycle.";
		fallAtField = panel.createNumberFieldWithUnit(0, row++, "Fall at:", "", "ns", "(optional)", 
				PAResourceKey2.PrimaryClockTablePanel_OPTIONAL_FALL_EDGE_TIME);
		fallAtField.setMask("-0123456789.");
		fallAtField.setText(fall);
		note = "(Optional) Set input jitter for the clock.";
		jitterField = panel.createNumberFieldWithUnit(0, row++, "Jitter:", localJitter, "ns", "(optional)", 
				PAResourceKey2.PrimaryClockTablePanel_OPTIONAL_SET_INPUT_JITTER);
		// The two listeners keep frequency and period consistent with each other, and each also
		// resets rise and fall whenever its field loses focus.
		frequencyField.addFocusListener(new FrequencyFocusListener(this));
		periodField.addFocusListener(new PeriodFocusListener(this));
		return panel;
	}

	
	@Override
	public boolean checkBackgroundProgressBar()
	{
		return false;
	}

	@Override
	public void onOK()
	{
		// On invalid input the method returns and the dialog stays open for correction.
		if(!ClockGroupPanelBase.validateClockInputs(table.dialog, frequencyField, periodField, riseAtField, fallAtField, jitterField))
		{
			return;
		}
		// The dialog is hidden before the task starts, and super.onOK runs only after
		// startLongTask returns.
		this.setVisible(false);
		startUpdate();
		super.onOK();
	}
	
	private void startUpdate()
	{
		ClockUpdateTask pt = new ClockUpdateTask(this);
		TaskDialog td = new TaskDialog(table.dialog, pt, false);
		// The delay is passed to TaskDialog before the start, and cancelling is disabled to match
		// ClockUpdateTask.canCancelTask returning false.
		td.setInitDelay(1500);
		td.disableCancel();
		td.startLongTask();
	}

	@Override
	public void showDialog()
	{
		// OK is enabled each time the dialog is shown, before the base class displays it.
		this.getOKButton().setEnabled(true);
		super.showDialog();
	}
}
