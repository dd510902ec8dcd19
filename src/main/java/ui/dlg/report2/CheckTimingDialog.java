/*
 * Builds the check-timing report dialog: a result name field, a list of timing check types with
 * Select All and Select None buttons, file output options, and verbose and ignore-errors options.
 * onChange gathers the checked types and options, has sdccmdsi format the matching command, puts
 * it in the command field, then refreshes the "N of M" count in the list's border title and the OK
 * state. The first time the dialog is shown, syncSelection replaces the initial select-all with
 * the default check types; this happens once per dialog instance. Running the command is handed to
 * CheckTimingResultsTask through createTask.
 */
package ui.dlg.report2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.data.Floorplan;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.timing.TimingAnalysis;
import ui.frmwork.ActionCommand;
import ui.frmwork.sdccmdsi;
import ui.frmwork.Task;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorderHolder;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

/**
 * Dialog for reporting errors and problems with timing assertions.
 */
public class CheckTimingDialog extends ReportDialogBase implements TaskEndedListener {
    /** Panel to hold check list */
    private JPanel checkPanel;
    /** Border displaying checked count */
    private TitledBorderHolder titleBorder;
    /** The checklist of available options */
    ResourceCheckBoxList checkList;
    /** Set of known names; these will be selected by default */
    private ArrayList knownNames;
    /** Flag for first show */
    private boolean initialized = false;


    /** Constructor
     *
     * @param view  the current view
     */
    public CheckTimingDialog(ViewContext view) {
        super(view, ActionCommand.CHECK_TIMING.getShortName(true));
    }

    @Override
    protected void init() {
        // The list must exist before syncSelection runs, because syncSelection clears it and
        // refills it with the lowercased default names.
        knownNames = new ArrayList();
        super.init();
    }

    @Override
    protected String getInfoText() {
        return "Checks the assertions and structure of the design for potential timing violations. This command is used to identify possible problems before generating timing reports.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.CheckTimingDialog_CHECKS_ASSERTIONS_AND_STRUCTURE;
    }

    @Override
    protected JPanel createOptionsPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        int row = 0;

        // Result name field
        resultNameField = TimingDialogUtils.addResultsNameField(panel, gbc, row++, changeListener);

        // Check list options
        createCheckList();
        // The list spans the full row and fills in both directions. A weighty of 2.0 gives it the
        // largest share of extra vertical space, so it grows when the dialog is resized.
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 1.0;gbc.weighty = 2.0;
        panel.add(checkPanel, gbc);

        // File output options
        createFileOptions();
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 1.0;
        panel.add(fileOutput, gbc);
        // Verbose starts checked. onChange passes its isActivelySelected state as the verbose flag
        // of the command.
        verboseOption = new ResourceCheckBox("Shows detailed information about potential problems", ResourceStrings.CheckTimingDialog_SHOWS_DETAILED_INFORMATION_ABOUT_POTENTIAL);
        verboseOption.setSelected(true);
        verboseOption.addItemListener(changeListener);
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 0, 0, 0);
        panel.add(verboseOption,gbc);
        // detailOption holds the ignore-errors checkbox. onChange passes it as the ignore flag,
        // not as a detail level.
        detailOption = TimingDialogUtils.addIgnoreErrorsCheckBox(panel, gbc, row++, changeListener);

        // Common option controls
        addOptionControls(panel, gbc, row);
        return panel;
    }

    /**
     * Fills checkPanel with a scrolling check list and a centred button row below it. The border
     * title stays empty until updateSelectionCount writes the count into it.
     */
    private void createCheckList() {
        checkPanel = new HPanel(new BorderLayout());
        titleBorder = SwingUtils.createTitledBorderNoIndent("");
        checkPanel.setBorder(titleBorder);
        checkPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        int row = 0;

        // The main checklist
        StringVector types = TimingAnalysis.getCheckTimingTypes();
        ArrayList list = new ArrayList(types.size());
        for (StringIterator it = types.createIter(); it.hasNext(); ) {
            // Names are lowercased here so they compare equal to the lowercased default names in
            // syncSelection.
            list.add(it.next().toLowerCase());
        }
        String group = "Check Timing CheckBox List";
        checkList = new ResourceCheckBoxList(list.toArray(), ResourceStrings.CheckTimingDialog_CHECK_TIMING_CHECKBOX_LIST);
        checkList.setClickInCheckBoxOnly(false);
        // Everything starts checked. On first show, syncSelection narrows this to the default set.
        checkList.selectAll();
        checkList.getCheckBoxListSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Any check or uncheck in the list notifies changeListener.
        checkList.getCheckBoxListSelectionModel().addListSelectionListener(changeListener);
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
        gbc.insets.set(0, 0, 0, 0);
        gbc.weightx = 1.0;gbc.weighty = 1.0;
        checkPanel.add(new HScrollPane(checkList), gbc);

        // Select buttons
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        ResourceButton2 selectAll = new ResourceButton2("Select All", ResourceStrings.CheckTimingDialog_SELECT_ALL);
        ResourceButton2 selectNone = new ResourceButton2("Select None", ResourceStrings.CheckTimingDialog_SELECT_NONE);
        panel.add(selectAll);
        panel.add(selectNone);
        selectAll.addActionListener(new SelectAllListener(this));
        selectNone.addActionListener(new SelectNoneListener(this));
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(0, 0, 0, 0);
        checkPanel.add(panel, gbc);

        // Adjust preferred size of panel
        Dimension spref = checkPanel.getPreferredSize();
        // Sets a minimum size: 410 wide, and 302 high on Linux or 268 elsewhere. A larger natural
        // size is kept. For example, a natural 380x250 on Linux becomes 410x302.
        int width = Math.max(spref.width, 410);
        int height = Math.max(spref.height, HSystem.isLinux() ? 302 : 268);
        checkPanel.setPreferredSize(new Dimension(width, height));
    }


    /**
     * Updates the number of checks selected
     */
    private void updateSelectionCount() {
        // A null array of selected indices counts as zero. For example, 3 checked out of 12 gives
        // the title "Timing Checks to Perform: 3 of 12".
        int total = checkList.getModel().getSize();
        int[] indices = checkList.getCheckBoxListSelectedIndices();
        int count = (indices != null) ? indices.length : 0;
        titleBorder.setTitle("Timing Checks to Perform: " + count + " of " + total);
        checkPanel.repaint();
    }

    /**
     * Selects the default checks on first use and updates the selection count
     */
    protected void syncSelection() {
        // Walks the full type list in its own order and keeps only names that are also defaults.
        // The result follows list order, and a default name missing from the list is dropped.
        // Later calls skip this block and only refresh the count.
        if (!initialized) {
            StringVector defaults = TimingAnalysis.getCheckTimingTypes();
            Vector active = new Vector(defaults.size());
            StringIterator defIter = TimingAnalysis.getDefaultCheckTimingTypes().createIter();
            knownNames.clear();
            while (defIter.hasNext()) {
                knownNames.add(defIter.next().toLowerCase());
            }
            for (StringIterator it = defaults.createIter(); it.hasNext(); ) {
                String name = it.next().toLowerCase();
                if (knownNames.contains(name))
                    active.add(name);
            }
            checkList.setSelectedObjects(active);
            initialized = true;
        }

        updateSelectionCount();
    }

    @Override
    protected void onShow() {
        syncSelection();
    }

    /**
     * Shows the dialog with a default result name
     */
    @Override
    public void showDialog() {
        // Set default result name
        String name;
        // The default result name comes from the floorplan. When there is no floorplan it falls
        // back to "results".
        Floorplan fp = view.getFloorplan();
        if (fp != null) {
            name = fp.getNewTimingResultsName();
        }
        else {
            name = "results";
        }
        resultNameField.setText(name);
        // Synced before the base class shows the dialog, so the selection and count are already
        // set. The onShow call that follows only refreshes the count.
        syncSelection();
        super.showDialog();
    }

    /**
     * Updates command text
     */
    @Override
    public void onChange() {
        // Values are sent in the list's selection order as strings. An empty selection still
        // produces a command, with an empty type vector.
        Object[] values = checkList.getCheckBoxListSelectedValues();
        StringVector selection = new StringVector();
        for (Object value : values) {
            selection.pushBack(value.toString());
        }
        boolean ignore = detailOption.isActivelySelected();
        boolean verbose = verboseOption.isActivelySelected();
        String name = resultNameField.getText().trim();
        // getFileName is null while export is unchecked. It is passed on as an empty string.
        String output = fileOutput.getFileName();
        boolean append = fileOutput.isAppend();
        String newCommand = sdccmdsi.SDCCommands_writeCheckTimingStr(selection.getCPtr(), verbose,
            ignore, name, (output != null) ? output : "", append);
        commandOutput.getTextField().setText(newCommand);
        updateSelectionCount();
        updateOkState();
    }

    @Override
    protected Task createTask() {
        // The task reads the result name and command text from this dialog when it is constructed
        // and when it runs.
        return new CheckTimingResultsTask(this);
    }
}

//END: CheckTimingDialog
