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
  ResourceRadioButton specifyProjectDirRadio;
  FileChooserField projectDirField;
  private ResourceRadioButton ipExampleDefaultDirRadio;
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
  private javax.swing.JComponent quickHelpNoteLabel;
  private transient Preferences m_prefs = Preferences.getInstance();
  public static final String LOCATION_CWD = "CWD";
  public static final String LOCATION_LAST = "LAST";
  public static final String LOCATION_HOME = "HOME";
  public static final String LOCATION_ROOT = "ROOT";
  private static final String appName = HSystem.getAppName();
  
  String tip = "";
  private IpRepositoryPanel ipRepositoryPanel;
  private HSpinner messageLimitSpinner;
  private PropertyPanel scrollGridPanel;
  private LaunchPanel sourceConfigPanel;
  private transient ActionListener settingListener = new ActionRefreshListener(this);
  private transient SelectionListener pathListener = new SelectionRefreshListener(this);
  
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
    GridPanel localGridPanel = scrollGridPanel.getGridPanel();
    int i = 0;
    JPanel localJPanel1 = createProjectDirPanel();
    localGridPanel.addComponent(0, i++, localJPanel1, true);
    JPanel localJPanel2 = createIpExampleDirPanel();
    localGridPanel.addComponent(0, i++, localJPanel2, true);
    // Lab tools mode leaves out the source, launch, language, WebTalk, IP, I/O, timing, simulator
    // and library sections. Every method that reads these fields must handle their absence.
    if (!HSystem.isLabtoolsStandaloneMode())
    {
      JPanel localJPanel3 = createSourceFilesPanel();
      localGridPanel.addComponent(0, i++, localJPanel3, true);
      
      sourceConfigPanel = new LaunchPanel(owner);
      localGridPanel.addComponent(0, i++, sourceConfigPanel, true);
      
      JPanel localJPanel4 = createTargetLanguagePanel();
      localGridPanel.addComponent(0, i++, localJPanel4, true);
    }
    JPanel localJPanel5 = createRecentPanel();
    localGridPanel.addComponent(0, i++, localJPanel5, true);
    JPanel localJPanel6 = createMessagesPanel();
    localGridPanel.addComponent(0, i++, localJPanel6, true);
    JPanel localJPanel7 = createFileSavingPanel();
    localGridPanel.addComponent(0, i++, localJPanel7, true);
    JPanel localJPanel8 = createTooltipsPanel();
    localGridPanel.addComponent(0, i++, localJPanel8, true);
    JPanel localJPanel9 = createDocumentationPanel();
    localGridPanel.addComponent(0, i++, localJPanel9, true);
    if (!HSystem.isLabtoolsStandaloneMode())
    {
      JPanel localJPanel10 = createWebTalkPanel();
      localGridPanel.addComponent(0, i++, localJPanel10, true);
      JPanel localJPanel11 = createIpCatalogPanel();
      localGridPanel.addComponent(0, i++, localJPanel11, true);
      JPanel localJPanel12 = createIoPlacementPanel();
      localGridPanel.addComponent(0, i++, localJPanel12, true);
      JPanel localJPanel13 = createTimingPanel();
      localGridPanel.addComponent(0, i++, localJPanel13, true);
      JPanel localJPanel14 = create3rdPartyToolsPanel();
      localGridPanel.addComponent(0, i++, localJPanel14, true);
      JPanel localJPanel15 = createCompiledLibraryPanel();
      // The last row uses i without incrementing, because nothing follows.
      localGridPanel.addComponent(0, i, localJPanel15, true);
    }
    addMainComponent(scrollGridPanel);
  }
  
  private JPanel createWebTalkPanel()
  {
    GridPanel localGridPanel = new TitledGridPanel("WebTalk");
    
    int i = 0;
    // When WebTalk is not user-configurable, the checkbox is created disabled and defaults to
    // false.
    WebTalkConfig webTalkConfig = new WebTalkConfig();
    boolean userConfigurable = webTalkConfig.isUserConfigurable();
    boolean bool = m_prefs.getPreference("ENABLE_WEBTALK", userConfigurable && webTalkConfig.isEnabled());
    String str1 = "Enable WebTalk to send software, IP and device usage statistics to Northwind";
    webTalkCheckBox = localGridPanel.createCheckBox(0, i++, str1, bool, PaResourceKeysTtoZ.ToolOptionsGeneralPage_ENABLE_WEBTALK_TO_SEND_SOFTWARE_IP, userConfigurable, true);
    webTalkCheckBox.setName("enable_webtalk");
    webTalkCheckBox.addActionListener(settingListener);
    String str2 = "Note: WebTalk is always enabled for WebPACK users. WebTalk ignores user and install preference when a bitstream is generated using the WebPACK license. If a design is using a device contained in WebPACK and a WebPACK license is available, the WebPACK license will always be used. To change this, please see Answer Record 34746";
    // ms_tipUseCaption is a static field that is set just before a component is created. The next
    // creator call presumably takes it as the tooltip, so each assignment must directly precede
    // its component.
    HResourceUtils.ms_tipUseCaption = str2;
    localGridPanel.addComponent(0, i, JideHelper.createTitleLabel(str2, PaResourceKeysTtoZ.ToolOptionsGeneralPage_NOTE_WEBTALK_ALWAYS_ENABLED), true);
    
    return localGridPanel;
  }
  
  private JPanel createIpCatalogPanel()
  {
    GridPanel localGridPanel = new TitledGridPanel("IP Catalog");
    // Rows start at 1 here, and the note is placed in the row after the repository panel.
    int i = 1;
    // The panel starts from the current default repositories. On apply, the edited list replaces
    // them for new projects only.
    ArrayList localArrayList = IPRepositoryUtils.getDefaultIPRepos();
    ipRepositoryPanel = new IpRepositoryPanel(this, "Default IP Repository Search Paths", PaResourceKeysTtoZ.ToolOptionsGeneralPage_DEFAULT_IP_REPOSITORY_SEARCH_PATHS, null, true);
    
    ipRepositoryPanel.getTitleButton().setMnemonic('D');
    ipRepositoryPanel.setItems(localArrayList);
    localGridPanel.addComponent(0, i, ipRepositoryPanel, true);
    
    String str = "Note: Default IP repository search paths will be applied only at new project creation.";
    localGridPanel.addComponent(0, i + 1, JideHelper.createTitleLabel(str, PaResourceKeysTtoZ.ToolOptionsGeneralPage_NOTE_DEFAULT_IP_REPOSITORY_SEARCH_PATHS), true);
    
    return localGridPanel;
  }
  
  private JPanel createRecentPanel()
  {
    GridPanel localGridPanel = new TitledGridPanel("Recent");
    
    int i = 0;
    boolean bool = m_prefs.getPreference("REOPEN_LAST_PROJECT_ON_STARTUP", false);
    String str1 = "Reopen last project on startup";
    reopenLastProjectCheckBox = localGridPanel.createCheckBox(0, i++, str1, bool, PaResourceKeysTtoZ.ToolOptionsGeneralPage_REOPEN_LAST_PROJECT_ON_STARTUP, true, true);
    reopenLastProjectCheckBox.setName("reopen_last_project_on_startup");
    reopenLastProjectCheckBox.addActionListener(settingListener);
    
    int j = m_prefs.getPreference("NUM_RECENT_PROJECTS", 10);
    String str2 = "Number of recent projects to list: ";
    // The recent-list counts are limited to 1 to 50. The defaults are 10 projects, 15 directories
    // and 10 files, and onCancel must use the same defaults.
    recentProjectsSpinner = localGridPanel.createSpinner(0, i, str2, null, PaResourceKeysTtoZ.ToolOptionsGeneralPage_NUMBER_OF_RECENT_PROJECTS_TO_LIST, 1, 50, j, true, false);
    // The gap in column 1 lets the spinner keep its natural width instead of stretching across the
    // row.
    localGridPanel.addGap(1, i++);
    recentProjectsSpinner.addChangeListener(new ChangeRefreshListener3(this));
    
    int k = m_prefs.getPreference("NUM_RECENT_DIRECTORIES", 15);
    String str3 = "Number of recent directories to list: ";
    recentDirectoriesSpinner = localGridPanel.createSpinner(0, i, str3, null, PaResourceKeysTtoZ.ToolOptionsGeneralPage_NUMBER_OF_RECENT_DIRECTORIES_TO_LIST, 1, 50, k, true, false);
    localGridPanel.addGap(1, i++);
    recentDirectoriesSpinner.addChangeListener(new ChangeRefreshListener4(this));
    
    int m = m_prefs.getPreference("NUM_RECENT_FILES", 10);
    String str4 = "Number of recent files to list: ";
    recentFilesSpinner = localGridPanel.createSpinner(0, i, str4, null, PaResourceKeysTtoZ.ToolOptionsGeneralPage_NUMBER_OF_RECENT_FILES_TO_LIST, 1, 50, m, true, false);
    
    localGridPanel.addGap(1, i);
    recentFilesSpinner.addChangeListener(new ChangeRefreshListener5(this));
    
    return localGridPanel;
  }
  
  private JPanel createTimingPanel()
  {
    GridPanel localGridPanel = new TitledGridPanel("Timing");
    
    int i = 0;
    String str1 = "Action when path delay hyperlink is clicked: ";
    // The combo box is filled from the PathDelayAction strings. The default is Display_menu, both
    // here and in refreshSettings.
    pathDelayActionComboBox = localGridPanel.createStringComboBox(0, i++, str1, PaResourceKeysTtoZ.ToolOptionsGeneralPage_ACTION_WHEN_PATH_DELAY_HYPERLINK, PathDelayAction.getStrings(), false, false);
    pathDelayActionComboBox.setSelectedItem(m_prefs.getPreference("TIMING_PATH_DELAY_ACTION", PathDelayAction.Display_menu.toString()));
    pathDelayActionComboBox.addItemListener(new ItemRefreshListener(this));
    
    boolean bool = m_prefs.getPreference("TIMING_PATH_INCLUDE_CLOCK_PATH", false);
    String str2 = "Select Clocks when Timing Paths are selected";
    selectClocksCheckBox = localGridPanel.createCheckBox(0, i++, str2, bool, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SELECT_CLOCKS_WHEN_TIMING_PATHS_ARE, true, true);
    selectClocksCheckBox.addActionListener(settingListener);
    // The gap goes in row 0 because both timing rows fill column 0.
    localGridPanel.addGap(1, 0);
    
    return localGridPanel;
  }
  
  private JPanel createMessagesPanel()
  {
    GridPanel localGridPanel = new TitledGridPanel("Messages");
    int i = 0;
    int j = Preferences.getMessageDisplayLimit();
    String str = "Message display limit: ";
    // The message limit runs from 0 to Integer.MAX_VALUE, so zero is an accepted value.
    messageLimitSpinner = localGridPanel.createSpinner(0, i, str, null, PaResourceKeysTtoZ.ToolOptionsGeneralPage_MESSAGE_DISPLAY_LIMIT, 0, Integer.MAX_VALUE, j, true, false);
    localGridPanel.addGap(1, i);
    messageLimitSpinner.addChangeListener(new ChangeRefreshListener6(this));
    return localGridPanel;
  }
  
  private JPanel createSourceFilesPanel()
  {
    GridPanel localGridPanel = new TitledGridPanel("Source Files");
    int i = 0;
    String str1 = "Copy sources into project";
    copySourcesCheckBox = localGridPanel.createCheckBox(0, i++, str1, m_prefs.getPreference("COPY_SOURCES_INTO_PROJECT", false), PaResourceKeysTtoZ.ToolOptionsGeneralPage_COPY_SOURCES_INTO_PROJECT, true, true);
    
    String str2 = "Recurse all subdirectories and add found HDL files to your project";
    HResourceUtils.ms_tipUseCaption = str2;
    addSubdirSourcesCheckBox = localGridPanel.createCheckBox(0, i++, "Add sources from subdirectories", m_prefs.getPreference("RECURSIVE_ADD_SOURCES_INTO_PROJECT", true), PaResourceKeysTtoZ.ToolOptionsGeneralPage_ADD_SOURCES_FROM_SUBDIRECTORIES, true, true);
    
    boolean bool = Preferences.isShowPathInEditor();
    String str3 = "Show file path in text editor";
    showFilePathCheckBox = localGridPanel.createCheckBox(0, i, str3, bool, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SHOW_FILE_PATH_IN_TEXT_EDITOR, true, true);
    
    copySourcesCheckBox.setName("copy_sources_in_project");
    addSubdirSourcesCheckBox.setName("add_sources_from_subdirectories");
    showFilePathCheckBox.setName("show_full_path");
    
    copySourcesCheckBox.addActionListener(settingListener);
    addSubdirSourcesCheckBox.addActionListener(settingListener);
    showFilePathCheckBox.addActionListener(settingListener);
    return localGridPanel;
  }
  
  private JPanel createProjectDirPanel()
  {
    GridPanel localGridPanel = new TitledGridPanel("Default Project Directory");
    
    int k = 0;
    
    final ButtonGroup localButtonGroup = new ButtonGroup();
    String str1 = HSystem.getWorkingDir();
    String str2 = Strings.truncateFromFront(str1, 65, true);
    
    String str3 = "Use the 'started-in' directory as default project directory";
    HResourceUtils.ms_tipUseCaption = str3;
    // The label shows the working directory cut from the front to 65 characters, so the end of the
    // path stays visible. The tooltip shows the full path.
    startInDirRadio = localGridPanel.createRadioButton(0, k++, "Start in directory (" + str2 + ")", PaResourceKeysTtoZ.ToolOptionsGeneralPage_START_IN_DIRECTORY, localButtonGroup, true, true, true);
    startInDirRadio.setToolTipText(HResourceUtils.getDescription(PaResourceKeysTtoZ.ToolOptionsGeneralPage_START_IN_DIRECTORY) + " (" + HSystem.getWorkingDir() + ")");
    
    String str4 = "Use last project's directory as default project directory";
    HResourceUtils.ms_tipUseCaption = str4;
    lastProjectDirRadio = localGridPanel.createRadioButton(0, k++, "Last project's directory", PaResourceKeysTtoZ.ToolOptionsGeneralPage_LAST_PROJECTS_DIRECTORY, localButtonGroup, true, false, true);
    
    String str5 = "Use your home directory as default project directory";
    HResourceUtils.ms_tipUseCaption = str5;
    homeDirRadio = localGridPanel.createRadioButton(0, k++, "Home directory (" + HSystem.getHomeDir() + ")", PaResourceKeysTtoZ.ToolOptionsGeneralPage_HOME_DIRECTORY, localButtonGroup, true, false, true);
    
    String str6 = "Specify directory as default project directory";
    HResourceUtils.ms_tipUseCaption = str6;
    specifyProjectDirRadio = localGridPanel.createRadioButton(0, k, "Specify project directory:", PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_DIRECTORY_AS_DEFAULT_PROJECT, localButtonGroup, true, false, false);
    
    tip = str6;
    
    localGridPanel.addComponent(1, k, projectDirField = new FileChooserField(owner, "Specify project directory", null, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_DIRECTORY_AS_DEFAULT_PROJECT, true), true);
    
    // The path field stays disabled unless the specify radio is chosen. The radio listener toggles
    // it after that.
    projectDirField.setEnabled(false);
    
    // Linux defaults to the started-in directory and other systems to the last project's
    // directory. getDefaultProjectLocation and onCancel must use the same default, or the page and
    // the real behaviour disagree.
    String str7 = m_prefs.getPreference("PROJECT_LOCATION_PREFERENCE", HSystem.isLinux() ? "CWD" : "LAST");
    switch (str7) {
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
      // Any value other than the three tokens is a stored URL-form path. It is converted back and
      // checked before the specify radio is selected.
      File localFile = new File(HFileUtils.convertFromURL(str7));
      if ((localFile.exists()) && (localFile.isDirectory()) && (localFile.canRead()))
      {
        specifyProjectDirRadio.setSelected(true);
        projectDirField.setEnabled(true);
        projectDirField.getTextComponent().setText(HFileUtils.getCanonicalPath(localFile, false));
      }
      else if (HSystem.isLinux())
      {
        // When the stored directory is gone, the preference is rewritten at once and the platform
        // default radio is clicked. doClick fires the listeners added below only if they are
        // registered. Here it runs before they are added, so it only changes the selection.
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
    // Listeners are attached after the initial selection so that restoring the saved state does
    // not fire refreshes.
    ActionToggleEnableListener2 radioListener2 = new ActionToggleEnableListener2(this);
    projectDirField.getTextComponent().addKeyListener(new KeyReleaseListener(this));
    
    startInDirRadio.addActionListener(radioListener2);
    lastProjectDirRadio.addActionListener(radioListener2);
    homeDirRadio.addActionListener(radioListener2);
    specifyProjectDirRadio.addActionListener(radioListener2);
    projectDirField.setChangeListener(pathListener);
    
    return localGridPanel;
  }
  
  private JPanel createIpExampleDirPanel()
  {
    GridPanel localGridPanel = new TitledGridPanel("Default IP Example Project Directory");
    
    int i = 0;
    
    final ButtonGroup localButtonGroup = new ButtonGroup();
    
    tip = "Use the 'started-in' directory as default project directory";
    // The label shown here comes from the string argument, while the tooltip comes from the
    // resource key. The two can say different things.
    ipExampleDefaultDirRadio = localGridPanel.createRadioButton(0, i++, "Last project's directory", PaResourceKeysTtoZ.ToolOptionsGeneralPage_USE_STARTED_IN_DIRECTORY_AS_DEFAULT, localButtonGroup, true, true, true);
    
    String str2 = "Specify directory as default example IP project directory";
    ipExampleSpecifyDirRadio = localGridPanel.createRadioButton(0, i, "Specify project directory:", PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_PROJECT_DIRECTORY, localButtonGroup, true, false, false);
    
    tip = str2;
    
    localGridPanel.addComponent(1, i, ipExampleDirField = new FileChooserField(owner, "Specify project directory", null, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_DIRECTORY_AS_DEFAULT_EXAMPLE, true), true);
    
    // The IP example path field starts disabled in the same way and is enabled only for a valid
    // stored custom path.
    ipExampleDirField.setEnabled(false);
    
    // ROOT is the only fixed token for IP examples. Any other value is read as a URL-form path.
    String str3 = m_prefs.getPreference("DEFAULT_IP_EXAMPLE_LOCATION", "ROOT");
    switch (str3) {
    case "ROOT": 
      ipExampleDefaultDirRadio.setSelected(true);
      break;
    default: 
      File localFile = new File(HFileUtils.convertFromURL(str3));
      if ((localFile.exists()) && (localFile.isDirectory()) && (localFile.canRead()))
      {
        ipExampleSpecifyDirRadio.setSelected(true);
        ipExampleDirField.setEnabled(true);
        ipExampleDirField.getTextComponent().setText(HFileUtils.getCanonicalPath(localFile, false));
      }
      else
      {
        // A missing or unreadable custom IP directory is reset to ROOT in the preferences while
        // the panel is still being built.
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
    
    return localGridPanel;
  }
  
  private JPanel createTargetLanguagePanel()
  {
    // The target language defaults to the project-level default. A radio starts selected only when
    // its label equals the stored value exactly.
    String str1 = m_prefs.getPreference("DEFAULT_TARGET_LANGUAGE", Project.getDefaultTargetLang());
    
    GridPanel localGridPanel = new TitledGridPanel("Target Language");
    
    int i = 0;
    final ButtonGroup localButtonGroup = new ButtonGroup();
    String str2 = "Verilog";
    String str3 = "Verilog Language";
    verilogRadio = localGridPanel.createRadioButton(0, i, str2, PaResourceKeysTtoZ.ToolOptionsGeneralPage_VERILOG_LANGUAGE, localButtonGroup, true, str1.equals(str2), false);
    
    verilogRadio.addActionListener(settingListener);
    
    String str4 = "VHDL";
    String str5 = "VHDL Language";
    vhdlRadio = localGridPanel.createRadioButton(1, i++, str4, PaResourceKeysTtoZ.ToolOptionsGeneralPage_VHDL_LANGUAGE, localButtonGroup, true, str1.equals(str4), true);
    
    vhdlRadio.addActionListener(settingListener);
    
    localGridPanel.addComponent(0, i, JideHelper.createTitleLabel("Note: Default target language will be applied only at new project creation.", PaResourceKeysTtoZ.ToolOptionsGeneralPage_NOTE_DEFAULT_TARGET_LANGUAGE_WILL_BE), true);
    
    return localGridPanel;
  }
  
  private JPanel createIoPlacementPanel()
  {
    GridPanel localGridPanel = new TitledGridPanel("I/O Placement");
    int i = 0;
    String str = "Automatically enforce legal I/O placement";
    enforceIoPlacementCheckBox = localGridPanel.createCheckBox(0, i, str, m_prefs.getPreference("ENFORCE_LEGAL_IO_PLACEMENT", true), PaResourceKeysTtoZ.ToolOptionsGeneralPage_AUTOMATICALLY_ENFORCE_LEGAL_IO_PLACEMENT, true, false);
    localGridPanel.addGap(1, i);
    return localGridPanel;
  }
  
  private JPanel createFileSavingPanel()
  {
    GridPanel localGridPanel = new TitledGridPanel("File Saving");
    
    int i = 0;
    
    ButtonGroup localButtonGroup = new ButtonGroup();
    
    String str1 = "Ask before saving modified files";
    HResourceUtils.ms_tipUseCaption = str1;
    // The prompt radio reflects the stored flag, and the auto-save radio starts as its opposite,
    // so exactly one is selected.
    promptSaveRadio = localGridPanel.createRadioButton(0, i, "Prompt to save files", PaResourceKeysTtoZ.ToolOptionsGeneralPage_PROMPT_TO_SAVE_FILES, localButtonGroup, true, m_prefs.getPreference("CONFIRM_SAVE_TEXT_EDITS", true), false);
    
    promptSaveRadio.addActionListener(settingListener);
    
    String str2 = "Save modified files without asking";
    HResourceUtils.ms_tipUseCaption = str2;
    autoSaveRadio = localGridPanel.createRadioButton(1, i, "Automatically save files", PaResourceKeysTtoZ.ToolOptionsGeneralPage_AUTOMATICALLY_SAVE_FILES, localButtonGroup, true, !promptSaveRadio.isSelected(), true);
    
    autoSaveRadio.addActionListener(settingListener);
    return localGridPanel;
  }
  
  private JPanel createDocumentationPanel()
  {
    GridPanel localGridPanel = new TitledGridPanel("Documentation");
    
    int i = 0;
    ButtonGroup localButtonGroup = new ButtonGroup();
    
    String str1 = "Open with Northwind Documentation Navigator";
    HResourceUtils.ms_tipUseCaption = "Open documentation with Northwind Documentation Navigator";
    // The document navigator radio follows the stored flag, defaulting to true, and the browser
    // radio starts as its opposite.
    docNavRadio = localGridPanel.createRadioButton(0, i, str1, PaResourceKeysTtoZ.ToolOptionsGeneralPage_OPEN_WITH_XILINX_DOCUMENTATION_NAVIGATOR, localButtonGroup, true, getOpenPdfWithDocNav(), false);
    
    docNavRadio.addActionListener(settingListener);
    
    String str2 = "Open with your web browser";
    HResourceUtils.ms_tipUseCaption = "Open documentation with your web browser";
    webBrowserRadio = localGridPanel.createRadioButton(1, i, str2, PaResourceKeysTtoZ.ToolOptionsGeneralPage_OPEN_WITH_YOUR_WEB_BROWSER, localButtonGroup, true, !docNavRadio.isSelected(), true);
    
    webBrowserRadio.addActionListener(settingListener);
    return localGridPanel;
  }
  
  /**
   * Only a valid string starting with the simplified Chinese label counts, so null or empty input
   * returns false.
   */
  private boolean isSimplifiedChinese(String language)
  {
    if (Strings.isValid(language)) {
      return language.startsWith("Chinese (Simplified)");
    }
    return false;
  }
  
  /**
   * This shows the quick help note only for simplified Chinese. It does nothing until the label
   * exists, because the combo box listener can fire before createTooltipsPanel creates the note.
   */
  final void updateQuickHelpNoteVisibility()
  {
    if (quickHelpNoteLabel != null) {
      quickHelpNoteLabel.setVisible(isSimplifiedChinese(languageComboBox.getSelectedValue()));
    }
  }
  
  private JPanel createTooltipsPanel()
  {
    String str1 = "Properties for configuring tooltips preference";
    GridPanel localGridPanel1 = new TitledGridPanel("Tooltips and Quick Help");
    
    String str2 = m_prefs.getPreference("LANGUAGE_LOCALE", getDefaultLanguage());
    GridPanel localGridPanel2 = new GridPanel(false);
    
    String str3 = "Choose the preferred language for tooltips";
    languageComboBox = localGridPanel2.createComboBox(0, 0, "Language:", PaResourceKeysTtoZ.ToolOptionsGeneralPage_CHOOSE_PREFERRED_LANGUAGE_FOR_TOOLTIPS, new LanguageList().iterator(), false, false);
    
    languageComboBox.addItemListener(new ItemSelectionListener(this));
    
    String str4 = "Note: Quick Help current only has English and Japanese versions.";
    HResourceUtils.ms_tipUseCaption = str4;
    quickHelpNoteLabel = localGridPanel2.createLabel(2, 0, "Note: Quick Help is English", PaResourceKeysTtoZ.ToolOptionsGeneralPage_NOTE_QUICK_HELP_ENGLISH, HIcon.STATUS.getSmallIcon(), true);
    
    // The saved language is selected after the note label exists, so the visibility update below
    // has a label to act on.
    languageComboBox.setSelectedItem(str2);
    updateQuickHelpNoteVisibility();
    
    // A missing preference defaults to the live ToolTipManager value, so the spinner shows
    // whatever delay is already in effect.
    int i = m_prefs.getPreference("TOOLTIP_INITIAL_DELAY", ToolTipManager.sharedInstance().getInitialDelay());
    
    String str5 = "Specify the number of milliseconds to delay (after the cursor has paused) before displaying the tooltip";
    HResourceUtils.ms_tipUseCaption = str5;
    
    // The allowed range is 0 to 100000 ms, in steps of 50. A stored value outside this range is
    // passed to the spinner as is.
    tooltipInitialDelaySpinner = localGridPanel2.createSpinner(0, 1, "Tooltips initial delay:", null, "ms   ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_TOOLTIPS_INITIAL_DELAY, 0, 100000, i, true, false);
    ((SpinnerNumberModel)tooltipInitialDelaySpinner.getModel()).setStepSize(50);
    
    // Both spinners are given the combo box's preferred width so that the three controls line up
    // in one column.
    SwingUtils.setPreferredWidth(tooltipInitialDelaySpinner, languageComboBox.getPreferredSize().width);
    tooltipInitialDelaySpinner.addChangeListener(new ChangeRefreshListener1(this));
    
    int j = m_prefs.getPreference("TOOLTIP_DISMISS_DELAY", ToolTipManager.sharedInstance().getDismissDelay());
    
    String str6 = "Specify the number of milliseconds to delay before taking away the tooltip";
    HResourceUtils.ms_tipUseCaption = str6;
    
    // The dismiss delay uses steps of 500 ms and the same 0 to 100000 ms range.
    tooltipDismissDelaySpinner = localGridPanel2.createSpinner(0, 2, "Tooltips dismiss delay:", null, "ms", PaResourceKeysTtoZ.ToolOptionsGeneralPage_TOOLTIPS_DISMISS_DELAY, 0, 100000, j, true, true);
    ((SpinnerNumberModel)tooltipDismissDelaySpinner.getModel()).setStepSize(500);
    
    SwingUtils.setPreferredWidth(tooltipDismissDelaySpinner, languageComboBox.getPreferredSize().width);
    tooltipDismissDelaySpinner.addChangeListener(new ChangeRefreshListener2(this));
    
    localGridPanel1.addComponent(0, 0, localGridPanel2, false);
    localGridPanel1.addGap(1, 0);
    
    return localGridPanel1;
  }
  
  private JPanel create3rdPartyToolsPanel()
  {
    GridPanel localGridPanel = new TitledGridPanel("3rd Party Tools");
    int i = 0;
    String modelsimPath;
    localGridPanel.createLabel(0, i, "ModelSim install path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_MODELSIM_INSTALL_PATH);
    String str1 = m_prefs.getPreference("MODELSIM_INSTALL_PATH", "");
    // An empty or invalid stored path becomes null, so the field starts blank. Otherwise the
    // URL-form preference is converted back to a file path.
    if (!Strings.isValid(str1)) {
      modelsimPath = null;
    } else {
      modelsimPath = HFileUtils.convertFromURL(str1);
    }
    localGridPanel.addComponent(1, i++, modelsimInstallField = new FileChooserField(owner, "Specify ModelSim install path", modelsimPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_MODELSIM_INSTALL_PATH, true), true);
    
    modelsimInstallField.getTextComponent().addKeyListener(new KeyRefreshAdapter2(this));
    modelsimInstallField.setChangeListener(pathListener);
    // Scrolling to the end keeps the last part of a long path visible in the field.
    modelsimInstallField.getTextComponent().scrollToEnd();
    String questasimPath;
    localGridPanel.createLabel(0, i, "QuestaSim install path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_QUESTASIM_INSTALL_PATH);
    String str2 = m_prefs.getPreference("QUESTASIM_INSTALL_PATH", "");
    if (!Strings.isValid(str2)) {
      questasimPath = null;
    } else {
      questasimPath = HFileUtils.convertFromURL(str2);
    }
    localGridPanel.addComponent(1, i++, questasimInstallField = new FileChooserField(owner, "Specify QuestaSim install path", questasimPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_QUESTASIM_INSTALL_PATH, true), true);
    
    questasimInstallField.getTextComponent().addKeyListener(new KeyRefreshAdapter3(this));
    questasimInstallField.setChangeListener(pathListener);
    questasimInstallField.getTextComponent().scrollToEnd();
    
    if (ProjectSettings.isEnableUnifiedSimulation())
    {
      String iesPath;
      localGridPanel.createLabel(0, i, "IES Simulator install path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_IES_SIMULATOR_INSTALL_PATH);
      String str3 = m_prefs.getPreference("IES_INSTALL_PATH", "");
      if (!Strings.isValid(str3)) {
        iesPath = null;
      } else {
        iesPath = HFileUtils.convertFromURL(str3);
      }
      localGridPanel.addComponent(1, i++, iesInstallField = new FileChooserField(owner, "Specify IES Simulator install path", iesPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_IES_SIMULATOR_INSTALL_PATH, true), true);
      
      iesInstallField.getTextComponent().addKeyListener(new KeyRefreshAdapter4(this));
      iesInstallField.setChangeListener(pathListener);
      iesInstallField.getTextComponent().scrollToEnd();
      String vcsPath;
      localGridPanel.createLabel(0, i, "VCS Simulator install path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_VCS_SIMULATOR_INSTALL_PATH);
      String str4 = m_prefs.getPreference("VCSMX_INSTALL_PATH", "");
      if (!Strings.isValid(str4)) {
        vcsPath = null;
      } else {
        vcsPath = HFileUtils.convertFromURL(str4);
      }
      localGridPanel.addComponent(1, i++, vcsInstallField = new FileChooserField(owner, "Specify VCS Simulator install path", vcsPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_VCS_SIMULATOR_INSTALL_PATH, true), true);
      
      vcsInstallField.getTextComponent().addKeyListener(new KeyRefreshAdapter5(this));
      vcsInstallField.setChangeListener(pathListener);
      vcsInstallField.getTextComponent().scrollToEnd();
      
      if (ProjectSettings.isEnableAldecUnifiedFlow())
      {
        String rivieraPath;
        localGridPanel.createLabel(0, i, "Riviera Simulator install path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_RIVIERA_SIMULATOR_INSTALL_PATH);
        // Riviera and ActiveHDL default to paths from the project settings instead of "", so a
        // field can be filled in before the user saves anything.
        String str5 = m_prefs.getPreference("RIVIERA_INSTALL_PATH", ProjectSettings.getRivieraInstallPath());
        if (!Strings.isValid(str5)) {
          rivieraPath = null;
        } else {
          rivieraPath = HFileUtils.convertFromURL(str5);
        }
        localGridPanel.addComponent(1, i++, rivieraInstallField = new FileChooserField(owner, "Specify Riviera Simulator install path", rivieraPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_RIVIERA_SIMULATOR_INSTALL_PATH, true), true);
        
        rivieraInstallField.getTextComponent().addKeyListener(new KeyRefreshAdapter6(this));
        rivieraInstallField.setChangeListener(pathListener);
        rivieraInstallField.getTextComponent().scrollToEnd();
        
        String activehdlPath;
        localGridPanel.createLabel(0, i, "ActiveHDL Simulator install path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_ACTIVEHDL_SIMULATOR_INSTALL_PATH);
        String str6 = m_prefs.getPreference("ACTIVEHDL_INSTALL_PATH", ProjectSettings.getActivehdlInstallPath());
        if (!Strings.isValid(str6)) {
          activehdlPath = null;
        } else {
          activehdlPath = HFileUtils.convertFromURL(str6);
        }
        localGridPanel.addComponent(1, i++, activehdlInstallField = new FileChooserField(owner, "Specify ActiveHDL Simulator install path", activehdlPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_ACTIVEHDL_SIMULATOR_INSTALL, true), true);
        
        activehdlInstallField.getTextComponent().addKeyListener(new KeyRefreshAdapter7(this));
        activehdlInstallField.setChangeListener(pathListener);
        activehdlInstallField.getTextComponent().scrollToEnd();
      }
    }
    return localGridPanel;
  }
  
  private JPanel createCompiledLibraryPanel()
  {
    GridPanel localGridPanel = new TitledGridPanel("Default Compiled Library Location");
    int i = 0;
    String modelsimLibPath;
    localGridPanel.createLabel(0, i, "ModelSim Compiled Library path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_MODELSIM_COMPILED_LIBRARY_PATH);
    String str1 = m_prefs.getPreference("MODELSIM_COMPILED_LIBRARY_DIR", "");
    if (!Strings.isValid(str1)) {
      modelsimLibPath = null;
    } else {
      modelsimLibPath = HFileUtils.convertFromURL(str1);
    }
    localGridPanel.addComponent(1, i++, modelsimLibField = new FileChooserField(owner, "Specify ModelSim Compiled Library path", modelsimLibPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_MODELSIM_COMPILED_LIBRARY_PATH, true), true);
    
    modelsimLibField.getTextComponent().addKeyListener(new KeyRefreshAdapter8(this));
    modelsimLibField.setChangeListener(pathListener);
    modelsimLibField.getTextComponent().scrollToEnd();
    String questaLibPath;
    localGridPanel.createLabel(0, i, "Questa Compiled Library path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_QUESTA_COMPILED_LIBRARY_PATH);
    String str2 = m_prefs.getPreference("QUESTA_COMPILED_LIBRARY_DIR", "");
    if (!Strings.isValid(str2)) {
      questaLibPath = null;
    } else {
      questaLibPath = HFileUtils.convertFromURL(str2);
    }
    localGridPanel.addComponent(1, i++, questaLibField = new FileChooserField(owner, "Specify Questa Compiled Library path", questaLibPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_QUESTA_COMPILED_LIBRARY_PATH, true), true);
    
    questaLibField.getTextComponent().addKeyListener(new KeyRefreshAdapter9(this));
    questaLibField.setChangeListener(pathListener);
    questaLibField.getTextComponent().scrollToEnd();
    String iesLibPath;
    localGridPanel.createLabel(0, i, "IES Compiled Library path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_IES_COMPILED_LIBRARY_PATH);
    String str3 = m_prefs.getPreference("IES_COMPILED_LIBRARY_DIR", "");
    if (!Strings.isValid(str3)) {
      iesLibPath = null;
    } else {
      iesLibPath = HFileUtils.convertFromURL(str3);
    }
    localGridPanel.addComponent(1, i++, iesLibField = new FileChooserField(owner, "Specify IES Compiled Library path", iesLibPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_IES_COMPILED_LIBRARY_PATH, true), true);
    
    iesLibField.getTextComponent().addKeyListener(new KeyRefreshAdapter10(this));
    iesLibField.setChangeListener(pathListener);
    iesLibField.getTextComponent().scrollToEnd();
    String vcsLibPath;
    localGridPanel.createLabel(0, i, "VCS Compiled Library path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_VCS_COMPILED_LIBRARY_PATH);
    String str4 = m_prefs.getPreference("VCS_COMPILED_LIBRARY_DIR", "");
    if (!Strings.isValid(str4)) {
      vcsLibPath = null;
    } else {
      vcsLibPath = HFileUtils.convertFromURL(str4);
    }
    localGridPanel.addComponent(1, i++, vcsLibField = new FileChooserField(owner, "Specify VCS Compiled Library path", vcsLibPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_VCS_COMPILED_LIBRARY_PATH, true), true);
    
    vcsLibField.getTextComponent().addKeyListener(new KeyRefreshAdapter11(this));
    vcsLibField.setChangeListener(pathListener);
    vcsLibField.getTextComponent().scrollToEnd();
    String rivieraLibPath;
    localGridPanel.createLabel(0, i, "Riviera Compiled Library path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_RIVIERA_COMPILED_LIBRARY_PATH);
    String str5 = m_prefs.getPreference("RIVIERA_COMPILED_LIBRARY_DIR", "");
    if (!Strings.isValid(str5)) {
      rivieraLibPath = null;
    } else {
      rivieraLibPath = HFileUtils.convertFromURL(str5);
    }
    localGridPanel.addComponent(1, i++, rivieraLibField = new FileChooserField(owner, "Specify Riviera Compiled Library path", rivieraLibPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_RIVIERA_COMPILED_LIBRARY_PATH, true), true);
    
    rivieraLibField.getTextComponent().addKeyListener(new KeyRefreshAdapter12(this));
    rivieraLibField.setChangeListener(pathListener);
    rivieraLibField.getTextComponent().scrollToEnd();
    String activehdlLibPath;
    localGridPanel.createLabel(0, i, "ActiveHDL Compiled Library path: ", PaResourceKeysTtoZ.ToolOptionsGeneralPage_ACTIVEHDL_COMPILED_LIBRARY_PATH);
    String str6 = m_prefs.getPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", "");
    if (!Strings.isValid(str6)) {
      activehdlLibPath = null;
    } else {
      activehdlLibPath = HFileUtils.convertFromURL(str6);
    }
    localGridPanel.addComponent(1, i++, activehdlLibField = new FileChooserField(owner, "Specify ActiveHDL Compiled Library path", activehdlLibPath, true, PaResourceKeysTtoZ.ToolOptionsGeneralPage_SPECIFY_ACTIVEHDL_COMPILED_LIBRARY_PATH, true), true);
    
    // The note row is added before the ActiveHDL listeners. It occupies the row after the last
    // library field.
    localGridPanel.addComponent(0, i, JideHelper.createTitleLabel("Note: Default compiled library path will be applied only at new project creation.", PaResourceKeysTtoZ.ToolOptionsGeneralPage_NOTE_DEFAULT_COMPILED_LIBRARY_PATH), true);
    
    activehdlLibField.getTextComponent().addKeyListener(new KeyRefreshAdapter13(this));
    activehdlLibField.setChangeListener(pathListener);
    activehdlLibField.getTextComponent().scrollToEnd();
    
    return localGridPanel;
  }
  
  public void refreshSettings()
  {
    // Before initComponents has run, the widgets are null. In lab tools mode the WebTalk, timing
    // and I/O widgets are never created. Both cases return early.
    if ((!isInitialized()) || (HSystem.isLabtoolsStandaloneMode())) { return;
    }
    enforceIoPlacementCheckBox.setSelected(m_prefs.getPreference("ENFORCE_LEGAL_IO_PLACEMENT", true));
    WebTalkConfig localWebTalkConfig = new WebTalkConfig();
    boolean bool = localWebTalkConfig.isUserConfigurable();
    webTalkCheckBox.setEnabled(bool);
    // When WebTalk cannot be configured, the default used for a missing preference is false.
    // Otherwise it follows the saved config's enabled state.
    webTalkCheckBox.setSelected(m_prefs.getPreference("ENABLE_WEBTALK", bool && localWebTalkConfig.isEnabled()));
    
    pathDelayActionComboBox.setSelectedItem(m_prefs.getPreference("TIMING_PATH_DELAY_ACTION", PathDelayAction.Display_menu.toString()));
    selectClocksCheckBox.setSelected(m_prefs.getPreference("TIMING_PATH_INCLUDE_CLOCK_PATH", false));
    
    return;
  }
  
  @Override
  protected boolean applyPage()
  {
    // The shared apply preparation runs first, before any preference is written.
    CommandItemListener.prepareApply();
    
    // These fields exist only outside lab tools mode, so each is null-checked before being read.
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
      // WebTalk is saved only when the user may configure it and the checkbox differs from the
      // current config. The preference and the config file are written together so they stay in
      // agreement.
      if ((webTalkConfig.isUserConfigurable()) && (webTalkCheckBox != null) && (webTalkCheckBox.isSelected() != webTalkConfig.isEnabled()))
      {
        webTalkConfig.setEnabled(webTalkCheckBox.isSelected());
        m_prefs.setPreference("ENABLE_WEBTALK", webTalkCheckBox.isSelected());
        webTalkConfig.save();
      }
    }
    
    // The recent and message settings are always saved, because those panels are built in every
    // mode.
    m_prefs.setPreference("NUM_RECENT_PROJECTS", ((Integer)recentProjectsSpinner.getValue()).intValue());
    m_prefs.setPreference("NUM_RECENT_DIRECTORIES", ((Integer)recentDirectoriesSpinner.getValue()).intValue());
    m_prefs.setPreference("NUM_RECENT_FILES", ((Integer)recentFilesSpinner.getValue()).intValue());
    m_prefs.setPreference("REOPEN_LAST_PROJECT_ON_STARTUP", reopenLastProjectCheckBox.isSelected());
    applyMessageLimit();
    if (ipRepositoryPanel != null)
    {
      IPRepositoryUtils.setDefaultIPRepos(ipRepositoryPanel.getItems());
    }
    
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
      // An empty specified path aborts the whole apply with false. Every preference written above
      // this point stays written, and nothing below it is saved.
      if ((projectPath == null) || (projectPath.isEmpty())) {
        return false;
      }
      File localFile = new File(projectPath);
      if ((localFile.exists()) && (localFile.isDirectory()) && (localFile.canRead())) {
        projectLocation = HFileUtils.convertToURL(projectPath);
      } else {
        // A specified project directory that exists as text but is not a readable directory does
        // not fail the apply. The location silently becomes CWD on Linux or HOME elsewhere. This
        // differs from the startup fallback, which uses LAST on non-Linux systems.
        projectLocation = HSystem.isLinux() ? "CWD" : "HOME";
      }
    }
    if (projectLocation != null) {
      m_prefs.setPreference("PROJECT_LOCATION_PREFERENCE", projectLocation);
    }
    
    String ipExampleLocation = null;
    if (ipExampleDefaultDirRadio.isSelected())
    {
      ipExampleLocation = "ROOT";
    }
    else
    {
      String str2 = ipExampleDirField.getCheckedPathWithFlags(false, true);
      // This returns false for an empty IP example path, with the same partial-save effect. The
      // project location has already been stored at this point.
      if ((str2 == null) || (str2.isEmpty())) {
        return false;
      }
      File localFile2 = new File(str2);
      if ((localFile2.exists()) && (localFile2.isDirectory()) && (localFile2.canRead())) {
        ipExampleLocation = HFileUtils.convertToURL(str2);
      } else {
        // The IP example location falls back to CWD or HOME here. Those are project-location
        // tokens, not ROOT. getDefaultIpExampleLocation treats any value other than ROOT as a
        // path, finds that it is not a readable directory, and resets it to ROOT.
        ipExampleLocation = HSystem.isLinux() ? "CWD" : "HOME";
      }
    }
    if (ipExampleLocation != null) {
      m_prefs.setPreference("DEFAULT_IP_EXAMPLE_LOCATION", ipExampleLocation);
    }
    if (isSaveConfirmChanged()) {
      setConfirmSaveTextEdits(promptSaveRadio.isSelected());
    }
    if (isOpenDocNavChanged()) {
      setOpenPdfWithDocNav(docNavRadio.isSelected());
    }
    String str1 = (String)languageComboBox.getSelectedItem();
    // The locale is written only when the selection differs from the stored value, which falls
    // back to the locale default. Picking the default language with nothing stored therefore
    // writes no preference and shows no restart notice.
    if (!str1.equals(m_prefs.getPreference("LANGUAGE_LOCALE", getDefaultLanguage())))
    {
      m_prefs.setPreference("LANGUAGE_LOCALE", str1);
      MessageDialogs.showMessage(this, "For the new language setting to take effect, please save your work and restart " + appName, appName + " Options", JOptionPane.INFORMATION_MESSAGE);
    }
    
    int i = ((Integer)tooltipInitialDelaySpinner.getValue()).intValue();
    ToolTipManager.sharedInstance().setInitialDelay(i);
    // The reshow delay is set to the same value as the initial delay. Moving between components
    // then waits as long as a fresh hover does.
    ToolTipManager.sharedInstance().setReshowDelay(i);
    m_prefs.setPreference("TOOLTIP_INITIAL_DELAY", i);
    int j = ((Integer)tooltipDismissDelaySpinner.getValue()).intValue();
    ToolTipManager.sharedInstance().setDismissDelay(j);
    m_prefs.setPreference("TOOLTIP_DISMISS_DELAY", j);
    if (pathDelayActionComboBox != null) {
      m_prefs.setPreference("TIMING_PATH_DELAY_ACTION", pathDelayActionComboBox.getSelectedValue());
    }
    if (selectClocksCheckBox != null) {
      m_prefs.setPreference("TIMING_PATH_INCLUDE_CLOCK_PATH", selectClocksCheckBox.isSelected());
    }
    
    // When the Verilog radio is absent, as in lab tools mode, or not selected, VHDL is stored.
    if ((verilogRadio != null) && (verilogRadio.isSelected())) {
      m_prefs.setPreference("DEFAULT_TARGET_LANGUAGE", "Verilog");
    } else {
      m_prefs.setPreference("DEFAULT_TARGET_LANGUAGE", "VHDL");
    }
    
    if (modelsimInstallField != null)
    {
      // An empty field is mapped to "" before isValid. getCheckedPathWithFlags is called only when
      // there is text to check.
      String modelsimPath = !modelsimInstallField.isEmpty() ? modelsimInstallField.getCheckedPathWithFlags(false, false) : "";
      if (Strings.isValid(modelsimPath))
      {
        File localFile1 = new File(modelsimPath);
        // Each install path must be an existing, readable directory. Any failure shows an error
        // and stops the apply, so the later simulator and library fields are not saved. An empty
        // field clears the preference and the project setting instead.
        if ((!localFile1.exists()) || (!localFile1.isDirectory()) || (!localFile1.canRead()))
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
        File localFile4 = new File(questasimPath);
        if ((!localFile4.exists()) || (!localFile4.isDirectory()) || (!localFile4.canRead()))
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
    
    if ((!HSystem.isLabtoolsStandaloneMode()) && (ProjectSettings.isEnableUnifiedSimulation())) {
      // The IES and VCS fields exist only when unified simulation was enabled while the panel was
      // built. This guard repeats that condition so the fields are never dereferenced when absent.
      // The flag must not change between building the panel and applying it.
      String iesPath = !iesInstallField.isEmpty() ? iesInstallField.getCheckedPathWithFlags(false, false) : "";
      if (Strings.isValid(iesPath))
      {
        File localFile1 = new File(iesPath);
        if ((!localFile1.exists()) || (!localFile1.isDirectory()) || (!localFile1.canRead()))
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
        File localFile4 = new File(vcsPath);
        if ((!localFile4.exists()) || (!localFile4.isDirectory()) || (!localFile4.canRead()))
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
      
      // The Riviera and ActiveHDL fields are built only under the Aldec flag, inside the unified
      // simulation block. They are read under the same nesting here.
      if (ProjectSettings.isEnableAldecUnifiedFlow()) {
        String rivieraPath = !rivieraInstallField.isEmpty() ? rivieraInstallField.getCheckedPathWithFlags(false, false) : "";
        if (Strings.isValid(rivieraPath))
        {
          File localFile7 = new File(rivieraPath);
          if ((!localFile7.exists()) || (!localFile7.isDirectory()) || (!localFile7.canRead()))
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
          File localFile8 = new File(activehdlPath);
          if ((!localFile8.exists()) || (!localFile8.isDirectory()) || (!localFile8.canRead()))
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
    // The compiled library fields are always created outside lab tools mode. Because of that they
    // are read without null checks, unlike the install fields above.
    String modelsimLibPath = !modelsimLibField.isEmpty() ? modelsimLibField.getCheckedPathWithFlags(false, false) : "";
    if (Strings.isValid(modelsimLibPath))
    {
      File localFile3 = new File(modelsimLibPath);
      if ((!localFile3.exists()) || (!localFile3.isDirectory()) || (!localFile3.canRead()))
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
      File localFile5 = new File(questaLibPath);
      if ((!localFile5.exists()) || (!localFile5.isDirectory()) || (!localFile5.canRead()))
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
      File localFile6 = new File(iesLibPath);
      if ((!localFile6.exists()) || (!localFile6.isDirectory()) || (!localFile6.canRead()))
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
      File localFile9 = new File(vcsLibPath);
      if ((!localFile9.exists()) || (!localFile9.isDirectory()) || (!localFile9.canRead()))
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
      File localFile10 = new File(rivieraLibPath);
      if ((!localFile10.exists()) || (!localFile10.isDirectory()) || (!localFile10.canRead()))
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
      File localFile11 = new File(activehdlLibPath);
      if ((!localFile11.exists()) || (!localFile11.isDirectory()) || (!localFile11.canRead()))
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
    
    return true;
  }
  
  private void applyMessageLimit()
  {
    Preferences.setMessageDisplayLimit((Integer)messageLimitSpinner.getValue());
    // Each open window's project is sent event 205 so that it can react to the new message display
    // limit. Windows without a project are skipped.
    Iterator localIterator = PlanAhead.sharedInstance().getAllMainWindows().iterator();
    while (localIterator.hasNext())
    {
      MainWindow localMainWindow = (MainWindow)localIterator.next();
      Project localProject = localMainWindow.getProject();
      if (localProject != null) {
        localProject.fireEvent(new FrameworkEvent(205, localProject));
      }
    }
  }
  
  private boolean isSaveConfirmChanged()
  {
    boolean bool = getConfirmSaveTextEdits();
    // A change is reported when the prompt radio differs from the stored flag, or when the
    // auto-save radio equals it. With two radios in one group, both tests usually agree. The
    // second test also catches the case where neither radio is selected.
    return (bool != promptSaveRadio.isSelected()) || (bool == autoSaveRadio.isSelected());
  }
  
  private boolean getConfirmSaveTextEdits()
  {
    return m_prefs.getPreference("CONFIRM_SAVE_TEXT_EDITS", true);
  }
  
  private void setConfirmSaveTextEdits(boolean confirm)
  {
    m_prefs.setPreference("CONFIRM_SAVE_TEXT_EDITS", confirm);
  }
  
  private boolean isOpenDocNavChanged()
  {
    boolean bool = getOpenPdfWithDocNav();
    // This uses the same two-sided test as isSaveConfirmChanged. It compares the stored
    // document-navigator flag against both radios, so a state with neither radio selected still
    // counts as a change.
    return (bool != docNavRadio.isSelected()) || (bool == webBrowserRadio.isSelected());
  }
  
  private boolean getOpenPdfWithDocNav()
  {
    return m_prefs.getPreference("OPEN_PDF_WITH_DOCNAV", true);
  }
  
  private void setOpenPdfWithDocNav(boolean openWithDocNav)
  {
    m_prefs.setPreference("OPEN_PDF_WITH_DOCNAV", openWithDocNav);
  }
  
  public void focusMessageLimit()
  {
    // This scrolls to near the bottom of the view, 10 pixels above the preferred height, so the
    // messages section comes into view.
    Dimension localDimension = scrollGridPanel.getScrollPane().getViewport().getPreferredSize();
    scrollGridPanel.getScrollPane().getViewport().scrollRectToVisible(new java.awt.Rectangle(0, localDimension.height - 10, 20, localDimension.height));
    
    // Focus is requested after the scroll has been processed. The spinner's text field is focused
    // as well as the spinner itself, so typing goes into the editor.
    SwingUtilities.invokeLater(() -> {
      messageLimitSpinner.requestFocusInWindow();
      messageLimitSpinner.getTextField().requestFocusInWindow();
    });
  }
  
  public static String getDefaultProjectLocation(String fallbackDir)
  {
    // This is static so that code outside the dialog can resolve the project directory.
    // fallbackDir is the last project's directory and is used when the preference is LAST.
    Preferences localPreferences = Preferences.getInstance();
    String str = localPreferences.getPreference("PROJECT_LOCATION_PREFERENCE", HSystem.isLinux() ? "CWD" : "LAST");
    switch (str) {
    case "CWD": 
      return HSystem.getWorkingDir();
    case "HOME": 
      return HSystem.getHomeDir();
    }
    // Only LAST and a specified path reach this point. CWD and HOME have already returned without
    // touching fallbackDir. An unreadable or missing fallback is replaced by the working directory
    // on Linux and by the home directory elsewhere.
    File localFile1 = new File(fallbackDir);
    if ((!localFile1.exists()) || (!localFile1.isDirectory()) || (!localFile1.canRead())) {
      fallbackDir = HSystem.isLinux() ? HSystem.getWorkingDir() : HSystem.getHomeDir();
    }
    if (str.equals("LAST")) {
      return fallbackDir;
    }
    File localFile2 = new File(HFileUtils.convertFromURL(str));
    if ((localFile2.exists()) && (localFile2.isDirectory()) && (localFile2.canRead()))
    {
      return HFileUtils.getCanonicalPath(localFile2, false);
    }
    // A stored path that no longer exists is reset to the platform default. On Linux that is CWD,
    // elsewhere LAST, so the next call takes the normal branch without the file check. This write
    // happens from a static query, so reading the location can change preferences.
    if (HSystem.isLinux()) {
      Preferences.getInstance().setPreference("PROJECT_LOCATION_PREFERENCE", "CWD");
    } else {
      Preferences.getInstance().setPreference("PROJECT_LOCATION_PREFERENCE", "LAST");
    }
    // This return matches the preference just written. On Linux the working directory is used, and
    // elsewhere the checked fallback directory, as LAST would give.
    return HSystem.isLinux() ? HSystem.getWorkingDir() : fallbackDir;
  }
  
  /**
   * The IP example location resolves ROOT to fallbackDir, and otherwise to a stored readable
   * directory.
   */
  public static String getDefaultIpExampleLocation(String fallbackDir)
  {
    Preferences localPreferences = Preferences.getInstance();
    
    String str = localPreferences.getPreference("DEFAULT_IP_EXAMPLE_LOCATION", "ROOT");
    
    // The fallback is validated before the ROOT test because ROOT returns fallbackDir directly. It
    // must already be a readable directory at that point.
    File localFile1 = new File(fallbackDir);
    if ((!localFile1.exists()) || (!localFile1.isDirectory()) || (!localFile1.canRead())) {
      fallbackDir = HSystem.isLinux() ? HSystem.getWorkingDir() : HSystem.getHomeDir();
    }
    if (str.equals("ROOT")) {
      return fallbackDir;
    }
    File localFile2 = new File(HFileUtils.convertFromURL(str));
    if ((localFile2.exists()) && (localFile2.isDirectory()) && (localFile2.canRead())) {
      return HFileUtils.getCanonicalPath(localFile2, false);
    }
    Preferences.getInstance().setPreference("DEFAULT_IP_EXAMPLE_LOCATION", "ROOT");
    // On Linux this returns the working directory, even though a ROOT preference would have
    // returned fallbackDir. The first call after a reset can therefore differ from later calls.
    return HSystem.isLinux() ? HSystem.getWorkingDir() : fallbackDir;
  }
  
  /**
   * This restores the controls from the stored preferences and discards edits. The WebTalk, timing
   * and other settings handled by refreshSettings are not restored here.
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
    // Clearing the text first stops a custom path from being left over when the saved choice is
    // one of the fixed locations.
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
      File localFile2 = new File(HFileUtils.convertFromURL(projectLocation));
      if ((localFile2.exists()) && (localFile2.isDirectory()) && (localFile2.canRead()))
      {
        specifyProjectDirRadio.setSelected(true);
        projectDirField.setEnabled(true);
        projectDirField.getTextComponent().setText(HFileUtils.getCanonicalPath(localFile2, false));
      }
      else if (HSystem.isLinux())
      {
        m_prefs.setPreference("PROJECT_LOCATION_PREFERENCE", "CWD");
        // onCancel uses setSelected rather than doClick, so restoring the view fires no action
        // listeners. The stale preference is still rewritten here.
        startInDirRadio.setSelected(true);
      }
      else
      {
        m_prefs.setPreference("PROJECT_LOCATION_PREFERENCE", "LAST");
        lastProjectDirRadio.setSelected(true);
      }
      break;
    }
    // The IP example path is cleared before restoring, for the same reason as the project
    // directory.
    ipExampleDirField.getTextComponent().setText(null);
    String ipExampleLocation = m_prefs.getPreference("DEFAULT_IP_EXAMPLE_LOCATION", "ROOT");
    switch (ipExampleLocation) {
    case "ROOT": 
      ipExampleDefaultDirRadio.setSelected(true);
      break;
    default: 
      File localFile1 = new File(HFileUtils.convertFromURL(ipExampleLocation));
      if ((localFile1.exists()) && (localFile1.isDirectory()) && (localFile1.canRead()))
      {
        ipExampleSpecifyDirRadio.setSelected(true);
        ipExampleDirField.setEnabled(true);
        ipExampleDirField.getTextComponent().setText(HFileUtils.getCanonicalPath(localFile1, false));
      }
      else
      {
        m_prefs.setPreference("DEFAULT_IP_EXAMPLE_LOCATION", "ROOT");
        ipExampleDefaultDirRadio.setSelected(true);
      }
      break;
    }
    String str = m_prefs.getPreference("LANGUAGE_LOCALE", getDefaultLanguage());
    // The language is restored but the quick help note visibility is not recomputed here. The
    // combo box item listener is relied on for that.
    languageComboBox.setSelectedItem(str);
    
    i = m_prefs.getPreference("TOOLTIP_INITIAL_DELAY", ToolTipManager.sharedInstance().getInitialDelay());
    tooltipInitialDelaySpinner.setValue(Integer.valueOf(i));
    i = m_prefs.getPreference("TOOLTIP_DISMISS_DELAY", ToolTipManager.sharedInstance().getDismissDelay());
    tooltipDismissDelaySpinner.setValue(Integer.valueOf(i));
  }
  
  private static String getDefaultLanguage() {
    // The default language follows the JVM locale. Chinese is checked first, then Japanese, and
    // anything else gives English. This string must match an entry in the language list, or
    // setSelectedItem selects nothing.
    String str = "English";
    if (DateLocaleHelper.isChineseLocale()) {
      str = "Chinese (Simplified)";
    } else if (DateLocaleHelper.isJapaneseLocale()) {
      str = "Japanese";
    }
    return str;
  }
}
