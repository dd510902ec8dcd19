package ui.dlg.settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.JOptionPane;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentUtils;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Page displaying the Lsf Configuration settings for remote hosts.
 *
 */
public class LsfConfigPage extends RemoteHostsPage {

  /** The name of the page. */
  public static final String PAGE_NAME = "LSF Configuration";
  
  /** The main content panel. */
  private HPanel contentPanel;
 
  private ResourceTextField commandField;
  /** Enables Apply when the command is edited. */
  private final KeyListener changeKeyListener = new KeyAdapter() {
    @Override
    public void keyReleased(KeyEvent e) {
      enableApplyButton();
    }
  };
  private ResourceButton2 testButton;

  /**
   * Creates a new LsfConfigPage object.
   *
   * @param d The dialog that holds the page.
   */
  public LsfConfigPage(SettingsDialog d) {
    super(d, PAGE_NAME);
  }

  /**
   * Builds the main content of the page. (Content is not the buttons.)
   */
  @Override
  protected void buildContent() {
    contentPanel = createContentPanel();
    PropertyPanel tmp = new PropertyPanel();
    tmp.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
    GridPanel gp = tmp.getGridPanel();
    int r = 0;
    gp.addComponent(0, r++, contentPanel, true);
    mainPanel = tmp;
  }

  /**
   * Returns a description of the page.
   * 
   * @return The description to display.
   */
  @Override
  protected String getDescription() {
    return "Configure hosts through LSF.";
  }

  @Override
  protected HResource getDescriptionResource() {
    return ResourceStrings2.SettingsRemoteHostsLSFPage_CONFIGURE_HOSTS_THROUGH_LSF;
  }

  protected HPanel createContentPanel() {
    int row = 0;
    HPanel panel = new HPanel(new BorderLayout());
    GridPanel gp = new GridPanel(true, new Insets(3, 3, 3, 3));
    gp.addComponent(0, row++, Box.createVerticalStrut(3), true);

    String tip = "Please specify a valid LSF command.";
    commandField = gp.createTextField(0, row++, "Command line: ", ExperimentUtils.getLsfRunCmd(),
        ResourceStrings2.SettingsRemoteHostsLSFPage_SPECIFY_VALID_LSF_COMMAND, true, true);
    commandField.addKeyListener(changeKeyListener);

    // Runs after commandField is assigned; earlier calls return without doing anything.
    loadCommand();

    HPanel testPanel = new HPanel(new FlowLayout(FlowLayout.RIGHT));
    testButton = new ResourceButton2(" Test Connection ", ResourceStrings2.SettingsRemoteHostsLSFPage_TEST_CONNECTION);
    testButton.addActionListener(new TestConnectionListener(this));
    testPanel.add(testButton);
    gp.addComponent(0, row, testPanel, true);
    panel.add(gp, BorderLayout.NORTH);
    return panel;
  }

  /**
   * Saves the command line in the preferences
   * @param p the preferences
   */
  private void saveCommand(Preferences p) {
    // A blank command, or one equal to the default, removes the stored preference and shows the
    // default again, so only a non-default command is stored.
    String s = commandField.getText().trim();
    if (Strings.isValid(s) && !s.equals(ExperimentUtils.getDefaultLsfCmd())) {
      p.setPreference("LSF_RUN_CMD", s);
    } else {
      p.removePreference("LSF_RUN_CMD");
      commandField.setText(ExperimentUtils.getDefaultLsfCmd());
    }
  }
  
  /**
   * Applies the LSF command
   */
  @Override
  protected boolean save() {
    Preferences p = Preferences.getInstance();
    // The command is only saved while LSF is enabled for runs; otherwise the field is ignored.
    if (ProjectSettings.isEnableLsfForRuns()) {
      saveCommand(p);
    }
    return true;
  }
  
  /**
   * Restores the previous preference if canceled
   */
  @Override
  protected void onCancel() {
    resetCommand();
  }

  /**
   * Loads the current command line from preferences
   */
  private void resetCommand() {
    Preferences p = Preferences.getInstance();
    loadCommand();
  }

  /**
   * Loads the current command line from preferences
   */
  private void loadCommand() {
    // avoid attempts to load lsf command if loadCommand called too early
    if (commandField == null) {
      return;
    }
    // With LSF disabled, the field keeps its initial value from ExperimentUtils.getLsfRunCmd.
    if (ProjectSettings.isEnableLsfForRuns()) {
      Preferences p = Preferences.getInstance();
      String s = p.getPreference("LSF_RUN_CMD", ExperimentUtils.getDefaultLsfCmd());
      commandField.setText(s);    
    }
  }
  
  /**
   * Returns the command that executes LSF commands. 
   * @return the command name
   */
  public String getCommand() {return commandField.getText();}

  /**
   * Performs the LSF test
   */
  final void testConnection() {
    String command = commandField.getText();
    // An empty command shows a message instead of starting the test.
    if (Strings.isEmpty(command)) {
      MessageDialogs.showMessage(this, "Please enter a LSF command.", "No LSF Command", JOptionPane.ERROR_MESSAGE);
    } else {
      TestLsfConnectionTask task = new TestLsfConnectionTask(this, command);
      TaskDialog taskDlg = new TaskDialog(owner, task);
      taskDlg.startLongTask();
    }
  }
  
  /**
   * Gets the title for the this page.
   * This title is the page title.
   */
  public static String getPageTitle() {
		// Same "parent > page" path form that NavigateAction builds.
		return "Remote Hosts > " + PAGE_NAME;
  }
}
