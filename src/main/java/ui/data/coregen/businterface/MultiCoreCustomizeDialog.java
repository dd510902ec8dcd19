/*
 * Customizes several sub-cores of one IP at once: a protocols list on the left picks which core's
 * card is shown on the right, and each card holds a toolbar and a CustomizerPanel for a temporary
 * core. The parameter spec pairs each sub-core name with its IP, creation runs as a
 * CreateConfigurationTask under a TaskDialog, and the cores are kept in coresByName. On OK the
 * dialog gathers errors from all cores. If there are none, it writes each core's parameters back
 * to the parent panel's model as one name-value string per sub-core and then releases the cores;
 * Cancel only releases them. Presets and reset rebuild the content and run ApplyConfigurationTask
 * or ResetConfigurationTask.
 */
package ui.data.coregen.businterface;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import ui.customizerjni.Customizer2;
import ui.customizerjni.CustomizerComponent;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.CoreGenRequest;
import ui.data.coregen.CoreKind;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.editor.CustomizerPanel;
import ui.data.coregen.editor.UserPresetLoader;
import ui.data.model.IpInstance;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.TaskDialog;
import ui.dlg.ip.BlockDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.ListEditorPanel2;
import ui.views.ViewContext2;

public class MultiCoreCustomizeDialog extends BaseDialog implements ModelListener {
  private final ViewContext2 projectView;

  public MultiCoreCustomizeDialog(CustomWidgetPanel parentPanel, String controlPrefix, String paramName) {
    // Order matters: the spec must be parsed before init, which reads ipNames, and the creation
    // task starts only after init has built the card panel and protocols list it fills.
    super(parentPanel.getModel().getDialog(), controlPrefix, true, DialogOption.DEFAULT_OPTION);
    parentDialog = parentPanel;
    m_project = ((BlockDialog)parentPanel.getModel().getDialog()).getProject();
    projectView = ((BlockDialog) parentDialog.getModel().getDialog()).getViewContext();
    customizerModel = parentDialog.getModel();
    parseIpSpecs(paramName);
    init();
    String firstCoreName = ipNames[0];
    CreateConfigurationTask configTask = new CreateConfigurationTask(this, this.protocolsList, ipNames);
    (new TaskDialog(configTask, false)).startLongTask();
    SwingUtilities.invokeLater(() -> {
      getRootPane().setDefaultButton(null);
    });
    setPreferredSize(SwingUtils.scaleSize(900, 700));
    // OK starts disabled when this dialog's control prefix appears in the parent panel's
    // DISABLE_SUBCORE property list.
    if(parentPanel.getProperties().getList("DISABLE_SUBCORE", false).contains(controlPrefix))
    {
    	getOkButton().setEnabled(false);
    }
  }

  /**
   * Splits a spec such as "a:p,b:q" into ipNames {a, b} and paramNames {p, q}, index for index.
   * Only the first colon in each entry separates the two parts, and an entry without a colon makes
   * substring throw.
   */
  private void parseIpSpecs(String paramName) {
    String[] specs = paramName.split(COMMA_DELIMITER);
    ipNames = new String[specs.length];
    paramNames = new String[specs.length];

    int i = 0;
    for (String s : specs) {
      int colonIndex = s.indexOf(COLON_DELIMITER);
      ipNames[i] = s.substring(0, colonIndex);
      paramNames[i] = s.substring(colonIndex + 1);
      ++i;
    }
  }

  final CoreGenModule createCore() {
    // The IP is chosen by how many names have been reserved so far; each call reserves one name in
    // reserveName, so successive calls take paramNames[0], then [1], and so on.
    IpDataSummary summary = IpDataSummary.fromIpData(m_project.getIpMgr().findIPData(paramNames[usedNames.size()]));
    String uniqueName = reserveName(summary);
    CoreGenRequest request = new CoreGenRequest(CoreKind.IP_HDL);
    // Callers treat a null result as a failed creation.
    return m_project.getIpMgr().createTmpIP(uniqueName, summary, request, new StringVector(), new TaskStatus("Customizing IP..."));
  }

  /**
   * Reserves a unique instance name for the given IP.
   */
  protected String reserveName(IpDataSummary summary) {
    // The name is added to usedNames, which both steers makeUniqueName and advances the IP index
    // used by createCore.
    String baseName = makeUniqueName(m_project.getIpMgr().makeInstanceName(summary, m_project.getSettings().getInstanceNamePrefix()));
    usedNames.add(baseName);
    return baseName;
  }

  // Bumps a trailing numeric suffix until the name is no longer in use.
  private String makeUniqueName(String baseName) {
    if (!usedNames.contains(baseName)) {
      return baseName;
    }

    String name = baseName;
    int count = 1;
    int index = name.lastIndexOf("_");
    if (index > 0) {
      String countStg = name.substring(index + 1);
      try {
        count = Integer.parseInt(countStg);
        // For example, "inst_3" in use becomes "inst_4", which the recursive call checks again.
        name = name.substring(0, index + 1) + (count + 1);
        return makeUniqueName(name);
      }
      catch (NumberFormatException ex) {
      }
    }
    return name;
  }

  /**
   * Builds a fresh content pane each time it is called, including a new card layout, card panel
   * and protocols list. The reset and preset paths call it again and so replace those fields.
   */
  private void init() {
    contentPanel = new JPanel(new BorderLayout());

    Component infoPanel = createInfoContent();
    contentPanel.add(infoPanel, BorderLayout.NORTH);

    Component actionPanel = createActionContent();
    contentPanel.add(actionPanel, BorderLayout.CENTER);

    contentPanel.add(createReplyPanel(), BorderLayout.SOUTH);
    this.setContentPane(contentPanel);
  }

  protected Component createInfoContent() {
    StyledLabel infoLabel = new StyledLabel("Configure");
    infoLabel.addStyleRange(new StyleRange(Font.BOLD));

    JPanel headerTitlePanel = new HPanel(new BorderLayout());
    headerTitlePanel.add(infoLabel, BorderLayout.WEST);
    this.add(headerTitlePanel, BorderLayout.NORTH);

    JPanel logoPanel = new JPanel(new BorderLayout());
    logoPanel.setOpaque(false);
    logoPanel.add(new JLabel(HIcon.LOGO_FLAT.get32Icon()), BorderLayout.EAST);
    headerTitlePanel.add(logoPanel, BorderLayout.EAST);

    JPanel infoCanvas = new JPanel(new BorderLayout());
    infoCanvas.add(headerTitlePanel, BorderLayout.NORTH);

    infoLabel.setFont(SyntheticaBorders.deriveFont(infoLabel.getFont(), 14f));

    // On Windows 10 the header's bottom gap is empty space instead of a three-pixel line in the
    // look-and-feel's thick border color.
    headerTitlePanel.setBorder(BorderFactory.createCompoundBorder(
          HSystem.isWindows10() ?
              SwingUtils.createEmptyBorder(0, 0, 3, 0) :
              SwingUtils.createMatteBorder(0, 0, 3, 0, HColorUtils.getSyntheticaThickBorderColor()),
          SwingUtils.createEmptyBorder(14, 14 + 1, 14, 14 + 1)));

    logoPanel.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 0));
    return infoCanvas;
  }

  protected Component createActionContent() {
    JPanel canvas = new JPanel(new BorderLayout());
    canvas.setBorder(SwingUtils.createEmptyBorder(11, 7, 11, 7));

    cardLayout = new CardLayout();
    cardPanel = new JPanel(cardLayout);

    String coreName = ipNames[0];
    // createProtocolList also stores the same list in protocolsList, the field the tasks and
    // listeners use.
    protocolList = createProtocolList();
    protocolList.getList().setSelectedIndex(0);

    canvas.add(protocolList, BorderLayout.WEST);
    canvas.add(cardPanel, BorderLayout.CENTER);

    setAssignMnemonics(false);
    return canvas;
  }

  /**
   * Adds a core for each name after the first, in order. It stops at the first name whose parent
   * value fails Strings.isValid, so names after that gap are not added.
   */
  public void addPresetCores() {
    for (int i = 1; i < ipNames.length; i++) {
      String coreName = ipNames[i];
      if (!Strings.isValid(this.parentDialog.getModel().getParamValue(coreName))) {
        break;
      }

      addCorePanel(coreName);
    }
  }

  /**
   * Follows the same card-building steps as the multi-core path of
   * CreateConfigurationTask.endTask, but a failure only sets failed and shows no message.
   */
  private void addCorePanel(String coreName) {
    CoreGenModule core = this.createCore();
    if (core == null) {
      this.failed = true;
    }
    else {
      CustomizerPanel customizerPanel = this.makeCustomizerPanel(core);
      if (customizerPanel == null) {
        this.failed = true;
      }
      else {
        JPanel rightPanel = new HPanel(new BorderLayout());
        ToolBar toolBar = this.buildToolbar(core);
        rightPanel.add(toolBar, BorderLayout.NORTH);
        rightPanel.add(customizerPanel, BorderLayout.CENTER);
        this.cardPanel.add(rightPanel, coreName);
        this.coresByName.put(coreName, core);
        this.protocolList.addElement(this.displayNameOf(coreName));
        String controlPrefix = this.parentDialog.getModel().getParamValue(coreName);
        controlPrefix = controlPrefix.trim();
        this.applyConfigValues(coreName, controlPrefix);
      }
    }
  }

  /**
   * Reads the string as whitespace-separated tokens taken two at a time: "A 1 B 2" gives (A,1) and
   * (B,2), and an odd count such as "A 1 B" leaves B without a second value. coreName must already
   * be in coresByName.
   */
  final void applyConfigValues(String coreName, String controlPrefix) {
    if (Strings.isValid(controlPrefix)) {
      String[] values = controlPrefix.trim().split("\\s+");

      StringPairVector pairVector = new StringPairVector();
      for (int i = 0; i < values.length; i += 2) {
        StringPair sp = new StringPair();
        sp.setFirst(values[i]);
        if (i + 1 < values.length) {
          sp.setSecond(values[i + 1]);
        }

        pairVector.add(sp);
      }

      ((CoreGenModule) coresByName.get(coreName)).getCustomizer().setParamValues(pairVector);
      ((CoreGenModule) coresByName.get(coreName)).getCustomizer().postGUIUpdate();
    }
  }

  private ListEditorPanel2 createProtocolList() {
    String title = "Protocols";
    protocolsList = new PresetListPanel(this, title, (HResource)null);
    protocolsList.getList().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    protocolsList.getList().addMouseListener(new ProtocolSelectListener(this));
    return protocolsList;
  }

  /**
   * Falls back to the raw core name when the parent customizer has no component or no user
   * parameter of that name.
   */
  final String displayNameOf(String coreName) {
    CustomizerComponent containerComponent = this.parentDialog.getModel().getCustomizer().getComponent();
    return containerComponent != null && containerComponent.getUserParam(coreName) != null ? containerComponent.getUserParam(coreName).getDisplayName() : coreName;
  }

  /**
   * Each panel wraps the core's customizer in its own HACGCJModel, with this dialog registered as
   * its listener; any initialization error gives null, which callers treat as a failed creation.
   */
  final CustomizerPanel makeCustomizerPanel(CoreGenModule core) {
    HACGCJModel ipModelInjector = new HACGCJModel(Customizer2.getCPtr(core.getCustomizer()), CoreGenModule.getModelContext(core));
    ipModelInjector.addListener(this);
    StringVector errMsgs = ipModelInjector.getInitializationErrors();
    if (errMsgs.size() > 0) {
      return null;
    }
    else {
      // Hides the IP component name parameter in the panel; onOK also leaves that parameter out of
      // the values it writes.
      ipModelInjector.setElementVisible(ipModelInjector.getCustomizer().getIPComponentName(), false);
      // The panel is also kept as currentPanel, which is the parent for the failure message.
      this.currentPanel = new CoreCustomizePanel(this, ipModelInjector, false);
      return this.currentPanel;
    }
  }

  final ToolBar buildToolbar(CoreGenModule core) {
    ToolBar toolBar = new ToolBar("IP Dialog", null, this.projectView, 0);
    ResourceButton mappedPresetButton = toolBar.createButton(new PresetMenuAction(this), ResourceStrings.CustomizeMultipleCoresDialog_PRESETS);
    mappedPresetButton.setText("Presets");
    mappedPresetButton.setRequiresTcl(false);
    // The Presets button is shown only when the core has a customizer with a preset parameter.
    if (core.getCustomizer() != null && core.getCustomizer().presetParamExists()) {
      mappedPresetButton.setVisible(true);
    }
    else {
      mappedPresetButton.setVisible(false);
    }

    toolBar.add(mappedPresetButton);
    // Switch to Defaults is offered only for cores that are not IpInstance objects, and only
    // outside start-IP GUI mode. The action is given its button so the reset can disable it while
    // running.
    if (!(core instanceof IpInstance) && !HSystem.isStartIPGuiMode()) {
      SwitchToDefaultsAction action = new SwitchToDefaultsAction(this);
      ResourceButton switchButton = toolBar.createButton(action, ResourceStrings.CustomizeMultipleCoresDialog_DEFAULT);
      switchButton.setText("Switch to Defaults");
      switchButton.setRequiresTcl(false);
      action.setButton(switchButton);
      toolBar.add(switchButton);
    }

    return toolBar;
  }

  /**
   * Rebuilds the dialog from scratch with a single core. The old model's initial state is cleared,
   * the content and this dialog's OK and Cancel listeners are removed, init builds new widgets,
   * and ResetConfigurationTask empties coresByName and runs a single-core CreateConfigurationTask.
   * The OK button's enabled state is saved first so the task can restore it, and the switch button
   * stays disabled until the task ends.
   */
  public void resetConfiguration(ResourceButton switchButton, boolean toDefaults) {
    if (switchButton != null) {
      switchButton.setEnabled(false);
    }

    this.cleanupModel();
    boolean oldOkEnabled = this.m_okButton.isEnabled();
    this.contentPanel.removeAll();
    this.getOKButton().removeActionListener(this);
    this.getCancelButton().removeActionListener(this);

    // Release the GUI busy flag before rebuilding
    HSystem.setGuiBusy(false);
    // Query the initialization errors; the result is not used here
    this.customizerModel.getInitializationErrors();

    this.init();
    CreateConfigurationTask configTask = new CreateConfigurationTask(this, this.protocolsList);
    ResetConfigurationTask resetTask = new ResetConfigurationTask(this, configTask, oldOkEnabled, switchButton);
    TaskDialog dlg = new TaskDialog(this, resetTask, false);
    // The task cannot be cancelled, so its Cancel button is hidden.
    if (dlg.getCancelButton() != null) {
      dlg.getCancelButton().setVisible(false);
    }

    dlg.startLongTask();
  }

  public void cleanupModel() {
    if (this.customizerModel != null) {
      this.customizerModel.clearInitial();
    }
  }

  final void showCreateFailure() {
    MessageDialogs.showMessage(this.currentPanel, "Creating IP instance failed.", "Create IP Inst failed", JOptionPane.WARNING_MESSAGE);
  }

  /**
   * Gathers the parameter error messages of every core into one vector; an empty result lets onOK
   * write the values.
   */
  private StringVector collectMessages() {
    StringVector retval = new StringVector();
    for (CoreGenModule core : (Collection<CoreGenModule>) this.coresByName.values()) {
      core.getCustomizer().getAllParamErrorMessages(retval);
    }
    return retval;
  }

  /**
   * Hands each core back to the IP manager; this runs on Cancel and, after OK, once the values are
   * written.
   */
  final void releaseCores() {
    for (CoreGenModule core : (Collection<CoreGenModule>) this.coresByName.values()) {
    	m_project.getIpMgr().release(core);
    }

  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("ok")) {
      m_okButton.setEnabled(false);
      this.onOK();
      m_okButton.setEnabled(true);
    }
    else if (e.getActionCommand().equals("yes")) {
      m_yesButton.setEnabled(false);
      this.onYes();
      if (m_okButton == null) {
        this.onOK();
      }

      m_yesButton.setEnabled(true);
    }
    else {
      super.actionPerformed(e);
    }

  }

  private void refocusOkButton() {
    Thread.yield();
    SwingUtils.sync();
    this.getOkButton().grabFocus();
    this.getOkButton().requestFocusInWindow();
    SwingUtils.sync();
  }

  @Override
  public void onOK() {
    this.refocusOkButton();
    StringVector errs = this.collectMessages();
    // With errors, only the message dialog is shown and this dialog stays open.
    if (errs.size() > 0) {
      (new CustomizeMessageDialog(this, this.parentDialog.getParent(), errs, "Customizing")).showDialog();
    }
    else {
      StringPairVector finalValues = new StringPairVector();
      Iterator entryIterator = this.coresByName.entrySet().iterator();

      String text;
      while (entryIterator.hasNext()) {
        Map.Entry<String, CoreGenModule> entry = (Map.Entry) entryIterator.next();
        text = entry.getKey();
        CoreGenModule core = entry.getValue();
        StringPairVector singleVec = new StringPairVector();
        // Each core becomes one pair: its name and a string of "param value " tokens such as "A 1
        // B 2 ", the same layout applyConfigValues reads. The IP component name parameter is left
        // out.
        core.getCustomizer().getComponent().getAllUserParamList(singleVec);
        StringPair single = new StringPair();
        single.setFirst(text);
        String value = "";
        StringPairVectorIterator it = singleVec.iterator();

        while (it.hasNext()) {
          StringPair sp = it.next();
          if (!sp.getFirst().equals(core.getCustomizer().getIPComponentName())) {
            value = value + sp.getFirst() + " " + sp.getSecond() + " ";
          }
        }

        single.setSecond(value);
        finalValues.add(single);
      }

      // Names from index usedNames.size() onward that have a non-blank value in the parent model
      // are written back with an empty value.
      for (int i = this.usedNames.size(); i < this.ipNames.length; i++) {
        text = this.ipNames[i];
        if (Strings.isValid(this.parentDialog.getModel().getParamValue(text).trim())) {
          StringPair sp = new StringPair();
          sp.setFirst(text);
          sp.setSecond("");
          finalValues.add(sp);
        }
      }

      this.parentDialog.getModel().getCustomizer().setParamValues(finalValues);
      // Releasing the cores and closing the dialog run later on the event queue, after
      // setParamValues has returned.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          MultiCoreCustomizeDialog.this.releaseCores();
          MultiCoreCustomizeDialog.super.onOK();
        }
      });
    }
  }

  @Override
  public void onCancel() {
    this.releaseCores();
    super.onCancel();
  }

  /**
   * The core models made by makeCustomizerPanel report their updates here; the dialog shows them
   * again.
   */
  @Override
  public void onModelAdded(HACGCJModel changedModel) {
    revalidate();
    repaint();
  }

  @Override
  public void onModelRemoved(HACGCJModel changedModel) {
  }

  @Override
  public void showDialog() {
    super.showDialog();
  }

  public void applyCoreValue(String preset) {
    // Sets the preset directly on the core of the selected list row, which assumes row i shows
    // ipNames[i]; the wait cursor covers the call.
    SwingUtils.setWaitCursor(this);
    ((CoreGenModule) this.coresByName.get(this.ipNames[this.protocolsList.getSelectedIndex()])).getCustomizer()
        .setCurrentPreset(preset);
    SwingUtils.setDefaultCursor(this);
  }

  /**
   * Runs ApplyConfigurationTask for the selected core under a TaskDialog whose Cancel button is
   * hidden.
   */
  public void applyPreset(UserPresetLoader configurer, String presetName, Boolean isPreset) {
    boolean oldOkEnabled = this.m_okButton.isEnabled();
    this.getOKButton().removeActionListener(this);
    this.getCancelButton().removeActionListener(this);
    // The selected core is read before init, because init builds a new protocols list.
    CoreGenModule selectedCore = (CoreGenModule) this.coresByName.get(this.ipNames[this.protocolsList.getSelectedIndex()]);
    this.init();
    CreateConfigurationTask configTask = new CreateConfigurationTask(this, this.protocolsList);
    HSystem.setGuiBusy(false);
    ApplyConfigurationTask applyTask = new ApplyConfigurationTask(this, isPreset, selectedCore, presetName, configurer,
        configTask, oldOkEnabled);
    TaskDialog dlg = new TaskDialog(this, applyTask, false);
    if (dlg.getCancelButton() != null) {
      dlg.getCancelButton().setVisible(false);
    }

    dlg.startLongTask();
  }

  public void setOkEnabled(boolean enable) {
    this.m_okButton.setEnabled(enable);
    // In regression non-robot mode, enabling OK also clicks it.
    if (enable && HSystem.isRegressionNonRobotMode()) {
      this.m_okButton.doClick();
    }
  }

  /**
   * The parent panel's model; its initialization errors are passed to reinitialize in
   * ApplyConfigurationTask.
   */
  HACGCJModel customizerModel = null;
  CardLayout cardLayout;
  JPanel cardPanel;
  private ListEditorPanel2 protocolList;
  private CustomizerPanel currentPanel;
  CustomWidgetPanel parentDialog;
  /**
   * Sub-core names from the spec; the protocols list and card panel use them as card names, and
   * index i pairs with paramNames[i].
   */
  String[] ipNames;
  private String[] paramNames;
  /**
   * Cleared when a CreateConfigurationTask ends.
   */
  boolean loading = false;
  /**
   * Maps a sub-core name to its temporary CoreGenModule; the reset and apply tasks clear it before
   * rebuilding.
   */
  HashMap coresByName = new HashMap();
  /**
   * Instance names reserved so far; its size also selects the next IP in createCore and the first
   * index that onOK writes back empty.
   */
  ArrayList usedNames = new ArrayList();
  Project m_project;
  /**
   * Set when core or panel creation fails; CreateConfigurationTask.endTask checks it in multi-core
   * mode.
   */
  boolean failed;
  private static final String COMMA_DELIMITER = ",";
  private static final String COLON_DELIMITER = ":";
  private static final String SPACE_DELIMITER = " ";
  private static final String WHITESPACE_REGEX = "\\s+";
  PresetListPanel protocolsList;
  private JPanel contentPanel;
  private final String disableSubcoreKey = "DISABLE_SUBCORE";
}
