/*
 * Builds and backs the Remote Hosts options page: a tabbed pane with a manual tab and an LSF tab
 * that is present only while the project enables LSF. The manual tab holds a host table with add,
 * remove and test buttons, plus launch command, pre/post script and email controls. The shared
 * state is the host table model's hosts list, which the small listener classes change or read by
 * calling back into this page. Controls are filled from Preferences while the script panel is
 * built and again on cancel, and are written back in applyPage.
 */
package ui.dlg.options;

import com.jidesoft.animation.CustomAnimation;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentUtils;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.OptionsPage;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.ValidatedInputPopup;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * An OptionsPage implementation for the "Remote Hosts" page in the Tools Options Dialog.
 * 
 */
public class RemoteHostsPage extends OptionsPage {
    //
    // Static Data
    //

    /** The remote hosts page title */
    private static final String REMOTE_HOSTS_TITLE = "Remote Hosts";

    /** The properties panel title */
    private static final String MANUAL_TAB_TITLE = "Manual Configuration";

    /** The tab name */
    private static final String MANUAL_TAB_NAME = "Manual Configuration";

    /** The properties panel title */
    private static final String LSF_TAB_TITLE = "LSF Configuration";

    /** The tab name */
    private static final String LSF_TAB_NAME = "LSF Configuration";

    /** The "After each job" combo box option */
    private static final String AFTER_EACH_JOB_OPTION = "After each job";

    /** The "After all jobs" combo box option */
    private static final String AFTER_ALL_JOBS_OPTION = "After all jobs";

    /** The manual tab is at index 0 */
    private static final int MANUAL_TAB_INDEX = 0;

    /** The lsf tab is at index 1 */
    private static final int LSF_TAB_INDEX = 1;

    //
    // Instance Data
    //

    // The table model
    HostTableModel hostsModel;

    // The table view
    ExtendedTable hostTable;

    // Pre-script file chooser
    private FileChooserField preScriptChooser;

    // Post-script file chooser
    private FileChooserField postScriptChooser;

    // Send Email checkbox
    private ResourceCheckBox sendEmailCheckBox;

    // Email address list
    private ResourceTextField emailAddressField;

    // The remove button
    private ResourceButton2 removeButton;

    // The test button
    private ResourceButton2 testButton;

    // The add host button
    private ResourceButton2 addButton;

    // Email each job / after all jobs combo
    private HComboBox emailFrequencyCombo;

    // The launch command field
    ResourceTextField launchCommandField;

    // Run Pre-Script checkbox
    private ResourceCheckBox runPreScriptCheckBox;

    // Run Post-Script checkbox
    private ResourceCheckBox runPostScriptCheckBox;

    // The LSF panel
    private HPanel lsfPanel;

    // The lsf field
    private ResourceTextField lsfCommandField;

    // The tabbed pane
    private TabbedPane tabbedPane;

    // The test button
    private ResourceButton2 testConnectionButton;

    // Key listener for field changes
    private HostsKeyListener keyListener;

    /**
     * Creates a new RemoteHostsPage
     */
    public RemoteHostsPage() {
        super(REMOTE_HOSTS_TITLE, HIcon.CLEAN_UP_THIS_CODE.getIcon());
    }

    /**
     * Initializes components
     */
    @Override
    public void initComponents()
    {
        super.initComponents();
        // Created first because both the manual and the LSF panels attach this one listener to
        // their text fields.
        keyListener = new HostsKeyListener(this);

        // Create a panel
        final JPanel p = new JPanel(new BorderLayout());
        final String TAB_TITLE = "Tabbed Pane";
        tabbedPane = new TabbedPane(TabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT, true,
                PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_TABBED_PANE);
        tabbedPane.setTabShape(0);
        tabbedPane.setHideOneTab(true);
        // Added first, so the manual tab sits at MANUAL_TAB_INDEX 0 and the LSF tab, whenever
        // present, at index 1.
        tabbedPane.addResourceTab(MANUAL_TAB_TITLE, createManualPanel(), (HResource) null);
        // Built even when LSF is disabled, so updateLsfTab can add the same panel later. Building
        // it after the manual panel also means its own loadLsfCommand call is the one that fills
        // the field.
        lsfPanel = createLsfPanel();
        tabbedPane.setSelectedIndex(MANUAL_TAB_INDEX);
        if (ProjectSettings.isEnableLsfForRuns()) {
            tabbedPane.addResourceTab(LSF_TAB_TITLE, lsfPanel, (HResource) null);
        }
        p.add(tabbedPane, BorderLayout.CENTER);
        addMainComponent(p);
    }

    /**
     * The hosts panel must be built before the script panel. createScriptPanel loads preferences,
     * which calls addHost and tableChanged, and those need hostsModel, hostTable and the buttons
     * that createHostsPanel creates.
     */
    private HPanel createManualPanel() {
        HPanel p = new HPanel(new BorderLayout());
        p.add(createHostsPanel(), BorderLayout.CENTER);
        p.add(createScriptPanel(), BorderLayout.SOUTH);
        return p;
    }

    /**
     * y counts grid rows: the spacer strut is row 0, the command field row 1 and the button row 2.
     */
    private HPanel createLsfPanel() {
        int y = 0;
        HPanel p = new HPanel(new BorderLayout());
        final GridPanel lsfPanel3 = new GridPanel(true, new Insets(3, 3, 3, 3));
        lsfPanel3.addComponent(0, y++, Box.createVerticalStrut(3), true);
        // Each such static caption assignment in this class comes directly before the creation of
        // one control, so keep every assignment next to the creation that follows it.
        HResourceUtils.ms_tipUseCaption = "Please specify a valid LSF command.";
        lsfCommandField = lsfPanel3.createTextField(0, y++, "Command line: ", ExperimentUtils.getLsfRunCmd(),
                PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_COMMAND_LINE, true, true);
        lsfCommandField.addKeyListener(keyListener);
        // Replaces the initial getLsfRunCmd text with the LSF_RUN_CMD preference, defaulting to
        // getDefaultLsfCmd. This happens only while LSF is enabled; otherwise the initial text
        // stays.
        loadLsfCommand();
        HPanel bp7 = new HPanel(new FlowLayout(FlowLayout.RIGHT));
        testConnectionButton = new ResourceButton2(" Test Connection ",
                PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_TEST_CONNECTION);
        testConnectionButton.addActionListener(new TestConnectionButtonListener(this));
        bp7.add(testConnectionButton);
        lsfPanel3.addComponent(0, y, bp7, true);
        p.add(lsfPanel3, BorderLayout.NORTH);
        return p;
    }

    // Builds the Script panel
    private JPanel createScriptPanel()
    {
        final GridPanel p = new GridPanel();

        // Script file types
        String[] stp = { "tcl", "sh", "csh", "pl", "py" };

        // Pre-script chooser
        HResourceUtils.ms_tipUseCaption = "Specify the name of a script to be executed before Launching jobs";
        // Both choosers share the same extension list, so they accept the same script types.
        preScriptChooser = new FileChooserField(this, "Specify Pre-script", "Script Files", false,
                PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_SPECIFY_PRE_SCRIPT, stp);

        // Post-script chooser
        HResourceUtils.ms_tipUseCaption = "Specify the name of a script to be executed after jobs have completed";
        postScriptChooser = new FileChooserField(this, "Specify Post-script", "Script Files", false,
                PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_SPECIFY_POST_SCRIPT, stp);

        // y is the grid row: launch command 0, pre-script 1, post-script 2, email 3. Checkboxes go
        // in column 0 and their controls in column 1.
        int y = 0;
        // The "ssh" text is only an initial value; loadPreferences below replaces it with
        // REMOTE_JOB_CMD or the default job command.
        launchCommandField = p.createTextField(0, y, "Launch jobs with: ", "ssh",
                PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_LAUNCH_JOBS_WITH, true, true);
        y++;

        // Run pre-script checkbox
        runPreScriptCheckBox = p.createCheckBox(0, y, "Run pre-launch script: ", false,
                PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_RUN_PRE_LAUNCH_SCRIPT, true, false);
        p.addComponent(1, y, preScriptChooser, true);
        y++;

        // Run post-completion script checkbox
        runPostScriptCheckBox = p.createCheckBox(0, y, "Run post-completion script: ", false,
                PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_RUN_POST_COMPLETION_SCRIPT, true, false);
        p.addComponent(1, y, postScriptChooser, true);

        y++;

        // Send email checkbox
        sendEmailCheckBox = p.createCheckBox(0, y, "Send email to: ", false,
                PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_SEND_EMAIL, true, false);

        // Email address
        JPanel emailPanel = new JPanel(new BorderLayout(4, 0));
        final String EMAIL_TIP = "Enter a space-separated list of email addresses";

        emailAddressField = new ResourceTextField(
                PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_ENTER_SPACE_SEPARATED_LIST_OF_EMAIL);
        emailPanel.add(emailAddressField, BorderLayout.CENTER);

        String[] emailOptions = new String[] { AFTER_EACH_JOB_OPTION, AFTER_ALL_JOBS_OPTION };
        emailFrequencyCombo = new HComboBox("email", emailOptions,
                PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_EMAIL);
        emailPanel.add(emailFrequencyCombo, BorderLayout.EAST);
        // This default is overridden by loadPreferences below from JOB_EMAIL_EVERY_JOB.
        emailFrequencyCombo.setSelectedItem(AFTER_ALL_JOBS_OPTION);

        p.addComponent(1, y, emailPanel, true);

        // Load the preferences
        loadPreferences();

        // Add action listeners for the options
        OptionChangeListener listener = new OptionChangeListener(this);
        // Listeners are attached only after the initial loadPreferences, so values set during
        // construction reach none of them.
        sendEmailCheckBox.addActionListener(listener);
        runPreScriptCheckBox.addActionListener(listener);
        runPostScriptCheckBox.addActionListener(listener);
        emailFrequencyCombo.addActionListener(listener);

        // Document change listeners
        emailAddressField.addKeyListener(keyListener);
        launchCommandField.addKeyListener(keyListener);

        ScriptChangeListener selectionListener = new ScriptChangeListener(this);
        // Choosing a file in either chooser goes through ScriptChangeListener and marks the page
        // as changed.
        preScriptChooser.setChangeListener(selectionListener);
        postScriptChooser.setChangeListener(selectionListener);

        // Update the enabled states
        updateEnabledStates();
        return p;
    }

    // Update the enabled states of related controls
    final void updateEnabledStates()
    {
        // Email field
        emailAddressField.setEnabled(sendEmailCheckBox.isSelected());
        // The address field and the frequency combo both follow the one checkbox, so they are
        // always enabled or disabled together.
        emailFrequencyCombo.setEnabled(sendEmailCheckBox.isSelected());

        // Pre-script file
        preScriptChooser.setEnabled(runPreScriptCheckBox.isSelected());

        // Post-script file
        postScriptChooser.setEnabled(runPostScriptCheckBox.isSelected());
    }

    /**
     * Saves the lsf command for use.
     * 
     * @param prefs the preferences manager
     */
    private void saveLsfCommand(Preferences prefs) {
        String cmd = lsfCommandField.getText().trim();
        // Don't store default or null values
        if (!Strings.isValid(cmd) || cmd.equals(ExperimentUtils.getDefaultLsfCmd())) {
            // A blank or default command is not stored as a preference. The key is only
            // registered, and the field is reset to the default text so it shows what will be
            // used.
            prefs.registerKey("LSF_RUN_CMD");
            lsfCommandField.setText(ExperimentUtils.getDefaultLsfCmd());
        } else {
            prefs.setPreference("LSF_RUN_CMD", cmd);
        }
    }

    @Override
    protected boolean applyPage() {
        Preferences prefs = Preferences.getInstance();
        // Saved only while LSF is enabled, matching loadLsfCommand, so a hidden LSF tab leaves
        // LSF_RUN_CMD as it was.
        if (ProjectSettings.isEnableLsfForRuns()) {
            saveLsfCommand(prefs);
        }
        StringBuilder sb = new StringBuilder();
        // Serialises each host as "name count enabled" and joins them with spaces. Hosts a (2,
        // enabled) and b (1, disabled) give "a 2 true b 1 false". Names typed through
        // AddHostAction contain no whitespace, which keeps the triples splittable.
        for (Iterator iter = hostsModel.hosts.iterator(); iter.hasNext();) {
            HostEntry hostEntry = (HostEntry) iter.next();
            // A separator goes before every entry but the first, so the string has no leading
            // space.
            if (sb.length() != 0) {
                sb.append(" ");
            }
            sb.append(hostEntry.m_name);
            sb.append(" ");
            sb.append(hostEntry.getCount().toString());
            sb.append(" ");
            sb.append(((Boolean) hostEntry.enabled).toString());
        }
        String value = sb.toString();
        prefs.setPreference("REMOTE_HOSTS", value);
        prefs.store();
        value = launchCommandField.getText().trim();
        // Same rule as the LSF command: a blank or default launch command is registered rather
        // than stored, and the field is reset to the default.
        if (!Strings.isValid(value) || value.equals(ExperimentUtils.getDefaultMhJobCmd())) {
            prefs.registerKey("REMOTE_JOB_CMD");
            launchCommandField.setText(ExperimentUtils.getDefaultMhJobCmd());
        } else {
            prefs.setPreference("REMOTE_JOB_CMD", value);
        }
        // A null path leaves the previously stored PRE_JOB_SCRIPT as it was.
        value = preScriptChooser.getPathText(false);
        if (value != null) {
            prefs.setPreference("PRE_JOB_SCRIPT", value);
        }
        prefs.setPreference("RUN_PRE_JOB_SCRIPT", runPreScriptCheckBox.isSelected());
        value = postScriptChooser.getPathText(false);
        if (value != null) {
            prefs.setPreference("POST_JOB_SCRIPT", value);
        }
        prefs.setPreference("RUN_POST_JOB_SCRIPT", runPostScriptCheckBox.isSelected());
        prefs.setPreference("SEND_JOB_EMAIL", sendEmailCheckBox.isSelected());
        value = emailAddressField.getText().trim();
        // An empty address leaves the stored JOB_EMAIL_ADDR unchanged instead of clearing it.
        if (Strings.isValid(value)) {
            prefs.setPreference("JOB_EMAIL_ADDR", value);
        }
        // True only when "After each job" is selected; any other choice stores false.
        prefs.setPreference("JOB_EMAIL_EVERY_JOB",
                emailFrequencyCombo.getSelectedItem().equals(AFTER_EACH_JOB_OPTION));
        return true;
    }

    @Override
    protected void onCancel() {
        // Discards edits by reloading every control, including the host list, from Preferences.
        loadPreferences();
    }

    // Load the preferences
    private void loadPreferences()
    {
        Preferences prefs = Preferences.getInstance();
        // Cleared first so that reloading on cancel replaces the list rather than appending to it.
        hostsModel.hosts.clear();
        for (Iterator iter = prefs.getRemoteHosts().iterator(); iter.hasNext();) {
            // Each Triplet holds name, Integer count and Boolean enabled in that order, as the
            // casts require; any other content fails with ClassCastException.
            Triplet hostInfo = (Triplet) iter.next();
            String name = (String) hostInfo.getObj1();
            int count = ((Integer) hostInfo.getObj2()).intValue();
            boolean enabled = ((Boolean) hostInfo.getObj3()).booleanValue();
            // addHost refreshes the table once per host, before enabled and count are set. The
            // tableChanged call after the loop shows the final values.
            HostEntry hostEntry = addHost(name);
            hostEntry.enabled = enabled;
            hostEntry.setCount(count);
        }
        tableChanged();
        // The second argument is the fallback used when the key has no stored value.
        String value = prefs.getPreference("REMOTE_JOB_CMD", ExperimentUtils.getDefaultMhJobCmd());
        launchCommandField.setText(value);
        value = prefs.getPreference("PRE_JOB_SCRIPT", "");
        preScriptChooser.setPathFromText(value);
        boolean enabled = prefs.getPreference("RUN_PRE_JOB_SCRIPT", false);
        runPreScriptCheckBox.setSelected(enabled);
        value = prefs.getPreference("POST_JOB_SCRIPT", "");
        postScriptChooser.setPathFromText(value);
        enabled = prefs.getPreference("RUN_POST_JOB_SCRIPT", false);
        runPostScriptCheckBox.setSelected(enabled);
        enabled = prefs.getPreference("SEND_JOB_EMAIL", false);
        sendEmailCheckBox.setSelected(enabled);
        value = prefs.getPreference("JOB_EMAIL_ADDR", "");
        emailAddressField.setText(value);
        enabled = prefs.getPreference("JOB_EMAIL_EVERY_JOB", false);
        emailFrequencyCombo.setSelectedItem(enabled ? AFTER_EACH_JOB_OPTION : AFTER_ALL_JOBS_OPTION);
        // On the first build this does nothing, because lsfCommandField is still null until
        // createLsfPanel runs.
        loadLsfCommand();
    }

    /**
     * Loads the lsf command.
     */
    private void loadLsfCommand() {
        // Load the lsf command
        if (lsfCommandField != null) {
            if (ProjectSettings.isEnableLsfForRuns()) {
                Preferences prefs = Preferences.getInstance();
                String value = prefs.getPreference("LSF_RUN_CMD", ExperimentUtils.getDefaultLsfCmd());
                lsfCommandField.setText(value);
            }
        }
    }

    // Builds the Hosts Panel
    private HPanel createHostsPanel()
    {
        HPanel hostsPanel = new HPanel(new BorderLayout());
        hostsPanel.setBorder(new TitledBorder2("Hosts"));

        // Create the table model
        createHostsModel();

        // Create the table
        final String HOSTS_TIP = "Hosts Table";
        // The model must exist before this line; createHostsModel above provides it.
        hostTable = new HostTable(this, hostsModel, PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_HOSTS_TABLE);
        HScrollPane sp = new HScrollPane(hostTable);
        hostsPanel.add(sp, BorderLayout.CENTER);
        hostTable.setRowSelectionAllowed(true);
        hostTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        hostTable.getSelectionModel().addListSelectionListener(new HostSelectionListener(this));
        // With filtering, view rows can differ from model rows, which is why getSelectedHosts maps
        // indices through toActualRow.
        hostTable.enableFiltering();

        // Add the buttons panel
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

        // The add button
        HResourceUtils.ms_tipUseCaption = "Add a new remote host";
        // The add button is disabled only while the add-host popup is open.
        addButton = new ResourceButton2("Add...", PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_ADD);
        addButton.addActionListener(new AddHostButtonListener(this));
        buttonsPanel.add(addButton);

        // The remove button
        HResourceUtils.ms_tipUseCaption = "Remove selected host(s)";
        removeButton = new ResourceButton2("Remove", PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_REMOVE);
        removeButton.addActionListener(new RemoveHostButtonListener(this));
        buttonsPanel.add(removeButton);

        // The test button
        HResourceUtils.ms_tipUseCaption = "Test connection to selected host(s)";
        testButton = new ResourceButton2(" Test ", PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_TEST);
        testButton.addActionListener(new TestHostsButtonListener(this));
        buttonsPanel.add(testButton);
        hostsPanel.add(buttonsPanel, BorderLayout.SOUTH);
        // Nothing is selected yet, so Test and Remove start disabled.
        updateButtonStates();
        return hostsPanel;
    }

    // Updates the states of the buttons
    final void updateButtonStates()
    {
        // Test and Remove need at least one selected row; Add is not affected here.
        boolean enable = hostTable.getSelectedRowCount() > 0;
        testButton.setEnabled(enable);
        removeButton.setEnabled(enable);
    }

    // Returns selected host entries
    private ArrayList getSelectedHosts()
    {
        // Selected indices are view rows. Each one is mapped to a model index before the lookup,
        // so filtering cannot pick the wrong entry. The array is overwritten in place and not used
        // afterwards.
        int[] indices = hostTable.getSelectedRows();
        ArrayList result = new ArrayList();
        for (int i = 0; i < indices.length; i++) {
            indices[i] = hostTable.toActualRow(indices[i]);
            result.add(hostsModel.hosts.get(indices[i]));
        }
        return result;
    }

    // Test the selected hosts
    final void testSelectedHosts()
    {
        // Runs the connection test as a long task in a TaskDialog owned by the active host
        // settings dialog.
        HostConnectionTask hostTask = new HostConnectionTask(this, getSelectedHosts());
        TaskDialog taskDlg = new TaskDialog(HostSettingsDialog.getActiveDialog(), hostTask);
        taskDlg.startLongTask();
    }

    // Removes the selected hosts
    final void removeSelectedHosts()
    {
        // Remove host entries
        ArrayList entries = getSelectedHosts();
        // Removing by entry rather than by row index means earlier removals do not shift the
        // positions of later ones.
        for (Iterator iter = entries.iterator(); iter.hasNext();) {
            hostsModel.hosts.remove(iter.next());
        }
        // Refreshing the table also recomputes the button states for the new selection.
        tableChanged();
        fireApplyAndCancel();
    }

    // Shows the Add host popup
    final void showAddHostPopup()
    {
        // Create the popup
        final String MSG1 = "Enter Name for Host";
        final String MSG2 = "Press ENTER to Create Host, ESC to Cancel";
        final ValidatedInputPopup popup = new ValidatedInputPopup(MSG1, MSG2, "",
                PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_ENTER_NAME_FOR_HOST_PRESS_ENTER);
        // Prevents a second popup. PopupHideListener re-enables the button once the popup's
        // visible property turns false, then unregisters itself.
        addButton.setEnabled(false);
        popup.addPropertyChangeListener(new PopupHideListener(addButton, popup));

        // Setup the owner
        popup.setOwner(addButton);
        popup.removeExcludedComponent(addButton);
        // This screen position anchors both the animation's start point and the popup's placement.
        Point p = addButton.getLocationOnScreen();

        // The Values field
        popup.getTextField().addActionListener(new AddHostAction(this, popup));
        popup.setTimeout(0);

        // Show animation
        CustomAnimation animation = new CustomAnimation(0, 101, 5, 10);
        // The show animation starts at the button's centre. A button at (100, 300) sized 60 by 24
        // starts at (130, 312).
        animation.setStartLocation(
                new Point(p.x + addButton.getWidth() / 2, p.y + addButton.getHeight() / 2));
        popup.setShowAnimation(animation);
        // The popup's left edge lines up with the button, and its bottom sits 10 pixels above the
        // button's top. With the button at y 300 and a popup 80 tall, y is 300 - 10 - 80 = 210.
        popup.showPopup(p.x, p.y - 10 - popup.getPreferredSize().height);
    }

    // Find a host entry
    final HostEntry findHost(String hostName)
    {
        // Check if duplicate
        for (Iterator iter = hostsModel.hosts.iterator(); iter.hasNext();) {
            // A linear scan with exact, case-sensitive String.equals. It returns the first match,
            // or null when there is none or the list is empty.
            HostEntry host = (HostEntry) iter.next();
            if (host.m_name.equals(hostName)) {
                return host;
            }
        }
        return null;
    }

    // Creates the hosts model
    private void createHostsModel()
    {
        hostsModel = new HostTableModel(this);
    }

    // Add a new host entry
    final HostEntry addHost(String hostName)
    {
        // No validation happens here. AddHostAction checks for duplicates and whitespace before
        // calling, while loadPreferences adds stored names as they are.
        HostEntry hostEntry = new HostEntry(hostName);
        hostsModel.hosts.add(hostEntry);
        tableChanged();
        // The entry is returned so callers can set enabled and count after adding.
        return hostEntry;
    }

    private void tableChanged()
    {
        // Every model change goes through this method, so the view, the Test/Remove states and the
        // column widths are refreshed together.
        hostsModel.fireTableDataChanged();
        updateButtonStates();
        hostTable.sizeAllColumns();
    }

    /**
     * Gets the enabled hosts.
     * 
     * @return list of host name and count pairs.
     */
    public ArrayList getEnabledHosts() {
        // Builds a Pair of name and count for each enabled entry, in list order. Disabled entries
        // are skipped, and the list is empty when none are enabled.
        ArrayList list = new ArrayList();
        for (Iterator iter = hostsModel.hosts.iterator(); iter.hasNext();) {
            HostEntry hostEntry = (HostEntry) iter.next();
            if (hostEntry.enabled) {
                list.add(new Pair(hostEntry.m_name, hostEntry.getCount()));
            }
        }
        return list;
    }

    /**
     * Gets the launch command.
     * 
     * @return the launch command.
     */
    public String getLaunchCommand() {
        return launchCommandField.getText();
    }

    /**
     * Selects the lsf tab.
     * 
     * @param select the true to select the tab.
     */
    public void selectLsfTab(boolean select) {
        // Selecting LSF_TAB_INDEX requires the LSF tab to be present, which holds only while
        // ProjectSettings enables LSF.
        if (select) {
            tabbedPane.setSelectedIndex(LSF_TAB_INDEX);
        } else {
            tabbedPane.setSelectedIndex(MANUAL_TAB_INDEX);
        }
    }

    /**
     * Gets the lsf command.
     * 
     * @return the lsf command.
     */
    public String getLsfCommand() {
        return lsfCommandField.getText();
    }

    /**
     * Tests the lsf command entered.
     */
    final void testLsfCommand() {
        // The raw, untrimmed text is checked. Empty input shows an error dialog; otherwise an
        // LsfConnectionTask runs in a TaskDialog owned by the active host settings dialog.
        String cmd = lsfCommandField.getText();
        if (Strings.isEmpty(cmd)) {
            // Prompt to enter the command.
            MessageDialogs.showTypedMessage(this, "Please enter a LSF command.", "No LSF Command",
                    JOptionPane.ERROR_MESSAGE);
        } else {
            LsfConnectionTask connectionTask = new LsfConnectionTask(this, cmd);
            TaskDialog taskDlg = new TaskDialog(HostSettingsDialog.getActiveDialog(), connectionTask);
            taskDlg.startLongTask();
        }
    }

    /**
     * Shows or removes the LSF tab according to the project settings.
     */
    public void updateLsfTab() {
        // The null check covers calls made before initComponents has built the tabs.
        if (tabbedPane != null) {
            // The tab count stands in for presence: fewer than 2 tabs means only the manual tab
            // exists, so the prebuilt lsfPanel is appended at index 1. More than 1 means the LSF
            // tab is there, and index 1 is removed.
            int numPages = tabbedPane.getTabCount();
            if (ProjectSettings.isEnableLsfForRuns()) {
                // make sure the page is available.
                if (numPages < 2) {
                    tabbedPane.addResourceTab(LSF_TAB_TITLE, lsfPanel, (HResource) null);
                }
            } else {
                // Remove the page.
                if (numPages > 1) {
                    tabbedPane.remove(LSF_TAB_INDEX);
                }
            }
        }
    }
}
