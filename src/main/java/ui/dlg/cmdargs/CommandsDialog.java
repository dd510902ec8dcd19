/*
 * Builds and drives a dialog for editing a list of custom Tcl commands, with a command tree on the
 * left and an edit form on the right. Selecting exactly one command copies its values into the
 * form through updateFieldsFromSelection. Every edit then re-runs updateButtonStates, which
 * enables Apply and Reset only when the form or the shortcuts differ from the command. saveCommand
 * writes the form back into a CommandInfo. Shortcut edits go through the shared HShortcutManager,
 * which buffers changes from init onward so Cancel can drop them and OK can commit and save them.
 * On OK the tree's top-level commands are gathered, in order, into resultCommandSet.
 */
package ui.dlg.cmdargs;

import com.jidesoft.shortcut.Shortcut;
import com.jidesoft.shortcut.ShortcutSchema;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.PlanAhead;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.FileChooserField;
import ui.frmwork.TclCommandPanel;
import ui.frmwork.customcmd.ArgumentList;
import ui.frmwork.customcmd.CommandInfo;
import ui.frmwork.customcmd.CustomCommandItemList;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.JideHelper;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.FilterTree;

/**
 * Implements the communication between the Customize Custom Commands dialog's GUI,
 * configuration, and models.
 */
@SuppressWarnings("serial")
public class CommandsDialog extends AbstractInfoDialog
{
  /**
   * Used both as the dialog title and as the title of the name-validation warning boxes.
   */
  private static final String CUSTOM_COMMANDS_TITLE = "Customize Commands";

  /**
   * onOK clicks this button when it is still enabled, so edits still pending in the form are saved
   * before the dialog closes.
   */
  private ResourceButton2 m_applyButton;

/////////////////////////////////////////////////////////////////////////////
//////////////////////////// DialogControl Definitions //////////////////////
/////////////////////////////////////////////////////////////////////////////

  ResourceTextField nameField;
  /**
   * Holds the run command text; its first space-separated token is the command name (see
   * getCommandName).
   */
  TclCommandPanel commandField;
  private ResourceTextField descriptionField;
  private HLabel descriptionLabel;
  /**
   * Enabled and disabled like the other fields but never shown; its text is stored as the
   * command's help link.
   */
  private TclCommandPanel enableField;
  ResourceCheckBox toolbarCheckBox;
  private FileChooserField tclScriptChooser;
  FileChooserField iconChooser;
  HLabel iconPreviewLabel;

  /**
   * Input list passed in by the caller; it is only read when the command tree is built.
   */
  private CustomCommandItemList commandSet;
  /**
   * Stays null until onOK collects the tree's commands, so a cancelled dialog returns null from
   * getResultCommandSet.
   */
  private CustomCommandItemList resultCommandSet = null;

  /**
   * Default icon, shown when no single command is selected or when the icon path names no existing
   * file.
   */
  private ImageIcon customIcon = HIcon.createImage(HIcon.CUSTOM_COMMAND.getIcon());
  private ResourceRadioButton runRadio;
  private ResourceRadioButton sourceRadio;
  private HLabel iconPathLabel;
  private ResourceButton2 resetButton;
  CustomShortcutPanel shortcutEditor;
  /**
   * Baseline of the selected command's shortcuts, snapshotted whenever shortcut editing is
   * (re)started. shortcutsChanged compares against it and Reset restores it. It starts empty so
   * the comparison works before the first snapshot.
   */
  Shortcut[] savedShortcuts = new Shortcut[0];
  private HLabel menuNameLabel;
  private HLabel shortcutLabel;
  private HLabel enableLabel;
  private ResourceButton2 defineArgsButton;

  /**
   * Working copy of the selected command's arguments: replaced on each selection change, refilled
   * in place by setArgs, and stored into the command by saveCommand.
   */
  ArgumentList commandArgs = new ArgumentList();
  CustomCommandsPanel commandTree;

/////////////////////////////////////////////////////////////////////////////
  public CommandsDialog(Component parent, CustomCommandItemList commands) {
    super(parent, CUSTOM_COMMANDS_TITLE);
    // Assigned before init() runs, because the tree panel is built from this list.
    commandSet = commands;

    setAutoProcessEnterEvent(false);

    init();
  }

  public CustomCommandItemList getResultCommandSet()
  {
    return resultCommandSet;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    updateModeForSource(e.getSource()); // change mode if a radio button was clicked
    updateButtonStates(); // refresh the edit button states

    super.actionPerformed(e);
  }

/////////////////////////////////////////////////////////////////////////////
  @Override
  protected void init()
  {
    super.init();

    // Fills the form before the listeners are attached, so these initial setText calls don't fire
    // button updates through them.
    updateFieldsFromSelection();
    addListeners();

    // Starts buffering shortcut changes so Cancel can discard them. Then snapshots the selected
    // command's shortcuts into savedShortcuts as the baseline for change detection and Reset.
    if (shortcutEditor != null) {
      HShortcutManager.sharedInstance().bufferShortcutChanges();
      shortcutEditor.updateShortcutSelection(false);
      savedShortcuts = shortcutEditor.getShortcutsForSelectedCommand();
      shortcutEditor.updateEditable();
    }

    updateButtonStates();
  }

  @Override
  public void onOK()
  {
    // If name validation fails, the dialog stays open with the name field focused.
    if (!validateInput()) {
      return;
    }

    // Clicking Apply here saves pending form edits, so collectCommands below sees them.
    if (m_applyButton.isEnabled()) {
      m_applyButton.doClick();
    }

    super.onOK();
    // Commits the buffered shortcut changes and immediately starts a new buffer. The derived
    // shortcuts are then written to the default shortcuts file only if HFileUtils approves saving
    // to that path.
    HShortcutManager.sharedInstance().releaseBufferedShortcutChanges();
    HShortcutManager.sharedInstance().bufferShortcutChanges();
    if (HFileUtils.validateOKToSaveFile(
        PlanAhead.sharedInstance().getActiveMainWindow(), "Shortcuts",
        JideHelper.getShortcutsFilePath(false), null)) {
      HShortcutManager.sharedInstance().writeDerivedShortcutsToDefaultFile();
    }
    // Runs last, after Apply, so resultCommandSet reflects the final form state.
    collectCommands();
  }

  @Override
  public void onCancel()
  {
    // While a command is being added, Cancel only leaves adding mode and keeps the dialog open.
    if (commandTree.getAddingCommand())
      commandTree.setAddingCommand(false);
    else {
      // Otherwise the dialog closes, all buffered shortcut changes are discarded, the manager is
      // reset, and the editor is redrawn to match.
      super.onCancel();
      HShortcutManager.sharedInstance().clearBufferedShortcutChanges();
      HShortcutManager.sharedInstance().reset();
      shortcutEditor.refresh();
    }
  }

/////////////////////////////////////////////////////////////////////////////
  private void collectCommands()
  {
    // create a new command list
    resultCommandSet = new CustomCommandItemList();

    // populate the result list
    for (int i = 0, n = commandTree.getRootNode().getChildCount(); i < n; i++) {
      // Only direct children of the root are collected. Each command's key is its position among
      // them, e.g. the third child gets key "2". A child without a CommandInfo is skipped but
      // still uses up its index, so keys can have gaps.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)commandTree.getRootNode().getChildAt(i);

      if (node != null) {
        CommandInfo info = (CommandInfo)node.getUserObject();

        if (info != null) {
          info.setKeyValue(String.valueOf(i));
          resultCommandSet.add(info);
        }
      }
    }
  }

/////////////////////////////////////////////////////////////////////////////
  private void addListeners()
  {
    addTreeListener();
    addDocumentListeners();
    addChangeListeners();
  }

  private void addDocumentListeners()
  {
    // One shared listener on every text field recomputes the button states on each edit.
    DialogDocumentListener gdl = new DialogDocumentListener(this);
    nameField.getDocument().addDocumentListener(gdl);
    commandField.addDocumentListener(gdl);
    // The file choosers are observed through their inner text components, so typed paths count as
    // edits too.
    tclScriptChooser.getTextComponent().getDocument().addDocumentListener(gdl);
    descriptionField.getDocument().addDocumentListener(gdl);
    iconChooser.getTextComponent().getDocument().addDocumentListener(gdl);
  }

  private void addChangeListeners()
  {
    // The source radio needs no handler of its own: in the button group, toggling it also changes
    // the run radio, which is observed.
    ContentChangeHandler gcl = new ContentChangeHandler(this);
    toolbarCheckBox.addChangeListener(gcl);
    runRadio.addChangeListener(gcl);
  }

  private void addTreeListener()
  {
    getCommandTree().getSelectionModel()
                    .addTreeSelectionListener(new TreeSelectionHandler(this));
  }

/////////////////////////////////////////////////////////////////////////////
  @Override
  protected String getInfoText()
  {
    return "Configure custom Tcl menu and toolbar entries.";
  }

  @Override
  protected HResource getInfoResource()
  {
    return RdiResource.CustomCommandsDialog_CONFIGURE_CUSTOM_TCL_MENU_AND_TOOLBAR;
  }

  /** {@inheritDoc} */
  @Override
  protected Component createActionContent() {
    // Tree pane first, edit form second, with a draggable gripper between them.
    JideSplitPane splitPane = new ThemedSplitPane();
    splitPane.addPane(createTreePanel());
    splitPane.addPane(createEditPanel());
    splitPane.setShowGripper(true);
    return splitPane;
  }

  // Create the Custom Command Tree Panel
  private JComponent createTreePanel()
  {
    commandTree =
        new CustomCommandsPanel(this, commandSet, new CommandsDialogCallbacks(this));
    SwingUtils.setPreferredWidth(commandTree, SwingUtils.scaleSize(250.0F));
    return commandTree;
  }

  final FilterTree getCommandTree()
  {
    return commandTree.getCommandTree();
  }

  protected JPanel createEditPanel()
  {
    HPanel bp = getBorderedHPanel("Edit Custom Command");
    // Wraps the titled border in an outer empty border to pad the form away from the split.
    bp.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(0, 7, 0, 0), bp.getBorder()));
    GridPanel panel = new GridPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();

    // Grid layout: labels take columns 0-1 (width 2), editors start at column 2 and span 4, and
    // full-width rows span 6. row advances after each labelled line.
    int row = 0;
    int width = 2;
    SwingUtils.resetGridBagConstraints(c, 0, row, width, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
    c.insets.set(4, 6, 0, 0);
    menuNameLabel = new HLabel("Menu name:", 10, RdiResource.CustomCommandsDialog_MENU_NAME);
    panel.add(menuNameLabel, c);

    SwingUtils.resetGridBagConstraints(c, width, row, width * 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    c.insets.set(4, 6, 0, 0);
    c.weightx = 1.0;

    nameField = new ResourceTextField(RdiResource.CustomCommandsDialog_MENU_NAME);
    panel.add(nameField, c);
    menuNameLabel.setLabelFor(nameField);
    ++row;

    SwingUtils.resetGridBagConstraints(c, 0, row, width, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
    c.insets.set(4, 6, 0, 0);

    String tooltip = "Status line description for the command";
    descriptionLabel = new HLabel("Description:", 10, RdiResource.CustomCommandsDialog_STATUS_LINE_DESCRIPTION_FOR_COMMAND);
    panel.add(descriptionLabel, c);

    SwingUtils.resetGridBagConstraints(c, width, row, width * 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    c.insets.set(4, 6, 0, 0);
    c.weightx = 1.0;

    descriptionField = new ResourceTextField(RdiResource.CustomCommandsDialog_STATUS_LINE_DESCRIPTION_FOR_COMMAND);
    panel.add(descriptionField, c);
    descriptionLabel.setLabelFor(descriptionField);
    ++row;

    SwingUtils.resetGridBagConstraints(c, 0, row, width, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
    c.insets.set(4, 6, 0, 0);
    shortcutLabel = new HLabel("Shortcut:", 10, RdiResource.CustomCommandsDialog_SHORTCUT);
    panel.add(shortcutLabel, c);
    SwingUtils.resetGridBagConstraints(c, width, row, width * 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    c.insets.set(4, 6, 0, 0);
    c.weightx = 1.0;

    // The shortcut editor is backed by the shared HShortcutManager; only its button panel is
    // placed in the form.
    shortcutEditor = new CustomShortcutPanel(this, HShortcutManager.sharedInstance(), this);
    panel.add(shortcutEditor.createButtonPanel(), c);
    ++row;

    SwingUtils.resetGridBagConstraints(c, 0, row, width, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
    c.insets.set(4, 0, 0, 0);
    // Run and source radios sit in the label column; they are grouped further down so only one can
    // be on.
    runRadio = new ResourceRadioButton("Run command:", true, RdiResource.CustomCommandsDialog_RUN_COMMAND);
    panel.add(runRadio, c);
    SwingUtils.resetGridBagConstraints(c, width, row, width * 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    c.insets.set(4, 6, 0, 0);
    c.weightx = 1.0;
    panel.add(createRunPanel(), c);
    ++row;

    SwingUtils.resetGridBagConstraints(c, 0, row, width, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
    c.insets.set(4, 0, 0, 0);
    enableLabel = new HLabel("Enable/Disable:", 10, RdiResource.CustomCommandsDialog_ENABLE_DISABLE);
    panel.add(enableLabel, c);
    SwingUtils.resetGridBagConstraints(c, width, row, width * 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    c.insets.set(4, 6, 0, 0);
    c.weightx = 1.0;

    // Takes the name field's border and font so it matches the other inputs.
    enableField = new TclCommandPanel(0, runRadio);
    enableField.setInputBorder(nameField.getBorder());
    enableField.setInputFont(nameField.getFont());
    panel.add(enableField, c);
    enableLabel.setLabelFor(enableField);
    // The Enable/Disable row is laid out but kept hidden.
    enableLabel.setVisible(false);
    enableField.setVisible(false);
    ++row;

    SwingUtils.resetGridBagConstraints(c, 0, row, width, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
    c.insets.set(4, 0, 0, 0);
    sourceRadio = new ResourceRadioButton("Source Tcl file:", true, RdiResource.CustomCommandsDialog_SOURCE_TCL_FILE);
    panel.add(sourceRadio, c);
    SwingUtils.resetGridBagConstraints(c, width, row, width * 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    c.insets.set(4, 6, 0, 0);
    c.weightx = 1.0;
    String[] extensions = HFileView.getTclExtensions();
    String title = "Select Tcl script";
    tclScriptChooser =
        new FileChooserField(this, "Select Tcl Script", "Tcl Files", false, RdiResource.CustomCommandsDialog_SELECT_TCL_SCRIPT, extensions);
    panel.add(tclScriptChooser, c);
    ++row;

    // Toolbar options and the button row span all six columns.
    SwingUtils.resetGridBagConstraints(c, 0, row, width * 3, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    c.insets.set(4, 0, 0, 0);
    c.weightx = 1.0;
    panel.add(createToolbarPanel(), c);
    ++row;

    SwingUtils.resetGridBagConstraints(c, 0, row, width * 3, 1, GridBagConstraints.PAGE_END, GridBagConstraints.NONE);
    c.insets.set(0, 0, 0, 0);
    c.weightx = 1.0;
    panel.add(createButtonPanel(), c);

    // The ButtonGroup makes the radios mutually exclusive. Their clicks reach actionPerformed,
    // which switches the enabled controls through updateModeForSource.
    ButtonGroup bg = new ButtonGroup();
    bg.add(runRadio);
    runRadio.addActionListener(this);
    bg.add(sourceRadio);
    sourceRadio.addActionListener(this);

    bp.add(panel, BorderLayout.NORTH);

    // Forces a preferred width of 500 while keeping the height computed from the contents.
    bp.setPreferredSize(new Dimension(500, (int)bp.getPreferredSize().getHeight()));
    return bp;
  }

  public JPanel createRunPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.X_AXIS, 3));

    // Stretches with the panel width (VARY), while the Define Args button keeps its own size
    // (FIX).
    commandField = new PaddedWrapper(this, 0, runRadio);
    commandField.setInputBorder(nameField.getBorder());
    commandField.setInputFont(nameField.getFont());
    panel.add(commandField, JideBoxLayout.VARY);
    String s = "Define Args";
    defineArgsButton = new ResourceButton2("Define Args...", RdiResource.CustomCommandsDialog_DEFINE_ARGS);
    defineArgsButton.setMnemonic('D');
    defineArgsButton.addActionListener(new EditCommandAction(this));
    panel.add(defineArgsButton, JideBoxLayout.FIX);

    return panel;
  }

  /**
   * Returns the command field text up to the first space, e.g. "report_foo -all" gives
   * "report_foo". A leading space (index 0) fails the n > 0 test, so the whole text is kept. Text
   * that Strings.isValid rejects is returned unchanged.
   */
  final String getCommandName()
  {
    String name = commandField.getText();

    if (Strings.isValid(name)) {
      int n = name.indexOf(" ");
      name = name.substring(0, n > 0 ? n : name.length());
    }

    return name;
  }

  private JPanel createToolbarPanel()
  {
    GridPanel panel = getBorderedPanel("Toolbar Options");
    panel.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();

    int row = 0;
    SwingUtils.resetGridBagConstraints(c, 0, row, 4, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
    c.insets.set(4, 0, 0, 0);
    c.weightx = 1.0;
    toolbarCheckBox =
        new ResourceCheckBox((String)null, true, RdiResource.CustomCommandsDialog_ADD_TO_TOOLBAR);
    panel.add(toolbarCheckBox, c);
    toolbarCheckBox.setText("Add to the toolbar", RdiResource.CustomCommandsDialog_ADD_TO_TOOLBAR);
    toolbarCheckBox.addActionListener(new ToggleSelectionAction(this));

    ++row;
    SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
    c.insets.set(4, 0, 0, 0);
    iconPathLabel = new HLabel("Icon file path:", 10, RdiResource.CustomCommandsDialog_ICON_FILE_PATH);
    panel.add(iconPathLabel, c);

    SwingUtils.resetGridBagConstraints(c, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    c.insets.set(4, 6, 0, 0);
    iconPreviewLabel =
        new HLabel(customIcon, 10, RdiResource.CustomCommandsDialog_ICON_FILE_PATH);
    panel.add(iconPreviewLabel, c);

    SwingUtils.resetGridBagConstraints(c, 2, row, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
    c.insets.set(4, 6, 0, 0);
    c.weightx = 1.0;
    String[] extensions = new String[] { "gif", "jpeg", "jpg", "png" };
    String title = "Select an image file";
    iconChooser =
        new FileChooserField(this, "Select Command Icon", "Image Files", false, RdiResource.CustomCommandsDialog_SELECT_IMAGE_FILE, extensions);
    iconChooser.setChangeListener(new IconUpdater(this));
    panel.add(iconChooser, c);
    iconPathLabel.setLabelFor(iconChooser);

    // Enabled here; updateFieldsFromSelection disables it again whenever the selection isn't
    // exactly one command.
    setIconEnabled(true);

    return panel;
  }

  // Create the Button Panel
  private JPanel createButtonPanel()
  {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 8, 5));

    // Apply Button
    Insets i = new Insets(3, 3, 3, 3);
    HResourceUtils.ms_tipUseCaption = "Apply changes to the selected command";
    m_applyButton =
        new ResourceButton2("   Apply   ", RdiResource.CustomCommandsDialog_APPLY);
    m_applyButton.setMnemonic('A');

    m_applyButton.setMargin(i);
    panel.add(m_applyButton);
    m_applyButton.addActionListener(new SaveCommandAction(this));

    HResourceUtils.ms_tipUseCaption = "Reset the values in the edit fields";
    resetButton =
        new ResourceButton2("  Reset  ", RdiResource.CustomCommandsDialog_RESET);
    resetButton.setMnemonic('R');
    resetButton.setMargin(i);
    panel.add(resetButton);
    resetButton.addActionListener(new ResetActionListener(this));

    return panel;
  }

  /**
   * Runs two checks in order. The name must not match an existing command key, and it must not
   * duplicate another menu name. Each failure shows a warning box and returns false, so at most
   * one warning appears per call.
   */
  protected boolean validateName(final String n, final CommandInfo info)
  {
    // Cannot be the same as an existing command name
    if (nameConflicts(n, info)) {
      MessageDialogs.showTypedMessage(this,
          "Menu name '" + n + "' matches an existing command name.",
          CUSTOM_COMMANDS_TITLE, JOptionPane.WARNING_MESSAGE);
      return false;
    }

    // Must be a unique name
    if (hasDuplicateName(n, info, true)) {
      MessageDialogs.showTypedMessage(this,
          "Menu name '" + n + "' is already defined.",
          CUSTOM_COMMANDS_TITLE, JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }

  /**
   * Falls back to the default custom icon when the path names no existing file, so a stale path
   * still shows an icon.
   */
  final ImageIcon loadIcon(final String ipath)
  {
    if (!new File(ipath).exists()) {
      return customIcon;
    }

    return CommandInfo.loadIcon(ipath);
  }

  /**
   * Toggles the chooser, its label and the preview together so the icon row always looks uniformly
   * enabled or disabled.
   */
  protected void setIconEnabled(boolean b)
  {
    iconChooser.setEnabled(b);
    iconPathLabel.setEnabled(b);
    iconPreviewLabel.setEnabled(b);
  }

  final void updateFieldsFromSelection()
  {
    boolean isRunProc = false;
    boolean isEnabled = false;

    // Only an exact single selection fills the form; zero or several selected commands clear it
    // and leave the fields disabled.
    if (commandTree.getSelectionCount() == 1) {
      CommandInfo info = getSelectedCommand();
      nameField.setText(info.getDisplayName());
      commandField.setText(info.getGroup());
      isRunProc = info.getRunProc();
      if (isRunProc) {
        runRadio.setSelected(true);
      } else {
        sourceRadio.setSelected(true);
      }
      commandArgs = new ArgumentList(info.getArgs());
      tclScriptChooser.getTextComponent().setText(info.getTclFilePath());
      isEnabled = info.isEnabled();
      toolbarCheckBox.setSelected(isEnabled);
      iconPreviewLabel.setIcon(loadIcon(info.getIconFilePath()));
      iconChooser.getTextComponent().setText(info.getIconFilePath());
      descriptionField.setText(info.getTooltip());
      enableField.setText(info.getHelpLink());
    } else {
      nameField.setText("");
      commandField.setText("");
      runRadio.setSelected(isRunProc);
      tclScriptChooser.getTextComponent().setText("");
      toolbarCheckBox.setSelected(isEnabled);
      iconPreviewLabel.setIcon(customIcon);
      iconChooser.getTextComponent().setText("");
      descriptionField.setText("");
      enableField.setText("");
      commandArgs = new ArgumentList();
    }

    // setFieldsEnabled turns on both the command field and Define Args. updateSourceMode must run
    // after it to disable the controls of whichever mode is not in use.
    setFieldsEnabled(commandTree.getSelectionCount() == 1);

    updateSourceMode(isRunProc);

    shortcutEditor.updateEditable();
  }

  protected void setFieldsEnabled(boolean b)
  {
    menuNameLabel.setEnabled(b);
    nameField.setEnabled(b);
    descriptionLabel.setEnabled(b);
    descriptionField.setEnabled(b);

    shortcutLabel.setEnabled(b);

    runRadio.setEnabled(b);
    commandField.setEnabled(b);
    defineArgsButton.setEnabled(b);
    sourceRadio.setEnabled(b);

    toolbarCheckBox.setEnabled(b);
    setIconEnabled(b);
    enableField.setEnabled(b);
  }

  private void updateModeForSource(final Object src)
  {
    // Action events from any other source leave the mode unchanged.
    if (src.equals(runRadio)) {
      updateSourceMode(true);
    } else if (src.equals(sourceRadio)) {
      updateSourceMode(false);
    }
  }

  /**
   * With one command selected, b true enables the command field and Define Args and disables the
   * script chooser; b false does the opposite. Without a single selection, all three stay
   * disabled.
   */
  private void updateSourceMode(final boolean b)
  {
    if (commandTree.getSelectionCount() == 1) {
      tclScriptChooser.setEnabled(!b);
      defineArgsButton.setEnabled(b);
      commandField.setEnabled(b);
    } else {
      tclScriptChooser.setEnabled(false);
      defineArgsButton.setEnabled(false);
      commandField.setEnabled(false);
    }
  }

  public void updateButtonStates()
  {
    final int selectionCount = commandTree.getSelectionCount();
    commandTree.updateButtons(); // update add/del buttons

    // The null checks let this run before createButtonPanel has built the buttons.
    if (m_applyButton != null) {
      // Apply needs at most one selected command, a non-empty name, and either a form that differs
      // from the command or changed shortcuts.
      m_applyButton.setEnabled(selectionCount < 2 && hasName()
          && isUnchangedOrNoConflict(getSelectedCommand()));
      // If Apply is disabled while it has focus, focus moves to OK so it isn't left on a disabled
      // button.
      if (m_applyButton.hasFocus() && !m_applyButton.isEnabled()) {
        m_okButton.requestFocus();
      }
    }

    if (resetButton != null) {
      // Reset also requires exactly one selected command.
      resetButton.setEnabled(selectionCount == 1
          && isUnchangedOrNoConflict(getSelectedCommand()));
    }
  }

  /** Saves the values for the specified command */
  void saveCommand(final CommandInfo info)
  {
    if (info != null) {
      final String oldn = info.getDisplayName();
      final String newn = nameField.getText();
      // On rename, the shortcuts stored under the old name in the selected schema move to the new
      // name, so they stay attached to the command.
      if (!oldn.equals(newn)) {    // Update Shortcuts
        final ShortcutSchema schema = shortcutEditor.getSelectedShortcutSchema();
        if (schema != null) {
          final List<Shortcut> shs = Arrays.asList(schema.getShortcuts(oldn));
          schema.clearShortcuts(oldn);
          schema.setShortcuts(newn, shs);
        }
      }
      info.setDisplayName(newn);
      info.setGroup(commandField.getText());
      info.setRunProc(runRadio.isSelected());
      info.setTclFilePath(tclScriptChooser.getPathText(false));
      info.setIconFilePath(iconChooser.getPathText(false));
      info.setTooltip(commandField.getText());
      info.setEnabled(toolbarCheckBox.isSelected());
      info.setHelpLink(enableField.getText());
      info.setTooltip(descriptionField.getText());
      info.setArgs(commandArgs);

      // The tree redraw is queued on the event thread, so it runs after the current event
      // finishes.
      SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
          getCommandTree().updateUI();
        }
      });
    }
  }

  /**
   * @return true if the fields differ from the given command or its
   *         shortcuts have been changed
   */
  protected boolean isUnchangedOrNoConflict(final CommandInfo info)
  {
    // Example: the form matches the command but a shortcut was added. isChanged gives true, so
    // !isChanged is false, but shortcutsChanged is true, so the result is true.
    return !isChanged(info) || shortcutsChanged();
  }

  /**
   * @return true if the fields still match the given command
   */
  protected boolean isChanged(final CommandInfo info)
  {
    // Returns false at the first difference: null info, or a differing name, toolbar flag, icon
    // path or description, and then a differing run/source mode.
    if (!(info != null && nameField.getText().equals(info.getDisplayName()) &&
        toolbarCheckBox.isSelected() == info.isEnabled() &&
        iconChooser.getTextComponent().getText().equals(info.getIconFilePath()) &&
        descriptionField.getText().equals(info.getTooltip()))) {
      return false;
    }
    if (runRadio.isSelected() != info.getRunProc()) {
      return false;
    }
    // In run mode the command text and the argument list must both match; in source mode only the
    // script path is compared.
    if (runRadio.isSelected() && info.getRunProc()) {
      final boolean sameName = commandField.getText().equals(info.getGroup());
      final boolean sameArgs = commandArgs.sameArgs(info.getArgs());
      return sameName && sameArgs;
    } else {
      return tclScriptChooser.getTextComponent().getText().equals(info.getTclFilePath());
    }
  }

  protected boolean shortcutsChanged()
  {
    // Compares by position, so the same shortcuts in a different order count as a change. A length
    // mismatch counts as a change without looping.
    Shortcut[] currentShortcuts = shortcutEditor.getShortcutsForSelectedCommand();
    if (currentShortcuts.length != savedShortcuts.length) {
      return true;
    }
    int i = 0;
    for (Shortcut shortcut : currentShortcuts) {
      if (!shortcut.equals(savedShortcuts[i++])) {
        return true;
      }
    }
    return false;
  }

  protected boolean validateInput()
  {
    final CommandInfo info = getSelectedCommand();
    // When nothing differs there is nothing to save, so the name is not validated at all.
    if (!isUnchangedOrNoConflict(info)) {
      return true;
    }
    if (validateName(nameField.getText(), info)) {
      return true;
    }
    // A rejected name is reverted to the selected command's current display name and selected in
    // the field for retyping.
    if (info != null) {
      nameField.setText(getSelectedCommand().getDisplayName());
    }
    nameField.requestFocus();
    nameField.selectAll();
    return false;
  }

  protected boolean hasName()
  {
    return !nameField.getText().isEmpty();
  }

  private boolean nameConflicts(final String name, final CommandInfo info)
  {
    return commandTree.hasCommandKey(name, info);
  }

  private boolean hasDuplicateName(final String name, final CommandInfo info, boolean n)
  {
    return commandTree.isDuplicateName(name, info, n);
  }

  private DefaultMutableTreeNode findNode(final CommandInfo info)
  {
    return commandTree.findNodeByDisplayName(info);
  }

  final CommandInfo getSelectedCommand()
  {
    return commandTree.getSelectedCommand();
  }

  /** Selects the node of the given command and saves the edited fields into it */
  public void selectNode(final CommandInfo info)
  {
    FilterTree tree = getCommandTree();
    DefaultMutableTreeNode node = findNode(info);

    // If the node is found then select it and save the fields
    if (node != null) {
      TreePath path = new TreePath(node.getPath());
      // Selects, scrolls to and expands the node, then refreshSelection saves the form into the
      // command that is now selected.
      tree.setSelectionPath(path);
      tree.scrollRowToVisible(tree.getRowForPath(path));
      tree.expandAll();
      refreshSelection();
    }
  }

  public void refreshCommand(final CommandInfo info)
  {
    // The node is added now. Re-buffering shortcuts, re-taking the savedShortcuts baseline,
    // updating the buttons and saving the form are queued on the event thread, so they run after
    // the tree has handled the new node.
    commandTree.addCommandNode(info);
    SwingUtilities.invokeLater(new Runnable() {
      public void run()
      {
        if (shortcutEditor != null) {
          HShortcutManager.sharedInstance().bufferShortcutChanges();
          shortcutEditor.updateShortcutSelection(false);
          savedShortcuts = shortcutEditor.getShortcutsForSelectedCommand();
          shortcutEditor.updateEditable();
        }
        updateButtonStates();
        refreshSelection();
      }
    });
  }

  /** Saves the state of the selected node. */
  final void refreshSelection()
  {
    saveCommand(getSelectedCommand()); // saves the updated field data
    getCommandTree().updateUI();
  }

  protected void setArgs(final ArgumentList args)
  {
    // Cleared and refilled in place, so the same commandArgs object stays in use instead of being
    // replaced.
    commandArgs.clear();
    commandArgs.addAllArgs(args);
  }

}
