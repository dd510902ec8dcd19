package ui.dlg.launch;

import java.awt.Dialog;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentUtils;
import ui.dlg.common.GridPanel;
import ui.dlg.incremental.CheckpointOption;
import ui.frmwork.Preferences;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext2;

/**
 * Panel that allows the user to choose which host to launch
 * onto and how many in a concurrent launch.
 */
public class LaunchPanel extends GridPanel
{    
    public final static String DEFAULT_DIR = "<Default Launch Directory>";
    private final static String CHOOSE_LOCATION = "Choose Location...";

    private boolean launchRunsOnly = false;
    
    // Launch from panel
    private ResourceRadioButton localHostRadio;
    private CheckpointOption jobCountField;
    private ResourceRadioButton remoteHostsRadio;
    private ResourceRadioButton lsfRadio;
    private ResourceRadioButton doNotLaunchRadio;
    private ResourceButton2 configureHostsButton;
    private ResourceButton2 configureLsfButton;
    private ResourceRadioButton generateScriptsRadio;

    /** Launch directory read from the project. */
    private String launchDirectory;
    private Project project;
    ViewContext2 workspace;
    Dialog owner;
    private Preferences prefs;
    private HComboBox launchDirectoryCombo;

    private boolean allowDeferred;
    private boolean multipleRuns;
    private HComboBox secondaryCombo;
    private ResourceCheckBox dontShowBox;
    private boolean showDontShowBox;

    /**
     * Construct a LaunchPanel.
     * 
     * @param owner    The parent Dialog.
     * @param workspace    The workspace whose project is being launched.
     * @param allowDeferred  Whether to allow option to define but not launch run.
     * @param multipleRuns    Whether to launch multiple runs.
     */
    public LaunchPanel(Dialog owner, ViewContext2 workspace, boolean allowDeferred, boolean multipleRuns) {
        // Same as the full constructor, without the "don't show again" box.
        this(owner, workspace, allowDeferred, multipleRuns, false);
    }
    /**
     * Construct a LaunchPanel.
     * 
     * @param owner    The parent Dialog.
     * @param workspace    The workspace whose project is being launched.
     * @param allowDeferred   Whether to allow option to define but not launch run.
     * @param multipleRuns    Whether to launch multiple runs.
     * @param showDontShowBox  Whether to show optional  "don't show this again" check box
     */
    public LaunchPanel(Dialog owner, ViewContext2 workspace, boolean allowDeferred, boolean multipleRuns, boolean showDontShowBox)
    {
        super(false);
        this.workspace = workspace;
        // Throws NullPointerException when workspace is null; the launch-runs-only constructor is
        // the one with no workspace.
        this.project = workspace.getProject();
        this.owner = owner;
        this.launchDirectory = project.getDefaultLaunchDir();
        prefs = Preferences.getInstance();
        this.allowDeferred = allowDeferred;
        this.multipleRuns = multipleRuns;
        this.showDontShowBox = showDontShowBox;
        
        int gridY = 0;
        // The directory row is always grid row 0 in this layout.
        addLaunchDirectoryRow(gridY++);
        GridPanel optionsPanel = new GridPanel(false, new Insets(3,0,3,6));
        optionsPanel.setBorder(SwingUtils.createTitledBorder("Options"));
        JPanel runOptionsPanel = createRunOptionsPanel(optionsPanel);
        addComponent(0,gridY++, runOptionsPanel, true);
        // The checkbox stays null when not shown; save() checks for that.
        if(showDontShowBox == true){
        	addVerticalGap(0, gridY++);
        	dontShowBox = createCheckBox(0, gridY, "Don't show this dialog again", false, PaResourceKeys.LaunchPanel_DONT_SHOW_THIS_DIALOG_AGAIN, true,true);           	    
        }
        
        // Load previous settings and update enabled state
        loadSettings();
        updateEnabledState();
    }
    
    /**
     * Construct a LaunchPanel for launching existing runs.
     * 
     * @param owner    The parent Dialog.
     */
    public LaunchPanel(Dialog owner)
    {
        super(false);
        // This mode has no workspace, project or directory combo, so save() skips the launch
        // directory.
        this.launchRunsOnly = true;
        this.owner = owner;
        this.prefs = Preferences.getInstance();
        this.allowDeferred = false;
        this.multipleRuns = false;
                
        GridPanel optionsPanel = new GridPanel();
        TitledGridPanel.applyTitledBorder(optionsPanel, "Launch Runs", true);
        JPanel runOptionsPanel = createRunOptionsPanel(optionsPanel);
        this.addComponent(0, 0, runOptionsPanel, true);
        
        // Load previous settings and update enabled state
        this.loadSettings();
        this.updateEnabledState();
    }
    
    /**
     * Add a row to choose the directory to launch into.
     */
    private void addLaunchDirectoryRow(int gridy)
    {
        // Capacity 3 while the list starts with two entries: the default marker and the choose
        // item.
        LaunchDirectoryList defDirs = new LaunchDirectoryList(this, 3);
        HResourceUtils.ms_tipUseCaption = "Specify the directory where the output files and directories will be stored";
        launchDirectoryCombo = createDirectoryChooserComboBox(0, gridy, "Launch directory:", PaResourceKeys.LaunchPanel_LAUNCH_DIRECTORY, 
                defDirs.iterator(), DEFAULT_DIR, owner, true);
        getLastLabel().setDisplayedMnemonic('D');
    }

    /**
     * Adds the launch option radio buttons and their configure buttons to the given panel.
     */
    private JPanel createRunOptionsPanel(GridPanel optionsPanel)
    {
        int optionsGridY = 0;
        ButtonGroup bg = new ButtonGroup();
        // Local host is selected at first so the group always has a selection even when no
        // preference matches.
        localHostRadio = new ResourceRadioButton("Launch runs on local host: ", true, PaResourceKeys.LaunchPanel_LAUNCH_RUNS_ON_LOCAL_HOST);
        localHostRadio.setMnemonic('L');
        bg.add(localHostRadio);
        
        jobCountField = new CheckpointOption(multipleRuns);    
        optionsPanel.addComponent(0, optionsGridY, localHostRadio, false);
        optionsPanel.addComponent(1, optionsGridY, jobCountField, false);
        optionsPanel.addGap(2,optionsGridY);
        optionsGridY++;
        
        // The remote and LSF radios exist only on Linux, LSF only when enabled; elsewhere they
        // stay null and readers must check for that.
        if (HSystem.isLinux())
        {
            remoteHostsRadio = new ResourceRadioButton("Launch runs on remote hosts", PaResourceKeys.LaunchPanel_LAUNCH_RUNS_ON_REMOTE_HOSTS);
            remoteHostsRadio.setMnemonic('R');
            bg.add(remoteHostsRadio);
            
            HResourceUtils.ms_tipUseCaption = "Configure Remote Hosts for Multi-Host job launch";
            configureHostsButton = new ResourceButton2("Configure Hosts", PaResourceKeys.LaunchPanel_CONFIGURE_HOSTS);
            configureHostsButton.setMnemonic('H');
            configureHostsButton.addActionListener(new ConfigureHostsListener(this));
            optionsPanel.addComponent(0,optionsGridY, remoteHostsRadio, false);
            optionsPanel.addComponent(1,optionsGridY, configureHostsButton, false);
            optionsPanel.addGap(2,optionsGridY);
            optionsGridY++;
            
            if (ProjectSettings.isEnableLsfForRuns())
            {
                lsfRadio = new ResourceRadioButton("Launch runs using LSF", PaResourceKeys.LaunchPanel_LAUNCH_RUNS_USING_LSF);
                lsfRadio.setMnemonic('S');
                bg.add(lsfRadio);
                
                HResourceUtils.ms_tipUseCaption = "Configure LSF for launch run";
                configureLsfButton = new ResourceButton2("Configure LSF", PaResourceKeys.LaunchPanel_CONFIGURE_LSF);
                configureLsfButton.setMnemonic('F');
                configureLsfButton.addActionListener(new ConfigureLsfListener(this));
                optionsPanel.addComponent(0, optionsGridY, lsfRadio, false);
                optionsPanel.addComponent(1, optionsGridY, configureLsfButton, false);
                optionsPanel.addGap(2,optionsGridY);
                optionsGridY++;
            }
        }
        
        HResourceUtils.ms_tipUseCaption = "Export data and scripts but do not launch any jobs";
        generateScriptsRadio = new ResourceRadioButton("Generate scripts only", PaResourceKeys.LaunchPanel_GENERATE_SCRIPTS_ONLY);
        generateScriptsRadio.setMnemonic('G');
        bg.add(generateScriptsRadio);
        optionsPanel.addComponent(0, optionsGridY++, generateScriptsRadio, true);
        
        // The do-not-launch radio exists only when deferral is allowed, and it gets no update
        // listener because it has no dependent control.
        if (allowDeferred)
        {
            HResourceUtils.ms_tipUseCaption = "Define runs only so they can be launched later";
            doNotLaunchRadio = new ResourceRadioButton("Do not launch now", PaResourceKeys.LaunchPanel_DO_NOT_LAUNCH_NOW);
            doNotLaunchRadio.setMnemonic('o');
            bg.add(doNotLaunchRadio);
            optionsPanel.addComponent(0, optionsGridY++, doNotLaunchRadio, true);            
        }
        
        // Add action listener to radio buttons to update panel settings
        ActionListener updateListener = new LaunchPanelUpdateListener(this);
        
        localHostRadio.addActionListener(updateListener);
        
        
        // The same conditions as at creation must guard these calls, or a null radio would be
        // used.
        if (HSystem.isLinux())
        {
            remoteHostsRadio.addActionListener(updateListener);
            if (ProjectSettings.isEnableLsfForRuns())
            {
                lsfRadio.addActionListener(updateListener);
            }
        }
        
        generateScriptsRadio.addActionListener(updateListener);
        return optionsPanel;
    }

    /**
     * Update enabled state of controls based on current select radio buttons.
     */
    final void updateEnabledState()
    {
        // Enable job count field if local is selected, disable otherwise.
        jobCountField.setEnabled(localHostRadio.isSelected());
        if (HSystem.isLinux()) {
            // Disable hosts button if remote hosts is not selected.
            configureHostsButton.setEnabled(remoteHostsRadio.isSelected());
            
            if (ProjectSettings.isEnableLsfForRuns()) {
                // Disable LSF configure button if LSF is not selected.
                configureLsfButton.setEnabled(lsfRadio.isSelected());
            }
        }
    }

    private String getRemoteJobCommand()
    {
        return prefs.getPreference("REMOTE_JOB_CMD", ExperimentUtils.getDefaultMhJobCmd());
    }

    private ArrayList getJobEmailAddresses()
    {
        boolean sendEmail = prefs.getPreference("SEND_JOB_EMAIL", false);
        if (sendEmail)
        {
            String emailString = prefs.getPreference("JOB_EMAIL_ADDR", "");
            // Sending email with an empty address string still goes through the tokenizer; with
            // the flag off an empty list is returned.
            return Strings.tokenizeString(emailString);
        }
        else
        {
            return new ArrayList();
        }
    }
    
    /**
     * Returns the pre-job script file name.
     * 
     * @return    The String representing the pre-run script file name, or null if no pre-run script has been specified.
     */
    private String getPreJobScript()
    {
        boolean runPreJobScript = prefs.getPreference("RUN_PRE_JOB_SCRIPT", false);
        if (!runPreJobScript)
        {
            return null;
        }
        else
        {
           // With the flag on but no script set, this returns an empty string, not null.
           return prefs.getPreference("PRE_JOB_SCRIPT", "");
        }
    }
    
    /**
     * Returns the post-job script file name.
     * 
     * @return    The String representing the post-run script file name, or null if no post-run script has been specified.
     */
    private String getPostJobScript()
    {
        boolean runPostJobScript = prefs.getPreference("RUN_POST_JOB_SCRIPT", false);
        if (!runPostJobScript)
        {
            return null;
        }
        else
        {
            // Same as the pre-job script: flag on with no path gives an empty string.
            return prefs.getPreference("POST_JOB_SCRIPT", "");
        }
    }
        
    /**
     * Returns the launch directory chosen from the panel.
     * 
     * @return   The String representing the selected launch directory.
     */
    public String getLaunchDirectory()
    {
        // Gives the combo selection, or the project value read at construction when there is no
        // combo.
        if (launchDirectoryCombo == null)
        {
            return launchDirectory;
        }
        Object selected = launchDirectoryCombo.getSelectedItem();
        if (DEFAULT_DIR.equals(selected))
        {
            return project.getFactoryDefaultLaunchDir();
        }
        return (String)selected;
    }
    
    public boolean isRemoteHostsSelected()
    {
        return this.remoteHostsRadio != null && this.remoteHostsRadio.isSelected();
    }
    
    public boolean isLsfSelected()
    {
        return this.lsfRadio != null && this.lsfRadio.isSelected();
    }

    public boolean isGenerateScriptsOnly()
    {
        return generateScriptsRadio.isSelected();
    }
    
    public boolean isDoNotLaunchNow()
    {
    	return doNotLaunchRadio != null && doNotLaunchRadio.isSelected();
    }
    
    /**
     * Returns the number of jobs to launch locally
     */
    public int getJobCount()
    {
        return jobCountField.getSelectedNumJobs();
    }

    private boolean getLaunchRemotelyPref()
    {
        return prefs.getPreference(multipleRuns ? 
                "LAUNCH_REMOTELY_MULTIPLE_RUNS" : "LAUNCH_REMOTELY", false);
    }
    
    private boolean getLaunchLsfPref()
    {
        return prefs.getPreference(multipleRuns ? 
                "LAUNCH_LSF_MULTIPLE_RUNS" : "LAUNCH_LSF", false);
    }
    
    private boolean getGenerateScriptsPref()
    {
    	// The generate-scripts choice is kept in the ExperimentUtils fields named remote, not in
    	// Preferences, so it lasts only for this process.
    	return multipleRuns ? ExperimentUtils.remoteMultiple : ExperimentUtils.remoteSingle;
    }
    
    private boolean getDoNotLaunchPref()
    {
    	// The do-not-launch choice is kept in the lsf fields of ExperimentUtils, also only in
    	// memory.
    	return multipleRuns ? ExperimentUtils.lsfMultiple : ExperimentUtils.lsfSingle;
    }
    
    private void saveRemotelyPref()
    {
        if (this.remoteHostsRadio != null)
        {
            // Single and multiple runs use separate preference keys, so changing multipleRuns
            // before save picks the key.
            prefs.setPreference(multipleRuns ?
                    "LAUNCH_REMOTELY_MULTIPLE_RUNS" : "LAUNCH_REMOTELY", this.remoteHostsRadio.isSelected());
        }
    }
    
    private void saveLsfPref()
    {
        if (this.lsfRadio != null)
        {
            prefs.setPreference(multipleRuns ?
                    "LAUNCH_LSF_MULTIPLE_RUNS" : "LAUNCH_LSF", this.lsfRadio.isSelected());
        }
    }
    
    private void saveGenerateScriptsPref()
    {
    	if (multipleRuns)
    	{
    		ExperimentUtils.remoteMultiple = generateScriptsRadio.isSelected();
    	}
    	else
    	{
    		ExperimentUtils.remoteSingle = generateScriptsRadio.isSelected();
    	}
    }
    
    private void saveDoNotLaunchPref()
    {
    	if (doNotLaunchRadio == null)
    	{
    		return;
    	}
    	
    	if (multipleRuns)
    	{
    		ExperimentUtils.lsfMultiple = doNotLaunchRadio.isSelected();
    	}
    	else
    	{
    		ExperimentUtils.lsfSingle = doNotLaunchRadio.isSelected();
    	}
    }
    
    private void saveLaunchDirectory()
    {
    	// The default marker maps back to the project's default directory rather than being stored
    	// as text.
    	if(launchDirectoryCombo.getSelectedItem().equals(DEFAULT_DIR))
		{
			project.setDefaultLaunchDir(project.getFactoryDefaultLaunchDir());
		}
    	else
    	{
    		project.setDefaultLaunchDir((String)launchDirectoryCombo.getSelectedItem());
    	}
    }

    /**
     * Saves values of the components
     */
    public void save()
    {
    	// Only a checked box writes the preference; leaving it unchecked never turns the dialog
    	// back on.
    	if((dontShowBox != null)&&(dontShowBox.isSelected()==true)){
    		Preferences.getInstance().setPreference("SHOW_EDIT_LAUNCH_OPTIONS", false);
    	}
    	if(this.launchRunsOnly == false){
    		this.saveLaunchDirectory();
    	}
        // Every mode saves the job count and launch choices; absent radios are skipped inside each
        // save method.
        jobCountField.savePreference();
        saveRemotelyPref();
        saveLsfPref();
        saveGenerateScriptsPref();
        saveDoNotLaunchPref();
    }
    
    /**
     * Sets whether multiple runs are launched and saves values of the components
     */
    public void setMultipleRunsAndSave(boolean isMulti_run_mode)
    {
    	// multipleRuns must be set before save() so values go under the matching keys and fields.
    	this.multipleRuns = isMulti_run_mode;
    	save();
    }

    /**
     * Loads values of the components
     */
    private void loadSettings()
    {
        // Default job count is half the processors, or 1 on one: 8 gives 4, 3 gives 1.
        int processors = Runtime.getRuntime().availableProcessors();
        int jobCount = processors == 1 ? 1 : processors / 2; // half the processors, or 1 on a single processor
        this.jobCountField.applyPreference(jobCount);
        
        if (this.remoteHostsRadio != null)
        {
            this.remoteHostsRadio.setSelected(getLaunchRemotelyPref());
        }
        
        if (this.lsfRadio != null)
        {
        	this.lsfRadio.setSelected(getLaunchLsfPref());
        }
        
        this.generateScriptsRadio.setSelected(getGenerateScriptsPref());
        
        if (this.doNotLaunchRadio != null)
        {
        	this.doNotLaunchRadio.setSelected(getDoNotLaunchPref());
        }
        
        // If no saved choice selects another radio, local host is selected again so one option is
        // always chosen.
        if (!this.isRemoteHostsSelected() && !this.isLsfSelected() && !this.isGenerateScriptsOnly() && !this.isDoNotLaunchNow())
        {
        	this.localHostRadio.setSelected(true);
        }
    }

	public int getLaunchDirectoryCount() {
		// Counts job email pairs from the preferences, not launch directories.
		return prefs.getJobEmailPairs().size();
	}
}
