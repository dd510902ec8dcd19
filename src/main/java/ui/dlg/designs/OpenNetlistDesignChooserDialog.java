/*
 * Dialog shown when the synthesis settings differ from the implementation settings, letting the
 * user choose which run's constraint set and part to use when opening the netlist design.
 * createActionContent adds a radio button for each run that exists, the current run and the sim
 * run, and places a small panel with that run's constraint set and part beneath each button. onOK
 * reads the chosen run's experiment info into device and design, which callers then read through
 * getDevice and getDesign.
 */
package ui.dlg.designs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;

import ui.data.DeviceListFilter;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;

@SuppressWarnings("serial")
public class OpenNetlistDesignChooserDialog extends AbstractInfoDialog
{
	public OpenNetlistDesignChooserDialog(final PlanAheadTab projectView)
	{
		super(projectView.getTopLevelFrame(), "Open " + DesignTask.NETLIST_PLANNING.getDesignName());

		m_project = projectView.getProject();
		init();
	}

	@Override
	protected String getInfoText()
	{
		String s = "Synthesis ";
		// The wording follows which settings differ: only the part gives "Synthesis part is
		// different...", while both give "Synthesis constraint set and part are different...".
		final boolean constraintSetsDiffer = !m_project.isSameTargetSim();
		final boolean partsDiffer = !m_project.isSameLanguageAsSim();
		if (constraintSetsDiffer)
			s += "constraint set ";
		if (constraintSetsDiffer && partsDiffer)
			s += "and ";
		if (partsDiffer)
			s += "part ";
		s += (constraintSetsDiffer && partsDiffer) ? "are " : "is ";
		s += "different from implementation settings. ";
		s += "Please choose which settings you would like to open the " + DesignTask.NETLIST_PLANNING.getDesignName().toLowerCase()
				+ " with.";
		return s;
	}

	@Override
	protected HResource getInfoResource()
	{
		final String infoTxt = "Synthesis constraint set/part are different from implementation settings. Please choose which settings you would like to open the design with.";
		return PAResourceKey2.OpenNetlistDesignChooserDialog_SYNTHESIS_CONSTRAINT_SET_PART_DIFFERENT;
	}

	@Override
	protected Component createActionContent()
	{
		final GridPanel gridPanel = getBorderedPanel("Open with");
		int row = 0;

		final ExperimentRun synthRun = m_project.getCurrentExperimentRun();
		final ExperimentRun implRun = m_project.getSimExperimentRun();

		final ButtonGroup radioGroup = new ButtonGroup();

		// A missing run leaves its radio null; onOK then treats the synthesis radio as not
		// selected.
		if (synthRun != null)
			synthesisRadio = createRadio(gridPanel, row, radioGroup, synthRun);

		// each radio takes two rows: the button and its info panel
		row += 2;

		if (implRun != null)
			implementationRadio = createRadio(gridPanel, row, radioGroup, implRun);

		return gridPanel;
	}

	private ResourceRadioButton createRadio(GridPanel g, int row, ButtonGroup radioGroup, final ExperimentRun run)
	{
		// The label depends on the run's own type, not on whether the run is passed as the
		// synthesis or the implementation run.
		final String runName = run.isSynthesisRun() ? "Synthesis Settings" : "Implementation Settings (active)";
		PAResourceKey2 resKey = run.isSynthesisRun() ? PAResourceKey2.OpenNetlistDesignChooserDialog_SYNTHESIS_SETTINGS
				: PAResourceKey2.OpenNetlistDesignChooserDialog_IMPLEMENTATION_SETTINGS;
		ResourceRadioButton button = g.createRadioButton(0, row++, runName, resKey, radioGroup, true,
				run.isFloorplanInFlow(), false);

		GridPanel g2 = new GridPanel(null, new Insets(3, 3, 3, 3));

		addInfoRow(g2, 0, "Constraint Set: ", run.getExpInfo().getConstrsSet().getName(),
				PAResourceKey2.OpenNetlistDesignChooserDialog_CONSTRAINT_SET);
		addInfoRow(g2, 1, "Part: ", DeviceListFilter.getDisplayName(run.getExpInfo().getPart()),
				PAResourceKey2.OpenNetlistDesignChooserDialog_PART);

		// The info panel takes the row after the button and spans two columns.
		g.addComponent(0, row, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 1.0, g2);

		return button;
	}

	private void addInfoRow(final GridPanel g, final int row, final String rolLabelStr, final String rowValueStr, HResource key)
	{
		final String label = rolLabelStr;
		final JLabel infoRowLabel = g.createLabel(0, row, label, key, false);
		// The 50-pixel left inset puts the info labels to the right of the radio button text.
		infoRowLabel.setBorder(SwingUtils.createEmptyBorder(0, 50, 0, 0));
		final String info = rowValueStr;
		g.createLabel(1, row, info, key, true);
	}

	public DeviceInfo2 getDevice()
	{
		return device;
	}

	public DesignGroup getDesign()
	{
		return design;
	}

	@Override
	public void onOK()
	{
		// If the synthesis radio is missing or not selected, the sim run is used, so an empty
		// selection also means implementation settings.
		final ExperimentRun run = synthesisRadio != null && synthesisRadio.isSelected() ? m_project.getCurrentExperimentRun() : m_project.getSimExperimentRun();
		// With no run, device and design keep their earlier values, which are null if onOK has not
		// set them before.
		if (run != null) {
			device = run.getExpInfo().getPart();
			design = run.getExpInfo().getConstrsSet();
		}
		super.onOK();
	}

	private Project m_project;
	private ResourceRadioButton synthesisRadio;
	private ResourceRadioButton implementationRadio;
	private DeviceInfo2 device;
	private DesignGroup design;
}
