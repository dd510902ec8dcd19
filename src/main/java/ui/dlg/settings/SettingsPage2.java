/*
 * Builds and manages the IP page of the project settings dialog: check boxes for core containers,
 * precompiled simulation libraries, simulation script generation and upgrade logs, a default IP
 * location combo, and an IP cache panel. The controls are built only when core containers or
 * simulation export is enabled, so several members check for null components. Boolean fields
 * snapshot the project's values at build or load time, and the small listener classes call
 * updateApplyButton, which compares the boxes with those snapshots. save() validates and applies
 * changes, routing a core container change through confirmCoreContainerChange, while onCancel and
 * loadSettings put the boxes back to the snapshots or project values.
 */
package ui.dlg.settings;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.cmd.DesignCommands;
import ui.cmd.ProjectCommands;
import ui.data.coregen.IPServicesUtils;
import ui.data.common.ProjectSettings;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.SelectionListener;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.jide.JideHelper;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;
import ui.views.save.PlanAheadTab;

// IP page of the Settings dialog, including the IP Cache section.
///////////////////////////////////////////////////////////////////////////
public class SettingsPage2 extends ProjectPageBase {

  /**
   * Page type passed to the superclass constructor by both constructors.
   */
  public static final String IP_TYPE = "IP";
 
  // Cache Sections
  protected static HComboBox cacheScopeCombo;
  /**
   * Static, so the cache listeners and validator reach it through the class; each buildCachePanel
   * call replaces it and cacheScopeCombo, leaving the last built page's components shared.
   */
  protected static OverlayTextField2 cacheLocationField;
  /**
   * Null until buildCachePanel runs, which the cache helpers use to detect that the cache panel
   * was never built.
   */
  FileChooserField cacheLocationChooser;
    
  // Core Containers
  private ResourceCheckBox coreContainersCheckBox;
  /**
   * Snapshot of the project's core container setting, compared with the check box to detect
   * unsaved changes and updated by ApplyIpSettingsTask once applied.
   */
  boolean coreContainersEnabled;

  // Sim Scripts
  private ResourceCheckBox simScriptsCheckBox;
  /**
   * Sim script snapshot, updated either by save() or by ApplyIpSettingsTask.runTask, whichever
   * applied the change.
   */
  boolean simScriptsEnabled;

  // Pre-compiled sim libraries
  private ResourceCheckBox precompiledCheckBox;
  /**
   * Precompiled libraries snapshot, refreshed on load and after save() applies a change.
   */
  private boolean precompiledEnabled;

  // Log File Generation
  private ResourceCheckBox logFileCheckBox;
  /**
   * Upgrade log value read at build and load; hasChanges compares with the project instead of this
   * field.
   */
  private boolean logFileEnabled;

  // Default IP Location
  public static final String LOCAL_TO_PROJECT = "<Local to Project>";
  private static final String CHOOSE_LOCATION ="Choose Location...";
  private HComboBox locationCombo;
  /**
   * System default IP creation location, read in buildMainPanel and used as the fallback and
   * comparison value for the CUSTOMIZED_IP_DEFAULT_LOCATION preference.
   */
  private String defaultLocation;

  /**
   * Cache scope labels; the scope combo is filled with these constants, the same ones
   * getCacheScope returns.
   */
  protected static final String DISABLED = "Disabled";
  protected static final String LOCAL = "Local";
  protected static final String REMOTE = "Remote";

  // Constructor
  ///////////////////////////////////////////////////////////////////////////  
  public SettingsPage2(SettingsDialog owner, Project project, String label) {
    super(owner, project, label, IP_TYPE);
  }
  public SettingsPage2(SettingsDialog owner, Project project) {
    super(owner, project, IP_TYPE);
  }
    
  // Method : createPage
  ///////////////////////////////////////////////////////////////////////////
  @Override
  protected void buildContent() {
    mainPanel = buildMainPanel();
  }
    
  // Method : getDescription
  ///////////////////////////////////////////////////////////////////////////
  @Override
  protected String getDescription() {
    String label = "Specify various settings associated to IP.";
    return label;
  }
  @Override
  protected HResource getDescriptionResource() {
    String str = "Specify various settings associated to IP.";
    return ResourceStrings2.SettingsProjectIPPage_SPECIFY_VARIOUS_SETTINGS_ASSOCIATED;
  }

  // Method : buildMainPanel
  ///////////////////////////////////////////////////////////////////////////
  private JPanel buildMainPanel() {
    // Read first, since the default location combo below treats a preference equal to this value
    // as no custom location.
    defaultLocation = IPServicesUtils.getIPCreateLocation(m_project);
    PropertyPanel propPanel = new  PropertyPanel();
    propPanel.getScrollPane().setBorder(null);

    GridPanel gridPanel = propPanel.getGridPanel();

    int xRow = 0;
    // When neither feature is enabled the returned panel stays empty, and every check box, the
    // location combo and the cache components remain null.
    if (HSystem.isCoreContainerEA() || HSystem.isExportSimEnabled()) {

      // Core Containers
      GridPanel ccPanel = new GridPanel("Core Containers");
      coreContainersEnabled = m_project.getEnableCoreContainer();
      coreContainersCheckBox = ccPanel.createCheckBox(0,0,
                                                      "Use Core Containers for IP",
                                                      coreContainersEnabled,
                                                      ResourceStrings2.SettingsProjectIPPage_USE_CORE_CONTAINERS_FOR_IP,
                                                      true,true);
      // The core container section is added in every case and hidden unless isCoreContainerEA, so
      // its check box still exists for hasChanges and save.
      gridPanel.addComponent(0,xRow++,ccPanel,true);

      // Show Core Containers only if they are enabled
      ccPanel.setVisible(HSystem.isCoreContainerEA());

      // Sim Scripts

      GridPanel simPanel = new GridPanel("Simulation");
      precompiledEnabled = m_project.usesPreCompiledLibs();
      precompiledCheckBox = simPanel.createCheckBox(0,0,
                                                    "Use Precompiled IP simulation libraries",
                                                    precompiledEnabled,
                                                    ResourceStrings2.SettingsProjectIPPage_USE_PRECOMPILED_IP_SIMULATION_LIBRARIES,
                                                    true,true);
      // only enable the Pre-compiled Libs option if the feature is on
      if (!ProjectSettings.isEnableIpSimCompiledLibs())
        precompiledCheckBox.setVisible(false);


      simScriptsEnabled = m_project.simAutoExportScripts();
      simScriptsCheckBox = simPanel.createCheckBox(0,1,
                                                   "Automatically generate simulation scripts for IP",
                                                   simScriptsEnabled,
                                                   ResourceStrings2.SettingsProjectIPPage_AUTOMATICALLY_GENERATE_SIMULATION_SCRIPTS,
                                                   true,true);
      gridPanel.addComponent(0,xRow++,simPanel,true);

      // Log File Generation
      GridPanel upgradePanel = new GridPanel("Upgrade IP");
      logFileEnabled = m_project.generatesUpgradeLog();
      logFileCheckBox = upgradePanel.createCheckBox(0,0,
                                                    "Generate log file",
                                                    logFileEnabled,
                                                    ResourceStrings2.SettingsProjectIPPage_GENERATE_LOG_FILE,
                                                    true,true);
      gridPanel.addComponent(0,xRow++,upgradePanel,true);

      // Each listener just calls updateApplyButton, so any toggle re-runs the full hasChanges
      // comparison.
      coreContainersCheckBox.addItemListener(new CoreContainersListener(this));
      
      precompiledCheckBox.addItemListener(new PrecompiledListener(this));

      simScriptsCheckBox.addItemListener(new SimScriptsListener(this));

      logFileCheckBox.addItemListener(new LogFileListener(this));

    
    // Default IP Location
      GridPanel defaultLocationPanel = new GridPanel("Default IP Location"); 
      String label = "Location that IP added to the project will have output products and customization stored.";
      defaultLocationPanel.addComponent(0,0,JideHelper.createTitleLabel(label,
                                                                        ResourceStrings2.SettingsProjectIPPage_LOCATION_THAT_IP_ADDED_TO_PROJECT),
                                      true);

      // Starts as [<Local to Project>, Choose Location...] with room for a third entry inserted
      // below.
      ArrayList locList = new LocationList(this, 3);
      // Location that IP will be created in
      String defaultCreationLocation = Preferences.getInstance().getPreference("CUSTOMIZED_IP_DEFAULT_LOCATION", defaultLocation);
      
      // if there is no pref or the pref is the same as the system default, default to Local
      if (defaultCreationLocation.equals(defaultLocation))
        defaultCreationLocation = LOCAL_TO_PROJECT;
      else // Add Custom location to combo box.
        locList.add(1,defaultCreationLocation);

      // Worked case: with a stored preference D that differs from defaultLocation, the list
      // becomes [<Local to Project>, D, Choose Location...] and D is preselected; with a
      // preference equal to defaultLocation, <Local to Project> is preselected.
      locationCombo = defaultLocationPanel.createDirectoryChooserComboBox(1, 1,
                                                                          "IP location:",
                                                                          ResourceStrings2.SettingsProjectIPPage_IP_LOCATION,
                                                                          locList.iterator(),defaultCreationLocation,
                                                                          this,true);
      locationCombo.setSelectedItem(defaultCreationLocation);

      if (locationCombo.getLabelComponent() instanceof JLabel) {
        ((JLabel)locationCombo.getLabelComponent()).setDisplayedMnemonic('a');
      }

      locationCombo.addItemListener(new LocationComboListener(this));

      // The cache panel takes the row after this one, so the cache section always comes last.
      gridPanel.addComponent(0,xRow++,defaultLocationPanel,true);
       
      // Build the Cache Panel
      gridPanel.addComponent(0,xRow,buildCachePanel(),true);
        
    }
    return propPanel;
  }

  final void updateApplyButton() {
    if (hasChanges())
      enableApplyButton();
    else
      disableApplyButton();
  }

  /**
   * Compares the current controls with the snapshots and the stored preference, and a missing
   * check box counts as unchecked. Cache scope and location are not part of this check; their
   * listeners enable Apply directly. logFileCheckBox and locationCombo are read without null
   * checks, so this expects buildMainPanel to have created them.
   */
  private boolean hasChanges() {
    boolean newCoreContainersEnabled = (coreContainersCheckBox != null && coreContainersCheckBox.isSelected());
    boolean newPrecompiledEnabled = (precompiledCheckBox != null && precompiledCheckBox.isSelected());
    boolean newSimScriptsEnabled = (simScriptsCheckBox != null && simScriptsCheckBox.isSelected());
    // The log box is compared with the project itself rather than with logFileEnabled.
    boolean logChanged = !(logFileCheckBox.isSelected() == m_project.generatesUpgradeLog());
    // Worked cases with a custom directory D: selection <Local to Project> with stored preference
    // D gives true; selection D with preference D gives false; selection D with a preference equal
    // to defaultLocation gives true; <Local to Project> with a preference equal to defaultLocation
    // gives false.
    boolean locationChanged = ((locationCombo.getSelectedValue().equals(LOCAL_TO_PROJECT) &&
                                       !(Preferences.getInstance().getPreference("CUSTOMIZED_IP_DEFAULT_LOCATION",
                                                                                 defaultLocation).equals(defaultLocation))) ||
                                        (!locationCombo.getSelectedValue().equals(LOCAL_TO_PROJECT) &&
                                         !locationCombo.getSelectedValue().equals(Preferences.getInstance().getPreference(
                                                                                      "CUSTOMIZED_IP_DEFAULT_LOCATION",
                                                                                      defaultLocation))));

    return ((coreContainersEnabled != newCoreContainersEnabled) ||
            (precompiledEnabled != newPrecompiledEnabled) ||
            (simScriptsEnabled != newSimScriptsEnabled) ||
            (logChanged) || (locationChanged));

  }

  // Current cache scope derived from the project's IP cache settings
    
  protected String getCacheScope() {

    String value;
    boolean projectCache = DesignCommands.ipCacheIsProjectCache(m_project);
    boolean isEnabled = DesignCommands.ipCacheIsEnabled(m_project);
      
    String loc = DesignCommands.ipCacheOutputRepo(m_project);
      
    // Disabled wins over the project-cache flag: an enabled cache with an empty output repository
    // still reports Disabled; otherwise a project cache is Local and any other cache is Remote.
    if (!isEnabled || loc.isEmpty())
      value = DISABLED;
    else
      value = projectCache ? LOCAL : REMOTE;

    return value;
  }

  /**
   * Does nothing until buildCachePanel has created the chooser.
   */
  final void setCacheLocationEnabled(boolean enabled) {
    if (cacheLocationChooser == null)
      return;

    cacheLocationChooser.setEnabled(enabled);

    // Ensure both the file chooser and the textfield are enabled/disabled.
    cacheLocationField.setEnabled(enabled);
  }
    
  /**
   * Writes the path into the visible overlay field and into the chooser itself so both report the
   * same location; skipped before the cache panel exists.
   */
  final void setCacheLocationPath(String path) {
    if (cacheLocationChooser == null)
      return;
      
    cacheLocationField.setText(path);
    cacheLocationChooser.setPath(path);
  }

  // Method : buildCachePanel
  ///////////////////////////////////////////////////////////////////////////
  private JPanel buildCachePanel() {
    GridPanel panel = new TitledGridPanel("IP Cache");
    ActionListener scopeListener = new CacheScopeListener(this);

    // For use after file location change.
    SelectionListener folderListener = new CacheLocationListener(this);

    // Validates the typed cache location.
    StringValidator validator = new CacheLocationValidator(this);
      
    // Cache Scope
      
    ArrayList cacheScopeArray = new ArrayList();
    // These exact constants are the combo items, the same strings getCacheScope returns.
    cacheScopeArray.add(DISABLED);
    cacheScopeArray.add(LOCAL);
    cacheScopeArray.add(REMOTE);
      
      
    int xLoc = 0;
    int yLoc = 0;
    JComponent netLicenseLabelPanel = JideHelper.createTitleLabel(
                                                                  "Out of Context per IP Synthesis needs to be used to take advantage of IP Caching.",
                                                                  ResourceStrings2.SettingsProjectIPPage_OUT_OF_CONTEXT_PER_IP_SYNTHESIS_NEEDS);
    panel.addComponent(xLoc, yLoc++, netLicenseLabelPanel, true);
      
    // Scope and location are read once here to preselect the combo, fill the field and decide
    // whether the location is editable.
    String cacheScope = getCacheScope();
    String cacheLocation = DesignCommands.ipCacheOutputRepo(m_project);
    cacheScopeCombo = panel.createComboBox(xLoc, yLoc++, "Cache scope",
                                           ResourceStrings2.SettingsProjectIPPage_CACHE_SCOPE,
                                           cacheScopeArray.iterator(),
                                           false, true);
    cacheScopeCombo.setSelectedItem(cacheScope);
    cacheScopeCombo.addActionListener(scopeListener);
      
    if (cacheScopeCombo.getLabelComponent() instanceof JLabel) {
      ((JLabel)cacheScopeCombo.getLabelComponent()).setDisplayedMnemonic('s');
    }
      
    // The cache location is shown in a text field with a browse button.
    String cacheLabel = "";

    // Outer component to be used as cache.out
    cacheLocationField = new OverlayTextField2((HResource) null);
    // The shared location field starts with the project's output repository and uses
    // CacheLocationValidator for its input.
    cacheLocationField.setText(cacheLocation);
    cacheLocationField.setEditable(true);
    cacheLocationField.setValidator(validator);
   
    // cacheLocationField is already assigned at this point, and
    // LocationChooserPanel.createTextField reads it.
    cacheLocationChooser = new LocationChooserPanel(this, this, "IP Synthesis Cache Location", cacheLocation, true,
                                                    ResourceStrings2.SettingsProjectIPPage_IP_SYNTHESIS_CACHE_LOCATION, true);

    // The chooser's default layout is discarded and rebuilt with the shared field in the centre
    // and the browse button on the east.
    cacheLocationChooser.removeAll();
    cacheLocationChooser.add(cacheLocationField,"Center");      
    cacheLocationChooser.add(cacheLocationChooser.getBrowseButton(),"East");
         
    // Set the inner field
    cacheLocationField.setActualComponent(cacheLocationChooser.getTextComponent());
      
    // Set the current location to be the default location
    if (cacheLocation.isEmpty())
      cacheLocationChooser.setPathFromText(DesignCommands.ipCacheProjectLocation(m_project));
                
    // Only Remote lets the user edit the location; Local and Disabled leave it disabled.
    setCacheLocationEnabled(cacheScope.equals(REMOTE));
      
    // Add Change Listener to listen for changes.
    cacheLocationChooser.setChangeListener(folderListener);
         
    JLabel contactLabel = panel.createLabel(xLoc++, yLoc, "Cache location:",
                                            ResourceStrings2.SettingsProjectIPPage_CACHE_LOCATION);
         
    panel.addComponent(xLoc, yLoc++, cacheLocationChooser, true);
      
    contactLabel.setHorizontalAlignment(SwingConstants.LEADING);
    // Links the label to the chooser so its mnemonic moves focus to the location control.
    contactLabel.setLabelFor(cacheLocationChooser);
    contactLabel.setDisplayedMnemonic('e');
      
    // Clear Cache button
    ActionListener clearScopeListener = new ClearCacheListener(this);
      
    String clearCacheMnemonic = "Delete IP Cache ";
    // Clear Cache acts immediately through ClearCacheListener, independent of Apply.
    panel.createButton(0, yLoc, "Clear Cache",
                       null, ResourceStrings2.SettingsProjectIPPage_DELETE_IP_CACHE, "",
                       clearScopeListener, false);
      
    return panel;
  }


    
    
  // Method : loadSettings
  ///////////////////////////////////////////////////////////////////////////
  protected void loadSettings(boolean resetBuffers) {
    // on reset, load from project

    if (cacheScopeCombo != null) {
      // On reload the scope and path come from the project again, discarding unapplied cache
      // edits.
      cacheScopeCombo.setSelectedItem(getCacheScope());
    }
    if (cacheLocationChooser != null) {
      setCacheLocationPath(DesignCommands.ipCacheOutputRepo(m_project));
    }

    // initialize state variables for compare, after load, before change.
    coreContainersEnabled = m_project.getEnableCoreContainer();

    if (coreContainersCheckBox != null) {
      if (coreContainersCheckBox.isSelected() != coreContainersEnabled) {
        coreContainersCheckBox.setSelected(coreContainersEnabled);
      }
    }

    precompiledEnabled = m_project.usesPreCompiledLibs();

    if (precompiledCheckBox != null) {
      if (precompiledCheckBox.isSelected() != precompiledEnabled) {
        precompiledCheckBox.setSelected(precompiledEnabled);
      }

      // Dynamically make the check box visible if we can precompile.
      if (ProjectSettings.isEnableIpSimCompiledLibs())
        precompiledCheckBox.setVisible(true);
      else
        precompiledCheckBox.setVisible(false);
    }

    // Unlike the other boxes, the log box is set without a prior comparison, and its snapshot is
    // refreshed only when the box exists.
    if (logFileCheckBox != null) {
      logFileEnabled = m_project.generatesUpgradeLog();
      logFileCheckBox.setSelected(logFileEnabled);
    }

    simScriptsEnabled = m_project.simAutoExportScripts();
    
    if (simScriptsCheckBox != null) {
      if (simScriptsCheckBox.isSelected() != simScriptsEnabled) {
        simScriptsCheckBox.setSelected(simScriptsEnabled);
      }
    }

    // Only a reset disables Apply; a plain reload leaves Apply as it was.
    if (resetBuffers) {
        
        disableApplyButton();
    }
  }


  // Method : applySettings
  //////////////////////////////////////////////////////////////////////////////
  @Override
  protected boolean save() {
    // is this a read-only project ??
    if (m_project.isReadOnly() && !owner.getApplyButton().isEnabled()) {
      // A read-only project with Apply already disabled has nothing to write, so save reports
      // success.
      return true;
    }
    // Same gate as ClearCacheListener; if it fails nothing is applied and save returns false
    // below.
    if (owner.getActiveTab().checkReadOnlyProject() && !owner.getActiveTab().checkBackgroundProgressBar()) {
      if (cacheLocationChooser == null) {
        // Without the cache panel, the page's other controls were never built either, so only the
        // completion event is fired.
        m_project.fireEvent(new FrameworkEvent(285, owner));
        return true;
      }
      String scopeStr = (String)cacheScopeCombo.getSelectedItem();
      String cacheLoc = this.cacheLocationField.getText();
      // A location edit counts only while the field is enabled, that is under the Remote scope;
      // with Local or Disabled selected, only a scope switch marks the cache as changed.
      boolean changedCacheSettings = (scopeStr != getCacheScope()) || (cacheLocationField.isEnabled() && cacheLoc != DesignCommands.ipCacheOutputRepo(m_project));

      if (changedCacheSettings) {
        if(scopeStr == REMOTE) {
          if(cacheLocationField.isEnabled()) {
            // An empty Remote location is refused with an error dialog and the save fails.
            if(cacheLoc.isEmpty()) {
              String msg = "Global IP Synthesis Cache location can not be empty.";
              MessageDialogs.showTypedMessage(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
              return false;
            }
          }
          // The directory must also pass validateNewDirectory; a failure aborts the save before
          // any setting is applied.
          if(!FileChooserDialogs.validateNewDirectory(cacheLoc,true,true,this))
            return false;
        }
      }
      // Cache edits alone do not reach this block; only check box or location combo differences
      // do.
      if (hasChanges()) {
        boolean newCoreContainersEnabled = (coreContainersCheckBox != null && coreContainersCheckBox.isSelected());
        boolean newSimScriptsEnabled = (simScriptsCheckBox != null && simScriptsCheckBox.isSelected());
        boolean newPrecompiledEnabled = (precompiledCheckBox != null && precompiledCheckBox.isSelected());

        // The sim script branch is skipped when the core container branch runs, because the core
        // container task also applies the sim script setting. Any change left unapplied keeps its
        // snapshot different, so updateApplyButton below leaves Apply enabled.
        if (coreContainersEnabled != newCoreContainersEnabled) {
          confirmCoreContainerChange(newCoreContainersEnabled, newSimScriptsEnabled, scopeStr, cacheLoc, changedCacheSettings);
        } else if (precompiledEnabled != newPrecompiledEnabled) {
          ProjectCommands.setIpStaticUsePreCompiledLibs(newPrecompiledEnabled);
          precompiledEnabled = newPrecompiledEnabled;
        }
        if (coreContainersEnabled == newCoreContainersEnabled && simScriptsEnabled != newSimScriptsEnabled) {
          DesignCommands.setGenerateSimScripts(m_project,newSimScriptsEnabled);
          simScriptsEnabled = newSimScriptsEnabled;
        }

        // Compared with the project directly, so no snapshot needs updating afterwards.
        if (logFileCheckBox.isSelected() != m_project.generatesUpgradeLog()) {
          ProjectCommands.setGenerateUpgradeLog(logFileCheckBox.isSelected());
        }

        // Choosing the project-local marker deletes the preference rather than storing the marker
        // text.
        if (locationCombo.getSelectedValue().equals(LOCAL_TO_PROJECT)) {
          Preferences.getInstance().removePreferenceKey("CUSTOMIZED_IP_DEFAULT_LOCATION");
        } else {
          Preferences.getInstance().setPreference("CUSTOMIZED_IP_DEFAULT_LOCATION", locationCombo.getSelectedValue());
        }
       
        // Update Buttons 
        updateApplyButton();
      }
        
      // Fired after a successful pass, whether or not anything changed.
      m_project.fireEvent(new FrameworkEvent(285, owner));
      return true;
    }
    return false;
  }
  
  /**
   * Applies a core container toggle, together with the sim script choice, only when no locked IP
   * might be converted by it; otherwise it explains how to unlock IP and undoes the toggle.
   */
  private void confirmCoreContainerChange(boolean newCoreContainersEnabled, boolean newSimScriptsEnabled, String scopeStr, String cacheLoc, boolean changedCacheSettings) {
    java.util.Collection lockedIPs = DesignCommands.getLockedIPsThatMightBeConvertible(m_project, newCoreContainersEnabled);

    // Option 0 is "Report IP Status", which equals JOptionPane.YES_OPTION, so choosing it runs the
    // report command if the active tab provides one; any other result skips the report.
    if (!lockedIPs.isEmpty()) {
      // pop a message
      if(MessageDialogs.showCustomOptionsDialog(null,
                                                "While attempting to " + (newCoreContainersEnabled ? "enable" : "disable") + " the use of Core Containers by default, we found locked IP. " +
                                                "Unlock IP from the Tools menu at 'Report->Report IP Status'. Then come back to this page " +
                                                "to " + (newCoreContainersEnabled ? "enable" : "disable") + " Core Containers.",
                                                "Use Core Containers for IP",                                             
                                                0,
                                                1,
                                                new Object[] {"Report IP Status",
                                                              "OK"
                                                },
                                                Integer.valueOf(0)) == JOptionPane.YES_OPTION) {
        CommandHandler cmdHandler = owner.getActiveTab().findCommand(ActionCommand.REPORT_IP_STATUS);
        if (cmdHandler != null) {
          cmdHandler.runCommand();
        }
      }
      
      // reset the check box to its original checked state
      coreContainersCheckBox.setSelected(!coreContainersCheckBox.isSelected());
    } else {
      // The task updates the sim script and core container snapshots itself, so save() does not
      // touch them on this path.
      ApplyIpSettingsTask filesTask = new ApplyIpSettingsTask(this, newCoreContainersEnabled, newSimScriptsEnabled);

      TaskDialog dialog = new TaskDialog(owner.getActiveTab().getTopLevelFrame(), filesTask);
      dialog.startLongTask();
    }
  }
  
  // Method : cancel
  ///////////////////////////////////////////////////////////////////////////
  @Override
  protected void onCancel() {
    // reset buffers
    boolean newCoreContainersEnabled = (coreContainersCheckBox != null && coreContainersCheckBox.isSelected());
    boolean newPrecompiledEnabled = (precompiledCheckBox != null && precompiledCheckBox.isSelected());
    boolean newSimScriptsEnabled = (simScriptsCheckBox != null && simScriptsCheckBox.isSelected());
    
    // Only the three snapshot-backed boxes are restored; the log file, IP location and cache edits
    // are left as they are here.
    if (coreContainersCheckBox != null && coreContainersEnabled != newCoreContainersEnabled) {
      coreContainersCheckBox.setSelected(coreContainersEnabled);
    }
    
    if (precompiledCheckBox != null && precompiledEnabled != newPrecompiledEnabled) {
      precompiledCheckBox.setSelected(precompiledEnabled);
    }

    if (simScriptsCheckBox != null && simScriptsEnabled != newSimScriptsEnabled) {
      simScriptsCheckBox.setSelected(simScriptsEnabled);
    }
  }

  @Override
  protected void configure(SettingsDialog owner, Project m_project,PlanAheadTab parent) {

  }

}
