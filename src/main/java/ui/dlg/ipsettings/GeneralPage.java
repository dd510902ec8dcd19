/*
 * Builds the general page of the project settings dialog. It shows the project name, a device or
 * board chooser, the target language, an optional default constraint set, the default library and
 * an RTL options panel. When constructed or reloaded, it snapshots fields of the active design
 * group's RtlModule, and onCancel writes that snapshot back through designOptions. Listener
 * classes forward control changes to fireApplyAndCancel. hasChanges decides whether a new run must
 * be created, and applyPage pushes each differing value to the project through ProjectCommands and
 * DesignCommands. setProjectSettings rebuilds the controls for another project, but only after
 * initComponents has built mainPanel.
 */
package ui.dlg.ipsettings;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.cmd.DesignCommands;
import ui.cmd.ProjectCommands;
import ui.data.BoardConnectionPairVector;
import ui.data.BoardPart;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentRun;
import ui.data.rtl.RtlModule;
import ui.data.rtl.TargetLanguage;
import ui.data.rtl.VerilogVersion;
import ui.dlg.common.GridPanel;
import ui.dlg.common.OptionsPage;
import ui.dlg.designs.CopyRunDialog;
import ui.dlg.designs.RtlOptionsPanel;
import ui.dlg.constraints2.ConstraintSetCombo;
import ui.dlg.device.DeviceSelector;
import ui.dlg.netlist.NetlistFileSelector;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PAResourceKey;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

/**
 * General settings page.
 *
 */
public class GeneralPage extends OptionsPage {

   /**
    * Package-visible because the listener classes compare control values against this project.
    */
   Project m_project;

   // Snapshot settings
   private String savedNetlistDir;
   /**
    * Along with savedNetlistDir, which holds the group's top module name, these keep the
    * RtlModule's top library name, top file, upper-case flag, Verilog version, loop count and
    * target language. loadSnapshot fills them and restoreSnapshot writes them back.
    */
   private String savedTopName;
   private String savedIpRepo;
   private boolean savedFlagA;
   private VerilogVersion savedFlagB;
   private int savedLoopCount;
   private TargetLanguage savedOptionsB;

   private NetlistFileSelector fileSelector;
   DeviceSelector deviceChooser;
   private ConstraintSetCombo constraintSetCombo;
   private RtlOptionsPanel constraintsPanel;
   private HComboBox languageCombo;
   /**
    * The project's current run. It is used to look up the design shown in the constraint-set
    * combo, and is re-read after applyPage creates a new run and by refreshFromProject.
    */
   private ExperimentRun synthesisRun;
   private PlanAheadTab planAheadTab;
   private JPanel mainPanel;
   ResourceTextField defaultLibraryField;
   protected boolean designChanged;
   /**
    * Starts as the active RtlModule from loadSnapshot. hasChanges and applyPage replace it with
    * the options panel's options, and restoreSnapshot writes into whichever object it holds at
    * that time.
    */
   private RtlModule designOptions;
   ProjectSettingsDialog settingsDialog;

   /**
    * The snapshot is taken here, before initComponents creates any control. The dialog must
    * already have an active project tab, because its PlanAheadTab is kept for the read-only checks
    * in applyPage and hasChanges.
    */
   public GeneralPage(ProjectSettingsDialog dlog, String title) {
      super(title, HIcon.PROJECT_SETTINGS.getIcon());
      m_project = dlog.getProject();
      settingsDialog = dlog;

      loadSnapshot();

      synthesisRun = m_project.getCurrentExperimentRun();
      planAheadTab = settingsDialog.getActiveProjectTab().getPlanAheadTab();
   }

   @Override
   public void initComponents() {
      super.initComponents();
      buildPanel();
   }

   private void buildPanel() {
      mainPanel = new JPanel(new BorderLayout());
      mainPanel.add(createMainPanel());
      addMainComponent(mainPanel);
   }

   /**
    * row advances once per grid row. The constraint-set row exists only when the project has
    * constraint sets, so without them the rows below move up by one. RtlOptionsPanel receives the
    * next free row and adds its own controls to this same grid.
    */
   private GridPanel createMainPanel() {
      GridPanel panel = new GridPanel(true, new Insets(6, 4, 4, 4));
      int row = 0;

      panel.createPropertyField(0, row++, "Name: ", m_project.getName(),
                                PAResourceKey.ProjectSettingsGeneralPage_NAME,
                                true);
      // The label takes column 0 of the current row without advancing it, because the device
      // chooser fills column 1 of that same row.
      JLabel deviceLabel =
            panel.createLabel(0, row, "Project device: ",
                              PAResourceKey.ProjectSettingsGeneralPage_PROJECT_DEVICE,
                              false);
      String chooseDevice = "Choose a device for your project";

      deviceChooser =
            new DeviceSelector(m_project, settingsDialog,
                              m_project.getPartCatalog(),
                              PAResourceKey.ProjectSettingsGeneralPage_CHOOSE_DEVICE_FOR_YOUR_PROJECT,
                              m_project.getBoardCatalog(), m_project.getBoardOrPart(), true);
      if (m_project.isPartLocked())
         deviceChooser.setSelectable(false, true);
      deviceChooser.addSelectionListener(new GeneralDeviceListener(this));

      panel.addComponent(1, row++, deviceChooser, true);
      deviceLabel.setLabelFor(deviceChooser.getComboBox());
      deviceLabel.setDisplayedMnemonic('P');
      languageCombo = createLanguageCombo(panel, row++);

      // With no constraint sets, constraintSetCombo stays null, and each later use on this page
      // checks for null first.
      if (m_project.getDesignMgr().countConstraintSets() > 0) {
         constraintSetCombo =
               new ConstraintSetCombo(m_project, m_project.getDesignForRun(synthesisRun),
                                      (HResource) null);
         constraintSetCombo.addActionListener(new GeneralConstraintSetListener(this));
         panel.createLabel(0, row, "Default constraint set: ",
                           PAResourceKey.ProjectSettingsGeneralPage_DEFAULT_CONSTRAINT_SET,
                           constraintSetCombo, null);
         panel.addComponent(1, row++, constraintSetCombo, false);
      }
      defaultLibraryField =
            panel.createTextField(0, row++, "Default library:", m_project.getDefaultLibrary(),
                                  PAResourceKey.ProjectSettingsGeneralPage_DEFAULT_LIBRARY,
                                  true, true);
      defaultLibraryField.addKeyListener(new GeneralLibraryKeyListener(this));
      constraintsPanel = new RtlOptionsPanel(settingsDialog, m_project, panel, row);
      constraintsPanel.bindListener(new GeneralOptionsListener(this));
      panel.setBorder(new ScaledEmptyBorder( 4, 4, 4, 4 ));
      panel.setPreferredSize(SwingUtils.scaleSize(475, 450));
      return panel;
   }

   /**
    * Takes a fresh snapshot, pushes that RtlModule into the options panel, and clears
    * designChanged so earlier option edits no longer count as changes.
    */
   protected void reload() {
      loadSnapshot();
      if (constraintsPanel != null)
         constraintsPanel.setOptions(designOptions);
      designChanged = false;
   }

   private HComboBox createLanguageCombo(GridPanel panel, int row) {
      HComboBox comboBox =
         panel.createComboBox(0, row, "Target language:",
                              PAResourceKey.ProjectSettingsGeneralPage_TARGET_LANGUAGE,
                              SourceFile.getTargetLangs().iterator(), false, true);
      // The listener is attached after the initial selection, so setting that selection does not
      // trigger fireApplyAndCancel.
      comboBox.setSelectedItem(m_project.getTargetLang());
      comboBox.addActionListener(new GeneralLanguageListener(this));
      return comboBox;
   }

   protected String getSelectedFileName() {
      return fileSelector == null ? null : fileSelector.getFileName();
   }

   protected RtlModule getDesignOptions() {
      return constraintsPanel == null ? null : constraintsPanel.getOptions();
   }

   /**
    * Re-syncs the device chooser and constraint-set combo with the project. The combo's entries
    * are refreshed before the current run's design is selected.
    */
   protected void refreshFromProject(ViewContext2 viewContext,
                                     ExperimentRun uiRun) {
      synthesisRun = m_project.getCurrentExperimentRun();
      if (deviceChooser != null)
         deviceChooser.setDevice(m_project.getBoardOrPart());
      if (constraintSetCombo != null) {
         constraintSetCombo.refresh();
         constraintSetCombo.selectConstraintSet(m_project.getDesignForRun(synthesisRun));
      }
   }

   @Override
   protected boolean applyPage() {
      // nothing to apply for a read-only project with apply disabled
      if (m_project.isReadOnly() && !settingsDialog.getApplyButton().isEnabled())
         return true;

      // Continues only when checkReadOnlyProject is true and checkBackgroundProgressBar is false;
      // otherwise nothing is written and false is returned.
      if (planAheadTab.checkReadOnlyProject() &&
          !planAheadTab.checkBackgroundProgressBar()) {

         // An invalid top module fails the apply before any prompt or write.
         if (constraintsPanel != null && !constraintsPanel.isTopModuleValid()) {
            return false;
         }

         ExperimentRun impl = m_project.getImplRun();

         if (hasChanges()) {
            // Changing settings for a run that is done or running requires a new run; the run
            // pages are told not to ask for one again.
            if ((synthesisRun != null &&
                 (synthesisRun.isDone() || synthesisRun.isRunning()))
                || (impl != null &&
                    (impl.isDone() || impl.isRunning()))) {
               if (settingsDialog.synthesisPage != null) {
                  settingsDialog.synthesisPage.confirmReset = false;
               }
               if (settingsDialog.implementationPage != null) {
                  settingsDialog.implementationPage.confirmReset = false;
               }
               // copy from the implementation run unless it is stale
               ExperimentRun srcRun =
                     ((impl != null &&
                       ((impl.isDone() || impl.isRunning()) &&
                        !impl.isStale())) ? impl : synthesisRun);
               // If the new-run prompt returns false, the apply stops with nothing written.
               if (!CopyRunDialog.promptCreateNewRun(planAheadTab.getActiveProjectTab(), srcRun
                                                     , true))
                  return false;
               // update reference to the current synthesis run
               synthesisRun = m_project.getCurrentExperimentRun();
               // Points the run pages at the runs that are current after the copy.
               if (settingsDialog.synthesisPage != null) {
                  settingsDialog.synthesisPage.setRun(synthesisRun);
               }
               if (settingsDialog.implementationPage != null) {
                  settingsDialog.implementationPage.setRun(m_project.getImplRun());
               }
            }
         }

         // From here on designOptions is the options panel's object, which the setOptions call
         // below writes.
         designOptions = constraintsPanel.getOptions();

         if (fileSelector != null) {
            String newName = fileSelector.getFileName();
            if (!newName.equals(getProjectFileName()))
               ProjectCommands.setEdifTopFile(m_project, null, newName);
         }
         // Options are written only when designChanged is set or the panel reports language
         // options, and a top module is set.
         if ((designChanged || constraintsPanel.hasLanguageOptions())
             && designOptions.getTopModule() != null)
            DesignCommands.setOptions(m_project, designOptions, true);

         // processes board or part change
         if (deviceChooser != null
             && (!m_project.getBoardOrPart().equals(getDeviceValue())
                 || hasDeviceSelections())) {
            // A BoardPart sets the board, plus its connections if any were picked. Any other
            // selection is cast to DeviceInfo2 and set as the part.
            if (getDeviceValue() instanceof BoardPart) {
               ProjectCommands.setBoard(m_project, (BoardPart) getDeviceValue());
               if (hasDeviceSelections()) {
                  ProjectCommands.setBoardConnections(m_project,
                                                      getDeviceSelection());
               }
            } else {
               ProjectCommands.setPart(m_project, (DeviceInfo2) getDeviceValue());
            }
         }

         if (constraintSetCombo != null) {
            constraintSetCombo.refresh();
            constraintSetCombo.selectConstraintSet(m_project.getDesignForRun(synthesisRun));
         }
         // Language and library are compared with the project first, so an unchanged field issues
         // no command.
         if (!languageCombo.getSelectedItem().equals(m_project.getTargetLang()))
            ProjectCommands.setTargetLang(m_project,
                                          (String) languageCombo.getSelectedItem());

         if (!defaultLibraryField.getText().equals(m_project.getDefaultLibrary()))
            ProjectCommands.setDefaultLibrary(m_project,
                                              defaultLibraryField.getText());
         return true;
      }
      return false;
   }

   protected Object getDeviceValue() {
      return deviceChooser == null ? null : deviceChooser.getSelectedDevice();
   }

   private BoardConnectionPairVector getDeviceSelection() {
      return deviceChooser.getBoardConnections();
   }

   /**
    * True when the chooser reports at least one board connection. Unlike getDeviceValue, this
    * needs deviceChooser to be non-null.
    */
   final boolean hasDeviceSelections() {
      return !getDeviceSelection().isEmpty();
   }

   protected DesignGroup getConstraintSet() {
      return constraintSetCombo == null ? null : constraintSetCombo.getSelectedConstraintSet();
   }

   public void focusDevice() {
      if (deviceChooser != null)
         deviceChooser.getComboBox().requestFocusInWindow();
   }

   public void resetConstraintsPanel() {
      if (constraintsPanel != null)
         constraintsPanel.requestTopModuleFocus();
   }

   public void focusLanguage() {
      if (languageCombo != null)
         languageCombo.requestFocusInWindow();
   }

   /**
    * Resets each control that exists: the file name and device come from the project, the
    * constraint set comes from the current run's design, and the RTL options come from the
    * snapshot through restoreSnapshot.
    */
   @Override
   protected void onCancel() {
      if (fileSelector != null)
         fileSelector.setFileName(getProjectFileName());
      if (constraintsPanel != null)
         restoreSnapshot();
      if (deviceChooser != null)
         deviceChooser.setDevice(m_project.getBoardOrPart());
      if (constraintSetCombo != null)
         constraintSetCombo.selectConstraintSet(m_project.getDesignForRun(synthesisRun));
      designChanged = false;
   }

   /**
    * Switches the page to the dialog's project by taking a new snapshot, re-reading the run and
    * tab, replacing the grid inside mainPanel and firing an apply event. If mainPanel has not been
    * built, nothing changes, not even m_project.
    */
   protected void setProjectSettings(ProjectSettingsDialog dlog) {
      if (mainPanel != null) {
         m_project = dlog.getProject();
         settingsDialog = dlog;

         loadSnapshot();

         synthesisRun = m_project.getCurrentExperimentRun();
         planAheadTab = settingsDialog.getActiveProjectTab().getPlanAheadTab();

         mainPanel.removeAll();
         mainPanel.add(createMainPanel());
         // The layout is redone after the old grid is removed and the new one is added.
         mainPanel.revalidate();

         designChanged = false;
         fireApplyEvent();
      }
   }

   // ///////////////////////////////////////////////////////////////////////////
   // Helpers
   // ///////////////////////////////////////////////////////////////////////////

   protected String getProjectFileName() {
      // Reads the top file from the active group on each call, not from the snapshot.
      return m_project.getDesignMgr().getActiveGroup().getRtlModule().getTopFile();
   }

   /**
    * Checks each area in turn and returns true at the first difference: RTL options (RTL designs
    * only), netlist file, device or connections, default constraint set, target language and
    * default library. It returns false at once when checkReadOnlyProject is false. Example: with
    * the part unchanged and no connections picked, the device check passes on to the constraint
    * set. As side effects, it replaces designOptions and refreshes the combo.
    */
   protected boolean hasChanges() {
      if (!planAheadTab.checkReadOnlyProject())
         return false;

      if (constraintsPanel != null)
         designOptions = constraintsPanel.getOptions();
      if (m_project.isRtlDesign()
          && (designChanged || constraintsPanel.hasLanguageOptions()))
         return true;
      if (fileSelector != null
          && !fileSelector.getFileName().equals(getProjectFileName()))
         return true;
      if (deviceChooser != null
          && (!m_project.getBoardOrPart().equals(getDeviceValue())
              || hasDeviceSelections())) {
         return true;
      }
      if (constraintSetCombo != null) {
         constraintSetCombo.refresh();
         if (!m_project.getDesignForRun(synthesisRun).equals(constraintSetCombo.getSelectedConstraintSet()))
            return true;
      }
      if (languageCombo != null
          && !languageCombo.getSelectedItem().equals(m_project.getTargetLang()))
         return true;
      if (!defaultLibraryField.getText().equals(m_project.getDefaultLibrary()))
         return true;
      return false;
   }

   /**
    * Captures the active RtlModule as designOptions and copies its fields. It runs before any
    * restoreSnapshot, which needs designOptions to be non-null.
    */
   private void loadSnapshot() {
      designOptions = m_project.getDesignMgr().getActiveGroup().getRtlModule();
      savedNetlistDir = m_project.getDesignMgr().getActiveGroup().getTopModuleName();
      savedTopName = designOptions.getTopLibName();
      savedIpRepo = designOptions.getTopFile();
      savedFlagA = designOptions.isUpperCase();
      savedFlagB = designOptions.getVerilogVersion();
      savedLoopCount = designOptions.getLoopCount();
      savedOptionsB = designOptions.getTargetLanguage();
   }

   /**
    * Each setter runs only when the current value differs from the saved one. Apart from the top
    * module, which uses Objects.equals, these comparisons call equals on the getter result, so
    * those getters must not return null.
    */
   private void restoreSnapshot() {
      if (!Objects.equals(designOptions.getTopModule(), savedNetlistDir))
         designOptions.setTopModule(savedNetlistDir);
      if (!designOptions.getTopLibName().equals(savedTopName))
         designOptions.setTopLibName(savedTopName);
      if (!designOptions.getTopFile().equals(savedIpRepo))
         designOptions.setTopFile(savedIpRepo);
      if (designOptions.isUpperCase() != savedFlagA)
         designOptions.setUpperCase(savedFlagA);
      if (!designOptions.getVerilogVersion().equals(savedFlagB))
         designOptions.setVerilogVersion(savedFlagB);
      if (designOptions.getLoopCount() != savedLoopCount)
         designOptions.setLoopCount(savedLoopCount);
      if (!designOptions.getTargetLanguage().equals(savedOptionsB))
         designOptions.setTargetLanguage(savedOptionsB);
   }
}
