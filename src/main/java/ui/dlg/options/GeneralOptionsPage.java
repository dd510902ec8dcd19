/*
 * Builds and saves the General page of the host settings dialog. initComponents stacks titled
 * sections into one scrolling grid and fills each control from the shared Preferences instance,
 * with a fallback default for every key. applyPage reads the same controls back and writes their
 * keys in a fixed order. It returns false to keep the dialog open when a directory field fails
 * validation. applyPage and onCancel use the widget fields without an initialization check, so
 * initComponents must run first, while refreshSettings returns early until isInitialized() is
 * true. Lab tools standalone mode and the ProjectSettings simulation flags decide which sections
 * exist, and the static getDefaultProjectLocation and getDefaultIpExampleLocation turn stored
 * location tokens into a directory for other callers.
 */
package ui.dlg.options;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.common.ProjectSettings;
import ui.data.webtalk.WebTalkConfig;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.IpRepositoryPanel;
import ui.dlg.common.OptionsPage;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.SelectionListener;
import ui.dlg.launch.LaunchPanel;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.icon.HIcon;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.HSpinner;
import ui.views.pathreport.PathDelayAction;
import ui.utils.DateLocaleHelper;
import ui.data.coregen.IPRepositoryUtils;
import ui.utils.jide.JideHelper;
import ui.utils.swing.MessageDialogs;
import ui.resource.PaResourceKeysTtoZ;
import ui.project.Project;
import ui.utils.swing.SwingUtils;

/**
 * Widget fields stay null until initComponents runs. Several of them are never created in lab
 * tools standalone mode, or when the ProjectSettings simulation flags are off. Any code that reads
 * a control must therefore either check it for null or test the same condition that created it, as
 * applyPage and refreshSettings do.
 */
public class GeneralOptionsPage
  extends OptionsPage
{
  private static final String PAGE_NAME = "General";
  private ResourceCheckBox webTalkCheckBox;
  private HostSettingsDialog owner;
  private HSpinner recentProjectsSpinner;
  private HSpinner recentDirectoriesSpinner;
  private HSpinner recentFilesSpinner;
  private ResourceCheckBox reopenLastProjectCheckBox;
  private ResourceCheckBox spareCheckBox;
  private ResourceCheckBox reserveCheckBox;
  private ResourceCheckBox enforceIoPlacementCheckBox;
  private ResourceCheckBox copySourcesCheckBox;
  private ResourceCheckBox addSubdirSourcesCheckBox;
  private ResourceCheckBox showFilePathCheckBox;
  private ResourceRadioButton startInDirRadio;
  private ResourceRadioButton lastProjectDirRadio;
  private ResourceRadioButton homeDirRadio;
  /**
   * The specify-directory radio and its path field have package-private access, unlike most
   * controls here, so other classes in ui.dlg.options can read or toggle them directly.
   */
  ResourceRadioButton specifyProjectDirRadio;
  FileChooserField projectDirField;
  private ResourceRadioButton ipExampleDefaultDirRadio;
  /**
   * The example-directory radio and its field are package-private for the same reason as the
   * project directory pair above.
   */
  ResourceRadioButton ipExampleSpecifyDirRadio;
  FileChooserField ipExampleDirField;
  private ResourceRadioButton verilogRadio;
  private ResourceRadioButton vhdlRadio;
  private FileChooserField modelsimInstallField;
  private FileChooserField questasimInstallField;
  private FileChooserField iesInstallField;
  private FileChooserField vcsInstallField;
  private FileChooserField rivieraInstallField;
  private FileChooserField activehdlInstallField;
  private FileChooserField modelsimLibField;
  private FileChooserField questaLibField;
  private FileChooserField iesLibField;
  private FileChooserField vcsLibField;
  private FileChooserField rivieraLibField;
  private FileChooserField activehdlLibField;
  private ResourceRadioButton promptSaveRadio;
  private ResourceRadioButton autoSaveRadio;
  private ResourceRadioButton docNavRadio;
  private ResourceRadioButton webBrowserRadio;
  private HComboBox languageComboBox;
  private HComboBox pathDelayActionComboBox;
  private ResourceCheckBox selectClocksCheckBox;
  private HSpinner tooltipInitialDelaySpinner;
  private HSpinner tooltipDismissDelaySpinner;
  /**
   * Created in createTooltipsPanel after the language combo box, and shown only while the selected
   * language starts with "Chinese (Simplified)".
   */
  private javax.swing.JComponent quickHelpNoteLabel;
  /**
   * Every read and write on this page goes through this one shared Preferences instance, which is
   * why a value written by one method is seen at once by the others. It is transient, so Java
   * serialization skips it.
   */
  private transient Preferences m_prefs = Preferences.getInstance();
  /**
   * These tokens are what gets stored under PROJECT_LOCATION_PREFERENCE and
   * DEFAULT_IP_EXAMPLE_LOCATION. The methods below compare against the string literals rather than
   * these constants, so both must stay identical. Any stored value that is not a token is treated
   * as a directory in URL form.
   */
  public static final String LOCATION_CWD = "CWD";
  public static final String LOCATION_LAST = "LAST";
  public static final String LOCATION_HOME = "HOME";
  public static final String LOCATION_ROOT = "ROOT";
  /**
   * Read once when the class loads; applyPage uses it in the restart notice it shows after the
   * tooltip language changes.
   */
  private static final String appName = HSystem.getAppName();
  
  String tip = "";
  /**
   * Null in lab tools standalone mode, because createIpCatalogPanel is not called there; applyPage
   * checks for null before saving the repositories.
   */
  private IpRepositoryPanel ipRepositoryPanel;
  private HSpinner messageLimitSpinner;
  /**
   * Holds the whole page grid. focusMessageLimit scrolls this panel's viewport, so it must be set
   * before that method is called.
   */
  private PropertyPanel scrollGridPanel;
  /**
   * Null in lab tools standalone mode. When present, applyPage delegates its saving to the panel's
   * own save().
   */
  private LaunchPanel sourceConfigPanel;
  /**
   * A single instance of each listener is shared by many checkboxes, radios and path fields. Any
   * page-level refresh they trigger therefore reacts to changes from all of those controls alike.
   */
  private transient ActionListener settingListener = new ActionRefreshListener(this);
  private transient SelectionListener pathListener = new SelectionRefreshListener(this);
  
  /**
   * Keeps only the owning dialog, which later parents the file choosers, the LaunchPanel and the
   * error dialogs. No widgets are built until initComponents runs.
   */
  public GeneralOptionsPage(HostSettingsDialog owner)
  {
    super("General", HIcon.PROJECT_SETTINGS.getIcon());
    
    this.owner = owner;
  }
  
  @Override
  public void initComponents()
  {
    super.initComponents();
    scrollGridPanel = new PropertyPanel();
    scrollGridPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
    GridPanel gridPanel = scrollGridPanel.getGridPanel();
    // Row counter for the outer grid: each section takes the next row, so the on-screen order of
    // sections is exactly the order of the calls below. The last call in each branch uses the
    // counter without incrementing it, because nothing follows.
    int i = 0;
    JPanel projectDirPanel = createProjectDirPanel();
    gridPanel.addComponent(0, i++, projectDirPanel, true);
    JPanel ipExampleDirPanel = createIpExampleDirPanel();
    gridPanel.addComponent(0, i++, ipExampleDirPanel, true);
    // In lab tools standalone mode the source files, launch and target language sections are
    // skipped. copySourcesCheckBox, sourceConfigPanel, verilogRadio and related fields therefore
    // stay null.
    if (!HSystem.isLabtoolsStandaloneMode())
    {
      JPanel sourceFilesPanel = createSourceFilesPanel();
      gridPanel.addComponent(0, i++, sourceFilesPanel, true);
      
      sourceConfigPanel = new LaunchPanel(owner);
      gridPanel.addComponent(0, i++, sourceConfigPanel, true);
      
      JPanel targetLanguagePanel = createTargetLanguagePanel();
      gridPanel.addComponent(0, i++, targetLanguagePanel, true);
    }
    JPanel recentPanel = createRecentPanel();
    gridPanel.addComponent(0, i++, recentPanel, true);
    JPanel messagesPanel = createMessagesPanel();
    gridPanel.addComponent(0, i++, messagesPanel, true);
    JPanel fileSavingPanel = createFileSavingPanel();
    gridPanel.addComponent(0, i++, fileSavingPanel, true);
    JPanel tooltipsPanel = createTooltipsPanel();
    gridPanel.addComponent(0, i++, tooltipsPanel, true);
    JPanel documentationPanel = createDocumentationPanel();
    gridPanel.addComponent(0, i++, documentationPanel, true);
    // The second mode check skips the WebTalk, IP catalog, I/O placement, timing, third-party tool
    // and compiled library sections. This is why refreshSettings returns early in this mode, and
    // why applyPage returns before the compiled library fields.
    if (!HSystem.isLabtoolsStandaloneMode())
    {
      JPanel webTalkPanel = createWebTalkPanel();
      gridPanel.addComponent(0, i++, webTalkPanel, true);
      JPanel ipCatalogPanel = createIpCatalogPanel();
      gridPanel.addComponent(0, i++, ipCatalogPanel, true);
      JPanel ioPlacementPanel = createIoPlacementPanel();
      gridPanel.addComponent(0, i++, ioPlacementPanel, true);
      JPanel timingPanel = createTimingPanel();
      gridPanel.addComponent(0, i++, timingPanel, true);
      JPanel thirdPartyToolsPanel = create3rdPartyToolsPanel();
      gridPanel.addComponent(0, i++, thirdPartyToolsPanel, true);
      JPanel compiledLibraryPanel = createCompiledLibraryPanel();
      gridPanel.addComponent(0, i, compiledLibraryPanel, true);
    }
    // The scroll panel becomes the page content only after every section has been added to its
    // grid.
    addMainComponent(scrollGridPanel);
  }
  
  /**
   * The checkbox starts from the ENABLE_WEBTALK preference. When that key is unset, it starts
   * checked only if the WebTalkConfig reports both user-configurable and enabled, so a
   * non-configurable install starts unchecked. The same expression is evaluated again in
   * refreshSettings.
   */
  private JPanel createWebTalkPanel()
  {
    GridPanel gridPanel = new TitledGridPanel("WebTalk");
    
    int i = 0;
    WebTalkConfig webTalkConfig = new WebTalkConfig();
    boolean userConfigurable = webTalkConfig.isUserConfigurable();
    boolean webTalkEnabled = m_prefs.getPreference("ENABLE_WEBTALK", userConfigurable && webTalkConfig.isEnabled());
    String webTalkLabel = "Enable WebTalk to send software, IP and device usage statistics to Northwind";
    webTalkCheckBox = gridPanel.createCheckBox(0, i++, webTalkLabel, webTalkEnabled, PaResourceKeysTtoZ.ToolOptionsGeneralPage_ENABLE_WEBTALK_TO_SEND_SOFTWARE_IP, userConfigurable, true);
    webTalkCheckBox.setName("enable_webtalk");
    webTalkCheckBox.addActionListener(settingListener);
    String webPackNote = "Note: WebTalk is always enabled for WebPACK users. WebTalk ignores user and install preference when a bitstream is generated using the WebPACK license. If a design is using a device contained in WebPACK and a WebPACK license is available, the WebPACK license will always be used. To change this, please see Answer Record 34746";
    // HResourceUtils.ms_tipUseCaption is a static field, and this class assigns it just before
    // creating a widget. The same assign-then-create order repeats before many create calls below,
    // so moving an assignment past its create call changes which widget follows it.
    HResourceUtils.ms_tipUseCaption = webPackNote;
    gridPanel.addComponent(0, i, JideHelper.createTitleLabel(webPackNote, PaResourceKeysTtoZ.ToolOptionsGeneralPage_NOTE_WEBTALK_ALWAYS_ENABLED), true);
    
    return gridPanel;
  }
  
  /**
   * The row counter starts at 1, so row 0 of this section stays empty. The note goes on the row
   * after the repository panel. The listed paths come from IPRepositoryUtils.getDefaultIPRepos,
   * and applyPage writes the panel's items back through setDefaultIPRepos.
   */
  private JPanel createIpCatalogPanel()
  {
    GridPanel gridPanel = new TitledGridPanel("IP Catalog");
    int i = 1;
    ArrayList defaultRepos = IPRepositoryUtils.getDefaultIPRepos();
    ipRepositoryPanel = new IpRepositoryPanel(this, "Default IP Repository Search Paths", PaResourceKeysTtoZ.ToolOptionsGeneralPage_DEFAULT_IP_REPOSITORY_SEARCH_PATHS, null, true);
    
    ipRepositoryPanel.getTitleButton().setMnemonic('D');
    ipRepositoryPanel.setItems(defaultRepos);
    gridPanel.addComponent(0, i, ipRepositoryPanel, true);
    
    String defaultReposNote = "Note: Default IP repository search paths will be applied only at new project creation.";
    gridPanel.addComponent(0, i + 1, JideHelper.createTitleLabel(defaultReposNote, PaResourceKeysTtoZ.ToolOptionsGeneralPage_NOTE_DEFAULT_IP_REPOSITORY_SEARCH_PATHS), true);
    
    return gridPanel;
  }
  
  /**
   * The checkbox takes row 0 and the three spinners rows 1 to 3, each with a gap in column 1. All
   * three spinners are limited to 1 through 50. The defaults of 10, 15 and 10 are repeated in
   * onCancel and must stay the same there.
   */
  private JPanel createRecentPanel()
  {
    GridPanel gridPanel = new TitledGridPanel("Recent");
    
    int i = 0;
    boolean reopenLastProject = m_prefs.getPreference("REOPEN_LAST_PROJECT_ON_STARTUP", false);
    String reopenLabel = "Reopen last project on startup";
    reopenLastProjectCheckBox = gridPanel.createCheckBox(0, i++, reopenLabel, reopenLastProject, PaResourceKeysTtoZ.ToolOptionsGeneralPage_REOPEN_LAST_PROJECT_ON_STARTUP, true, true);
    reopenLastProjectCheckBox.setName("reopen_last_project_on_startup");
    reopenLastProjectCheckBox.addActionListener(settingListener);
    
    int numRecentProjects = m_prefs.getPreference("NUM_RECENT_PROJECTS", 10);
    String recentProjectsLabel = "Number of recent projects to list: ";
    // The counter is not advanced here but after the matching addGap, so the spinner and its gap
    // share one row.
    recentProjectsSpinner = gridPanel.createSpinner(0, i, recentProjectsLabel, null, PaResourceKeysTtoZ.ToolOptionsGeneralPage_NUMBER_OF_RECENT_PROJECTS_TO_LIST, 1, 50, numRecentProjects, true, false);
    gridPanel.addGap(1, i++);
    recentProjectsSpinner.addChangeListener(new ChangeRefreshListener3(this));
    
    int numRecentDirectories = m_prefs.getPreference("NUM_RECENT_DIRECTORIES", 15);
    String recentDirectoriesLabel = "Number of recent directories to list: ";
    recentDirectoriesSpinner = gridPanel.createSpinner(0, i, recentDirectoriesLabel, null, PaResourceKeysTtoZ.ToolOptionsGeneralPage_NUMBER_OF_RECENT_DIRECTORIES_TO_LIST, 1, 50, numRecentDirectories, true, false);
    gridPanel.addGap(1, i++);
    recentDirectoriesSpinner.addChangeListener(new ChangeRefreshListener4(this));
    
    int numRecentFiles = m_prefs.getPreference("NUM_RECENT_FILES", 10);
    String recentFilesLabel = "Number of recent files to list: ";
    recentFilesSpinner = gridPanel.createSpinner(0, i, recentFilesLabel, null, PaResourceKeysTtoZ.ToolOptionsGeneralPage_NUMBER_OF_RECENT_FILES_TO_LIST, 1, 50, numRecentFiles, true, false);
    
    gridPanel.addGap(1, i);
    recentFilesSpinner.addChangeListener(new ChangeRefreshListener5(this));
    
    return gridPanel;
  }
  
  /**
   * The combo box offers PathDelayAction.getStrings() and selects the stored string, falling back
   * to Display_menu's text. applyPage stores getSelectedValue(), so the stored text and the
   * offered strings must match. refreshSettings re-selects from the same key.
   */
  private JPanel createTimingPanel()
  {
    GridPanel gridPanel = new TitledGridPanel("Timing");
    
    int i = 0;
    String pathDelayLabel = "Action when path delay hyperlink is clicked: ";
    pathDelayActionComboBox = gridPanel.createStringComboBox(0, i++, pathDelayLabel, PaResourceKeysTtoZ.ToolOptionsGeneralPage_ACTION_WHEN_PATH_DELAY_HYPERLINK, PathDelayAction.getStrings(), false, false);
    pathDelayActionComboBox.setSelectedItem(m_prefs.getPreference("TIMING_PATH_DELAY_ACTION", PathDelayAction.Display_menu.toString()));
    pathDelayActionComboBox.addItemListener(new ItemRefreshListener(this));
    
    boolean selectClocks = m_prefs.getPreference("TIMING_PATH_INCLUDE_CLOCK_PATH", false);
    String selectClocksLabel = "Select Clocks when Timing Paths are selected";
    selectClocksCheckBox = gridPanel.createCheckBox(0, i++, selectClocksLabel, selectClocks, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SELECT_CLOCKS_WHEN_TIMING_PATHS_ARE, true, true);
    selectClocksCheckBox.addActionListener(settingListener);
    // The gap goes on row 0, beside the combo box, not beside the checkbox on row 1.
    gridPanel.addGap(1, 0);
    
    return gridPanel;
  }
  
  /**
   * The limit can be any value from 0 to Integer.MAX_VALUE. It is read and written through
   * Preferences' static message-limit accessors rather than a key on m_prefs, and
   * applyMessageLimit then notifies open projects.
   */
  private JPanel createMessagesPanel()
  {
    GridPanel gridPanel = new TitledGridPanel("Messages");
    int i = 0;
    int messageLimit = Preferences.getMessageDisplayLimit();
    String messageLimitLabel = "Message display limit: ";
    messageLimitSpinner = gridPanel.createSpinner(0, i, messageLimitLabel, null, PaResourceKeysTtoZ.ToolOptionsGeneralPage_MESSAGE_DISPLAY_LIMIT, 0, Integer.MAX_VALUE, messageLimit, true, false);
    gridPanel.addGap(1, i);
    messageLimitSpinner.addChangeListener(new ChangeRefreshListener6(this));
    return gridPanel;
  }
  
  /**
   * The defaults are false for copying sources and true for recursing into subdirectories. The
   * show-path value comes from Preferences.isShowPathInEditor(), while applyPage writes
   * SHOW_PATH_IN_EDITOR. All three checkboxes share settingListener.
   */
  private JPanel createSourceFilesPanel()
  {
    GridPanel gridPanel = new TitledGridPanel("Source Files");
    int i = 0;
    String copySourcesLabel = "Copy sources into project";
    copySourcesCheckBox = gridPanel.createCheckBox(0, i++, copySourcesLabel, m_prefs.getPreference("COPY_SOURCES_INTO_PROJECT", false), PaResourceKeysTtoZ.ToolOptionsGeneralPage_COPY_SOURCES_INTO_PROJECT, true, true);
    
    String addSubdirTip = "Recurse all subdirectories and add found HDL files to your project";
    HResourceUtils.ms_tipUseCaption = addSubdirTip;
    addSubdirSourcesCheckBox = gridPanel.createCheckBox(0, i++, "Add sources from subdirectories", m_prefs.getPreference("RECURSIVE_ADD_SOURCES_INTO_PROJECT", true), PaResourceKeysTtoZ.ToolOptionsGeneralPage_ADD_SOURCES_FROM_SUBDIRECTORIES, true, true);
    
    boolean showFilePath = Preferences.isShowPathInEditor();
    String showFilePathLabel = "Show file path in text editor";
    showFilePathCheckBox = gridPanel.createCheckBox(0, i, showFilePathLabel, showFilePath, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SHOW_FILE_PATH_IN_TEXT_EDITOR, true, true);
    
    // Each checkbox gets a component name, so it can be found by name rather than by a field
    // reference.
    copySourcesCheckBox.setName("copy_sources_in_project");
    addSubdirSourcesCheckBox.setName("add_sources_from_subdirectories");
    showFilePathCheckBox.setName("show_full_path");
    
    copySourcesCheckBox.addActionListener(settingListener);
    addSubdirSourcesCheckBox.addActionListener(settingListener);
    showFilePathCheckBox.addActionListener(settingListener);
    return gridPanel;
  }
  
  /**
   * Four radios share one ButtonGroup, so exactly one of them is selected once the stored token
   * has been applied. The working directory label is cut from the front to 65 characters, but the
   * tooltip shows the full path. The stored token picks the radio; when it is unset, the default
   * is CWD on Linux and LAST elsewhere.
   */
  private JPanel createProjectDirPanel()
  {
    GridPanel gridPanel = new TitledGridPanel("Default Project Directory");
    
    int k = 0;
    
    final ButtonGroup buttonGroup = new ButtonGroup();
    String workingDir = HSystem.getWorkingDir();
    String shortWorkingDir = Strings.truncateFromFront(workingDir, 65, true);
    
    String startInDirTip = "Use the 'started-in' directory as default project directory";
    HResourceUtils.ms_tipUseCaption = startInDirTip;
    startInDirRadio = gridPanel.createRadioButton(0, k++, "Start in directory (" + shortWorkingDir + ")", PaResourceKeysTtoZ.ToolOptionsGeneralPage_START_IN_DIRECTORY, buttonGroup, true, true, true);
    startInDirRadio.setToolTipText(HResourceUtils.getDescription(PaResourceKeysTtoZ.ToolOptionsGeneralPage_START_IN_DIRECTORY) + " (" + HSystem.getWorkingDir() + ")");
    
    String lastProjectDirTip = "Use last project's directory as default project directory";
    HResourceUtils.ms_tipUseCaption = lastProjectDirTip;
    lastProjectDirRadio = gridPanel.createRadioButton(0, k++, "Last project's directory", PaResourceKeysTtoZ.ToolOptionsGeneralPage_LAST_PROJECTS_DIRECTORY, buttonGroup, true, false, true);
    
    String homeDirTip = "Use your home directory as default project directory";
    HResourceUtils.ms_tipUseCaption = homeDirTip;
    homeDirRadio = gridPanel.createRadioButton(0, k++, "Home directory (" + HSystem.getHomeDir() + ")", PaResourceKeysTtoZ.ToolOptionsGeneralPage_HOME_DIRECTORY, buttonGroup, true, false, true);
    
    String specifyDirTip = "Specify directory as default project directory";
    HResourceUtils.ms_tipUseCaption = specifyDirTip;
    specifyProjectDirRadio = gridPanel.createRadioButton(0, k, "Specify project directory:", PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_DIRECTORY_AS_DEFAULT_PROJECT, buttonGroup, true, false, false);
    
    tip = specifyDirTip;
    
    gridPanel.addComponent(1, k, projectDirField = new FileChooserField(owner, "Specify project directory", null, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_DIRECTORY_AS_DEFAULT_PROJECT, true), true);
    
    // The path field starts disabled and is enabled only when a stored custom directory is
    // accepted below. After that, enabling follows the radio listener attached at the end of this
    // method.
    projectDirField.setEnabled(false);
    
    String projectLocation = m_prefs.getPreference("PROJECT_LOCATION_PREFERENCE", HSystem.isLinux() ? "CWD" : "LAST");
    switch (projectLocation) {
    case "CWD": 
      startInDirRadio.setSelected(true);
      break;
    case "LAST": 
      lastProjectDirRadio.setSelected(true);
      break;
    case "HOME": 
      homeDirRadio.setSelected(true);
      break;
    default: 
      // Custom locations are stored in URL form (applyPage writes them with convertToURL), so they
      // are turned back into a file path before being checked.
      File projectDir = new File(HFileUtils.convertFromURL(projectLocation));
      // A stored directory is accepted only if it exists, is a directory and is readable. It is
      // then shown as a canonical path in the enabled field.
      if ((projectDir.exists()) && (projectDir.isDirectory()) && (projectDir.canRead()))
      {
        specifyProjectDirRadio.setSelected(true);
        projectDirField.setEnabled(true);
        projectDirField.getTextComponent().setText(HFileUtils.getCanonicalPath(projectDir, false));
      }
      else if (HSystem.isLinux())
      {
        // An unusable stored directory is replaced in the preferences right away, while the page
        // is still being built, with the same platform default as an unset key. doClick runs
        // before the listeners below are attached to this radio.
        m_prefs.setPreference("PROJECT_LOCATION_PREFERENCE", "CWD");
        startInDirRadio.doClick();
      }
      else
      {
        m_prefs.setPreference("PROJECT_LOCATION_PREFERENCE", "LAST");
        lastProjectDirRadio.doClick();
      }
      break;
    }
    // The listeners are attached only after the initial selection is made, so setting up the panel
    // does not trigger them for the stored choice.
    ActionToggleEnableListener2 radioListener2 = new ActionToggleEnableListener2(this);
    projectDirField.getTextComponent().addKeyListener(new KeyReleaseListener(this));
    
    startInDirRadio.addActionListener(radioListener2);
    lastProjectDirRadio.addActionListener(radioListener2);
    homeDirRadio.addActionListener(radioListener2);
    specifyProjectDirRadio.addActionListener(radioListener2);
    projectDirField.setChangeListener(pathListener);
    
    return gridPanel;
  }
  
  /**
   * The same pattern as the project directory section, reduced to two choices. ROOT (also the
   * default when unset) selects the first radio; any other stored value is checked as a directory.
   * If that check fails, the key is reset to ROOT.
   */
  private JPanel createIpExampleDirPanel()
  {
    GridPanel gridPanel = new TitledGridPanel("Default IP Example Project Directory");
    
    int i = 0;
    
    final ButtonGroup buttonGroup = new ButtonGroup();
    
    tip = "Use the 'started-in' directory as default project directory";
    ipExampleDefaultDirRadio = gridPanel.createRadioButton(0, i++, "Last project's directory", PaResourceKeysTtoZ.ToolOptionsGeneralPage_USE_STARTED_IN_DIRECTORY_AS_DEFAULT, buttonGroup, true, true, true);
    
    String specifyDirTip = "Specify directory as default example IP project directory";
    ipExampleSpecifyDirRadio = gridPanel.createRadioButton(0, i, "Specify project directory:", PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_PROJECT_DIRECTORY, buttonGroup, true, false, false);
    
    tip = specifyDirTip;
    
    gridPanel.addComponent(1, i, ipExampleDirField = new FileChooserField(owner, "Specify project directory", null, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_DIRECTORY_AS_DEFAULT_EXAMPLE, true), true);
    
    ipExampleDirField.setEnabled(false);
    
    String ipExampleLocation = m_prefs.getPreference("DEFAULT_IP_EXAMPLE_LOCATION", "ROOT");
    switch (ipExampleLocation) {
    case "ROOT": 
      ipExampleDefaultDirRadio.setSelected(true);
      break;
    default: 
      File ipExampleDir = new File(HFileUtils.convertFromURL(ipExampleLocation));
      if ((ipExampleDir.exists()) && (ipExampleDir.isDirectory()) && (ipExampleDir.canRead()))
      {
        ipExampleSpecifyDirRadio.setSelected(true);
        ipExampleDirField.setEnabled(true);
        ipExampleDirField.getTextComponent().setText(HFileUtils.getCanonicalPath(ipExampleDir, false));
      }
      else
      {
        m_prefs.setPreference("DEFAULT_IP_EXAMPLE_LOCATION", "ROOT");
        ipExampleDefaultDirRadio.doClick();
      }
      break;
    }
    ActionToggleEnableListener radioListener = new ActionToggleEnableListener(this);
    ipExampleDirField.getTextComponent().addKeyListener(new KeyRefreshAdapter1(this));
    
    ipExampleDefaultDirRadio.addActionListener(radioListener);
    ipExampleSpecifyDirRadio.addActionListener(radioListener);
    ipExampleDirField.setChangeListener(pathListener);
    
    return gridPanel;
  }
  
  /**
   * A radio starts selected only when the stored value equals its label exactly. For example, a
   * stored "verilog" in lower case selects neither radio. applyPage then stores VHDL, because it
   * writes Verilog only when verilogRadio is selected.
   */
  private JPanel createTargetLanguagePanel()
  {
    String defaultLanguage = m_prefs.getPreference("DEFAULT_TARGET_LANGUAGE", Project.getDefaultTargetLang());
    
    GridPanel gridPanel = new TitledGridPanel("Target Language");
    
    int i = 0;
    final ButtonGroup buttonGroup = new ButtonGroup();
    String verilogLabel = "Verilog";
    String verilogTip = "Verilog Language";
    verilogRadio = gridPanel.createRadioButton(0, i, verilogLabel, PaResourceKeysTtoZ.ToolOptionsGeneralPage_VERILOG_LANGUAGE, buttonGroup, true, defaultLanguage.equals(verilogLabel), false);
    
    verilogRadio.addActionListener(settingListener);
    
    String vhdlLabel = "VHDL";
    String vhdlTip = "VHDL Language";
    vhdlRadio = gridPanel.createRadioButton(1, i++, vhdlLabel, PaResourceKeysTtoZ.ToolOptionsGeneralPage_VHDL_LANGUAGE, buttonGroup, true, defaultLanguage.equals(vhdlLabel), true);
    
    vhdlRadio.addActionListener(settingListener);
    
    gridPanel.addComponent(0, i, JideHelper.createTitleLabel("Note: Default target language will be applied only at new project creation.", PaResourceKeysTtoZ.ToolOptionsGeneralPage_NOTE_DEFAULT_TARGET_LANGUAGE_WILL_BE), true);
    
    return gridPanel;
  }
  
  /**
   * The checkbox defaults to true and has no listener of its own. Its value is read back in
   * applyPage, and refreshSettings resets it from ENFORCE_LEGAL_IO_PLACEMENT.
   */
  private JPanel createIoPlacementPanel()
  {
    GridPanel gridPanel = new TitledGridPanel("I/O Placement");
    int i = 0;
    String enforceIoPlacementLabel = "Automatically enforce legal I/O placement";
    enforceIoPlacementCheckBox = gridPanel.createCheckBox(0, i, enforceIoPlacementLabel, m_prefs.getPreference("ENFORCE_LEGAL_IO_PLACEMENT", true), PaResourceKeysTtoZ.ToolOptionsGeneralPage_AUTOMATICALLY_ENFORCE_LEGAL_IO_PLACEMENT, true, false);
    gridPanel.addGap(1, i);
    return gridPanel;
  }
  
  /**
   * The prompt radio is selected when CONFIRM_SAVE_TEXT_EDITS is true, which is also the default.
   * The automatic radio is given the opposite of the prompt radio's state, so the prompt radio
   * must be created first for the pair to start consistent.
   */
  private JPanel createFileSavingPanel()
  {
    GridPanel gridPanel = new TitledGridPanel("File Saving");
    
    int i = 0;
    
    ButtonGroup buttonGroup = new ButtonGroup();
    
    String promptSaveTip = "Ask before saving modified files";
    HResourceUtils.ms_tipUseCaption = promptSaveTip;
    promptSaveRadio = gridPanel.createRadioButton(0, i, "Prompt to save files", PaResourceKeysTtoZ.ToolOptionsGeneralPage_PROMPT_TO_SAVE_FILES, buttonGroup, true, m_prefs.getPreference("CONFIRM_SAVE_TEXT_EDITS", true), false);
    
    promptSaveRadio.addActionListener(settingListener);
    
    String autoSaveTip = "Save modified files without asking";
    HResourceUtils.ms_tipUseCaption = autoSaveTip;
    autoSaveRadio = gridPanel.createRadioButton(1, i, "Automatically save files", PaResourceKeysTtoZ.ToolOptionsGeneralPage_AUTOMATICALLY_SAVE_FILES, buttonGroup, true, !promptSaveRadio.isSelected(), true);
    
    autoSaveRadio.addActionListener(settingListener);
    return gridPanel;
  }
  
  /**
   * The same pattern as the file saving section, based on OPEN_PDF_WITH_DOCNAV through
   * getOpenPdfWithDocNav(), which defaults to true. The web browser radio takes the opposite of
   * the first radio's state, so the creation order matters.
   */
  private JPanel createDocumentationPanel()
  {
    GridPanel gridPanel = new TitledGridPanel("Documentation");
    
    int i = 0;
    ButtonGroup buttonGroup = new ButtonGroup();
    
    String docNavLabel = "Open with Northwind Documentation Navigator";
    HResourceUtils.ms_tipUseCaption = "Open documentation with Northwind Documentation Navigator";
    docNavRadio = gridPanel.createRadioButton(0, i, docNavLabel, PaResourceKeysTtoZ.ToolOptionsGeneralPage_OPEN_WITH_XILINX_DOCUMENTATION_NAVIGATOR, buttonGroup, true, getOpenPdfWithDocNav(), false);
    
    docNavRadio.addActionListener(settingListener);
    
    String webBrowserLabel = "Open with your web browser";
    HResourceUtils.ms_tipUseCaption = "Open documentation with your web browser";
    webBrowserRadio = gridPanel.createRadioButton(1, i, webBrowserLabel, PaResourceKeysTtoZ.ToolOptionsGeneralPage_OPEN_WITH_YOUR_WEB_BROWSER, buttonGroup, true, !docNavRadio.isSelected(), true);
    
    webBrowserRadio.addActionListener(settingListener);
    return gridPanel;
  }
  
  /**
   * Null or invalid input (as judged by Strings.isValid) gives false. It uses a prefix match, so
   * any entry beginning with "Chinese (Simplified)" counts.
   */
  private boolean isSimplifiedChinese(String language)
  {
    if (Strings.isValid(language)) {
      return language.startsWith("Chinese (Simplified)");
    }
    return false;
  }
  
  /**
   * Returns without doing anything while quickHelpNoteLabel is still null. That is the case in
   * createTooltipsPanel between creating the combo box and creating the label. Once the label
   * exists, languageComboBox must also be set.
   */
  final void updateQuickHelpNoteVisibility()
  {
    if (quickHelpNoteLabel != null) {
      quickHelpNoteLabel.setVisible(isSimplifiedChinese(languageComboBox.getSelectedValue()));
    }
  }
  
  /**
   * The controls sit in an inner GridPanel that is nested in the titled panel, with a gap beside
   * it. The language is on row 0 with the note in column 2, and the two delay spinners are on rows
   * 1 and 2.
   */
  private JPanel createTooltipsPanel()
  {
    String panelTip = "Properties for configuring tooltips preference";
    GridPanel titledPanel = new TitledGridPanel("Tooltips and Quick Help");
    
    // When LANGUAGE_LOCALE is unset, the default depends on the system locale through
    // getDefaultLanguage. applyPage compares against this same default, so the two must stay the
    // same.
    String savedLanguage = m_prefs.getPreference("LANGUAGE_LOCALE", getDefaultLanguage());
    GridPanel gridPanel = new GridPanel(false);
    
    String languageTip = "Choose the preferred language for tooltips";
    languageComboBox = gridPanel.createComboBox(0, 0, "Language:", PaResourceKeysTtoZ.ToolOptionsGeneralPage_CHOOSE_PREFERRED_LANGUAGE_FOR_TOOLTIPS, new LanguageList().iterator(), false, false);
    
    languageComboBox.addItemListener(new ItemSelectionListener(this));
    
    String quickHelpNote = "Note: Quick Help current only has English and Japanese versions.";
    HResourceUtils.ms_tipUseCaption = quickHelpNote;
    quickHelpNoteLabel = gridPanel.createLabel(2, 0, "Note: Quick Help is English", PaResourceKeysTtoZ.ToolOptionsGeneralPage_NOTE_QUICK_HELP_ENGLISH, HIcon.STATUS.getSmallIcon(), true);
    
    // The saved language is selected only after the note label exists. The explicit update that
    // follows makes sure the note's visibility matches the starting selection.
    languageComboBox.setSelectedItem(savedLanguage);
    updateQuickHelpNoteVisibility();
    
    // When nothing is stored, the spinner starts at the shared ToolTipManager's current delay, so
    // the first apply keeps the existing behaviour.
    int initialDelay = m_prefs.getPreference("TOOLTIP_INITIAL_DELAY", ToolTipManager.sharedInstance().getInitialDelay());
    
    String initialDelayTip = "Specify the number of milliseconds to delay (after the cursor has paused) before displaying the tooltip";
    HResourceUtils.ms_tipUseCaption = initialDelayTip;
    
    // Delays range from 0 to 100000 ms. The initial delay steps by 50 ms and the dismiss delay by
    // 500 ms. Both spinners are widened to the combo box's preferred width so the column lines up.
    tooltipInitialDelaySpinner = gridPanel.createSpinner(0, 1, "Tooltips initial delay:", null, "ms   ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_TOOLTIPS_INITIAL_DELAY, 0, 100000, initialDelay, true, false);
    ((SpinnerNumberModel)tooltipInitialDelaySpinner.getModel()).setStepSize(50);
    
    SwingUtils.setPreferredWidth(tooltipInitialDelaySpinner, languageComboBox.getPreferredSize().width);
    tooltipInitialDelaySpinner.addChangeListener(new ChangeRefreshListener1(this));
    
    int dismissDelay = m_prefs.getPreference("TOOLTIP_DISMISS_DELAY", ToolTipManager.sharedInstance().getDismissDelay());
    
    String dismissDelayTip = "Specify the number of milliseconds to delay before taking away the tooltip";
    HResourceUtils.ms_tipUseCaption = dismissDelayTip;
    
    tooltipDismissDelaySpinner = gridPanel.createSpinner(0, 2, "Tooltips dismiss delay:", null, "ms", PaResourceKeysTtoZ.ToolOptionsGeneralPage_TOOLTIPS_DISMISS_DELAY, 0, 100000, dismissDelay, true, true);
    ((SpinnerNumberModel)tooltipDismissDelaySpinner.getModel()).setStepSize(500);
    
    SwingUtils.setPreferredWidth(tooltipDismissDelaySpinner, languageComboBox.getPreferredSize().width);
    tooltipDismissDelaySpinner.addChangeListener(new ChangeRefreshListener2(this));
    
    titledPanel.addComponent(0, 0, gridPanel, false);
    titledPanel.addGap(1, 0);
    
    return titledPanel;
  }
  
  /**
   * Each simulator row follows the same steps. It adds a label and reads the stored URL-form path;
   * an invalid or empty value becomes null, so the field starts empty. It then attaches a key
   * listener and the shared pathListener, and scrolls the text to its end so the tail of a long
   * path stays visible.
   */
  private JPanel create3rdPartyToolsPanel()
  {
    GridPanel gridPanel = new TitledGridPanel("3rd Party Tools");
    int i = 0;
    String modelsimPath;
    gridPanel.createLabel(0, i, "ModelSim install path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_MODELSIM_INSTALL_PATH);
    String storedModelsimPath = m_prefs.getPreference("MODELSIM_INSTALL_PATH", "");
    if (!Strings.isValid(storedModelsimPath)) {
      modelsimPath = null;
    } else {
      modelsimPath = HFileUtils.convertFromURL(storedModelsimPath);
    }
    gridPanel.addComponent(1, i++, modelsimInstallField = new FileChooserField(owner, "Specify ModelSim install path", modelsimPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_MODELSIM_INSTALL_PATH, true), true);
    
    modelsimInstallField.getTextComponent().addKeyListener(new KeyRefreshAdapter2(this));
    modelsimInstallField.setChangeListener(pathListener);
    modelsimInstallField.getTextComponent().scrollToEnd();
    String questasimPath;
    gridPanel.createLabel(0, i, "QuestaSim install path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_QUESTASIM_INSTALL_PATH);
    String storedQuestasimPath = m_prefs.getPreference("QUESTASIM_INSTALL_PATH", "");
    if (!Strings.isValid(storedQuestasimPath)) {
      questasimPath = null;
    } else {
      questasimPath = HFileUtils.convertFromURL(storedQuestasimPath);
    }
    gridPanel.addComponent(1, i++, questasimInstallField = new FileChooserField(owner, "Specify QuestaSim install path", questasimPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_QUESTASIM_INSTALL_PATH, true), true);
    
    questasimInstallField.getTextComponent().addKeyListener(new KeyRefreshAdapter3(this));
    questasimInstallField.setChangeListener(pathListener);
    questasimInstallField.getTextComponent().scrollToEnd();
    
    // Two more rows appear only when unified simulation is enabled, and two after those only when
    // the Aldec unified flow is also enabled. applyPage tests these same flags to know which
    // fields exist.
    if (ProjectSettings.isEnableUnifiedSimulation())
    {
      String iesPath;
      gridPanel.createLabel(0, i, "IES Simulator install path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_IES_SIMULATOR_INSTALL_PATH);
      String storedIesPath = m_prefs.getPreference("IES_INSTALL_PATH", "");
      if (!Strings.isValid(storedIesPath)) {
        iesPath = null;
      } else {
        iesPath = HFileUtils.convertFromURL(storedIesPath);
      }
      gridPanel.addComponent(1, i++, iesInstallField = new FileChooserField(owner, "Specify IES Simulator install path", iesPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_IES_SIMULATOR_INSTALL_PATH, true), true);
      
      iesInstallField.getTextComponent().addKeyListener(new KeyRefreshAdapter4(this));
      iesInstallField.setChangeListener(pathListener);
      iesInstallField.getTextComponent().scrollToEnd();
      String vcsPath;
      gridPanel.createLabel(0, i, "VCS Simulator install path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_VCS_SIMULATOR_INSTALL_PATH);
      String storedVcsPath = m_prefs.getPreference("VCSMX_INSTALL_PATH", "");
      if (!Strings.isValid(storedVcsPath)) {
        vcsPath = null;
      } else {
        vcsPath = HFileUtils.convertFromURL(storedVcsPath);
      }
      gridPanel.addComponent(1, i++, vcsInstallField = new FileChooserField(owner, "Specify VCS Simulator install path", vcsPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_VCS_SIMULATOR_INSTALL_PATH, true), true);
      
      vcsInstallField.getTextComponent().addKeyListener(new KeyRefreshAdapter5(this));
      vcsInstallField.setChangeListener(pathListener);
      vcsInstallField.getTextComponent().scrollToEnd();
      
      if (ProjectSettings.isEnableAldecUnifiedFlow())
      {
        String rivieraPath;
        gridPanel.createLabel(0, i, "Riviera Simulator install path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_RIVIERA_SIMULATOR_INSTALL_PATH);
        // Unlike the rows above, these two fall back to a path supplied by ProjectSettings when
        // the key is unset, instead of an empty string.
        String storedRivieraPath = m_prefs.getPreference("RIVIERA_INSTALL_PATH", ProjectSettings.getRivieraInstallPath());
        if (!Strings.isValid(storedRivieraPath)) {
          rivieraPath = null;
        } else {
          rivieraPath = HFileUtils.convertFromURL(storedRivieraPath);
        }
        gridPanel.addComponent(1, i++, rivieraInstallField = new FileChooserField(owner, "Specify Riviera Simulator install path", rivieraPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_RIVIERA_SIMULATOR_INSTALL_PATH, true), true);
        
        rivieraInstallField.getTextComponent().addKeyListener(new KeyRefreshAdapter6(this));
        rivieraInstallField.setChangeListener(pathListener);
        rivieraInstallField.getTextComponent().scrollToEnd();
        
        String activehdlPath;
        gridPanel.createLabel(0, i, "ActiveHDL Simulator install path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_ACTIVEHDL_SIMULATOR_INSTALL_PATH);
        String storedActivehdlPath = m_prefs.getPreference("ACTIVEHDL_INSTALL_PATH", ProjectSettings.getActivehdlInstallPath());
        if (!Strings.isValid(storedActivehdlPath)) {
          activehdlPath = null;
        } else {
          activehdlPath = HFileUtils.convertFromURL(storedActivehdlPath);
        }
        gridPanel.addComponent(1, i++, activehdlInstallField = new FileChooserField(owner, "Specify ActiveHDL Simulator install path", activehdlPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_ACTIVEHDL_SIMULATOR_INSTALL, true), true);
        
        activehdlInstallField.getTextComponent().addKeyListener(new KeyRefreshAdapter7(this));
        activehdlInstallField.setChangeListener(pathListener);
        activehdlInstallField.getTextComponent().scrollToEnd();
      }
    }
    return gridPanel;
  }
  
  /**
   * All six library rows are built whenever this section exists, with no simulation flag checks.
   * The values live only under the *_COMPILED_LIBRARY_DIR keys; applyPage does not pass them to
   * ProjectSettings.
   */
  private JPanel createCompiledLibraryPanel()
  {
    GridPanel gridPanel = new TitledGridPanel("Default Compiled Library Location");
    int i = 0;
    String modelsimLibPath;
    gridPanel.createLabel(0, i, "ModelSim Compiled Library path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_MODELSIM_COMPILED_LIBRARY_PATH);
    String storedModelsimLibPath = m_prefs.getPreference("MODELSIM_COMPILED_LIBRARY_DIR", "");
    if (!Strings.isValid(storedModelsimLibPath)) {
      modelsimLibPath = null;
    } else {
      modelsimLibPath = HFileUtils.convertFromURL(storedModelsimLibPath);
    }
    gridPanel.addComponent(1, i++, modelsimLibField = new FileChooserField(owner, "Specify ModelSim Compiled Library path", modelsimLibPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_MODELSIM_COMPILED_LIBRARY_PATH, true), true);
    
    modelsimLibField.getTextComponent().addKeyListener(new KeyRefreshAdapter8(this));
    modelsimLibField.setChangeListener(pathListener);
    modelsimLibField.getTextComponent().scrollToEnd();
    String questaLibPath;
    gridPanel.createLabel(0, i, "Questa Compiled Library path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_QUESTA_COMPILED_LIBRARY_PATH);
    String storedQuestaLibPath = m_prefs.getPreference("QUESTA_COMPILED_LIBRARY_DIR", "");
    if (!Strings.isValid(storedQuestaLibPath)) {
      questaLibPath = null;
    } else {
      questaLibPath = HFileUtils.convertFromURL(storedQuestaLibPath);
    }
    gridPanel.addComponent(1, i++, questaLibField = new FileChooserField(owner, "Specify Questa Compiled Library path", questaLibPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_QUESTA_COMPILED_LIBRARY_PATH, true), true);
    
    questaLibField.getTextComponent().addKeyListener(new KeyRefreshAdapter9(this));
    questaLibField.setChangeListener(pathListener);
    questaLibField.getTextComponent().scrollToEnd();
    String iesLibPath;
    gridPanel.createLabel(0, i, "IES Compiled Library path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_IES_COMPILED_LIBRARY_PATH);
    String storedIesLibPath = m_prefs.getPreference("IES_COMPILED_LIBRARY_DIR", "");
    if (!Strings.isValid(storedIesLibPath)) {
      iesLibPath = null;
    } else {
      iesLibPath = HFileUtils.convertFromURL(storedIesLibPath);
    }
    gridPanel.addComponent(1, i++, iesLibField = new FileChooserField(owner, "Specify IES Compiled Library path", iesLibPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_IES_COMPILED_LIBRARY_PATH, true), true);
    
    iesLibField.getTextComponent().addKeyListener(new KeyRefreshAdapter10(this));
    iesLibField.setChangeListener(pathListener);
    iesLibField.getTextComponent().scrollToEnd();
    String vcsLibPath;
    gridPanel.createLabel(0, i, "VCS Compiled Library path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_VCS_COMPILED_LIBRARY_PATH);
    String storedVcsLibPath = m_prefs.getPreference("VCS_COMPILED_LIBRARY_DIR", "");
    if (!Strings.isValid(storedVcsLibPath)) {
      vcsLibPath = null;
    } else {
      vcsLibPath = HFileUtils.convertFromURL(storedVcsLibPath);
    }
    gridPanel.addComponent(1, i++, vcsLibField = new FileChooserField(owner, "Specify VCS Compiled Library path", vcsLibPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_VCS_COMPILED_LIBRARY_PATH, true), true);
    
    vcsLibField.getTextComponent().addKeyListener(new KeyRefreshAdapter11(this));
    vcsLibField.setChangeListener(pathListener);
    vcsLibField.getTextComponent().scrollToEnd();
    String rivieraLibPath;
    gridPanel.createLabel(0, i, "Riviera Compiled Library path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_RIVIERA_COMPILED_LIBRARY_PATH);
    String storedRivieraLibPath = m_prefs.getPreference("RIVIERA_COMPILED_LIBRARY_DIR", "");
    if (!Strings.isValid(storedRivieraLibPath)) {
      rivieraLibPath = null;
    } else {
      rivieraLibPath = HFileUtils.convertFromURL(storedRivieraLibPath);
    }
    gridPanel.addComponent(1, i++, rivieraLibField = new FileChooserField(owner, "Specify Riviera Compiled Library path", rivieraLibPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_RIVIERA_COMPILED_LIBRARY_PATH, true), true);
    
    rivieraLibField.getTextComponent().addKeyListener(new KeyRefreshAdapter12(this));
    rivieraLibField.setChangeListener(pathListener);
    rivieraLibField.getTextComponent().scrollToEnd();
    String activehdlLibPath;
    gridPanel.createLabel(0, i, "ActiveHDL Compiled Library path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_ACTIVEHDL_COMPILED_LIBRARY_PATH);
    String storedActivehdlLibPath = m_prefs.getPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", "");
    if (!Strings.isValid(storedActivehdlLibPath)) {
      activehdlLibPath = null;
    } else {
      activehdlLibPath = HFileUtils.convertFromURL(storedActivehdlLibPath);
    }
    gridPanel.addComponent(1, i++, activehdlLibField = new FileChooserField(owner, "Specify ActiveHDL Compiled Library path", activehdlLibPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_ACTIVEHDL_COMPILED_LIBRARY_PATH, true), true);
    
    // The note label takes the row after the last field. It is added before that field's listeners
    // are attached, which changes nothing in the layout.
    gridPanel.addComponent(0, i, JideHelper.createTitleLabel("Note: Default compiled library path will be applied only at new project creation.", PaResourceKeysTtoZ.ToolOptionsGeneralPage_NOTE_DEFAULT_COMPILED_LIBRARY_PATH), true);
    
    activehdlLibField.getTextComponent().addKeyListener(new KeyRefreshAdapter13(this));
    activehdlLibField.setChangeListener(pathListener);
    activehdlLibField.getTextComponent().scrollToEnd();
    
    return gridPanel;
  }
  
  /**
   * Resyncs the I/O placement, WebTalk, path delay and clock-selection controls from stored
   * values. Their widgets exist only after initialization and outside lab tools standalone mode,
   * hence the early return. WebTalk's enabled state is re-read from a new WebTalkConfig each time.
   */
  public void refreshSettings()
  {
    if ((!isInitialized()) || (HSystem.isLabtoolsStandaloneMode())) { return;
    }
    enforceIoPlacementCheckBox.setSelected(m_prefs.getPreference("ENFORCE_LEGAL_IO_PLACEMENT", true));
    WebTalkConfig webTalkConfig = new WebTalkConfig();
    boolean userConfigurable = webTalkConfig.isUserConfigurable();
    webTalkCheckBox.setEnabled(userConfigurable);
    webTalkCheckBox.setSelected(m_prefs.getPreference("ENABLE_WEBTALK", userConfigurable && webTalkConfig.isEnabled()));
    
    pathDelayActionComboBox.setSelectedItem(m_prefs.getPreference("TIMING_PATH_DELAY_ACTION", PathDelayAction.Display_menu.toString()));
    selectClocksCheckBox.setSelected(m_prefs.getPreference("TIMING_PATH_INCLUDE_CLOCK_PATH", false));
    
    return;
  }
  
  /**
   * Writes settings in a fixed order and stops at the first failure. A false return leaves every
   * key written before that point in place. For example, with an empty custom project directory,
   * the source, recent-list, message-limit and repository settings are already saved when it
   * returns.
   */
  @Override
  protected boolean applyPage()
  {
    // Called before any setting is written, so it sees the state from before this apply.
    CommandItemListener.prepareApply();
    
    if (copySourcesCheckBox != null)
    {
      m_prefs.setPreference("COPY_SOURCES_INTO_PROJECT", copySourcesCheckBox.isSelected());
    }
    
    if (sourceConfigPanel != null)
    {
      sourceConfigPanel.save();
    }
    
    if (addSubdirSourcesCheckBox != null)
    {
      m_prefs.setPreference("RECURSIVE_ADD_SOURCES_INTO_PROJECT", addSubdirSourcesCheckBox.isSelected());
    }
    
    if (showFilePathCheckBox != null)
    {
      m_prefs.setPreference("SHOW_PATH_IN_EDITOR", showFilePathCheckBox.isSelected());
    }
    
    if (enforceIoPlacementCheckBox != null)
    {
      m_prefs.setPreference("ENFORCE_LEGAL_IO_PLACEMENT", enforceIoPlacementCheckBox.isSelected());
    }
    
    if (!HSystem.isLabtoolsStandaloneMode())
    {
      WebTalkConfig webTalkConfig = new WebTalkConfig();
      // Nothing is written unless the WebTalkConfig is user-configurable and the checkbox differs
      // from the config. For example, if the config is enabled and the box is cleared, the config
      // is disabled and saved, and ENABLE_WEBTALK becomes false. If they already agree, not even
      // the preference is rewritten.
      if ((webTalkConfig.isUserConfigurable()) && (webTalkCheckBox != null) && (webTalkCheckBox.isSelected() != webTalkConfig.isEnabled()))
      {
        webTalkConfig.setEnabled(webTalkCheckBox.isSelected());
        m_prefs.setPreference("ENABLE_WEBTALK", webTalkCheckBox.isSelected());
        webTalkConfig.save();
      }
    }
    
    // The spinner values are cast to Integer, which depends on the integer number models created
    // in createRecentPanel.
    m_prefs.setPreference("NUM_RECENT_PROJECTS", ((Integer)recentProjectsSpinner.getValue()).intValue());
    m_prefs.setPreference("NUM_RECENT_DIRECTORIES", ((Integer)recentDirectoriesSpinner.getValue()).intValue());
    m_prefs.setPreference("NUM_RECENT_FILES", ((Integer)recentFilesSpinner.getValue()).intValue());
    m_prefs.setPreference("REOPEN_LAST_PROJECT_ON_STARTUP", reopenLastProjectCheckBox.isSelected());
    applyMessageLimit();
    if (ipRepositoryPanel != null)
    {
      IPRepositoryUtils.setDefaultIPRepos(ipRepositoryPanel.getItems());
    }
    
    // Maps the selected radio to its token. For the custom radio, an empty path aborts the apply.
    // An existing readable directory is stored in URL form. Any other path falls back to CWD on
    // Linux and HOME elsewhere, not the LAST fallback that the panel and the static getter use.
    String projectLocation = null;
    if (startInDirRadio.isSelected())
    {
      projectLocation = "CWD";
    }
    else if (lastProjectDirRadio.isSelected())
    {
      projectLocation = "LAST";
    }
    else if (homeDirRadio.isSelected())
    {
      projectLocation = "HOME";
    }
    else
    {
      String projectPath = projectDirField.getCheckedPathWithFlags(false, true);
      if ((projectPath == null) || (projectPath.isEmpty())) {
        return false;
      }
      File projectDir = new File(projectPath);
      if ((projectDir.exists()) && (projectDir.isDirectory()) && (projectDir.canRead())) {
        projectLocation = HFileUtils.convertToURL(projectPath);
      } else {
        projectLocation = HSystem.isLinux() ? "CWD" : "HOME";
      }
    }
    if (projectLocation != null) {
      m_prefs.setPreference("PROJECT_LOCATION_PREFERENCE", projectLocation);
    }
    
    // The same as the project location: the first radio stores ROOT, an empty custom path aborts,
    // a readable directory is stored in URL form, and any other path stores the platform token
    // chosen below.
    String ipExampleLocation = null;
    if (ipExampleDefaultDirRadio.isSelected())
    {
      ipExampleLocation = "ROOT";
    }
    else
    {
      String ipExamplePath = ipExampleDirField.getCheckedPathWithFlags(false, true);
      if ((ipExamplePath == null) || (ipExamplePath.isEmpty())) {
        return false;
      }
      File ipExampleDir = new File(ipExamplePath);
      if ((ipExampleDir.exists()) && (ipExampleDir.isDirectory()) && (ipExampleDir.canRead())) {
        ipExampleLocation = HFileUtils.convertToURL(ipExamplePath);
      } else {
        ipExampleLocation = HSystem.isLinux() ? "CWD" : "HOME";
      }
    }
    if (ipExampleLocation != null) {
      m_prefs.setPreference("DEFAULT_IP_EXAMPLE_LOCATION", ipExampleLocation);
    }
    // The preference is rewritten only when the radios no longer match the stored flag. For
    // example, with the flag stored as true and the automatic radio selected, false is written.
    if (isSaveConfirmChanged()) {
      setConfirmSaveTextEdits(promptSaveRadio.isSelected());
    }
    if (isOpenDocNavChanged()) {
      setOpenPdfWithDocNav(docNavRadio.isSelected());
    }
    // getSelectedItem() is cast to String, and equals is then called on it, so a selection is
    // required at this point.
    String selectedLanguage = (String)languageComboBox.getSelectedItem();
    // The locale is written only when the selection differs from the stored value, which falls
    // back to the locale default. Picking the default language with nothing stored therefore
    // writes no preference and shows no restart notice.
    if (!selectedLanguage.equals(m_prefs.getPreference("LANGUAGE_LOCALE", getDefaultLanguage())))
    {
      m_prefs.setPreference("LANGUAGE_LOCALE", selectedLanguage);
      MessageDialogs.showMessage(this, "For the new language setting to take effect, please save your work and restart " + appName, appName + " Options", JOptionPane.INFORMATION_MESSAGE);
    }
    
    // The new delays take effect at once on the shared ToolTipManager and are also saved. The
    // reshow delay is set equal to the initial delay, and it is not stored separately.
    int initialDelay = ((Integer)tooltipInitialDelaySpinner.getValue()).intValue();
    ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
    ToolTipManager.sharedInstance().setReshowDelay(initialDelay);
    m_prefs.setPreference("TOOLTIP_INITIAL_DELAY", initialDelay);
    int dismissDelay = ((Integer)tooltipDismissDelaySpinner.getValue()).intValue();
    ToolTipManager.sharedInstance().setDismissDelay(dismissDelay);
    m_prefs.setPreference("TOOLTIP_DISMISS_DELAY", dismissDelay);
    if (pathDelayActionComboBox != null) {
      m_prefs.setPreference("TIMING_PATH_DELAY_ACTION", pathDelayActionComboBox.getSelectedValue());
    }
    if (selectClocksCheckBox != null) {
      m_prefs.setPreference("TIMING_PATH_INCLUDE_CLOCK_PATH", selectClocksCheckBox.isSelected());
    }
    
    // When verilogRadio is null, which is the case in lab tools standalone mode, or not selected,
    // this stores VHDL.
    if ((verilogRadio != null) && (verilogRadio.isSelected())) {
      m_prefs.setPreference("DEFAULT_TARGET_LANGUAGE", "Verilog");
    } else {
      m_prefs.setPreference("DEFAULT_TARGET_LANGUAGE", "VHDL");
    }
    
    // Each install path has three outcomes. An empty field clears both the preference and the
    // ProjectSettings value to "". A path that is not an existing readable directory shows an
    // error and aborts the apply. Otherwise the preference gets the URL form and ProjectSettings
    // gets the plain path.
    if (modelsimInstallField != null)
    {
      String modelsimPath = !modelsimInstallField.isEmpty() ? modelsimInstallField.getCheckedPathWithFlags(false, false) : "";
      if (Strings.isValid(modelsimPath))
      {
        File modelsimDir = new File(modelsimPath);
        if ((!modelsimDir.exists()) || (!modelsimDir.isDirectory()) || (!modelsimDir.canRead()))
        {
          MessageDialogs.showMessage(owner, "Please specify a valid ModelSim directory name.", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
          
          return false;
        }
        m_prefs.setPreference("MODELSIM_INSTALL_PATH", HFileUtils.convertToURL(modelsimPath));
        ProjectSettings.setModelsimInstallPath(modelsimPath);
      }
      else
      {
        m_prefs.setPreference("MODELSIM_INSTALL_PATH", "");
        ProjectSettings.setModelsimInstallPath("");
      }
    }
    
    if (questasimInstallField != null)
    {
      String questasimPath = !questasimInstallField.isEmpty() ? questasimInstallField.getCheckedPathWithFlags(false, false) : "";
      if (Strings.isValid(questasimPath))
      {
        File questasimDir = new File(questasimPath);
        if ((!questasimDir.exists()) || (!questasimDir.isDirectory()) || (!questasimDir.canRead()))
        {
          MessageDialogs.showMessage(owner, "Please specify a valid QuestaSim directory name.", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
          
          return false;
        }
        m_prefs.setPreference("QUESTASIM_INSTALL_PATH", HFileUtils.convertToURL(questasimPath));
        ProjectSettings.setQuestaInstallPath(questasimPath);
      }
      else
      {
        m_prefs.setPreference("QUESTASIM_INSTALL_PATH", "");
        ProjectSettings.setQuestaInstallPath("");
      }
    }
    
    // The IES and VCS fields are read without null checks. This relies on the same mode and
    // simulation flags that caused create3rdPartyToolsPanel to build them.
    if ((!HSystem.isLabtoolsStandaloneMode()) && (ProjectSettings.isEnableUnifiedSimulation())) {
      String iesPath = !iesInstallField.isEmpty() ? iesInstallField.getCheckedPathWithFlags(false, false) : "";
      if (Strings.isValid(iesPath))
      {
        File iesDir = new File(iesPath);
        if ((!iesDir.exists()) || (!iesDir.isDirectory()) || (!iesDir.canRead()))
        {
          MessageDialogs.showMessage(owner, "Please specify a valid IES Simulator directory name.", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
          
          return false;
        }
        m_prefs.setPreference("IES_INSTALL_PATH", HFileUtils.convertToURL(iesPath));
        ProjectSettings.setIesInstallPath(iesPath);
      }
      else
      {
        m_prefs.setPreference("IES_INSTALL_PATH", "");
        ProjectSettings.setIesInstallPath("");
      }
      
      String vcsPath = !vcsInstallField.isEmpty() ? vcsInstallField.getCheckedPathWithFlags(false, false) : "";
      if (Strings.isValid(vcsPath))
      {
        File vcsDir = new File(vcsPath);
        if ((!vcsDir.exists()) || (!vcsDir.isDirectory()) || (!vcsDir.canRead()))
        {
          MessageDialogs.showMessage(owner, "Please specify a valid VCS Simulator directory name.", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
          
          return false;
        }
        m_prefs.setPreference("VCSMX_INSTALL_PATH", HFileUtils.convertToURL(vcsPath));
        ProjectSettings.setVcsmxInstallPath(vcsPath);
      }
      else
      {
        m_prefs.setPreference("VCSMX_INSTALL_PATH", "");
        ProjectSettings.setVcsmxInstallPath("");
      }
      
      if (ProjectSettings.isEnableAldecUnifiedFlow()) {
        String rivieraPath = !rivieraInstallField.isEmpty() ? rivieraInstallField.getCheckedPathWithFlags(false, false) : "";
        if (Strings.isValid(rivieraPath))
        {
          File rivieraDir = new File(rivieraPath);
          if ((!rivieraDir.exists()) || (!rivieraDir.isDirectory()) || (!rivieraDir.canRead()))
          {
            MessageDialogs.showMessage(owner, "Please specify a valid Riviera Simulator directory name.", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
            
            return false;
          }
          m_prefs.setPreference("RIVIERA_INSTALL_PATH", HFileUtils.convertToURL(rivieraPath));
          ProjectSettings.setRivieraInstallPath(rivieraPath);
        }
        else
        {
          m_prefs.setPreference("RIVIERA_INSTALL_PATH", "");
          ProjectSettings.setRivieraInstallPath("");
        }
        
        String activehdlPath = !activehdlInstallField.isEmpty() ? activehdlInstallField.getCheckedPathWithFlags(false, false) : "";
        if (Strings.isValid(activehdlPath))
        {
          File activehdlDir = new File(activehdlPath);
          if ((!activehdlDir.exists()) || (!activehdlDir.isDirectory()) || (!activehdlDir.canRead()))
          {
            MessageDialogs.showMessage(owner, "Please specify a valid ActiveHDL Simulator directory name.", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
            
            return false;
          }
          m_prefs.setPreference("ACTIVEHDL_INSTALL_PATH", HFileUtils.convertToURL(activehdlPath));
          ProjectSettings.setActivehdlInstallPath(activehdlPath);
        }
        else
        {
          m_prefs.setPreference("ACTIVEHDL_INSTALL_PATH", "");
          ProjectSettings.setActivehdlInstallPath("");
        }
      }
    }
    // the compiled library fields are not created in lab tools mode
    if (HSystem.isLabtoolsStandaloneMode()) {
      return true;
    }
    // The compiled library paths follow the same empty, invalid or valid rule as the install
    // paths, but only the preference is written. An invalid entry aborts before any later library
    // path is saved.
    String modelsimLibPath = !modelsimLibField.isEmpty() ? modelsimLibField.getCheckedPathWithFlags(false, false) : "";
    if (Strings.isValid(modelsimLibPath))
    {
      File modelsimLibDir = new File(modelsimLibPath);
      if ((!modelsimLibDir.exists()) || (!modelsimLibDir.isDirectory()) || (!modelsimLibDir.canRead()))
      {
        MessageDialogs.showMessage(owner, "Please specify a valid ModelSim Compiled Library directory name.", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
        
        return false;
      }
      m_prefs.setPreference("MODELSIM_COMPILED_LIBRARY_DIR", HFileUtils.convertToURL(modelsimLibPath));
    }
    else
    {
      m_prefs.setPreference("MODELSIM_COMPILED_LIBRARY_DIR", "");
    }
    
    String questaLibPath = !questaLibField.isEmpty() ? questaLibField.getCheckedPathWithFlags(false, false) : "";
    if (Strings.isValid(questaLibPath))
    {
      File questaLibDir = new File(questaLibPath);
      if ((!questaLibDir.exists()) || (!questaLibDir.isDirectory()) || (!questaLibDir.canRead()))
      {
        MessageDialogs.showMessage(owner, "Please specify a valid Questa Compiled Library directory name.", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
        
        return false;
      }
      m_prefs.setPreference("QUESTA_COMPILED_LIBRARY_DIR", HFileUtils.convertToURL(questaLibPath));
    }
    else
    {
      m_prefs.setPreference("QUESTA_COMPILED_LIBRARY_DIR", "");
    }
    
    String iesLibPath = !iesLibField.isEmpty() ? iesLibField.getCheckedPathWithFlags(false, false) : "";
    if (Strings.isValid(iesLibPath))
    {
      File iesLibDir = new File(iesLibPath);
      if ((!iesLibDir.exists()) || (!iesLibDir.isDirectory()) || (!iesLibDir.canRead()))
      {
        MessageDialogs.showMessage(owner, "Please specify a valid IES Compiled Library directory name.", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
        
        return false;
      }
      m_prefs.setPreference("IES_COMPILED_LIBRARY_DIR", HFileUtils.convertToURL(iesLibPath));
    }
    else
    {
      m_prefs.setPreference("IES_COMPILED_LIBRARY_DIR", "");
    }
    
    String vcsLibPath = !vcsLibField.isEmpty() ? vcsLibField.getCheckedPathWithFlags(false, false) : "";
    if (Strings.isValid(vcsLibPath))
    {
      File vcsLibDir = new File(vcsLibPath);
      if ((!vcsLibDir.exists()) || (!vcsLibDir.isDirectory()) || (!vcsLibDir.canRead()))
      {
        MessageDialogs.showMessage(owner, "Please specify a valid VCS Compiled Library directory name.", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
        
        return false;
      }
      m_prefs.setPreference("VCS_COMPILED_LIBRARY_DIR", HFileUtils.convertToURL(vcsLibPath));
    }
    else
    {
      m_prefs.setPreference("VCS_COMPILED_LIBRARY_DIR", "");
    }
    
    String rivieraLibPath = !rivieraLibField.isEmpty() ? rivieraLibField.getCheckedPathWithFlags(false, false) : "";
    if (Strings.isValid(rivieraLibPath))
    {
      File rivieraLibDir = new File(rivieraLibPath);
      if ((!rivieraLibDir.exists()) || (!rivieraLibDir.isDirectory()) || (!rivieraLibDir.canRead()))
      {
        MessageDialogs.showMessage(owner, "Please specify a valid Riviera Compiled Library directory name.", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
        
        return false;
      }
      m_prefs.setPreference("RIVIERA_COMPILED_LIBRARY_DIR", HFileUtils.convertToURL(rivieraLibPath));
    }
    else
    {
      m_prefs.setPreference("RIVIERA_COMPILED_LIBRARY_DIR", "");
    }
    
    String activehdlLibPath = !activehdlLibField.isEmpty() ? activehdlLibField.getCheckedPathWithFlags(false, false) : "";
    if (Strings.isValid(activehdlLibPath))
    {
      File activehdlLibDir = new File(activehdlLibPath);
      if ((!activehdlLibDir.exists()) || (!activehdlLibDir.isDirectory()) || (!activehdlLibDir.canRead()))
      {
        MessageDialogs.showMessage(owner, "Please specify a valid ActiveHDL Compiled Library directory name.", "Invalid Directory Name", JOptionPane.ERROR_MESSAGE);
        
        return false;
      }
      m_prefs.setPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", HFileUtils.convertToURL(activehdlLibPath));
    }
    else
    {
      m_prefs.setPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", "");
    }
    
    // Reaching this point means every check passed and every shown setting has been written.
    return true;
  }
  
  /**
   * Stores the new limit through the static Preferences setter. It then fires a FrameworkEvent
   * with code 205 on the project of every main window, skipping windows that have no project open.
   * The raw iterator's items are cast to MainWindow.
   */
  private void applyMessageLimit()
  {
    Preferences.setMessageDisplayLimit((Integer)messageLimitSpinner.getValue());
    Iterator windowIterator = PlanAhead.sharedInstance().getAllMainWindows().iterator();
    while (windowIterator.hasNext())
    {
      MainWindow mainWindow = (MainWindow)windowIterator.next();
      Project windowProject = mainWindow.getProject();
      if (windowProject != null) {
        windowProject.fireEvent(new FrameworkEvent(205, windowProject));
      }
    }
  }
  
  /**
   * Compares the stored flag with both radios. For example, with the flag stored as true, the
   * prompt radio selected and the automatic radio not selected, both tests are false, so nothing
   * is rewritten.
   */
  private boolean isSaveConfirmChanged()
  {
    boolean confirmSave = getConfirmSaveTextEdits();
    return (confirmSave != promptSaveRadio.isSelected()) || (confirmSave == autoSaveRadio.isSelected());
  }
  
  private boolean getConfirmSaveTextEdits()
  {
    // CONFIRM_SAVE_TEXT_EDITS defaults to true, the same default used when the radios are created.
    return m_prefs.getPreference("CONFIRM_SAVE_TEXT_EDITS", true);
  }
  
  private void setConfirmSaveTextEdits(boolean confirm)
  {
    m_prefs.setPreference("CONFIRM_SAVE_TEXT_EDITS", confirm);
  }
  
  /**
   * Uses the same two-radio comparison as isSaveConfirmChanged, against OPEN_PDF_WITH_DOCNAV.
   */
  private boolean isOpenDocNavChanged()
  {
    boolean openWithDocNav = getOpenPdfWithDocNav();
    return (openWithDocNav != docNavRadio.isSelected()) || (openWithDocNav == webBrowserRadio.isSelected());
  }
  
  private boolean getOpenPdfWithDocNav()
  {
    // Defaults to true, which is also what selects the documentation navigator radio on a fresh
    // install.
    return m_prefs.getPreference("OPEN_PDF_WITH_DOCNAV", true);
  }
  
  private void setOpenPdfWithDocNav(boolean openWithDocNav)
  {
    m_prefs.setPreference("OPEN_PDF_WITH_DOCNAV", openWithDocNav);
  }
  
  /**
   * Asks the viewport to show the strip starting 10 pixels above the bottom of the view's
   * preferred height. For example, a preferred height of 900 gives a rectangle at y 890, 20 wide.
   * Focus is requested later on the event queue, first on the spinner and then on its text field,
   * so it happens after work already queued.
   */
  public void focusMessageLimit()
  {
    Dimension viewSize = scrollGridPanel.getScrollPane().getViewport().getPreferredSize();
    scrollGridPanel.getScrollPane().getViewport().scrollRectToVisible(new java.awt.Rectangle(0, viewSize.height - 10, 20, viewSize.height));
    
    SwingUtilities.invokeLater(() -> {
      messageLimitSpinner.requestFocusInWindow();
      messageLimitSpinner.getTextField().requestFocusInWindow();
    });
  }
  
  /**
   * CWD and HOME resolve directly, ignoring fallbackDir. In all other cases fallbackDir is turned
   * into a File first, so it must not be null, since Java's File constructor rejects null. An
   * unreadable fallback becomes the working directory on Linux and the home directory elsewhere.
   */
  public static String getDefaultProjectLocation(String fallbackDir)
  {
    Preferences prefs = Preferences.getInstance();
    String projectLocation = prefs.getPreference("PROJECT_LOCATION_PREFERENCE", HSystem.isLinux() ? "CWD" : "LAST");
    switch (projectLocation) {
    case "CWD": 
      return HSystem.getWorkingDir();
    case "HOME": 
      return HSystem.getHomeDir();
    }
    File fallbackFile = new File(fallbackDir);
    if ((!fallbackFile.exists()) || (!fallbackFile.isDirectory()) || (!fallbackFile.canRead())) {
      fallbackDir = HSystem.isLinux() ? HSystem.getWorkingDir() : HSystem.getHomeDir();
    }
    // LAST simply returns the caller's fallback, already corrected above if it was not usable.
    if (projectLocation.equals("LAST")) {
      return fallbackDir;
    }
    File locationDir = new File(HFileUtils.convertFromURL(projectLocation));
    if ((locationDir.exists()) && (locationDir.isDirectory()) && (locationDir.canRead()))
    {
      return HFileUtils.getCanonicalPath(locationDir, false);
    }
    // A stored directory that no longer exists is replaced in the preferences. For example, on
    // Windows with a valid fallback of C:\proj, the key becomes LAST and C:\proj is returned. On
    // Linux the key becomes CWD and the working directory is returned.
    if (HSystem.isLinux()) {
      Preferences.getInstance().setPreference("PROJECT_LOCATION_PREFERENCE", "CWD");
    } else {
      Preferences.getInstance().setPreference("PROJECT_LOCATION_PREFERENCE", "LAST");
    }
    return HSystem.isLinux() ? HSystem.getWorkingDir() : fallbackDir;
  }
  
  /**
   * The same rules as getDefaultProjectLocation with only one token. ROOT returns the corrected
   * fallback, a readable stored directory returns its canonical path, and anything else resets the
   * key to ROOT. fallbackDir must not be null here either, because it is always turned into a
   * File.
   */
  public static String getDefaultIpExampleLocation(String fallbackDir)
  {
    Preferences prefs = Preferences.getInstance();
    
    String ipExampleLocation = prefs.getPreference("DEFAULT_IP_EXAMPLE_LOCATION", "ROOT");
    
    File fallbackFile = new File(fallbackDir);
    if ((!fallbackFile.exists()) || (!fallbackFile.isDirectory()) || (!fallbackFile.canRead())) {
      fallbackDir = HSystem.isLinux() ? HSystem.getWorkingDir() : HSystem.getHomeDir();
    }
    if (ipExampleLocation.equals("ROOT")) {
      return fallbackDir;
    }
    File locationDir = new File(HFileUtils.convertFromURL(ipExampleLocation));
    if ((locationDir.exists()) && (locationDir.isDirectory()) && (locationDir.canRead())) {
      return HFileUtils.getCanonicalPath(locationDir, false);
    }
    Preferences.getInstance().setPreference("DEFAULT_IP_EXAMPLE_LOCATION", "ROOT");
    return HSystem.isLinux() ? HSystem.getWorkingDir() : fallbackDir;
  }
  
  /**
   * Reloads the recent and message-limit spinners, both directory choices, the language and the
   * tooltip delays from stored values. It uses setSelected rather than doClick, so no action
   * listeners fire. When a stored custom directory has become unusable, it still rewrites the
   * preference.
   */
  @Override
  protected void onCancel()
  {
    int i = m_prefs.getPreference("NUM_RECENT_PROJECTS", 10);
    recentProjectsSpinner.setValue(Integer.valueOf(i));
    i = m_prefs.getPreference("NUM_RECENT_DIRECTORIES", 15);
    recentDirectoriesSpinner.setValue(Integer.valueOf(i));
    i = m_prefs.getPreference("NUM_RECENT_FILES", 10);
    recentFilesSpinner.setValue(Integer.valueOf(i));
    i = Preferences.getMessageDisplayLimit();
    messageLimitSpinner.setValue(Integer.valueOf(i));
    // The path text is cleared first, so that when a non-custom token is restored, no text typed
    // during this session is left behind.
    projectDirField.getTextComponent().setText(null);
    String projectLocation = m_prefs.getPreference("PROJECT_LOCATION_PREFERENCE", HSystem.isLinux() ? "CWD" : "LAST");
    switch (projectLocation) {
    case "CWD": 
      startInDirRadio.setSelected(true);
      break;
    case "LAST": 
      lastProjectDirRadio.setSelected(true);
      break;
    case "HOME": 
      homeDirRadio.setSelected(true);
      break;
    default: 
      File projectDir = new File(HFileUtils.convertFromURL(projectLocation));
      if ((projectDir.exists()) && (projectDir.isDirectory()) && (projectDir.canRead()))
      {
        specifyProjectDirRadio.setSelected(true);
        projectDirField.setEnabled(true);
        projectDirField.getTextComponent().setText(HFileUtils.getCanonicalPath(projectDir, false));
      }
      else if (HSystem.isLinux())
      {
        m_prefs.setPreference("PROJECT_LOCATION_PREFERENCE", "CWD");
        startInDirRadio.setSelected(true);
      }
      else
      {
        m_prefs.setPreference("PROJECT_LOCATION_PREFERENCE", "LAST");
        lastProjectDirRadio.setSelected(true);
      }
      break;
    }
    ipExampleDirField.getTextComponent().setText(null);
    String ipExampleLocation = m_prefs.getPreference("DEFAULT_IP_EXAMPLE_LOCATION", "ROOT");
    switch (ipExampleLocation) {
    case "ROOT": 
      ipExampleDefaultDirRadio.setSelected(true);
      break;
    default: 
      File ipExampleDir = new File(HFileUtils.convertFromURL(ipExampleLocation));
      if ((ipExampleDir.exists()) && (ipExampleDir.isDirectory()) && (ipExampleDir.canRead()))
      {
        ipExampleSpecifyDirRadio.setSelected(true);
        ipExampleDirField.setEnabled(true);
        ipExampleDirField.getTextComponent().setText(HFileUtils.getCanonicalPath(ipExampleDir, false));
      }
      else
      {
        m_prefs.setPreference("DEFAULT_IP_EXAMPLE_LOCATION", "ROOT");
        ipExampleDefaultDirRadio.setSelected(true);
      }
      break;
    }
    // The same key and locale default as in createTooltipsPanel and applyPage, so cancelling shows
    // what apply would compare against.
    String savedLanguage = m_prefs.getPreference("LANGUAGE_LOCALE", getDefaultLanguage());
    languageComboBox.setSelectedItem(savedLanguage);
    
    i = m_prefs.getPreference("TOOLTIP_INITIAL_DELAY", ToolTipManager.sharedInstance().getInitialDelay());
    tooltipInitialDelaySpinner.setValue(Integer.valueOf(i));
    i = m_prefs.getPreference("TOOLTIP_DISMISS_DELAY", ToolTipManager.sharedInstance().getDismissDelay());
    tooltipDismissDelaySpinner.setValue(Integer.valueOf(i));
  }
  
  /**
   * The Chinese locale check runs first, then the Japanese check, and anything else gives English.
   * The result is passed to setSelectedItem, so it has to match one of the language combo box's
   * entries exactly.
   */
  private static String getDefaultLanguage() {
    String defaultLanguage = "English";
    if (DateLocaleHelper.isChineseLocale()) {
      defaultLanguage = "Chinese (Simplified)";
    } else if (DateLocaleHelper.isJapaneseLocale()) {
      defaultLanguage = "Japanese";
    }
    return defaultLanguage;
  }
}
