/*
 * Builds the IP settings page of the project settings dialog as up to three tabs: General,
 * Repository Manager and Packager. General holds core container, simulation, upgrade log, default
 * IP location and IP cache controls, and is added only when the core container or export sim flag
 * is set. The coreContainersEnabled, precompiledSimEnabled, simScriptsEnabled and logFileEnabled
 * fields hold the project values read when the page was built or reloaded. hasPendingChanges
 * compares the controls against those values and the stored preference, and updateApplyButton uses
 * the result to pick which apply event to fire. applyPage first validates the cache location. If
 * anything is pending, it applies the project-level changes; otherwise it calls saveSettings,
 * which stores repository, cache and packager settings. reloadSettings and onCancel put the
 * controls back to stored values.
 */
package ui.dlg.ipsettings;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.cmd.DesignCommands;
import ui.cmd.ProjectCommands;
import ui.data.common.ProjectSettings;
import ui.data.coregen.IPComponentUtilities;
import ui.data.coregen.IPServicesUtils;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.ListEditorPanel;
import ui.dlg.common.OptionsPage;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.definition.base.PackagerPreferences;
import ui.dlg.ipRepository.IpRepositoryPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.JideHelper;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Any component field here stays null until initComponents runs, and the General tab fields stay
 * null when that tab is not built, which is why most methods null-check them.
 */
public class IpCacheDialog extends OptionsPage {

  /**
   * Supplies the active project tab, the project and the Apply button; the constructor tolerates
   * null, but initComponents, applyPage and saveSettings dereference it directly.
   */
  ProjectSettingsDialog editor;
  private IpRepositoryPanel repoManagerPanel;
  /**
   * Read from the editor's active project tab at construction and left null when no editor is
   * given.
   */
  transient Project m_project;
  private ResourceCheckBox closeWindowCheckBox;
  private ResourceCheckBox addToCatalogCheckBox;
  private ResourceCheckBox createArchiveCheckBox;
  private ResourceTextField categoryField;
  private OverlayTextField2 vendorField;
  private OverlayTextField2 libraryField;
  private ResourceTextField ipLocationField;
  /**
   * Built only in createIpCachePanel, so it is null whenever the General tab is absent;
   * setCacheLocation and setCacheLocationEnabled return early on a null chooser.
   */
  HComboBox cacheScopeCombo;
  OverlayTextField2 cacheLocationField;
  FileChooserField cacheLocationChooser;
  protected ListEditorPanel extensionsList;
  protected TabbedPane tabbedPane;
  protected ResourceCheckBox deleteProjectCheckBox;

  private ResourceCheckBox useCoreContainersCheckBox;
  // store previous state in case we need to revert this preference
  boolean coreContainersEnabled;

  private ResourceCheckBox simScriptsCheckBox;
  /**
   * Project value read at build or reload time, compared with the checkbox to detect a pending
   * change and to restore the box on cancel.
   */
  boolean simScriptsEnabled;

  private ResourceCheckBox precompiledSimCheckBox;
  /**
   * Snapshot of the project's precompiled-library setting, updated in applyPage once a change has
   * been applied.
   */
  private boolean precompiledSimEnabled;

  private ResourceCheckBox logFileCheckBox;
  /**
   * Snapshot of the project's upgrade-log setting, refreshed only when the log file checkbox
   * exists.
   */
  private boolean logFileEnabled;

  /**
   * Combo entry meaning no customized default location; choosing it makes applyPage remove the
   * CUSTOMIZED_IP_DEFAULT_LOCATION preference.
   */
  public static final String LOCAL_TO_PROJECT = "<Local to Project>";

  private static final String LOCATION_CHOOSER_TEXT = "Choose Location...";
  private HComboBox ipLocationCombo;
  /**
   * Project-derived IP location, set in createCoreSettingsPanel and used as the fallback whenever
   * CUSTOMIZED_IP_DEFAULT_LOCATION is read, so an unset preference reads as this value.
   */
  private String defaultIpLocation;

  /**
   * These three strings are both the cache scope combo items and the values returned by
   * getIpCacheScope, so any change must keep them identical in both places.
   */
  private static final String DISABLED_SCOPE = "Disabled";
  private static final String LOCAL_SCOPE = "Local";
  private static final String REMOTE_SCOPE = "Remote";

  public IpCacheDialog(ProjectSettingsDialog editor, String title) {
    super(title, HIcon.IP_CATALOG.get32Icon());
    this.editor = editor;
    if (editor != null) {
      // The project comes from the editor's active tab, so the page is tied to the tab that was
      // active when it was created.
      m_project = editor.getActiveProjectTab().getProject();
    }
  }

  @Override
  public void initComponents() {
    super.initComponents();

    String ipCache_tabsId = "Tabbed Pane";

    tabbedPane = new ui.utils.swing.tabs.TabbedPane(SwingConstants.TOP, true, PAResourceKey2.ProjectSettingsIPPage_TABBED_PANE);

    JPanel generalPanel1 = new JPanel(new VerticalFlowLayout(0, true));
    generalPanel1.setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 7));

    // createCoreSettingsPanel runs even when the General tab is not added; it then only sets
    // defaultIpLocation and returns an empty panel.
    generalPanel1.add(createCoreSettingsPanel());

    if (HSystem.isCoreContainerEA() || HSystem.isExportSimEnabled()) {
      HScrollPane generalSettingsScrollPane = new HScrollPane(generalPanel1);
      if (HLookAndFeel.isSyntheticaLNF()) {
        generalSettingsScrollPane.setBorder(SwingUtils.createEmptyBorder());
      }
      tabbedPane.addResourceTab("General", generalSettingsScrollPane, PAResourceKey2.ProjectSettingsIPPage_GENERAL);
    }

    // The RefreshRunnable gives the repository panel a way to call back into this page.
    repoManagerPanel = new IpRepositoryPanel(editor, editor.getActiveProjectTab(), new RefreshRunnable(this));
    tabbedPane.addResourceTab("Repository Manager", repoManagerPanel, PAResourceKey2.ProjectSettingsIPPage_REPOSITORY_MANAGER);

    JPanel generalPanel = new JPanel(new VerticalFlowLayout(0, true));
    generalPanel.setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 7));

    generalPanel.add(createDefaultValuesPanel());
    generalPanel.add(createAutomaticBehaviorPanel());
    generalPanel.add(createFileExtensionsPanel());
    HScrollPane generalSettingsScrollPane = new HScrollPane(generalPanel);
    if (HLookAndFeel.isSyntheticaLNF()) {
      generalSettingsScrollPane.setBorder(SwingUtils.createEmptyBorder());
    }
    tabbedPane.addResourceTab("Packager", generalSettingsScrollPane, PAResourceKey2.ProjectSettingsIPPage_PACKAGER);

    addMainComponent(tabbedPane);
    // Matching is by tab title, so this string must equal the title passed to addResourceTab
    // above.
    selectTab("General");
  }

  private JPanel createCoreSettingsPanel() {
    // Computed before any control is built because the location combo and hasPendingChanges both
    // fall back to it.
    defaultIpLocation = IPServicesUtils.getIPCreateLocation(m_project);

    GridPanel ipSettingSpanelTmp = new GridPanel();
    int controlPanelRow = 0;
    if (HSystem.isCoreContainerEA() || HSystem.isExportSimEnabled()) {
      GridPanel ipSettingsPanel = new GridPanel("Core Containers");
      int ipSettingsPanelRow = 0;
      coreContainersEnabled = m_project.getEnableCoreContainer();
      useCoreContainersCheckBox = ipSettingsPanel.createCheckBox(0, ipSettingsPanelRow++, "Use Core Containers for IP", coreContainersEnabled, PAResourceKey2.ProjectSettingsIPPage_USE_CORE_CONTAINERS_FOR_IP, true, true);
      ipSettingSpanelTmp.addComponent(0, controlPanelRow++, ipSettingsPanel, true);
      // The Core Containers panel is always added under the outer flag but shown only for the core
      // container flag, so its checkbox still exists and is still read by hasPendingChanges.
      ipSettingsPanel.setVisible(HSystem.isCoreContainerEA());

      GridPanel simulationSettingsPanel = new GridPanel("Simulation");
      int simulationSettingsPanelRow = 0;
      precompiledSimEnabled = m_project.usesPreCompiledLibs();
      precompiledSimCheckBox = simulationSettingsPanel.createCheckBox(0, simulationSettingsPanelRow++, "Use Precompiled IP simulation libraries", precompiledSimEnabled, PAResourceKey2.ProjectSettingsIPPage_USE_PRECOMPILED_IP_SIMULATION_LIBRARIES, true, true);
      // The checkbox is still created and checked for changes when hidden; reloadSettings
      // re-evaluates its visibility.
      if (!ProjectSettings.isEnableIpSimCompiledLibs()) {
        precompiledSimCheckBox.setVisible(false);
      }
      simScriptsEnabled = m_project.simAutoExportScripts();
      simScriptsCheckBox = simulationSettingsPanel.createCheckBox(0, simulationSettingsPanelRow++, "Automatically generate simulation scripts for IP", simScriptsEnabled, PAResourceKey2.ProjectSettingsIPPage_AUTOMATICALLY_GENERATE_SIMULATION_SCRIPTS, true, true);
      ipSettingSpanelTmp.addComponent(0, controlPanelRow++, simulationSettingsPanel, true);

      GridPanel upgradeIpPanel = new GridPanel("Upgrade IP");
      int upgradeIpPanelRow = 0;
      final String logFileLabel = "Generate log file";
      logFileEnabled = m_project.generatesUpgradeLog();
      logFileCheckBox = upgradeIpPanel.createCheckBox(0, upgradeIpPanelRow++, logFileLabel, logFileEnabled, PAResourceKey2.ProjectSettingsIPPage_GENERATE_LOG_FILE, true, true);
      ipSettingSpanelTmp.addComponent(0, controlPanelRow++, upgradeIpPanel, true);

      // Listeners are attached only after every checkbox has its initial state, so building the
      // panel does not fire them.
      useCoreContainersCheckBox.addItemListener(new ApplyButtonItemListener(this));
      precompiledSimCheckBox.addItemListener(new ApplyButtonItemListener2(this));
      simScriptsCheckBox.addItemListener(new ApplyButtonItemListener3(this));
      logFileCheckBox.addItemListener(new ApplyButtonItemListener4(this));

      GridPanel defaultIpLocationPanel = new GridPanel("Default IP Location");
      int defaultIpLocationPanelRow = 0;
      defaultIpLocationPanel.addComponent(0, defaultIpLocationPanelRow++, JideHelper.createTitleLabel("Location that IP added to the project will have output products and customization stored.", (HResource) null), true);

      ArrayList recentlyUsedLocations = new LocationList(this, 3);

      final String ipLocationLabel = "IP location:";
      // With no stored preference the lookup returns defaultIpLocation, so the combo shows
      // LOCAL_TO_PROJECT; a stored path such as /work/ip differs from the default, so it is added
      // to the list and selected instead.
      final String currentLocation = Preferences.getInstance().getPreference("CUSTOMIZED_IP_DEFAULT_LOCATION", defaultIpLocation);
      String defaultToSelect;
      if (currentLocation.equals(defaultIpLocation)) {
        defaultToSelect = LOCAL_TO_PROJECT;
      } else {
        defaultToSelect = currentLocation;
        recentlyUsedLocations.add(currentLocation);
      }
      boolean showLabel = true;
      ipLocationCombo = defaultIpLocationPanel.createDirectoryChooserComboBox(1, defaultIpLocationPanelRow++, ipLocationLabel, (HResource) null, recentlyUsedLocations.iterator(), defaultToSelect, this, showLabel);
      // Selects the computed entry explicitly, before the item listener is attached below.
      ipLocationCombo.setSelectedItem(defaultToSelect);
      if (ipLocationCombo.getLabelComponent() instanceof JLabel) {
        ((JLabel) ipLocationCombo.getLabelComponent()).setDisplayedMnemonic('a');
      }
      ipLocationCombo.addItemListener(new ApplyButtonItemListener5(this));

      ipSettingSpanelTmp.addComponent(0, controlPanelRow++, defaultIpLocationPanel, true);

      // The IP cache panel is the last row, so controlPanelRow is not advanced after it.
      ipSettingSpanelTmp.addComponent(0, controlPanelRow, createIpCachePanel(), true);
    }
    return ipSettingSpanelTmp;
  }

  /**
   * When the controls differ from the stored values the page fires the apply-and-cancel event;
   * otherwise it fires the plain apply event.
   */
  final void updateApplyButton() {
    if (hasPendingChanges()) {
      fireApplyAndCancel();
    } else {
      fireApplyEvent();
    }
  }

  /**
   * A checkbox that was never built counts as unselected. The log file box is compared with the
   * project's current value rather than with logFileEnabled. For the location combo, an unset
   * preference reads as defaultIpLocation, so LOCAL_TO_PROJECT is then no change, while any other
   * path that differs from the stored preference is a change.
   */
  private boolean hasPendingChanges() {
    boolean isUsingCoreContainers = useCoreContainersCheckBox != null && useCoreContainersCheckBox.isSelected();
    boolean isUsingPrecompiledSimLib = precompiledSimCheckBox != null ? precompiledSimCheckBox.isSelected() : false;
    boolean isGeneratingSimScripts = simScriptsCheckBox != null && simScriptsCheckBox.isSelected();
    boolean isGeneratingLogFile = logFileCheckBox != null && logFileCheckBox.isSelected() != m_project.generatesUpgradeLog();

    boolean isChangingDefaultLocation = ipLocationCombo != null && (
        // change to LOCAL_TO_PROJECT
        (ipLocationCombo.getSelectedValue().equals(IpCacheDialog.LOCAL_TO_PROJECT) && !Preferences.getInstance().getPreference("CUSTOMIZED_IP_DEFAULT_LOCATION", defaultIpLocation).equals(defaultIpLocation)) ||
            // change to another location
            (!ipLocationCombo.getSelectedValue().equals(IpCacheDialog.LOCAL_TO_PROJECT) && !ipLocationCombo.getSelectedValue().equals(Preferences.getInstance().getPreference("CUSTOMIZED_IP_DEFAULT_LOCATION", defaultIpLocation))));

    return (coreContainersEnabled != isUsingCoreContainers) || (precompiledSimEnabled != isUsingPrecompiledSimLib) || (simScriptsEnabled != isGeneratingSimScripts) || isGeneratingLogFile || isChangingDefaultLocation;
  }

  /**
   * Initial values come from PackagerPreferences, and the category list is joined with commas into
   * one text field.
   */
  private JPanel createDefaultValuesPanel() {
    GridPanel defaultPanel = new TitledGridPanel("Default Values");
    int ipPackagerTabRow = 0;
    JComponent def = JideHelper.createTitleLabel("The following values will be automatically applied after finishing the IP Packager Wizard.", PAResourceKey2.ProjectSettingsIPPage_FOLLOWING_VALUES_WILL_BE_AUTOMATICALLY);
    defaultPanel.addComponent(0, ipPackagerTabRow++, def, true);
    vendorField = defaultPanel.createValidatingTextField(0, ipPackagerTabRow++, "Vendor:", PAResourceKey2.ProjectSettingsIPPage_VENDOR, PackagerPreferences.getDefaultVendor(), new VendorNameValidator(this), true);
    libraryField = defaultPanel.createValidatingTextField(0, ipPackagerTabRow++, "Library:", PAResourceKey2.ProjectSettingsIPPage_LIBRARY, PackagerPreferences.getDefaultLibrary(), new LibraryNameValidator(this), true);
    categoryField = defaultPanel.createTextField(0, ipPackagerTabRow++, "Category:", Strings.join(PackagerPreferences.getDefaultTaxonomy(), ","), PAResourceKey2.ProjectSettingsIPPage_CATEGORY, true, true);
    // The IP location default must match the "../ip_repo" fallback used in reloadSettings and
    // saveSettings for comparisons to agree.
    ipLocationField = defaultPanel.createTextField(0, ipPackagerTabRow++, "IP location:", Preferences.getInstance().getPreference("DEFAULT_CREATE_IP_LOCATION", "../ip_repo"), PAResourceKey2.ProjectSettingsIPPage_IP_LOCATION, true, true);
    if (ipLocationField.getLabelForComponent() instanceof JLabel) {
      ((JLabel) ipLocationField.getLabelForComponent()).setDisplayedMnemonic('n');
    }
    return defaultPanel;
  }

  /**
   * Derives the combo entry from the project. A cache that is enabled and has a non-empty output
   * repo maps to LOCAL_SCOPE when ipCacheIsProjectCache is true, and to REMOTE_SCOPE otherwise. A
   * disabled cache, or an empty output repo, maps to DISABLED_SCOPE.
   */
  final String getIpCacheScope() {
    boolean isGlobal = DesignCommands.ipCacheIsProjectCache(m_project);
    boolean isEnabled = DesignCommands.ipCacheIsEnabled(m_project);
    String location = DesignCommands.ipCacheOutputRepo(m_project);
    String scope;
    // Example: enabled with output repo "" gives DISABLED_SCOPE even if the project cache flag is
    // set.
    if (isEnabled && !location.isEmpty()) {
      if (isGlobal) {
        scope = LOCAL_SCOPE;
      } else {
        scope = REMOTE_SCOPE;
      }
    } else {
      scope = DISABLED_SCOPE;
    }
    return scope;
  }

  /**
   * The field and chooser are switched together so the text field and its browse button never
   * disagree.
   */
  final void setCacheLocationEnabled(boolean isEnabled) {
    if (cacheLocationChooser == null) {
      return;
    }

    cacheLocationChooser.setEnabled(isEnabled);
    cacheLocationField.setEnabled(isEnabled);
  }

  /**
   * Text field and chooser path are updated together so the visible text and the chooser's path
   * stay the same.
   */
  final void setCacheLocation(String loc) {
    if (cacheLocationChooser == null) {
      return;
    }

    cacheLocationField.setText(loc);
    cacheLocationChooser.setPath(loc);
  }

  /**
   * Offers Apply and Cancel when the typed cache location differs from the project's cache
   * repository; otherwise the other settings decide.
   */
  final void refreshCacheLocation() {
    // A disabled field, which happens outside Remote scope, never triggers apply-and-cancel here,
    // whatever its text.
    if (cacheLocationField != null && cacheLocationField.isEnabled() && !cacheLocationField.getText().equals(DesignCommands.ipCacheOutputRepo(m_project))) {
      fireApplyAndCancel();
    } else {
      updateApplyButton();
    }
  }

  /**
   * The attention overlay of the cache location field tells why an empty global location is
   * refused.
   */
  final void showEmptyLocationError() {
    cacheLocationField.setToolTipText("Global IP Synthesis Cache location can not be empty.");
  }

  /**
   * Builds the scope combo and the cache location chooser from the project's current cache state,
   * then adds the Clear Cache button.
   */
  private JPanel createIpCachePanel() {

    GridPanel cacheLocationsPanel = new TitledGridPanel("IP Cache");
    RepoSourceListener repoSourceListener = new RepoSourceListener(this);
    RepoListener repoListener = new RepoListener(this);
    CacheLocationValidator cacheLocationValidator = new CacheLocationValidator(this);

    // The insertion order here is the order the scope combo shows.
    ArrayList<String> ipCacheSourceArray = new ArrayList<String>();
    ipCacheSourceArray.add(DISABLED_SCOPE);
    ipCacheSourceArray.add(LOCAL_SCOPE);
    ipCacheSourceArray.add(REMOTE_SCOPE);

    int cacheSettingsPanelRow = 0;
    int cacheSettingsRowColumn = 0;
    JComponent overclockingWarningLabel = JideHelper.createTitleLabel("Out of Context per IP Synthesis needs to be used to take advantage of IP Caching.", PAResourceKey2.ProjectSettingsIPPage_OUT_OF_CONTEXT_PER_IP_SYNTHESIS_NEEDS);
    cacheLocationsPanel.addComponent(cacheSettingsPanelRow, cacheSettingsRowColumn++, overclockingWarningLabel, true);

    String scope = getIpCacheScope();
    // May be empty when the project has no global cache repo; the field then starts empty.
    final String location = DesignCommands.ipCacheOutputRepo(m_project);

    String cacheScopeLabel = "Cache scope";
    cacheScopeCombo = cacheLocationsPanel.createComboBox(cacheSettingsPanelRow, cacheSettingsRowColumn++, "Cache scope:", PAResourceKey2.ProjectSettingsIPPage_CACHE_SCOPE, ipCacheSourceArray.iterator(), false, true);
    // The scope is selected before the action listener is added, so the initial selection does not
    // reach repoSourceListener.
    cacheScopeCombo.setSelectedItem(scope);
    cacheScopeCombo.addActionListener(repoSourceListener);
    if (cacheScopeCombo.getLabelComponent() instanceof JLabel) {
      ((JLabel) cacheScopeCombo.getLabelComponent()).setDisplayedMnemonic('s');
    }

    // The validating overlay field is created separately and then substituted into the chooser
    // below.
    cacheLocationField = new OverlayTextField2((HResource) null);
    cacheLocationField.setText(location);
    cacheLocationField.setEditable(true);
    cacheLocationField.setValidator(cacheLocationValidator);
    cacheLocationChooser = new CacheLocationChooser(this, this, "IP Synthesis Cache Location", location, true, PAResourceKey2.ProjectSettingsIPPage_IP_SYNTHESIS_CACHE_LOCATION, true);
    // Removes the chooser's own children, then puts the overlay field at the centre and the
    // chooser's browse button at the east.
    cacheLocationChooser.removeAll();
    cacheLocationChooser.add(cacheLocationField, BorderLayout.CENTER);
    cacheLocationChooser.add(cacheLocationChooser.getBrowseButton(), BorderLayout.EAST);
    // Links the overlay field to the chooser's internal text component.
    cacheLocationField.setActualComponent(cacheLocationChooser.getTextComponent());
    // If project isn't configured for global cache, show the default location instead
    if (location.isEmpty()) {
      cacheLocationChooser.setPathFromText(DesignCommands.ipCacheProjectLocation(m_project));
    }
    // The location is editable only in Remote scope; Local and Disabled show it read-only.
    setCacheLocationEnabled(scope.equals(REMOTE_SCOPE));
    // The change listener is attached after the initial path is set, so the setup above does not
    // notify it.
    cacheLocationChooser.setChangeListener(repoListener);
    JLabel cacheLocationLabel = cacheLocationsPanel.createLabel(cacheSettingsPanelRow++, cacheSettingsRowColumn, "Cache location:", PAResourceKey2.ProjectSettingsIPPage_CACHE_LOCATION);
    cacheLocationsPanel.addComponent(cacheSettingsPanelRow, cacheSettingsRowColumn++, cacheLocationChooser, true);
    cacheLocationLabel.setHorizontalAlignment(SwingConstants.LEADING);
    cacheLocationLabel.setLabelFor(cacheLocationChooser);
    cacheLocationLabel.setDisplayedMnemonic('e');

    ClearCacheListener repoListener2 = new ClearCacheListener(this);
    String button_label = "Delete IP Cache ";
    // The Clear Cache button is wired to ClearCacheListener, which receives this page.
    cacheLocationsPanel.createButton(0, cacheSettingsRowColumn, "Clear Cache", null, PAResourceKey2.ProjectSettingsIPPage_DELETE_IP_CACHE, "", repoListener2, false);

    return cacheLocationsPanel;
  }

  /**
   * All four checkboxes share one UpdateListener. Their preference keys and defaults (archive
   * false, deploy true, close false, delete project true) must match those in reloadSettings and
   * saveSettings.
   */
  private JPanel createAutomaticBehaviorPanel() {
    GridPanel automaticBehaviorPanel = new TitledGridPanel("Automatic Behavior");
    int automaticBevaviorRow = 0;
    UpdateListener listener = new UpdateListener(this);
    GridPanel afterPackagingPanel = new TitledGridPanel(" After Packaging ");
    int afterPackagingRow = 0;
    createArchiveCheckBox = afterPackagingPanel.createCheckBox(0, afterPackagingRow++, "Create archive of IP", Preferences.getInstance().getPreference("PACKAGER_AUTO_ARCHIVE", false), PAResourceKey2.ProjectSettingsIPPage_CREATE_ARCHIVE_OF_IP, true, true);
    createArchiveCheckBox.addActionListener(listener);
    createArchiveCheckBox.setMnemonic('r');
    addToCatalogCheckBox = afterPackagingPanel.createCheckBox(0, afterPackagingRow++, "Add IP to the IP Catalog of the current project", Preferences.getInstance().getPreference("PACKAGER_AUTO_DEPLOY", true), PAResourceKey2.ProjectSettingsIPPage_ADD_IP_TO_IP_CATALOG_OF_CURRENT, true, true);
    addToCatalogCheckBox.addActionListener(listener);
    closeWindowCheckBox = afterPackagingPanel.createCheckBox(0, afterPackagingRow++, "Close IP Packager window", Preferences.getInstance().getPreference("PACKAGER_AUTO_CLOSE", false), PAResourceKey2.ProjectSettingsIPPage_CLOSE_IP_PACKAGER_WINDOW, true, true);
    closeWindowCheckBox.addActionListener(listener);
    automaticBehaviorPanel.addComponent(0, automaticBevaviorRow++, afterPackagingPanel, true);

    GridPanel editIpOptionsPanel = new TitledGridPanel(" Edit IP in IP Packager ");
    int editIpOptionsRow = 0;
    deleteProjectCheckBox = editIpOptionsPanel.createCheckBox(0, editIpOptionsRow++, "Delete project after packaging", Preferences.getInstance().getPreference("PACKAGER_AUTO_DELETE_IP_PROJECT", true), PAResourceKey2.ProjectSettingsIPPage_DELETE_PROJECT_AFTER_PACKAGING, true, true);
    deleteProjectCheckBox.addActionListener(listener);
    automaticBehaviorPanel.addComponent(0, automaticBevaviorRow++, editIpOptionsPanel, true);

    return automaticBehaviorPanel;
  }

  /**
   * The list starts from PackagerPreferences.getExcludedExtensions; saveSettings writes it back
   * space-separated, and reloadSettings splits it on spaces.
   */
  private JPanel createFileExtensionsPanel() {
    JPanel fileExtensionsPanel = SwingUtils.createTitledPanel("File Extensions to Filter on Add Directory", false);
    extensionsList = new ExtensionListPanel(this, editor, null, null, false, false);
    extensionsList.addActionListener(new RefreshListener(this));
    fileExtensionsPanel.add(extensionsList, BorderLayout.CENTER);
    extensionsList.setItems(PackagerPreferences.getExcludedExtensions());
    fileExtensionsPanel.add(JideHelper.createTitleLabel("Create a list of file extensions that will be automatically filtered when adding a directory to a File Group.", PAResourceKey2.ProjectSettingsIPPage_CREATE_LIST_OF_FILE_EXTENSIONS_THAT), BorderLayout.NORTH);
    return fileExtensionsPanel;
  }

  public void selectPackagerTab() {
    selectTab("Packager");
  }

  /**
   * Every tab is checked without stopping, so with duplicate titles the last match wins; an
   * unknown label leaves the selection unchanged.
   */
  public void selectTab(String tabLabel) {
    for (int i = 0; i < tabbedPane.getTabCount(); i++) {
      if (tabbedPane.getTitleAt(i).equals(tabLabel)) {
        tabbedPane.setSelectedIndex(i);
      }
    }
  }

  /**
   * Rereads every control from preferences and the project, null-checking each one because the
   * General tab or its panels may never have been built.
   */
  protected void reloadSettings(boolean apply) {
    if (repoManagerPanel != null) {
      // The apply flag is passed on so the repository panel reloads in the same mode.
      repoManagerPanel.reloadRepositories(apply);
    }
    final Preferences prefs = Preferences.getInstance();
    if (vendorField != null) {
      vendorField.setText(prefs.getPreference("PACKAGER_DEFAULT_VENDOR", IPComponentUtilities.getVendorFromDomain()));
    }
    if (libraryField != null) {
      libraryField.setText(prefs.getPreference("PACKAGER_DEFAULT_LIBRARY", "user"));
    }
    if (categoryField != null) {
      categoryField.setText(prefs.getPreference("PACKAGER_DEFAULT_TAXONOMY", "/UserIP"));
    }
    if (ipLocationField != null) {
      ipLocationField.setText(prefs.getPreference("DEFAULT_CREATE_IP_LOCATION", "../ip_repo"));
    }
    if (closeWindowCheckBox != null) {
      closeWindowCheckBox.setSelected(prefs.getPreference("PACKAGER_AUTO_CLOSE", false));
    }
    if (addToCatalogCheckBox != null) {
      addToCatalogCheckBox.setSelected(prefs.getPreference("PACKAGER_AUTO_DEPLOY", true));
    }
    if (createArchiveCheckBox != null) {
      createArchiveCheckBox.setSelected(prefs.getPreference("PACKAGER_AUTO_ARCHIVE", false));
    }
    if (deleteProjectCheckBox != null) {
      deleteProjectCheckBox.setSelected(prefs.getPreference("PACKAGER_AUTO_DELETE_IP_PROJECT", true));
    }
    // An invalid or empty stored value leaves the current extension list as it is instead of
    // clearing it.
    String excludes = prefs.getPreference("PACKAGER_EXCLUDE_EXTENSIONS", "");
    if (Strings.isValid(excludes)) {
      String[] excludePatterns = Strings.splitc(excludes, " ");
      if (extensionsList != null) {
        extensionsList.setItems(Arrays.asList(excludePatterns));
      }
    }
    if (cacheScopeCombo != null) {
      cacheScopeCombo.setSelectedItem(getIpCacheScope());
    }
    if (cacheLocationChooser != null) {
      setCacheLocation(DesignCommands.ipCacheOutputRepo(m_project));
    }

    // Snapshots are refreshed before their checkboxes, so after the reload the snapshots and boxes
    // agree and hasPendingChanges sees no change for them.
    coreContainersEnabled = m_project.getEnableCoreContainer();
    if (useCoreContainersCheckBox != null && useCoreContainersCheckBox.isSelected() != coreContainersEnabled) {
      useCoreContainersCheckBox.setSelected(coreContainersEnabled);
    }
    precompiledSimEnabled = m_project.usesPreCompiledLibs();
    if (precompiledSimCheckBox != null) {
      if (precompiledSimCheckBox.isSelected() != precompiledSimEnabled) {
        precompiledSimCheckBox.setSelected(precompiledSimEnabled);
      }
      // Visibility is recomputed on every reload because the precompiled-library flag can change
      // while the page exists.
      if (ProjectSettings.isEnableIpSimCompiledLibs()) {
        precompiledSimCheckBox.setVisible(true);
      } else {
        precompiledSimCheckBox.setVisible(false);
      }
    }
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
    // With apply set, the page fires its apply event after reloading.
    if (apply) {
      fireApplyEvent();
    }
  }

  @Override
  protected boolean applyPage() {
    if (editor.getProject().isReadOnly() && !editor.getApplyButton().isEnabled()) {
      return true;
    }

    if (!editor.getActiveProjectTab().checkReadOnlyProject() || editor.getActiveProjectTab().checkBackgroundProgressBar()) {
      return false;
    }

    // Without the cache panel both values fall back to the project's, so isCacheLocationChanged
    // below is false.
    String cacheScope = cacheScopeCombo != null ? (String) cacheScopeCombo.getSelectedItem() : getIpCacheScope();
    String cacheLocationSpec = cacheLocationField != null ? cacheLocationField.getText() : DesignCommands.ipCacheOutputRepo(m_project);
    // Counts as changed when the selected scope differs from the project's, or when the editable
    // field text differs from the project's output repo.
    boolean isCacheLocationChanged = cacheLocationField != null && (!getIpCacheScope().equals(cacheScope) || (cacheLocationField.isEnabled() && !cacheLocationSpec.equals(DesignCommands.ipCacheOutputRepo(m_project))));

    // Only a change into or within Remote scope is validated: an empty editable location is
    // refused first, then the directory must pass validateNewDirectory.
    if (isCacheLocationChanged && REMOTE_SCOPE.equals(cacheScope)) {
      if (cacheLocationField.isEnabled() && cacheLocationSpec.isEmpty()) {
        MessageDialogs.showTypedMessage(this, "Global IP Synthesis Cache location can not be empty.", "Error", JOptionPane.ERROR_MESSAGE);
        return false;
      }

      if (!FileChooserDialogs.validateNewDirectory(cacheLocationSpec, true, true, this)) {
        return false;
      }
    }

    // This is an else-if chain, so at most one of core containers, precompiled libraries or sim
    // scripts is applied per call, in that order; updateApplyButton at the end recomputes what is
    // still pending.
    if (hasPendingChanges()) {
      boolean useCoreContainers = useCoreContainersCheckBox != null && useCoreContainersCheckBox.isSelected();
      boolean isGeneratingSimScripts = simScriptsCheckBox != null && simScriptsCheckBox.isSelected();
      boolean isUsingPrecompiledSimLib = precompiledSimCheckBox != null && precompiledSimCheckBox.isSelected();
      if (coreContainersEnabled != useCoreContainers) {
        confirmCoreContainerChange(useCoreContainers, isGeneratingSimScripts, cacheScope, cacheLocationSpec, isCacheLocationChanged);
      } else if (precompiledSimEnabled != isUsingPrecompiledSimLib) {
        ProjectCommands.setIpStaticUsePreCompiledLibs(isUsingPrecompiledSimLib);
        precompiledSimEnabled = isUsingPrecompiledSimLib;
      } else if (simScriptsEnabled != isGeneratingSimScripts) {
        DesignCommands.setGenerateSimScripts(m_project, isGeneratingSimScripts);
        simScriptsEnabled = isGeneratingSimScripts;
      }

      if (logFileCheckBox.isSelected() != m_project.generatesUpgradeLog()) {
        ProjectCommands.setGenerateUpgradeLog(logFileCheckBox.isSelected());
      }

      // LOCAL_TO_PROJECT removes the preference key, which makes later lookups fall back to
      // defaultIpLocation.
      if (ipLocationCombo.getSelectedValue().equals(IpCacheDialog.LOCAL_TO_PROJECT)) {
        Preferences.getInstance().removePreferenceKey("CUSTOMIZED_IP_DEFAULT_LOCATION");
      } else {
        Preferences.getInstance().setPreference("CUSTOMIZED_IP_DEFAULT_LOCATION", ipLocationCombo.getSelectedValue());
      }

      updateApplyButton();
      return true;
    }

    // Reached only when nothing was pending, so repository, cache and packager values are stored
    // here and not in the branch above.
    saveSettings(cacheScope, cacheLocationSpec, isCacheLocationChanged);

    return true;
  }

  /**
   * Assumes the repository panel and all Packager controls exist, since none are null-checked. It
   * applies repository changes first, then the cache setting, then starts a refresh when
   * repositories are enabled or the cache changed. Packager preferences come last, followed by a
   * project event with the editor as source.
   */
  final void saveSettings(String cacheScope, String cacheLocationSpec, boolean isCacheLocationChanged) {
    // Repo manager values.
    repoManagerPanel.applyChanges(false, true, true, null);

    boolean startLoad = repoManagerPanel.isRepositoryEnabled();

    // An editable Remote scope sets a global cache at the given spec and Local uses the project
    // cache; any other case disables the cache.
    if (isCacheLocationChanged) {
      if (cacheScope.equals(REMOTE_SCOPE) && cacheLocationField.isEnabled()) {
        DesignCommands.ipCacheUseGlobal(m_project, cacheLocationSpec);
      } else if (cacheScope.equals(LOCAL_SCOPE)) {
        DesignCommands.ipCacheUseProject(m_project);
      } else {
        DesignCommands.ipCacheDisable(m_project);
      }
      startLoad = true;
    }
    if (startLoad) {
      repoManagerPanel.startRefreshTask(false, true);
    }

    // Packager values.
    final Preferences prefs = Preferences.getInstance();
    String vendor = prefs.getPreference("PACKAGER_DEFAULT_VENDOR", IPComponentUtilities.getVendorFromDomain());
    // Each text preference is written only when Strings.isValid accepts the field text and it
    // differs from the stored value, so an invalid entry keeps the old preference.
    if (Strings.isValid(vendorField.getText()) && !vendorField.getText().equals(vendor)) {
      prefs.setPreference("PACKAGER_DEFAULT_VENDOR", vendorField.getText());
    }
    String library = prefs.getPreference("PACKAGER_DEFAULT_LIBRARY", "user");
    if (Strings.isValid(libraryField.getText()) && !libraryField.getText().equals(library)) {
      prefs.setPreference("PACKAGER_DEFAULT_LIBRARY", libraryField.getText());
    }
    String category = prefs.getPreference("PACKAGER_DEFAULT_TAXONOMY", "/UserIP");
    if (Strings.isValid(categoryField.getText()) && !categoryField.getText().equals(category)) {
      prefs.setPreference("PACKAGER_DEFAULT_TAXONOMY", categoryField.getText());
    }
    String location = prefs.getPreference("DEFAULT_CREATE_IP_LOCATION", "../ip_repo");
    if (Strings.isValid(ipLocationField.getText()) && !ipLocationField.getText().equals(location)) {
      prefs.setPreference("DEFAULT_CREATE_IP_LOCATION", ipLocationField.getText());
    }
    if (closeWindowCheckBox.isSelected() != prefs.getPreference("PACKAGER_AUTO_CLOSE", false)) {
      prefs.setPreference("PACKAGER_AUTO_CLOSE", closeWindowCheckBox.isSelected());
    }
    if (addToCatalogCheckBox.isSelected() != prefs.getPreference("PACKAGER_AUTO_DEPLOY", true)) {
      prefs.setPreference("PACKAGER_AUTO_DEPLOY", addToCatalogCheckBox.isSelected());
    }
    if (createArchiveCheckBox.isSelected() != prefs.getPreference("PACKAGER_AUTO_ARCHIVE", false)) {
      prefs.setPreference("PACKAGER_AUTO_ARCHIVE", createArchiveCheckBox.isSelected());
    }
    if (deleteProjectCheckBox.isSelected() != prefs.getPreference("PACKAGER_AUTO_DELETE_IP_PROJECT", true)) {
      prefs.setPreference("PACKAGER_AUTO_DELETE_IP_PROJECT", deleteProjectCheckBox.isSelected());
    }
    String excludes = prefs.getPreference("PACKAGER_EXCLUDE_EXTENSIONS", "");
    // Joined with single spaces and trimmed to match the space split used by reloadSettings; the
    // preference is written only when the result differs.
    String newExcludes = Strings.join(extensionsList.getValueStrings(), " ").trim();
    if (!newExcludes.equals(excludes)) {
      prefs.setPreference("PACKAGER_EXCLUDE_EXTENSIONS", newExcludes);
    }
    editor.getProject().fireEvent(new FrameworkEvent(285, editor));
  }

  /**
   * When the project has locked IP that the change could affect, the user gets a choice of running
   * the IP status report, and the checkbox flips back. Otherwise an ApplyIpSettingsTask carrying
   * all the pending values runs as a long task over the active tab's top-level frame.
   */
  private void confirmCoreContainerChange(boolean useCoreContainers, boolean isGeneratingSimScripts, final String cacheScope, final String cacheLocationSpec, final boolean isCacheLocationChanged) {
    if (!DesignCommands.getLockedIPsThatMightBeConvertible(m_project, useCoreContainers).isEmpty()) {
      int selection = MessageDialogs.showCustomOptionsDialog(null,
          "While attempting to " + (useCoreContainers ? "enable" : "disable") + " the use of Core Containers by default, we found locked IP. Unlock IP from the Tools menu at 'Report->Report IP Status'. Then come back to this page to " + (useCoreContainers ? "enable" : "disable") + " Core Containers.",
          "Use Core Containers for IP", 0, 1,
          new Object[] { "Report IP Status", "OK" }, Integer.valueOf(0));

      // Index 0 is the first option, "Report IP Status"; the report runs only if the active tab
      // provides that command.
      if (selection == 0) {
        final CommandHandler rtlRptCmd = editor.getActiveProjectTab().findCommand(ActionCommand.REPORT_IP_STATUS);
        if (rtlRptCmd != null) {
          rtlRptCmd.runCommand();
        }
      }

      // force the checkbox to revert to previous state
      useCoreContainersCheckBox.setSelected(!useCoreContainersCheckBox.isSelected());
      // Returns without starting the task, so none of the passed cache or sim values are applied
      // on this path.
      return;
    }
    final ApplyIpSettingsTask task = new ApplyIpSettingsTask(this, useCoreContainers, isGeneratingSimScripts, cacheScope, cacheLocationSpec, isCacheLocationChanged);
    TaskDialog taskDialog = new TaskDialog(editor.getActiveProjectTab().getTopLevelFrame(), task);
    taskDialog.startLongTask();
  }

  @Override
  protected void onCancel() {
    // Repo manager values.
    if (repoManagerPanel != null) {
      repoManagerPanel.onCancel();
    }

    boolean useCoreContainersChanged = useCoreContainersCheckBox != null && useCoreContainersCheckBox.isSelected();
    boolean usePrecompiledSimLibrariesChanged = precompiledSimCheckBox != null ? precompiledSimCheckBox.isSelected() : false;
    boolean simScriptsChanged = simScriptsCheckBox != null && simScriptsCheckBox.isSelected();

    if (useCoreContainersCheckBox != null && coreContainersEnabled != useCoreContainersChanged) {
      useCoreContainersCheckBox.setSelected(coreContainersEnabled);
    }
    if (precompiledSimCheckBox != null && precompiledSimEnabled != usePrecompiledSimLibrariesChanged) {
      precompiledSimCheckBox.setSelected(precompiledSimEnabled);
    }
    if (simScriptsCheckBox != null && simScriptsEnabled != simScriptsChanged) {
      simScriptsCheckBox.setSelected(simScriptsEnabled);
    }
  }

  @Override
  protected boolean isLongTaskRunning() {
    if (repoManagerPanel != null) {
      return repoManagerPanel.hasChanges();
    }
    return super.isLongTaskRunning();
  }

  @Override
  public void cleanup() {
    if (repoManagerPanel != null) {
      repoManagerPanel.cleanup();
    }
    repoManagerPanel = null;
  }

}
