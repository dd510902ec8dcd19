/*
 * Builds and runs the DRC report dialog, which gathers a results name, optional text and
 * interactive report files, waiver handling and a new-tab preference above a split pane. The split
 * pane holds a deck checkbox tree (RuleDeckPanel) and a rule list (RulesPanel). Checking a deck
 * goes through RuleTreeChangeListener to refreshRuleTree, which reloads the rule list from the
 * checked decks. A selection change in the rule list goes through RuleTreeSelectionListener to
 * updateRuleTree, which rebuilds the deck tree. onOK validates the inputs, stores the new-tab
 * preference and starts a DrcRunTask2 in a TaskDialog.
 */
package ui.dlg.drc;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionListener;

import ui.data.Floorplan;
import ui.data.drc.DrcManager;
import ui.data.drc.ViolationSpec;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.report2.OutputFileSelector;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class DrcReportDialog extends AbstractInfoDialog {

    private ResourceTextField resultsNameField;
    private FileChooserField reportFileChooser;
    private FileChooserField rpxFileChooser;
    private RulesPanel ruleTree;
    private RuleDeckPanel ruleDeckPanel;
    private transient ViewContext2 window;
    private transient Floorplan floorplan;
    private transient Project m_project;
    private TreeSelectionListener ruleTreeListener;
    private ResourceCheckBox openInNewTabBox;

    private GridPanel waiverPanel;
    ResourceRadioButton applyWaiversRadio;
    ResourceRadioButton ignoreWaiversRadio;
    ResourceCheckBox showWaivedBox;

    /**
     * Deck names offered in the deck tree; showWithRules replaces them, and updateRuleTree passes
     * them to the deck panel.
     */
    private Vector selectedRuleDecks;

    DrcManager drcManager = DrcManager.getInstance();
    private ResourceCheckBox useReportFileBox;
    private ResourceCheckBox useRpxFileBox;
    /**
     * This and openInterativeBox are the output selector's overwrite and append radios; onOK reads
     * only the append radio, as importReport.
     */
    private ResourceRadioButton interactiveReportBox;
    private ResourceRadioButton openInterativeBox;

    /**
     * Window, floorplan and project are stored before init() because createOptionsPanel reads them
     * for the default results name and file paths.
     */
    public DrcReportDialog(ViewContext2 window, Vector selectedRuleDecks) {
        super(window.getTopLevelFrame(), ActionCommand.REPORT_DRC.getShortName(true));
        this.floorplan = window.getFloorplan();
        this.m_project = window.getProject();
        this.window = window;
        this.selectedRuleDecks = selectedRuleDecks;
        init();
    }

    @Override
    protected void init() {
        super.init();
        // addListeners runs after super.init() because it dereferences ruleTree, which only
        // createOptionsPanel assigns.
        addListeners();
        setRegressionModeAutoOK(true);
    }

    @Override
    protected String getInfoText() {
        return "Check design against selected rule decks and/or individual design rules.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings2.ReportDRCDialog_CHECK_DESIGN_AGAINST_SELECTED_RULE_DECKS;
    }

    @Override
    protected Component createActionContent() {
        return createOptionsPanel();
    }

    /**
     * Lays out the form as a grid of name, outputs and waivers in the north, the deck/rule split
     * pane in the center and the new-tab checkbox in the south.
     */
    private JPanel createOptionsPanel() {
        JPanel panel = getJPanel();
        GridPanel gridPanel = new GridPanel(false);
        int rowCount = 0;

        String name = drcManager.nextResultName(m_project, floorplan);
        resultsNameField = gridPanel.createTextField(0, rowCount++, "Results name: ", name,
                ResourceStrings2.ReportDRCDialog_RESULTS_NAME, true, true);

        OutputFileSelector outputChooser = new OutputFileSelector(window, true);
        outputChooser.setBorder(SwingUtils.createEmptyBorder());

        useReportFileBox = outputChooser.getExportBox();
        useReportFileBox.setMnemonic('E');

        reportFileChooser = outputChooser.getOutputChooser();
        reportFileChooser.setTitle("Choose output file for DRC report");
        // Default report path is the project directory plus "DRC_" and the results name, so a
        // project in /work/p with next name drc_1 gives /work/p/DRC_drc_1 with the first text
        // extension.
        String path = m_project.getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "DRC_" + name + "."
                + HFileView.getTxtExtensions()[0];
        reportFileChooser.setInitialDirectory(path);

        useRpxFileBox = outputChooser.getInteractiveBox();
        rpxFileChooser = outputChooser.getRpxChooser();
        rpxFileChooser.setTitle("Choose interactive report file for DRC report");
        // The interactive report default drops the "DRC_" prefix and uses the first rpx extension.
        path = m_project.getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR + name + "."
                + HFileView.getRpxExtensions()[0];
        rpxFileChooser.setInitialDirectory(path);

        interactiveReportBox = outputChooser.getOverwriteRadio();
        openInterativeBox = outputChooser.getAppendRadio();

        // Rows run in this order: the interactive report toggle and chooser, then the text report
        // toggle and chooser, then the two radios placed in columns 1 and 2 beneath it.
        gridPanel.addComponent(0, rowCount, useRpxFileBox, false);
        gridPanel.addComponent(1, rowCount++, rpxFileChooser, true);

        gridPanel.addComponent(0, rowCount, useReportFileBox, false);
        gridPanel.addComponent(1, rowCount++, reportFileChooser, true);
        gridPanel.addComponent(1, rowCount, interactiveReportBox, false);
        gridPanel.addComponent(2, rowCount++, openInterativeBox, true);

        waiverPanel = new GridPanel(false);

        ButtonGroup group = new ButtonGroup();
        WaiverActionListener waiverListener = new WaiverActionListener(this);
        applyWaiversRadio = new ResourceRadioButton("Apply waivers", group, true,
                ResourceStrings2.ReportDRCDialog_APPLY_WAIVERS);
        applyWaiversRadio.addActionListener(waiverListener);
        ignoreWaiversRadio = new ResourceRadioButton("Ignore all waivers", group, false,
                ResourceStrings2.ReportDRCDialog_IGNORE_ALL_WAIVERS);
        ignoreWaiversRadio.addActionListener(waiverListener);
        String label = "Show waived violations";
        showWaivedBox = new ResourceCheckBox("Display only waived violations", false,
                ResourceStrings2.ReportDRCDialog_SHOW_WAIVED_VIOLATIONS);
        // The 20-pixel left inset shows the checkbox as a sub-option of the apply radio placed
        // above it.
        showWaivedBox.setBorder(SwingUtils.createEmptyBorder(0, 20, 0, 0));
        waiverPanel.setBorder(new TitledBorder2("Waivers"));
        waiverPanel.addComponent(0, 1, applyWaiversRadio, true);
        waiverPanel.addComponent(0, 2, showWaivedBox, true);
        waiverPanel.addComponent(0, 3, ignoreWaiversRadio, true);

        gridPanel.addComponent(0, rowCount++, waiverPanel, true);

        panel.add(gridPanel, BorderLayout.NORTH);

        // The deck panel must exist first, because createRuleTree seeds the rule list from its
        // checked decks.
        createRuleDeckPanel();

        createRuleTree();

        JideSplitPane splitPane = new ThemedSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
        splitPane.addPane(ruleDeckPanel);
        splitPane.addPane(ruleTree);

        splitPane.setShowGripper(true);
        panel.add(splitPane, BorderLayout.CENTER);

        GridPanel bottomPanel = new GridPanel(false);
        String checkboxLabel = "Open in a new tab";
        String openInNewTabKey = preferenceKey();
        // The checkbox starts from the preference stored under the title-based key and defaults to
        // true when none is stored.
        boolean openInNewTab = Preferences.getInstance().getPreference(openInNewTabKey, true);
        openInNewTabBox = bottomPanel.createCheckBox(0, rowCount, checkboxLabel, openInNewTab,
                ResourceStrings2.ReportDRCDialog_OPEN_IN_NEW_TAB, true, true);
        openInNewTabBox.setMnemonic('B');
        panel.add(bottomPanel, BorderLayout.SOUTH);

        return panel;
    }

    /**
     * The selection listener is detached during the refresh so that selection changes made by the
     * refresh do not reach updateRuleTree and rebuild the deck tree in turn.
     */
    final void refreshRuleTree(boolean expandAll, boolean createWaiver) {
        if (ruleTree != null) {
            ruleTree.removeTreeSelectionListener(ruleTreeListener);
            Vector rules = ruleDeckPanel.getSelectedRules();
            ruleTree.refresh(rules, expandAll, createWaiver);
            ruleTree.addTreeSelectionListener(ruleTreeListener);
        }
    }

    /**
     * With preserveChecks, the deck tree is rebuilt with a deck checked only if every rule
     * relevant to it is still in the rule list. Otherwise the deck names checked now are
     * re-checked by name. It does nothing until both panels exist.
     */
    final void updateRuleTree(boolean preserveChecks) {
        if (ruleDeckPanel != null && ruleTree != null) {
            ruleDeckPanel.setRuleDecks(selectedRuleDecks);
            if (preserveChecks) {
                ruleDeckPanel.restoreSelection(ruleTree.getRules());
            } else {
                ruleDeckPanel.resetRules();
            }
        }
    }

    private boolean validateResultsName() {
        // A missing field counts as valid, so only a built form can fail here.
        if (resultsNameField == null) {
            return true;
        }
        String s = resultsNameField.getText();
        String message = null;
        // Emptiness is tested first, so NameValidator only sees non-empty text, and only one error
        // message is shown.
        if (!Strings.isValid(s)) {
            message = "Please specify a name for the results set";
        } else if (!NameValidator.isValidName(s, new StringBuffer())) {
            message = "Illegal character(s) in results name: \"" + s + "\"";
        }
        if (Strings.isValid(message)) {
            MessageDialogs.showMessage(this, message, getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    private void addListeners() {
        ruleTreeListener = new RuleTreeSelectionListener(this);
        ruleTree.addTreeSelectionListener(ruleTreeListener);
    }

    private void createRuleDeckPanel() {
        ruleDeckPanel = new RuleDeckPanel(window, selectedRuleDecks, new RuleTreeChangeListener(this));
    }

    private void createRuleTree() {
        ruleTree = new RulesPanel(window, ruleDeckPanel.getSelectedRules(), false);
    }

    /**
     * Counts the rules in the rule list, not the checked decks, so a checked deck that yields no
     * rules still fails.
     */
    private boolean hasRuleSelected() {
        if (ruleTree.countRules() > 0) {
            return true;
        }
        MessageDialogs.showMessage(this, "Please specify at least one rule", getTitle(), JOptionPane.ERROR_MESSAGE);
        return false;
    }

    @Override
    public void onOK() {
        // Every check runs before super.onOK(), so a failure returns early and leaves the user on
        // the form with nothing stored.
        if (!validateResultsName()) {
            return;
        }

        if (!hasRuleSelected()) {
            return;
        }
        boolean importReport = false;
        String reportFile = null;
        // A report file counts only when its box is ticked and the resolved text is non-empty.
        // Otherwise reportFile stays null and importReport stays false.
        if (useReportFileBox.isSelected()) {
            reportFile = reportFileChooser.getResolvedText();
        }
        if (Strings.isValid(reportFile)) {
            // validate the text file name
            reportFile = reportFileChooser.getPathText(true);
            // An empty result from getPathText(true) aborts the OK without a message from this
            // method.
            if (!Strings.isValid(reportFile)) {
                return;
            }
            importReport = openInterativeBox.isSelected();
        }

        String rpxFile = null;
        if (useRpxFileBox.isSelected()) {
            rpxFile = rpxFileChooser.getResolvedText();
        }
        if (Strings.isValid(rpxFile)) {
            // validate the rpx file name
            rpxFile = rpxFileChooser.getPathText(true);
            if (!Strings.isValid(rpxFile)) {
                return;
            }
        }

        // The preference is written before reuseView is computed below, so reuseView ends up as
        // the inverse of this checkbox.
        if (openInNewTabBox != null) {
            String key = preferenceKey();
            Preferences.getInstance().setPreference(key, openInNewTabBox.isSelected());
        }
        super.onOK();
        Vector rules = ruleDeckPanel.getSelectedRules();
        // Rules listed on the right that the checked decks do not already cover are passed
        // separately to the task.
        List newRules = findNewRules(rules);

        boolean reuseView = !Preferences.getInstance().getPreference(preferenceKey(), true);
        DrcRunTask2 task = new DrcRunTask2(window, resultsNameField.getText(), 
                reportFile, rpxFile, rules, newRules, reuseView, showWaivedBox.isActivelySelected(), ignoreWaiversRadio.isSelected(), importReport);
        new TaskDialog(window.getTopLevelFrame(), task).startLongTask();
    }

    /**
     * Prepares the dialog for another run. It proposes a fresh results name, shows the waiver
     * panel only when HSystem.showCreateWaiver() allows it, re-checks the decks by name and
     * reloads an expanded rule list.
     */
    public void resetForm() {
        if (resultsNameField != null) {
            String name = DrcManager.getInstance().nextResultName(m_project, floorplan);
            resultsNameField.setText(name);
        }
        waiverPanel.setVisible(HSystem.showCreateWaiver());
        updateRuleTree(false);
        refreshRuleTree(true, true);
    }

    /**
     * Keeps the listed rules that are missing from the set the checked decks yield for this
     * design. For example, decks covering {A, B} with a list of {A, C} give [C].
     */
    private List findNewRules(Vector rules) {
        HashSet violations = drcManager.getRelevantVioSpecSet(window.getFloorplan(), window.getDesign().getDesign(), rules);
        List newRules = new ArrayList();
        for (Object obj : ruleTree.getRules()) {
            ViolationSpec rule = (ViolationSpec) obj;
            if (!violations.contains(rule)) {
                newRules.add(rule);
            }
        }
        return newRules;
    }

    /**
     * Show the dialog using the given rule decks
     * 
     * @param selectedRuleDecks
     *            the rule decks
     */
    public void showWithRules(Vector selectedRuleDecks) {
        this.selectedRuleDecks = selectedRuleDecks;
        resetForm();
        showDialog();
    }

    /**
     * The key comes from the dialog title, so dialogs with the same title share one stored new-tab
     * choice.
     */
    protected String preferenceKey() {
        return BaseDialogUtils.getOpenNewTabKey(getTitle());
    }

}
