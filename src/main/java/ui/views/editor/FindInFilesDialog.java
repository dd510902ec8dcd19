/*
 * Runs a search, or a search and replace, across project files on top of the library
 * FindAndReplaceDialog. The library's create hooks build the banner, the content panel and the
 * button panel. Search options are restored from Preferences before the content panel is built and
 * are written back in hide. Each item change relabels the scope check boxes with file counts taken
 * from the SearchTarget. validateSearch rejects empty text, bad regexes and empty scopes before
 * runSearch hides the dialog and starts a FindInFilesTask behind a TaskDialog. Find history is
 * kept in a static vector, so it carries over from one dialog instance to the next.
 */
package ui.views.editor;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.search.FindAndReplace;
import com.jidesoft.search.FindAndReplaceDialog;
import com.jidesoft.search.FindAndReplaceTarget;
import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResults;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.combobox.ComboBoxUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HTextPanel;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.project.Workspace2;

/**
 * Dialog for finding and replacing text in multiple files.
 */
public class FindInFilesDialog extends FindAndReplaceDialog implements ItemListener {
    private static final String findInFilesTitle = "Find in Files";
    private static final String disabledDesignSourcesLabel = "Disabled design sources";
    /**
     * Constants ending in Key name Preferences entries. hide writes the scope and match option
     * entries, and loadPreferences reads back only the match option ones.
     */
    private static final String disabledDesignSourcesKey = "FindInFilesDisabledDesignSources";
    private static final String enabledDesignSourcesLabel = "Enabled design sources";
    private static final String enabledSimulationSourcesLabel = "Enabled simulation sources";
    private static final String enabledDesignSourcesKey = "FindInFilesEnabledDesignSources";
    private static final String enabledSimulationKey = "FindInFilesEnabledSimulation";
    
    private static final String disabledConstraintsLabel = "Disabled constraints";
    private static final String disabledConstraintsKey = "FindInFilesDisabledConstraints";
    private static final String disabledSimulationKey = "FindInFilesDisabledSimulation";
    private static final String enabledConstraintsLabel = "Enabled constraints";
    private static final String enabledConstraintsKey = "FindInFilesEnabledConstraints";
    
    private static final String reportsLabel = "Reports";
    private static final String reportsKey = "FindInFilesReports";
    private static final String openInNewTabLabel = "Open in a new tab";
    private static final String openInNewTabKey = "FindInFilesOpenNewTab";
    private static final String matchCaseKey = "FindInFilesMatchCase";
    private static final String matchWholeWordKey = "FindInFilesMatchWholeWord";
    private static final String useRegexKey = "FindInFilesUseRegex";
    private static final String useWildcardKey = "FindInFilesUseWildcard";
    private static final String useRegexOrWildcardKey = "FindInFilesUseRegexOrWildcard";

	/**
	 * Gives access to the main window, the project workspace, the top-level frame and the
	 * plan-ahead tab, which are used to look up the selection and to launch the search task.
	 */
	ViewContext2 wp;
	/**
	 * runSearch creates a new one on each run to carry the FindInFilesTask.
	 */
	TaskDialog progressDialog;
	/** Files searched so far by the running search; the status listener counts them. */
	int findCount = 0;
	ResourceCheckBox			openInNewTabBox;
	JComponent                  originPanel;
	JComponent                  directionPanel;
    ResourceCheckBox			disabledDesignSourcesBox;
    ResourceCheckBox 			enabledDesignSourcesBox;
    ResourceCheckBox			enabledSimulationBox;
	ResourceCheckBox      	    disabledConstraintsBox;
	ResourceCheckBox			disabledSimulationBox;
	ResourceCheckBox            enabledConstraintsBox;
	ResourceCheckBox 		    reportsBox;
	ResourceCheckBox			ignoredBox;

    JComboBox                   findComboBox;
    JComboBox                   replaceComboBox;
    JRadioButton                regexRadio;
    JCheckBox                   regexOrWildcardCheck;
    JComponent                  findContent;
    JComponent                  replaceContent;
    int                         resultCount = 0;
    /**
     * Static, so the history outlives a single dialog. addToFindHistory refreshes it from
     * _findAndReplace, and initDialog pushes it into the next dialog's _findAndReplace. It stays
     * null until the first addToFindHistory call.
     */
    static Vector               findHistory;
    static Vector               replaceHistory;
    ResourceButton2 m_closeButton;
    ResourceButton2 findButton;
    /**
     * Gates logComboBoxSelection: while it is false, only calls that pass alwaysLog produce log
     * output, and every call that gets past the gate clears it again.
     */
    boolean m_isStrModified;
    
    
    // This may initialize Find or Replace in Files as well
    public FindInFilesDialog(ViewContext2 viewContext, String title, FindAndReplace findAndReplace) {
    	// JideSwingUtilities.getFrame resolves the Frame that owns the top-level frame component,
    	// and the library dialog takes that Frame as its parent.
    	super(JideSwingUtilities.getFrame(viewContext.getTopLevelFrame()), title, findAndReplace);
    	
    	wp = viewContext;

        initDialog();
    }
    
    private void initDialog() {
        // Null means no dialog has recorded a search yet, and in that case the library's own
        // history is left untouched.
        if (findHistory != null) {
            _findAndReplace.setFindHistory(findHistory);
        }
        if (replaceHistory != null) {
            _findAndReplace.setReplaceHistory(replaceHistory);
        }

        String disabledFilesHint = "Search disabled files";
        String sourceFilesHint = "Search source files";
        String constraintFilesHint = "Search constraint files";
        String reportFilesHint = "Search report files";
        String openInNewTabText = "Open in a new tab";
        String matchCaseText = "Match case";
        String matchWholeWordText = "Match whole word";
        String useText = "Use";
        String regularExpressionsText = "Regular Expressions";
        String wildcardsText = "Wildcards";
        String findText = "Find";
        String closeText = "Close";

        installWindowListener();
    }

    public JComponent createBannerPanel() {
        JPanel bannerPanel = new JPanel(new BorderLayout());
        // On Windows 10 the 3-pixel thick line sits on the top edge of the banner, elsewhere on
        // the bottom edge. Either way, 12/15-pixel padding sits inside it.
        bannerPanel.setBorder(BorderFactory.createCompoundBorder(
                HSystem.isWindows10() ? SwingUtils.createMatteBorder(3, 0, 0, 0,
                        HColorUtils.getSyntheticaThickBorderColor()) : SwingUtils.createMatteBorder(0, 0, 3, 0,
                        HColorUtils.getSyntheticaThickBorderColor()), SwingUtils.createEmptyBorder(12, 15, 12, 15)));

        if (HSystem.isWindows10()) {
            bannerPanel.setBackground(HColorUtils.getDialogPanelBackground());
        } else {
            bannerPanel.setBackground(Color.white);
        }

        JPanel iconContainer = new JPanel(new BorderLayout());
        iconContainer.setOpaque(false);
        final String PROJECT_WIZARD_TYPE = "";

        iconContainer.add(new HLabel(HIcon.LOGO_FLAT.get32Icon(), (HResource) null), BorderLayout.CENTER);
        iconContainer.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 0));
        bannerPanel.add(iconContainer, BorderLayout.EAST);

        JPanel titlePanelWrapper = new JPanel(new BorderLayout());
        titlePanelWrapper.setOpaque(false);

        final String findAndReplaceFiles = "Find and replace text in multiple files.";
        final String findFiles = "Find text in multiple files.";
        // Both ternaries test the same replace flag, so the shown text and its resource always
        // come as a matching pair.
        HTextPanel titlePanel = new HTextPanel(_findAndReplace.isReplace()?findAndReplaceFiles:findFiles,
                _findAndReplace.isReplace()?PAResourceEtoH.FindAndReplaceAllDialog_FIND_AND_REPLACE_TEXT_IN_MULTIPLE_FILES:PAResourceEtoH.FindAndReplaceAllDialog_FIND_TEXT_IN_MULTIPLE_FILES);
        SwingUtils.setOpaque((Component) titlePanel, false);
        titlePanelWrapper.add(titlePanel);

        bannerPanel.add(titlePanelWrapper, BorderLayout.CENTER);

        JPanel panel = new JPanel(new BorderLayout(0, 0));
        panel.add(bannerPanel, BorderLayout.CENTER);

        return panel;
    }

    public JComponent createContentPanel() {
        // Runs before FindInFilesPanel is constructed, so the restored match options are already
        // set on _findAndReplace when the panel receives it.
        loadPreferences();
        _findAndReplacePanel = new FindInFilesPanel(this, _findAndReplace);
        SwingUtils.assignMnemonics(_findAndReplacePanel);
        SyntheticaBorders.styleContainer(_findAndReplacePanel);
        _findAndReplacePanel.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));
        return _findAndReplacePanel;
    }

    /**
     * Returns the text used to seed the find box. The main tab's active view selection wins by
     * default. The workspace view's selection replaces it only when keyboard focus is on a
     * SourceEditor inside the workspace, and it is also the fallback when the main tab yields
     * null. When both are null, the result is null.
     */
    protected String getSelectedText() {
        String selectedText = null;
        //select main tab over project explorer if possible
        BaseView mainTabView = wp.getMainWindow().getPlanAheadTab().getActiveView();
        if (mainTabView != null) {
            selectedText = mainTabView.getSelectedText();
        }
        String projectExplorerText = null;
        Workspace2 workspace = wp.getProjectWorkspace();
        BaseView view = workspace.getActiveView();
        if (view != null) {
            projectExplorerText = view.getSelectedText();
        }
        if (projectExplorerText != null) {
            Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            if (focusOwner != null && SwingUtilities.isDescendingFrom(focusOwner, workspace)) {
                if (focusOwner instanceof SourceEditor) {
                    selectedText = projectExplorerText;
                }
            }
        }
        if (selectedText == null) {
            selectedText = projectExplorerText;
        }
        return selectedText;
    }
    
    /**
     * Puts the text into the find box as the starting search text; null or blank text leaves the
     * box as it is.
     */
    void presetFindText(String text) {
        // Sets both the visible combo box and the model, so validateSearch, which reads
        // getFindText, sees the same text the user sees.
        if (text != null && !text.trim().isEmpty()) {
            findComboBox.setSelectedItem(text);
            _findAndReplace.setFindText(text);
        }
    }

    /** 
     * Adds a String to the FindAndReplace's find history.
     */
    protected void addToFindHistory(String element) {
        if ((element == null) || element.isEmpty()) {
             return;
        }
        // Re-read from _findAndReplace, so the edit below starts from the library's current list
        // rather than a stale static copy.
        findHistory = _findAndReplace.getFindHistory();
        if (findHistory != null) {
           // Removes every earlier copy before inserting at index 0, so the entry appears exactly
           // once, at the front. For example, history [b, a, b] with element b becomes [a] and
           // then [b, a].
           while (findHistory.remove(element)) {
           }
           findHistory.insertElementAt(element, 0);
           _findAndReplace.setFindHistory(findHistory);
        }
    }
    
    /**
     * Validates the content of the "Find What" box, as well as the options
     * for finding in files. If everything checks out, returns true. Otherwise 
     * returns false.
     */
    protected boolean validateSearch() {
        // The first of three checks. Each failing check shows an information message titled Find
        // in Files and returns false without checking further.
        if (!Strings.isValid(_findAndReplace.getFindText())) {
            MessageDialogs.showTypedMessage(this, "Nothing to find. The 'Find what' field is empty.", findInFilesTitle, JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        // The text is compiled only when both the regex-or-wildcard check box and the regex radio
        // are selected. Wildcard mode skips this check. The pattern is taken from the combo box's
        // selected item, and a syntax error shows its own message.
        if (isRegexEnabled()) {
            String regex = (String) findComboBox.getSelectedItem();
            try {
                Pattern.compile(regex);
            } catch (PatternSyntaxException pse) {
                MessageDialogs.showTypedMessage(this, pse.getMessage(), findInFilesTitle, JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        }
        // A scope counts only if its box is both selected and visible. updateCheckBoxCount hides
        // boxes whose count is zero or less, so a selected box whose scope has no files, such as
        // Reports (0), does not satisfy this test.
        if (!((enabledConstraintsBox.isSelected() && enabledConstraintsBox.isVisible()) || (disabledConstraintsBox.isSelected() && disabledConstraintsBox.isVisible())
                || (disabledSimulationBox.isSelected() && disabledSimulationBox.isVisible())
                || (disabledDesignSourcesBox.isSelected() && disabledDesignSourcesBox.isVisible()) 
                || (reportsBox.isSelected() && reportsBox.isVisible())
                || (enabledDesignSourcesBox.isSelected() && enabledDesignSourcesBox.isVisible())
                || (enabledSimulationBox.isSelected() && enabledSimulationBox.isVisible()))) {
            MessageDialogs.showTypedMessage(this, "Nothing to find. All of the 'Scope' check boxes are unchecked.", findInFilesTitle, JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
         return true;
    }
    
    public ButtonPanel createButtonPanel() {
        ButtonPanel buttonPanel = new ButtonPanel(4);
        buttonPanel.setGroupGap(SwingUtils.scaleSize(23.0F));
        FindAllAction findAction = new FindAllAction(this, "Find");
        findButton = new ClosePressButton(this, findAction, PAResourceEtoH.FindAndReplaceAllDialog_FIND);
        findButton.setMnemonic('F');
        buttonPanel.addButton(findButton, ButtonPanel.AFFIRMATIVE_BUTTON);
        CloseAction closeAction = new CloseAction(this, "Close");
        m_closeButton = new CancelPressButton(this, closeAction, PAResourceEtoH.FindAndReplaceAllDialog_CLOSE);
        buttonPanel.addButton(m_closeButton, ButtonPanel.CANCEL_BUTTON);

        buttonPanel.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 20));
        SyntheticaBorders.styleContainer(buttonPanel);

        // Find is both the default action and the root pane's default button, so Enter runs
        // FindAllAction. Close is the default cancel action.
        setDefaultAction(findButton.getAction());
        setDefaultCancelAction(m_closeButton.getAction());
        getRootPane().setDefaultButton(findButton);

        return buttonPanel;
    }

    /**
     * Passes the scope options to each search target and shows the number of
     * files found for every scope check box.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
    	// Every SearchTarget among the targets gets the same seven flags, in the parameter order
    	// setOptions expects. Targets of any other type are skipped.
    	Iterator<FindAndReplaceTarget> it = Arrays.asList(_findAndReplace.getTargets()).iterator();
    	while (it.hasNext()) {
    		FindAndReplaceTarget target = it.next();
    		if (target instanceof SearchTarget) {
    			boolean disabledDesignSrcs = disabledDesignSourcesBox.isSelected();
    			boolean enabledDesignSrcs = enabledDesignSourcesBox.isSelected();
    			boolean enabledSim = enabledSimulationBox.isSelected();
    			boolean disabledConstraints = disabledConstraintsBox.isSelected();
    			boolean disabledSim = disabledSimulationBox.isSelected();
    			boolean enabledConstraints = enabledConstraintsBox.isSelected();
    			boolean reports = reportsBox.isSelected();
    			SearchTarget searchTarget = (SearchTarget) target;
    			searchTarget.setOptions(disabledDesignSrcs, enabledDesignSrcs, disabledConstraints, enabledConstraints, disabledSim, enabledSim, reports);

    			// Counts are read back from the target after setOptions, and several are sums or
    			// differences of its getters. For example, the enabled design sources count is
    			// getMatchStart() minus getStartIndex(), so 12 and 5 label that box "(7)".
    			updateCheckBoxCount(disabledDesignSourcesBox, searchTarget.getStartIndex());
    			updateCheckBoxCount(enabledDesignSourcesBox, searchTarget.getMatchStart() - searchTarget.getStartIndex());
    			int disabledConstraintsCount = searchTarget.getColumnIndex() + searchTarget.getResultCount();
    			updateCheckBoxCount(disabledConstraintsBox, disabledConstraintsCount);
                int disabledSimCount = searchTarget.getEndIndex() + searchTarget.getCurrentIndex();
    			updateCheckBoxCount(disabledSimulationBox, disabledSimCount);
    			// Subtracts the disabled constraints count computed above, so that computation
    			// must stay before this line.
    			updateCheckBoxCount(enabledConstraintsBox, searchTarget.getLineIndex() + searchTarget.getReplaceCount() - disabledConstraintsCount);
    			updateCheckBoxCount(enabledSimulationBox, searchTarget.getMatchEnd() - searchTarget.getEndIndex());
    			updateCheckBoxCount(reportsBox, searchTarget.getTotalCount());
    		}
    	}
    }
    
    private void updateCheckBoxCount(JCheckBox box, int count) {
        // Builds the label from the component name, not the current text, so repeated updates give
        // "Reports (3)" instead of stacking suffixes. This requires each box's name to hold its
        // plain label.
        box.setText(box.getName() + " (" + count + ")");
        // A count of zero or less hides the box, which also drops it from the scope test in
        // validateSearch.
        box.setVisible(count > 0);
    }
    
    /*
     * Helper method for getting and setting checkboxes
     */
    final void refreshScope() {
    	// The model is told the text changed before the scopes are recounted. itemStateChanged
    	// never reads its event argument, so passing null is accepted.
    	this._findAndReplace.textChanged();
    	this.itemStateChanged(null);
    }
    
    /**
     * Checks whether two buttons are selected.
     */
    private boolean isRegexEnabled() {
        return regexOrWildcardCheck.isSelected() && regexRadio.isSelected();
    }
    
    /**
     * Performs a search.
     */
    final void runSearch() {
        // Recounts first, so the target's scope options match the boxes as they stand when the
        // search starts.
        refreshScope();
        
        // Reset so that the status listener added next counts this run from zero. A new listener
        // is added on every run.
        findCount = 0;
        _findAndReplace.addFindAndReplaceListener(new FindAndReplaceStatusListener(this));
        // Hiding goes through the overridden hide, so the settings are saved here. Because the
        // dialog hides before the replace check, a blocked replace leaves it hidden with no task
        // started.
        setVisible(false);
        if (_findAndReplace.isReplace()) {
            if(wp.getPlanAheadTab().isReplaceBlocked()) {
                return;
            }
        }

        FindInFilesTask findInFilesTask = new FindInFilesTask(this);
        
        progressDialog = new TaskDialog(wp.getTopLevelFrame(), findInFilesTask);
        CommandsProcessor.getTaskStatus().setState(TaskStatus.RUNNING);
        FindAndReplaceTarget target = _findAndReplace.getTarget();
        // Only a SearchTarget becomes the progress dialog's cancel callback. Any other target runs
        // without one.
        if (target instanceof SearchTarget) {
        	SearchTarget searchTarget = (SearchTarget) target;
        	progressDialog.setCancelCallback(searchTarget);
        }
        
        progressDialog.startLongTask();
    }
    
    /**
     * Walks a result tree depth first. It hands the tree's interpreter, then each FindResult's
     * interpreter, to the current SearchTarget in order, so the last one set stays on the target.
     * Nested FindResults recurse and other elements are skipped. The target must be a SearchTarget
     * and every interpreter a FileFindResultInterpreter.
     */
    private void applyInterpreters(FindResults results) {
        FileFindResultInterpreter intepreter = (FileFindResultInterpreter) results.getIntepreter();
        SearchTarget searchTarget = (SearchTarget) _findAndReplace.getTarget();
        searchTarget.setInterpreter(intepreter);
        for (int i = 0; i < results.getElementCount(); i++) {
            Object element = results.getElementAt(i);
            if (element instanceof FindResult) {
                FileFindResultInterpreter elementInterpreter = (FileFindResultInterpreter) ((FindResult) element).getIntepreter();
                searchTarget.setInterpreter(elementInterpreter);
            } else if (element instanceof FindResults) {
                applyInterpreters((FindResults) element);
            }
        }
    }

    /**
     * Restores only the five match options. When nothing is stored, regex defaults to true and the
     * others to false. The scope boxes are not read here.
     */
    protected void loadPreferences() {
        Preferences prefs = Preferences.getInstance();
        _findAndReplace.setMatchCase(prefs.getPreference(matchCaseKey, false));
        _findAndReplace.setMatchWholeWord(prefs.getPreference(matchWholeWordKey, false));
        _findAndReplace.setUseRegex(prefs.getPreference(useRegexKey, true));
        _findAndReplace.setUseWildcards(prefs.getPreference(useWildcardKey, false));
        _findAndReplace.setUseRegexOrWildcards(prefs.getPreference(useRegexOrWildcardKey, false));
    }
    /**
     * When the dialog is opened, overrides the tooltips for various elements of the dialog
     * to provide more helpful hints.
     */
    @Override
    public void setVisible(boolean b) {
        // Tooltips are reapplied on every show, before the library makes the dialog visible.
        if (b)
        {
            applyButtonTooltips();
        }

        super.setVisible(b);
    }

    /*
     * Private helper method that installs a window listener to the editor window.
     */
    private void installWindowListener() {
    	addWindowListener(new FindDialogWindowListener(this));
    }
    
    /**
     * Searches through the GUI's list of components and overrides the tooltip message
     * of any relevant fields.
     */
    private void applyButtonTooltips() {
        // Buttons are matched by their exact visible text, so these strings must stay in step with
        // the panel's labels. Note that "Use:" includes the colon.
        List<Component> comps = ComponentFinder.listAllComponents(this);
        for (Component component : comps) {

            if (!(component instanceof AbstractButton)) {
                continue;
            }
            AbstractButton button = (AbstractButton) component;

            String text = button.getText();
            if (text == null || text.isEmpty()) {
                continue;
            }
            if (text.equals("Match case")) {
                HToolTipUtils.setToolTipText(button, PAResourceEtoH.FindAndReplaceAllDialog_MATCH_CASE);
            } else if (text.equals("Match whole word")) {
                HToolTipUtils.setToolTipText(button, PAResourceEtoH.FindAndReplaceAllDialog_MATCH_WHOLE_WORD);
            } else if (text.equals("Use:")) {
            	HToolTipUtils.setToolTipText(button, PAResourceEtoH.FindAndReplaceAllDialog_USE);
            } else if (text.equals("Regular Expressions")) {
            	HToolTipUtils.setToolTipText(button, PAResourceEtoH.FindAndReplaceAllDialog_REGULAR_EXPRESSIONS);
            } else if (text.equals("Wildcards")) {
            	HToolTipUtils.setToolTipText(button, PAResourceEtoH.FindAndReplaceAllDialog_WILDCARDS);
            } else if (text.equals("Find")) {
                HToolTipUtils.setToolTipText(button, PAResourceEtoH.FindAndReplaceAllDialog_FIND);
            } else if (text.equals("Close")) {
                HToolTipUtils.setToolTipText(button, PAResourceEtoH.FindAndReplaceAllDialog_CLOSE);
            }

            // On every call, each check box and radio button with non-empty text also gets a new
            // SelectionLoggingListener.
            if ((component instanceof JCheckBox) || (component instanceof JRadioButton)) {

                ((AbstractButton)component).addActionListener(new SelectionLoggingListener(this));
            }

        }
    }

    /**
     * Save parameter settings upon dialog dismissal.
     */
    @Override
    public void hide() {
        // The parent hide runs first, then each scope box and match option is written. The reports
        // box is saved only in find mode, not in replace mode.
        super.hide();
        Preferences prefs = Preferences.getInstance();
        prefs.setPreference(disabledDesignSourcesKey, disabledDesignSourcesBox.isSelected());
        prefs.setPreference(enabledDesignSourcesKey, enabledDesignSourcesBox.isSelected());
        prefs.setPreference(enabledSimulationKey, enabledSimulationBox.isSelected());
        prefs.setPreference(disabledSimulationKey, disabledSimulationBox.isSelected());
    	prefs.setPreference(disabledConstraintsKey, disabledConstraintsBox.isSelected());
    	prefs.setPreference(enabledConstraintsKey, enabledConstraintsBox.isSelected());
        if (!_findAndReplace.isReplace()) {
            prefs.setPreference(reportsKey, reportsBox.isSelected());
        }
        prefs.setPreference(matchCaseKey, _findAndReplace.isMatchCase());
        prefs.setPreference(matchWholeWordKey, _findAndReplace.isMatchWholeWord());
        prefs.setPreference(useRegexKey, _findAndReplace.isUseRegex());
        prefs.setPreference(useWildcardKey, _findAndReplace.isUseWildcards());
        prefs.setPreference(useRegexOrWildcardKey, _findAndReplace.isUseRegexOrWildcards());
    }

    @Override
    public void addNotify() {
        super.addNotify();
        HSystem.log(getTitle() + ": addNotify");
    }

    public void onWindowClosing() {
    }
    
    // Attaches key, focus and popup list listeners to the combo box's text editor
    final void bindComboBoxEditor(JComboBox comboBox) {
        // Only a JTextField editor gets the key and focus listeners. Any other editor returns with
        // nothing bound. The popup list listener is added only when ComboBoxUtils finds a list.
        Component component = comboBox.getEditor().getEditorComponent();
        if (!(component instanceof JTextField)) {
            return;
        }
        JTextField field = (JTextField) component;
        field.addKeyListener(new FindKeyListener(this, comboBox));
        field.addFocusListener(new ComboBoxFocusListener(this, comboBox));
        JList list = ComboBoxUtils.getPopupList(comboBox);
        if (list != null) {
            list.addMouseListener(new ListPressListener(this, list, comboBox));
        }
    }
    
    // Shows or hides the popup of one box, or of both boxes when comboBox is null. Closing logs
    // the selection.
    void setComboPopupVisible(JComboBox comboBox, boolean visible) {
        if (comboBox == null) {
            findComboBox.setPopupVisible(visible);
            replaceComboBox.setPopupVisible(visible);
        } else {
            comboBox.setPopupVisible(visible);
        }
        if (!visible) {
            // Passes the same argument on, so a null box logs both boxes. Since alwaysLog is
            // false, that happens only when m_isStrModified is set.
            logComboBoxSelection(comboBox, false);
        }
    }

    // Returns if not m_isStrModified. A null comboBox logs both the find and replace boxes
    void logComboBoxSelection(JComboBox comboBox, boolean alwaysLog) {
        if (!(m_isStrModified || alwaysLog)) {
            return;
        }
        // Cleared before logging, so a second close with no further edits logs nothing.
        m_isStrModified = false;
        // Nothing to log for a blank ComboBox
        if (comboBox != null && comboBox.getSelectedItem() == null && comboBox.getEditor().getItem() == null) {
            return;
        }
        if (comboBox == null) {
            // With no box given, each box is checked for blankness on its own, and each non-blank
            // one logs its own select command, find box first.
            if (!(findComboBox.getSelectedItem() == null && findComboBox.getEditor().getItem() == null)) {
                String command = HRobotUtils.generateSelectComboBoxCommand(findComboBox);
                // Commands that Strings.isValid rejects are dropped instead of logged.
                if (Strings.isValid(command)) {
                    HSTRUtils.log(HRobotUtils.construct(command, null));
                }
            }
            if (!(replaceComboBox.getSelectedItem() == null && replaceComboBox.getEditor().getItem() == null)) {
                String command = HRobotUtils.generateSelectComboBoxCommand(replaceComboBox);
                if (Strings.isValid(command)) {
                    HSTRUtils.log(HRobotUtils.construct(command, null));
                }
            }
        } else {
            String command = HRobotUtils.generateSelectComboBoxCommand(comboBox);
            if (Strings.isValid(command)) {
                HSTRUtils.log(HRobotUtils.construct(command, null));
            }
        }
    }
}
