/*
 * Builds the QoR suggestions dialog. It has a "generate new suggestions" check box with a
 * path-count spinner and a "view existing suggestions" check box, laid out in a GridPanel nested
 * inside an options panel. PathsToggleListener ties the spinner's enabled state to the generate
 * box. On OK a QorSuggestionsTask is built first, copying the control values in its constructor.
 * It is started in a TaskDialog before super.onOK() runs.
 */
package ui.dlg.qorSuggestions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.spinner.HSpinner;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.data.naming.NameRegistry;

public class QorSuggestionsDialog extends AbstractInfoDialog
{
	ViewContext mainView;
	/**
	 * The listener and QorSuggestionsTask read the package-private controls directly.
	 */
	ResourceCheckBox generateButton;
	HSpinner pathsSpinner;
	ResourceCheckBox viewButton;
	private NameRegistry resultsHandle;

    /**
     * Creates new dialog
     */
    public QorSuggestionsDialog(ViewContext mainView)
    {
        super(mainView.getTopLevelFrame(), ActionCommand.REPORT_QOR_SUGGESTIONS.getShortName(true));
        this.mainView = mainView;
		resultsHandle = NameRegistry.getOrCreate(this.mainView.getFloorplan(), ViewType.QOR_SUGGESTIONS_RESULTS.getName());
		resultsHandle.setPrefix("qor_suggestions_");
        // Init the layout
        init();
    }


    // Info content of the dialog
    @Override
    protected String getInfoText()
    {
        return "Report design and tool option changes to improve the quality of results (QoR)";
    }

    @Override
	protected HResource getInfoResource()
	{
		return ResourceStrings2.ReportQorSuggestionsDialog_REPORT_DESIGN_AND_TOOL_OPTION_CHANGES;
	}

    // Action content of the dialog
    @Override
    protected Component createActionContent()
    {
		final HPanel whole = new HPanel();
		whole.setLayout(new BorderLayout());

		whole.add(createOptionsPanel());
		return whole;
    }

    protected JPanel createOptionsPanel()
	{
        JPanel optionsPanel = new JPanel();
        optionsPanel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));

        optionsPanel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        int r = 0;
        // This is a single cell with fill BOTH and both weights at 1.0, so the nested panel grows
        // with the dialog.
        SwingUtils.resetGridBagConstraints(gc, 0, r++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);

        gc.insets.set(4, 0, 0, 0);
        gc.weightx = 1.0;
        gc.weighty = 1.0;

        optionsPanel.add(createOuterPanel(), gc);
        return optionsPanel;
    }


    @Override
	public void showDialog()
    {
		super.showDialog();
    }


	private JPanel createOuterPanel()
	{
		GridPanel middle = new GridPanel(false, new Insets(0,0,0,0));
		int r = 0;
		middle.addComponent(0, r++, createControlsPanel(), true);
		return middle;
	}

	private JPanel createControlsPanel()
	{
		// Starts at 100 and is limited to 1 through 2,000,000,000 in steps of 1. The task copies
		// its value as maxPaths.
		pathsSpinner = new HSpinner(new SpinnerNumberModel(100, 1, 2000000000, 1),
				ResourceStrings2.ReportQorSuggestionsDialog_NUMBER_OF_PATHS_FOR_SUGGESTION_ANALYSIS);

		// Starts selected. The listener changes the spinner's enabled state only when this box is
		// clicked.
		generateButton = new ResourceCheckBox("Generate new suggestions", true, (HResource) null);
		generateButton.addActionListener(new PathsToggleListener(this));

		HLabel label = new HLabel("Number of paths for suggestion analysis: ",
				ResourceStrings2.ReportQorSuggestionsDialog_NUMBER_OF_PATHS_FOR_SUGGESTION_ANALYSIS);
		// The 20-pixel left border indents the label under the generate box it belongs to.
		label.setBorder(SwingUtils.createEmptyBorder(0, 20, 0, 0));

		viewButton = new ResourceCheckBox("View existing suggestions", false, (HResource) null);

		GridPanel grid = new GridPanel(SwingUtils.createEmptyBorder());
		int row = 0;
		grid.addComponent(0, row++, generateButton, true);
		// The label and spinner share one row, and the row advances only after the spinner is
		// added.
		grid.addComponent(0, row, label, false);
		grid.addComponent(1, row++, pathsSpinner, true);
		grid.addComponent(0, row++, viewButton, true);

		return grid;
	}


	// -----------------------------------------------------------------------
    // AbstractInfoDialog implementation
    // -----------------------------------------------------------------------

	@Override
	public void onOK()
	{
		// The task constructor copies the check boxes and spinner value here, before super.onOK()
		// runs.
		QorSuggestionsTask task = new QorSuggestionsTask(this);
		new TaskDialog(mainView.getTopLevelFrame(), task).startLongTask();

		super.onOK();
	}
}
