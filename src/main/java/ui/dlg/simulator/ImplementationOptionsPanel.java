/*
 * Builds and drives a simulation-settings panel: target simulator and language combos, a
 * simulation-set chooser or new-set name field, testbench top module, library and IP export
 * locations, and tabbed option tables. IP-only projects keep four option tables and their option
 * groups in two maps under shared keys, while other projects keep three tables and groups in
 * fields. The constructor builds the widgets, then refreshProjectTab loads values from the project
 * while suppressChangeEvents keeps listener callbacks from marking the panel dirty. Later edits
 * reach itemChanged, and applySettings checks running simulations, validates, and writes each
 * changed value back to the chosen simulation set and project.
 */
package ui.dlg.simulator;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.cmd.DesignCommands;
import ui.cmd.DesignLoader;
import ui.cmd.ProjectCommands;
import ui.data.common.OptGroup;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.design.TopModuleDialog;
import ui.data.rtl.RtlModule;
import ui.data.rtl.SimOptions;
import ui.dlg.PropertyDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.designs.ConstraintSetComboBox;
import ui.dlg.generics.SpecifyGenericsDialog;
import ui.dlg.systemc.options.SystemCOptionsChooser;
import ui.dlg.verilog.options.VerilogOptionsChooser;
import ui.dlg.netlist.InstanceChooserDialog;
import ui.project.Project;
import ui.project.Simulator;
import ui.project.SimulatorIter;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.utils.jide.JideHelper;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.simulation.SimulationView;
import ui.views.simulation2.SimulationUtils;
import ui.views.save.PlanAheadTab;
import ui.views.waveform.WaveformView;

/**
 * Holds every widget of the panel and the option groups behind its property tables. Several
 * members are package-visible rather than private, and each listener and task object created here
 * is given this instance.
 */
public class ImplementationOptionsPanel extends HPanel {
   /**
    * Context for the current project tab. The constructor takes it directly, and refreshProjectTab
    * replaces it with the tab's active project tab. Design, netlist and project lookups for
    * instances and launches go through it.
    */
   transient ViewContext2 planAheadTab;
   /**
    * Tab that owns the panel, fixed at construction. It is used to find open simulation views and
    * the top-level frame for the running-simulation prompt, and it is what the constructor and
    * changeTargetSimulator pass to refreshProjectTab.
    */
   private transient PlanAheadTab activeTab;
   transient Project m_project;
   SimulationSetComboBox simulationSetCombo;
   private TopModuleDialog testbenchTopModule;
   private ResourceTextField simulationSetField;
   HComboBox targetSimulatorCombo;
   private HComboBox simulatorLanguageCombo;
   private InstanceChooserDialog designInstanceSelector;
   private PropertyDialog optionsTable;
   private PropertyDialog compilationOptionsTable;
   private PropertyDialog netlistOptionsTable;
   private ResourceTextField designInstanceField;
   /**
    * Chooses which widget holds the design instance: true means the chooser dialog, because some
    * tab has a non-empty design, and false means the plain text field. Recomputed on each
    * refreshProjectTab.
    */
   private boolean hasDesignInstances;
   private TabbedPane tabbedPane;
   private SpecifyGenericsDialog genericsDialog;
   private VerilogOptionsChooser verilogOptions;
   private SystemCOptionsChooser systemCOptions;
   private ConstraintSetComboBox topLibraryCombo;
   /**
    * Set whose values are loaded into the widgets. refreshProjectTab sets it from the combo,
    * refreshFromSimulationSet falls back to the project's active set when it is null, and
    * applySettings sets it to a set it resolved by name.
    */
   transient DesignGroup currentSimulationSet;
   Dialog dialog;
   private transient Runnable callback;
   /**
    * True once an edit has gone through itemChanged since the last refresh. refreshProjectTab
    * clears it and isSettingsDirty reports it.
    */
   boolean settingsDirty = false;
   private transient Runnable changeListener;
   /**
    * While true, itemChanged ignores events, so programmatic widget updates neither set
    * settingsDirty nor run the callback.
    */
   boolean suppressChangeEvents = false;
   /** Set once the user has picked a simulation set in the combo. */
   boolean userSelectedSimSet = false;
   /**
    * When true, the simulation-set combo and field are never added to the grid, and the set and
    * top-module labels are hidden.
    */
   private boolean simulationSetHidden;
   /**
    * When true, the design-under-test widgets are hidden, the Netlist tab is left out, and option
    * groups that take the flag are loaded with false.
    */
   private boolean instanceHidden;
   private transient OptGroup simulationOptionsGroup;
   private transient OptGroup compilationOptionsGroup;
   private transient OptGroup netlistOptionsGroup;
   private JLabel libraryLocationLabel;
   FileChooserField compiledLibraryLocation;
   FileChooserField ipSimulationLocation;
   /**
    * Instance name captured by saveSettingsState for restoreSettings; the empty string stands for
    * the top instance. It is only written and read when hasDesignInstances is true.
    */
   private String savedInstanceName;
   /**
    * Snapshot of the top library, compile options and generics taken by saveSettingsState.
    * restoreSettings does nothing while it is null.
    */
   private transient RtlModule pendingSimulationSettings;
   private ResourceCheckBox includeDesignSourcesCheck;
   private ResourceCheckBox incrementalCompilationCheck;
   /**
    * IP-only mode only: property tables keyed by Simulation, Elaboration, Compilation and Netlist.
    * It stays null otherwise, which is why every use is guarded by isIpOnly.
    */
   private Map optionsTablesByName;
   /**
    * Option groups under the same keys as optionsTablesByName, so one key pairs each table with
    * the group it edits and saves.
    */
   private transient Map optionsCommandsByName;
   /**
    * Created at field initialisation, which runs before the constructor body. It therefore already
    * exists when buildUi attaches it to the combos and check boxes.
    */
   private transient ActionListener actionListener = new ItemChangeActionListener(this);

   /**
    * Order matters: the widgets must exist before refreshProjectTab fills them. The callback is
    * stored last, so any itemChanged call during construction finds it null and neither marks the
    * panel dirty nor notifies the dialog.
    */
   public ImplementationOptionsPanel(Dialog dialog, ViewContext2 viewContext2, Runnable callback, boolean simulationSetHidden, boolean instanceHidden) {
      this.planAheadTab = viewContext2;
      this.activeTab = viewContext2.getPlanAheadTab();
      this.dialog = dialog;
      this.m_project = viewContext2.getProject();
      this.simulationSetHidden = simulationSetHidden;
      this.instanceHidden = instanceHidden;
      // Starts from the given context's design; refreshProjectTab may later find a design in
      // another project tab.
      this.hasDesignInstances = !viewContext2.getDesign().isEmpty();
      this.changeListener = new ItemChangedRunnable(this);
      this.buildUi();
      this.refreshProjectTab(this.activeTab);
      this.callback = callback;
   }

   public SimulationSetComboBox getSimulationSetCombo() {
      return this.simulationSetCombo;
   }

   public ResourceTextField getSimulationSetField() {
      return this.simulationSetField;
   }

   public TopModuleDialog getTestbenchTopModule() {
      return this.testbenchTopModule;
   }

   /**
    * Fixed at four, matching the four switch cases (0 Simulation, 1 Elaboration, 2 Compilation, 3
    * Netlist) in buildUi, refreshFromSimulationSet and applyRunOptions. A higher count would make
    * buildUi create a table that is never stored under any key.
    */
   private int getOptionsTableCount() {
      return 4;
   }

   /**
    * Finishes any cell still being edited in each IP-only table, so an in-progress value is
    * committed before values are read. Outside IP-only mode the map is null and the check skips
    * it.
    */
   public void stopOptionsCellEditing() {
      if (this.m_project.isIpOnly()) {
         Iterator iterator = this.optionsTablesByName.keySet().iterator();

         while(iterator.hasNext()) {
            String configEntry = (String)iterator.next();
            PropertyDialog table = (PropertyDialog)this.optionsTablesByName.get(configEntry);
            table.stopCellEditing();
         }
      }

   }

   /**
    * Ends in-progress cell edits before reading the flag, so a value still held in an editor is
    * committed first.
    */
   public boolean isSettingsDirty() {
      if (this.m_project.isIpOnly()) {
         this.stopOptionsCellEditing();
      } else {
         this.optionsTable.stopCellEditing();
         this.compilationOptionsTable.stopCellEditing();
         this.netlistOptionsTable.stopCellEditing();
      }

      return this.settingsDirty;
   }

   /**
    * Lays out rows in a GridPanel: 0 target simulator, 1 simulator language, 2 simulation set, 3
    * testbench top module, 4 compiled library location, 5 a vertical gap, 6 design under test,
    * then the tabbed option pane in the centre. It also creates the option tables and their groups
    * for the current project mode.
    */
   private void buildUi() {
      GridPanel gb = new GridPanel(true);
      int row = 0;
      int languageRow = row + 1;
      // Created first because the IP-only library path lookup below reads its selected value.
      this.targetSimulatorCombo = this.createTargetSimulatorCombo(gb, row);
      int row2 = languageRow + 1;
      this.simulatorLanguageCombo = this.createSimulatorLanguageCombo(gb, languageRow);
      this.simulationSetCombo = new CreateSimulationSetComboBox(this, PAResourceKey2.ProjectSettingsSimulationPanel_SIMULATION_SET);
      this.simulationSetField = new ResourceTextField(PAResourceKey2.ProjectSettingsSimulationPanel_SIMULATION_SET);
      this.simulationSetField.addKeyListener(new KeyReleaseItemListener(this));
      JComponent labelTarget = null;
      // The mnemonic target is the combo when the project already has simulation sets, and
      // otherwise the field used to name a new set.
      if (this.m_project.getDesignMgr().getSimulationSets().size() > 0) {
         labelTarget = this.simulationSetCombo;
      } else {
         labelTarget = this.simulationSetField;
      }

      JLabel label = gb.createLabel(0, row2, "Simulation set:", PAResourceKey2.ProjectSettingsSimulationPanel_SIMULATION_SET, labelTarget, Character.valueOf('u'));
      if (!this.simulationSetHidden) {
         // Both widgets share the same cell; refreshFromSimulationSet makes only one of them
         // visible, depending on whether any sets exist.
         gb.addComponent(1, row2, this.simulationSetCombo, true);
         gb.addComponent(1, row2, this.simulationSetField, true);
      }

      ++row2;
      JLabel topModuleLabel = gb.createLabel(0, row2, "Simulation top module name:", PAResourceKey2.ProjectSettingsSimulationPanel_SIMULATION_TOP_MODULE_NAME);
      // Built after simulationSetCombo so that getActiveSimulationSet can read the combo's
      // selection.
      this.testbenchTopModule = new TopModuleDialog(this.m_project, this.dialog, this.getActiveSimulationSet(), null, "", PAResourceKey2.ProjectSettingsSimulationPanel_SELECT_TESTBENCH_TOP_MODULE);
      topModuleLabel.setLabelFor(this.testbenchTopModule);
      String topModuleTip = "Select testbench top module";
      gb.addComponent(1, row2, this.testbenchTopModule, true);
      this.testbenchTopModule.setListener(new DialogChangeListener(this));
      this.testbenchTopModule.getTextField().addKeyListener(new KeyReleaseItemListener2(this));
      ++row2;
      // Starts from the project's current export directory; applySettings compares the resolved
      // text against it before writing.
      String ip_export_dir = this.m_project.getProjSimExportDir();
      this.ipSimulationLocation = new FileChooserField(this.dialog, "Choose IP simulation files location", ip_export_dir, false, PAResourceKey2.ProjectSettingsSimulationPanel_CHOOSE_IP_SIMULATION_FILES_LOCATION, true);
      String ipLocationTip = "IP simulation files are stored at this location";
      this.ipSimulationLocation.getTextComponent().setToolTipText(HResourceUtils.getDescription(PAResourceKey2.ProjectSettingsSimulationPanel_IP_SIMULATION_FILES_STORED));
      this.ipSimulationLocation.setToolTipText(ipLocationTip);
      // Path edits in either location field are reported through listeners built on this panel.
      this.ipSimulationLocation.setChangeListener(new DialogSimSetChangeListener(this));
      String cleanRunDirTip = "Remove the simulation run directory files prior to launching the simulator";
      HResourceUtils.ms_tipUseCaption = "Compiled libraries for QuestaSim/ModelSim is stored at this location";
      this.libraryLocationLabel = new HLabel("Compiled library location: ", PAResourceKey2.ProjectSettingsSimulationPanel_CHOOSE_COMPILED_LIBRARY_LOCATION);
      String libraryDir;
      // IP-only projects keep a library directory per simulator, looked up by the name of the
      // simulator whose description is selected in the target combo. Other projects use one
      // project-wide path.
      if (this.m_project.isIpOnly()) {
         String config_name = SimulationUtils.findSimulatorByDescription(this.m_project, this.targetSimulatorCombo.getSelectedValue()).getName();
         libraryDir = this.m_project.getCompiledLibDirPathFor(config_name);
      } else {
         libraryDir = this.m_project.getCompiledLibDirPath();
      }

      this.compiledLibraryLocation = new FileChooserField(this.dialog, "Choose compiled library location", libraryDir, false, PAResourceKey2.ProjectSettingsSimulationPanel_CHOOSE_COMPILED_LIBRARY_LOCATION, true);
      String libraryLocationTip = "Compiled libraries for QuestaSim/ModelSim is stored at this location";
      this.compiledLibraryLocation.getTextComponent().setToolTipText(PAResourceKey2.ProjectSettingsSimulationPanel_COMPILED_LIBRARIES_FOR_QUESTASIM_MODELSIM.getDescription());
      this.libraryLocationLabel.setToolTipText(libraryLocationTip);
      this.libraryLocationLabel.setLabelFor(this.compiledLibraryLocation);
      this.compiledLibraryLocation.setChangeListener(new DialogIpChangeListener(this));
      gb.addComponent(0, row2, this.libraryLocationLabel, false);
      gb.addComponent(1, row2, this.compiledLibraryLocation, true);
      // Shows or hides the library row for the current simulator and reloads its path.
      this.updateLibraryLocationVisibility(true);
      ++row2;
      gb.addVerticalGap(0, row2);
      String instanceTip = "Select a specific design instance for timing simulation";
      // Chooser for a design instance, used when some project tab has a design. Its change
      // listener is the same runnable the language-option choosers use.
      this.designInstanceSelector = new InstanceChooserDialog(this.planAheadTab, this.dialog, PAResourceKey2.ProjectSettingsSimulationPanel_SELECT_SPECIFIC_DESIGN_INSTANCE, null, true, false);
      this.designInstanceSelector.setChangeListener(this.changeListener);
      // Plain-text alternative used when no design is open; each key release is reported through
      // its own listener.
      this.designInstanceField = new ResourceTextField(PAResourceKey2.ProjectSettingsSimulationPanel_SELECT_SPECIFIC_DESIGN_INSTANCE);
      this.designInstanceField.addKeyListener(new KeyReleaseItemListener3(this));
      ++row2;
      // The column comes from row, which is still 0 here.
      JLabel topModuleUnderTestLabel = gb.createLabel(row, row2, "Top module (design under test):", PAResourceKey2.ProjectSettingsSimulationPanel_TOP_MODULE);
      gb.addComponent(1, row2, this.designInstanceSelector, true);
      gb.addComponent(1, row2, this.designInstanceField, true);
      // One listener instance is shared by every property table created below.
      PropertyItemChangeListener tableListener = new PropertyItemChangeListener(this);
      // IP-only mode: each loop index builds one table, loads exactly one option group into it,
      // and stores the table and the group under the same key. The simulation group is loaded with
      // false, and the compilation group with the negated instanceHidden flag.
      if (this.m_project.isIpOnly()) {
         this.optionsTablesByName = new HashMap();
         this.optionsCommandsByName = new HashMap();
         int tabCount = this.getOptionsTableCount();
         String tableName = "Options Table";

         for(int i = 0; i < tabCount; ++i) {
            // Every table is the same handler type built with the shared listener; the loop index
            // alone decides which group it shows.
            PropertyDialog tablePropertyPanel = new ItemChangeDialogHandler(this, tableListener, null, PAResourceKey2.ProjectSettingsSimulationPanel_OPTIONS_TABLE);
            switch(i) {
            case 0:
               OptGroup simulationOptions = DesignLoader.getSimulationOptions(this.m_project, this.getActiveSimulationSet(), false);
               tablePropertyPanel.reloadProperties(Collections.singletonList(simulationOptions).iterator(), true);
               this.optionsTablesByName.put("Simulation", tablePropertyPanel);
               this.optionsCommandsByName.put("Simulation", simulationOptions);
               break;
            case 1:
               OptGroup elaborationOptions = DesignLoader.getElaborationOptions(this.m_project, this.getActiveSimulationSet());
               tablePropertyPanel.reloadProperties(Collections.singletonList(elaborationOptions).iterator(), true);
               this.optionsTablesByName.put("Elaboration", tablePropertyPanel);
               this.optionsCommandsByName.put("Elaboration", elaborationOptions);
               break;
            case 2:
               OptGroup compilationOptions = DesignLoader.getCompilationOptions(this.m_project, this.getActiveSimulationSet(), !this.instanceHidden);
               tablePropertyPanel.reloadProperties(Collections.singletonList(compilationOptions).iterator(), true);
               this.optionsTablesByName.put("Compilation", tablePropertyPanel);
               this.optionsCommandsByName.put("Compilation", compilationOptions);
               break;
            case 3:
               OptGroup netlistOptions = DesignLoader.getNetlistOptions(this.getActiveSimulationSet());
               tablePropertyPanel.reloadProperties(Collections.singletonList(netlistOptions).iterator(), true);
               this.optionsTablesByName.put("Netlist", tablePropertyPanel);
               this.optionsCommandsByName.put("Netlist", netlistOptions);
            }

            tablePropertyPanel.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
         }

         String tables = "Tabbed Pane";
         this.tabbedPane = new TabbedPane(1, 1, true, PAResourceKey2.ProjectSettingsSimulationPanel_TABBED_PANE);
         this.tabbedPane.setTabShape(0);
         // The Compilation tab nests the language-options panel above the compilation property
         // table inside one scroll pane. It puts the table's custom component below the scroll
         // pane, outside the scrolled area.
         JPanel compilationTab = new JPanel(new BorderLayout(0, 5));
         compilationTab.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
         JPanel verilog = this.createVerilogPanel();
         JPanel options = new JPanel(new BorderLayout());
         options.add(verilog, "North");
         PropertyDialog compilationPanel = (PropertyDialog)this.optionsTablesByName.get("Compilation");
         // Sets the table margin to the same colour as the table's own background.
         compilationPanel.getPropertyTable().setMarginBackground(compilationPanel.getPropertyTable().getBackground());
         options.add(compilationPanel.getPropertyTable());
         JScrollPane scrollPane = new JScrollPane(options);
         compilationTab.add(scrollPane);
         compilationTab.add(compilationPanel.getCustomComponent(), "South");
         // The size updater receives both the inner panel and its scroll pane and is driven by a
         // component listener on the scroll pane, so scroll pane resizes reach it.
         final PanelSizeUpdater sizeUpdater = new PanelSizeUpdater(this, options, scrollPane);
         scrollPane.addComponentListener(new ComponentResizeAdapter(this, sizeUpdater));
         // Tab order in IP-only mode: Compilation, Elaboration, Simulation, Netlist (skipped when
         // instanceHidden), Advanced.
         this.tabbedPane.addIconResourceTab("Compilation", null, compilationTab, PAResourceKey2.ProjectSettingsSimulationPanel_COMPILATION);
         this.tabbedPane.addResourceTab("Elaboration", (Component)this.optionsTablesByName.get("Elaboration"), PAResourceKey2.ProjectSettingsSimulationPanel_ELABORATION);
         this.tabbedPane.addResourceTab("Simulation", (Component)this.optionsTablesByName.get("Simulation"), PAResourceKey2.ProjectSettingsSimulationPanel_SIMULATION);
         if (!this.instanceHidden) {
            this.tabbedPane.addIconResourceTab("Netlist", null, (Component)this.optionsTablesByName.get("Netlist"), PAResourceKey2.ProjectSettingsSimulationPanel_NETLIST);
         }

         this.tabbedPane.addIconResourceTab("Advanced", null, this.createAdvancedPanel(), PAResourceKey2.ProjectSettingsSimulationPanel_ADVANCED);
      } else {
         String optionsTableName = "Options Table";
         this.optionsTable = new ItemChangeDialogHandler2(this, tableListener, null, PAResourceKey2.ProjectSettingsSimulationPanel_OPTIONS_TABLE);
         this.simulationOptionsGroup = DesignLoader.getSimulationOptions(this.m_project, this.getActiveSimulationSet(), !this.instanceHidden);
         Object iterator = Collections.singletonList(this.simulationOptionsGroup).iterator();
         this.optionsTable.reloadProperties((Iterator)iterator, true);
         String compilationTableName = "Compilation Options Table";
         this.compilationOptionsTable = new ItemChangeDialogHandler3(this, tableListener, null, PAResourceKey2.ProjectSettingsSimulationPanel_COMPILATION_OPTIONS_TABLE);
         this.compilationOptionsGroup = DesignLoader.getCompilationOptions(this.m_project, this.getActiveSimulationSet(), !this.instanceHidden);
         iterator = Collections.singletonList(this.compilationOptionsGroup).iterator();
         this.compilationOptionsTable.reloadProperties((Iterator)iterator, true);
         String netlistTableName = "Netlist Options Table";
         this.netlistOptionsTable = new ItemChangeDialogHandler4(this, tableListener, null, PAResourceKey2.ProjectSettingsSimulationPanel_NETLIST_OPTIONS_TABLE);
         this.netlistOptionsGroup = DesignLoader.getNetlistOptions(this.getActiveSimulationSet());
         iterator = Collections.singletonList(this.netlistOptionsGroup).iterator();
         this.netlistOptionsTable.reloadProperties((Iterator)iterator, true);
         String tabbedPaneName = "Tabbed Pane";
         this.tabbedPane = new TabbedPane(1, 1, true, PAResourceKey2.ProjectSettingsSimulationPanel_TABBED_PANE);
         this.tabbedPane.setTabShape(0);
         JPanel compilationTab = new JPanel(new BorderLayout(0, 5));
         compilationTab.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
         JPanel verilog = this.createVerilogPanel();
         JPanel options = new JPanel(new BorderLayout());
         options.add(verilog, "North");
         options.add(this.compilationOptionsTable.getPropertyTable());
         JScrollPane scrollPane = new JScrollPane(options);
         compilationTab.add(scrollPane);
         compilationTab.add(this.compilationOptionsTable.getCustomComponent(), "South");
         final PanelSizeUpdater2 sizeUpdater2 = new PanelSizeUpdater2(this, options, scrollPane);
         scrollPane.addComponentListener(new ComponentResizeAdapter2(this, sizeUpdater2));
         this.tabbedPane.addIconResourceTab("Compilation", null, compilationTab, PAResourceKey2.ProjectSettingsSimulationPanel_COMPILATION);
         this.tabbedPane.addResourceTab("Simulation", this.optionsTable, PAResourceKey2.ProjectSettingsSimulationPanel_SIMULATION);
         if (!this.instanceHidden) {
            this.tabbedPane.addIconResourceTab("Netlist", null, this.netlistOptionsTable, PAResourceKey2.ProjectSettingsSimulationPanel_NETLIST);
         }

         this.tabbedPane.addIconResourceTab("Advanced", null, this.createAdvancedPanel(), PAResourceKey2.ProjectSettingsSimulationPanel_ADVANCED);
      }

      // The set combo and field were never added when this flag is set, so only the labels need
      // hiding.
      if (this.simulationSetHidden) {
         label.setVisible(false);
         topModuleLabel.setVisible(false);
      }

      if (this.instanceHidden) {
         topModuleUnderTestLabel.setVisible(false);
         this.designInstanceSelector.setVisible(false);
         this.designInstanceField.setVisible(false);
      }

      // With both rows hidden, nothing is added and the panel gets no layout content.
      if (!this.simulationSetHidden || !this.instanceHidden) {
         gb.addToCenter(this.tabbedPane);
         this.setLayout(new BorderLayout());
         this.add(gb, "Center");
      }

      // The design-under-test row is always hidden
      topModuleUnderTestLabel.setVisible(false);
      this.designInstanceSelector.setVisible(false);
      this.designInstanceField.setVisible(false);
   }

   public JideTabbedPane getTabbedPane() {
      return this.tabbedPane;
   }

   /**
    * Builds the language-options sub-panel from the active simulation set, or from the project's
    * default source set when none is selected. The choosers receive a fresh RtlModule filled by
    * copyFrom, not the set's own module, and their apply callbacks run changeListener.
    */
   private JPanel createVerilogPanel() {
      GridPanel gb = new GridPanel();
      int row = 0;
      DesignGroup set = this.getActiveSimulationSet();
      if (set == null) {
         set = this.m_project.getDesignMgr().getDefaultSrcSet();
      }

      RtlModule options = new RtlModule();
      options.copyFrom(set.getRtlModule(), true);
      this.verilogOptions = new VerilogOptionsChooser(this.dialog, options, true);
      this.verilogOptions.setApplyCallback(this.changeListener);
      this.genericsDialog = new SpecifyGenericsDialog(this.dialog, options);
      this.genericsDialog.setCallback(this.changeListener);
      JLabel label = new HLabel("Verilog options: ", PAResourceKey2.ProjectSettingsSimulationPanel_VERILOG_OPTIONS);
      gb.addComponent(0, row, label, false);
      gb.addComponent(1, row++, this.verilogOptions, true);
      label.setLabelFor(this.verilogOptions.getTextField());
      label.setDisplayedMnemonic('V');
      // The SystemC row is built only when the current user name equals this fixed string.
      // Otherwise systemCOptions stays null, and the generics row moves up to row 1.
      if (HSystem.getUserName().equals("devuser")) {
         this.systemCOptions = new SystemCOptionsChooser(this.dialog, options, true);
         this.systemCOptions.setApplyCallback(this.changeListener);
         String systemCTip = "Set options for SystemC";
         label = new HLabel("SystemC options: ", PAResourceKey2.ProjectSettingsSimulationPanel_SET_OPTIONS_FOR_SYSTEMC);
         gb.addComponent(0, row, label, false);
         gb.addComponent(1, row++, this.systemCOptions, true);
         label.setLabelFor(this.systemCOptions.getTextField());
         label.setDisplayedMnemonic('C');
      }

      label = new HLabel("Generics/Parameters options: ", PAResourceKey2.ProjectSettingsSimulationPanel_GENERICS_PARAMETERS_OPTIONS);
      gb.addComponent(0, row, label, false);
      gb.addComponent(1, row++, this.genericsDialog, true);
      label.setLabelFor(this.genericsDialog.getTextField());
      label.setDisplayedMnemonic('G');
      // The top library combo is loaded from the default source set and preselected from the
      // copied module, then hidden along with its label. Its selection is still read by
      // updateTopModuleState, saveSettingsState and applySettings.
      this.topLibraryCombo = new ConstraintSetComboBox(PAResourceKey2.ProjectSettingsSimulationPanel_TOP_LIBRARY);
      this.topLibraryCombo.addActionListener(this.actionListener);
      JLabel label2 = gb.createLabel(0, row, "Top library: ", PAResourceKey2.ProjectSettingsSimulationPanel_TOP_LIBRARY, this.topLibraryCombo, null);
      gb.addComponent(1, row, this.topLibraryCombo, true);
      this.topLibraryCombo.loadItems(this.m_project.getDesignMgr().getDefaultSrcSet());
      this.topLibraryCombo.setSelectedItem(options.getTopLibName());
      label2.setVisible(false);
      this.topLibraryCombo.setVisible(false);
      return gb;
   }

   /**
    * IP-only projects list the description of each simulator the simulation manager returns; other
    * projects get the two fixed entries.
    */
   private HComboBox createTargetSimulatorCombo(GridPanel gb, int row) {
      String[] simulators = new String[]{"Vivado Simulator", "QuestaSim/ModelSim"};
      Iterator items;
      if (this.m_project.isIpOnly()) {
         SimulatorIter iter = this.m_project.getSimulationMgr().getSimulators();
         ArrayList configs = new ArrayList();

         while(iter.hasNext()) {
            Simulator config = iter.nextSimulator();
            configs.add(config.getDescription());
         }

         items = configs.iterator();
      } else {
         items = Arrays.asList(simulators).iterator();
      }

      HComboBox combo = gb.createComboBox(0, row, "Target simulator:", PAResourceKey2.ProjectSettingsSimulationPanel_TARGET_SIMULATOR, items, false, true);
      String targetSimulator;
      // IP-only: the project simulator is selected only if one is found, and otherwise the combo
      // keeps its initial item. Other projects select the project's GUI name if it is listed, and
      // fall back to the first fixed entry.
      if (this.m_project.isIpOnly()) {
         Simulator config1 = SimulationUtils.findProjectSimulator(this.m_project);
         if (config1 != null) {
            targetSimulator = config1.getDescription();
            combo.setSelectedItem(targetSimulator);
         }
      } else if (combo.containsItem(this.m_project.getTargetSimGui())) {
         combo.setSelectedItem(this.m_project.getTargetSimGui());
      } else {
         combo.setSelectedItem("Vivado Simulator");
      }

      // The listener is attached only after the initial selection, so that selection is not
      // reported to it.
      combo.addActionListener(new TargetSimulatorChangeListener(this, combo));
      // Read-only projects cannot change the target simulator.
      if (this.m_project.isReadOnly()) {
         combo.setEnabled(false);
      }

      return combo;
   }

   /**
    * Builds the confirmation text for switching to the given simulator, naming the setup file
    * SimulationUtils reports for it. A platform note is appended only on Windows, and only when
    * the simulator name contains one of three fixed substrings, matched case-sensitively.
    */
   final String getTargetSimulatorWarning(String simulator) {
      String msg = simulator + " requires that Xilinx libraries are pre-compiled. You can compile Xilinx simulation libraries by going to tools menu and clicking on compile simulation libraries. Make sure that the compiled library location in simulation settings menu is pointing to the correct " + SimulationUtils.getSimulatorSetupFile(this.m_project, simulator) + " file. To confirm the status of the compiled libraries run report_simlib_info Tcl command.\nOK to change your target simulator to '" + simulator + "'?";
      if ((simulator.contains("IES") || simulator.contains("Xcelium") || simulator.contains("VCS")) && HSystem.isWindows()) {
         msg = msg + "\n  Note: " + simulator + " is not supported/available on the windows platform. You will only be able to generate simulation scripts, not simulate.";
      }

      return msg;
   }

   /**
    * The language selection is saved first because refreshProjectTab resets the language combo to
    * the project's stored language; putting it back keeps the user's unsaved choice. The change
    * itself runs as a task through a TaskDialog, and the panel is then refreshed from the project.
    */
   final void changeTargetSimulator(String simulator) {
      String language = this.simulatorLanguageCombo.getSelectedValue();
      SetTargetSimulatorTask task = new SetTargetSimulatorTask(this, simulator);
      (new TaskDialog(task, false)).startLongTask();
      this.refreshProjectTab(this.activeTab);
      this.simulatorLanguageCombo.setSelectedItem(language);
      // Run resource names are updated from the project's current simulator check after the
      // change.
      SimulationUtils.updateRunResourceNames(this.m_project.isModelSimSimulator(), this.planAheadTab.getProject());
   }

   /**
    * Entries come from SourceFile by index, 0 through getNumSimLangs() minus 1. The project's
    * language is selected before the listener is added.
    */
   private HComboBox createSimulatorLanguageCombo(GridPanel gb, int row) {
      ArrayList list = new ArrayList();

      for(int i = 0; i < SourceFile.getNumSimLangs(); ++i) {
         list.add(SourceFile.getSimLangName(i));
      }

      Iterator items = list.iterator();
      HComboBox combo = gb.createComboBox(0, row, "Simulator language:", PAResourceKey2.ProjectSettingsSimulationPanel_SIMULATOR_LANGUAGE, items, false, true);
      combo.setSelectedItem(this.m_project.getSimulatorLang());
      combo.addActionListener(this.actionListener);
      return combo;
   }

   /**
    * Builds two check boxes, each with a description label beneath it, in rows 0 to 3. Their
    * initial states come from DesignCommands queried with a null set; applySettings compares
    * against the chosen set's values when writing.
    */
   private JPanel createAdvancedPanel() {
      Insets empty = new Insets(7, 7, 0, 7);
      GridPanel gb = new GridPanel(false, empty);
      int row = 0;
      boolean incrementalSimulation = DesignCommands.isIncrementalSimulation(this.m_project, null);
      this.incrementalCompilationCheck = gb.createCheckBox(0, row++, "Enable incremental compilation", incrementalSimulation, PAResourceKey2.ProjectSettingsSimulationPanel_ENABLE_INCREMENTAL_COMPILATION, true, false);
      this.incrementalCompilationCheck.addActionListener(this.actionListener);
      String msg = "Enables incremental compilation and preserves simulation files during successive simulation runs.";
      JComponent checkLabel = JideHelper.createTitleLabel(msg, PAResourceKey2.ProjectSettingsSimulationPanel_ENABLE_INCREMENTAL_COMPILATION);
      gb.addComponent(0, row++, checkLabel, true);
      this.includeDesignSourcesCheck = gb.createCheckBox(0, row, "Include all design sources for simulation", DesignCommands.isIncludeDesignSourcesForSim(this.m_project, null), PAResourceKey2.ProjectSettingsSimulationPanel_INCLUDE_ALL_DESIGN_SOURCES_FOR_SIMULATION, true, true);
      this.includeDesignSourcesCheck.addActionListener(this.actionListener);
      ++row;
      String msg2 = "Selecting this option will ensure that all files from design sources - along with all files from the current simulation set - will automatically be used for simulation. If files are re-ordered, enabled/disabled or changed in any way in design sources, the same changes will automatically be picked up when launching behavioral simulation.";
      String resourceKeyUnqualifiedName = "Selecting this option will ensure that all files from design sources - along with all files from the current simulation set - will automatically be used for simulation. If files are re-ordered, enabled/disabled or changed in any way in design sources, the same changes will automatically be picked up when launching behavioral simulation.";
      gb.addComponent(0, row, JideHelper.createTitleLabel(msg2, PAResourceKey2.ProjectSettingsSimulationPanel_SELECTING_THIS_OPTION_WILL_ENSURE_THAT), true);
      return gb;
   }

   /**
    * Reloads every widget from the project for the given tab. Events are suppressed and
    * settingsDirty is cleared at the start, and the flag is cleared again at the end, so the
    * reload leaves the panel clean even if a listener fired along the way.
    */
   public void refreshProjectTab(PlanAheadTab tab) {
      this.suppressChangeEvents = true;
      this.settingsDirty = false;
      this.planAheadTab = tab.getActiveProjectTab();
      String targetSimulator;
      // IP-only: the combo is left unchanged when no project simulator is found.
      if (this.m_project.isIpOnly()) {
         Simulator config = SimulationUtils.findProjectSimulator(this.m_project);
         if (config != null) {
            targetSimulator = config.getDescription();
            this.targetSimulatorCombo.setSelectedItem(targetSimulator);
         }
      } else {
         this.targetSimulatorCombo.setSelectedItem(this.m_project.getTargetSimGui());
      }

      this.targetSimulatorCombo.setEnabled(!this.m_project.isReadOnly());
      // If this tab's design is empty, every project tab is scanned and the chooser is pointed at
      // each one that has a design. The loop does not stop early, so the last such tab wins.
      this.hasDesignInstances = !this.planAheadTab.getDesign().isEmpty();
      if (this.hasDesignInstances) {
         this.designInstanceSelector.setView(this.planAheadTab);
      } else {
         Iterator iterator = this.planAheadTab.getPlanAheadTab().getProjectTabs().iterator();

         while(iterator.hasNext()) {
            ViewContext2 viewContext2 = (ViewContext2)iterator.next();
            if (!viewContext2.getDesign().isEmpty()) {
               this.designInstanceSelector.setView(viewContext2);
               this.hasDesignInstances = true;
            }
         }
      }

      this.simulationSetCombo.refresh();
      if (this.m_project.getActiveSimSetDesign() != null) {
         // Suppression is set around the selection and turned off right after it, so the steps
         // that follow run with events enabled until the flag is set again below.
         this.suppressChangeEvents = true;
         this.simulationSetCombo.setSelectedSimulationSet(this.m_project.getActiveSimSetDesign());
         this.suppressChangeEvents = false;
      }

      // May be null when the combo has no selection; refreshFromSimulationSet then falls back to
      // the project's active set.
      this.currentSimulationSet = this.getActiveSimulationSet();
      this.simulatorLanguageCombo.setSelectedItem(this.m_project.getSimulatorLang());
      this.refreshFromSimulationSet();
      this.suppressChangeEvents = false;
      this.settingsDirty = false;
      // The design-under-test widgets end up hidden whatever the refresh did.
      this.designInstanceSelector.setVisible(false);
      this.designInstanceField.setVisible(false);
      this.updateLibraryLocationVisibility(true);
   }

   /**
    * Returns false after showing a warning for the first failed check. With finishDialog, a
    * non-top instance typed in the chooser must be found in the netlist. With validateTopModule,
    * the testbench top module text must be non-empty after trimming, so a field holding only
    * spaces fails.
    */
   public boolean validateInput(boolean validateTopModule, boolean finishDialog) {
      if (finishDialog && !this.designInstanceSelector.isTopSelected()) {
         String designInstance = this.designInstanceSelector.getTextField().getText();
         if (this.planAheadTab.getNetlist().findInstance(designInstance) == null) {
            MessageDialogs.showTypedMessage(this, "'" + designInstance + "' instance not found", "Simulation Settings", JOptionPane.WARNING_MESSAGE);
            return false;
         }
      }

      if (validateTopModule) {
         String topModule = this.testbenchTopModule.getTextField().getText().trim();
         if (topModule.isEmpty()) {
            MessageDialogs.showTypedMessage(this, "Testbench top module cannot be empty", "Simulation Settings", JOptionPane.WARNING_MESSAGE);
            return false;
         }
      }

      return true;
   }

   /**
    * Loads the widgets from currentSimulationSet. The sim options are read before the null
    * fallback below, so when currentSimulationSet starts null they stay null for this call, and
    * the instance and source-set steps use their defaults.
    */
   public void refreshFromSimulationSet() {
      RtlModule fileSetModule = null;
      SimOptions options = this.currentSimulationSet != null ? this.currentSimulationSet.getSimOptions() : null;

      // With no sets, the name field replaces the combo and is prefilled with the name nextSimName
      // returns. Each label is re-pointed at whichever widget is shown.
      boolean hasSets = this.m_project.getDesignMgr().getSimulationSets().size() > 0;
      this.simulationSetCombo.setVisible(hasSets);
      this.simulationSetField.setVisible(!hasSets);
      if (hasSets) {
         if (this.simulationSetCombo.getLabelComponent() instanceof JLabel) {
            ((JLabel)this.simulationSetCombo.getLabelComponent()).setLabelFor(this.simulationSetCombo);
         }
      } else if (this.simulationSetField.getLabelForComponent() instanceof JLabel) {
         ((JLabel)this.simulationSetField.getLabelForComponent()).setLabelFor(this.simulationSetField);
      }

      if (!hasSets) {
         this.simulationSetField.setText(this.m_project.getDesignMgr().nextSimName());
      }

      if (this.currentSimulationSet == null) {
         this.currentSimulationSet = this.m_project.getActiveSimSetDesign();
      }

      // The choosers get a new RtlModule filled from the set's module, as in createVerilogPanel.
      fileSetModule = new RtlModule();
      fileSetModule.copyFrom(this.currentSimulationSet.getRtlModule(), true);
      this.verilogOptions.setOptions(fileSetModule);
      this.genericsDialog.setGenerics(fileSetModule);
      this.topLibraryCombo.setSelectedItem(fileSetModule.getTopLibName());
      if (!this.instanceHidden) {
         this.designInstanceSelector.setVisible(false);
         this.designInstanceField.setVisible(false);
      }

      // An empty stored instance means the top, so the chooser is reset with a null instance;
      // otherwise its text is set. Without a design, the plain field takes the stored name, empty
      // included.
      if (options != null && !this.instanceHidden) {
         String designInstance = options.getUut();
         if (this.hasDesignInstances) {
            if (designInstance.isEmpty()) {
               this.designInstanceSelector.setInstance(null);
            } else {
               this.designInstanceSelector.getTextField().setText(designInstance);
            }
         } else {
            this.designInstanceField.setText(designInstance);
         }
      }

      // Reloads each table from a freshly fetched group and replaces the stored group, so later
      // saves go into the new group. Here the compilation group is fetched with false.
      if (this.m_project.isIpOnly()) {
         int count = this.getOptionsTableCount();

         for(int i = 0; i < count; ++i) {
            OptGroup command;
            PropertyDialog table;
            switch(i) {
            case 0:
               table = (PropertyDialog)this.optionsTablesByName.get("Simulation");
               command = DesignLoader.getSimulationOptions(this.m_project, this.getActiveSimulationSet(), false);
               table.reloadProperties(Collections.singletonList(command).iterator(), true);
               this.optionsCommandsByName.put("Simulation", command);
               break;
            case 1:
               table = (PropertyDialog)this.optionsTablesByName.get("Elaboration");
               command = DesignLoader.getElaborationOptions(this.m_project, this.getActiveSimulationSet());
               table.reloadProperties(Collections.singletonList(command).iterator(), true);
               this.optionsCommandsByName.put("Elaboration", command);
               break;
            case 2:
               table = (PropertyDialog)this.optionsTablesByName.get("Compilation");
               command = DesignLoader.getCompilationOptions(this.m_project, this.getActiveSimulationSet(), false);
               table.reloadProperties(Collections.singletonList(command).iterator(), true);
               this.optionsCommandsByName.put("Compilation", command);
               break;
            case 3:
               table = (PropertyDialog)this.optionsTablesByName.get("Netlist");
               command = DesignLoader.getNetlistOptions(this.getActiveSimulationSet());
               table.reloadProperties(Collections.singletonList(command).iterator(), true);
               this.optionsCommandsByName.put("Netlist", command);
            }
         }
      } else {
         // Each group field is replaced before its table reloads, so applyChanges and the
         // DesignLoader writes in applySettings use the groups from this refresh.
         this.simulationOptionsGroup = DesignLoader.getSimulationOptions(this.m_project, this.getActiveSimulationSet(), !this.instanceHidden);
         Object iterator = Collections.singletonList(this.simulationOptionsGroup).iterator();
         this.optionsTable.reloadProperties((Iterator)iterator, true);
         this.compilationOptionsGroup = DesignLoader.getCompilationOptions(this.m_project, this.getActiveSimulationSet(), !this.instanceHidden);
         iterator = Collections.singletonList(this.compilationOptionsGroup).iterator();
         this.compilationOptionsTable.reloadProperties((Iterator)iterator, true);
         this.netlistOptionsGroup = DesignLoader.getNetlistOptions(this.getActiveSimulationSet());
         iterator = Collections.singletonList(this.netlistOptionsGroup).iterator();
         this.netlistOptionsTable.reloadProperties((Iterator)iterator, true);
      }

      // Runs after the choosers and the top library are set, since its non-default branch reads
      // them.
      this.updateTopModuleState();
      // Defaults to selected, and is cleared only when options exist and their source set is
      // empty.
      if (this.includeDesignSourcesCheck != null) {
         this.includeDesignSourcesCheck.setSelected(true);
         if (options != null && options.getSrcSet().isEmpty()) {
            this.includeDesignSourcesCheck.setSelected(false);
         }
      }

      // The library row and the IP export path are re-read from the project.
      this.updateLibraryLocationVisibility(true);
      this.ipSimulationLocation.setPathFromText(this.m_project.getProjSimExportDir());
   }

   /**
    * Points the testbench top-module chooser at the set's stored top module. For the project's
    * default source set, the chooser gets no design. For any other set, it gets the set plus a
    * module built from the in-dialog top library (empty when none is selected), compile options
    * and generics, so top-module selection sees unsaved edits.
    */
   private void updateTopModuleState() {
      RtlModule fileSetModule = this.currentSimulationSet.getRtlModule();
      this.testbenchTopModule.setTopModuleName(fileSetModule.getTopModule());
      if (this.currentSimulationSet.equals(this.m_project.getDesignMgr().getDefaultSrcSet())) {
         this.testbenchTopModule.setDesign(null, null);
      } else {
         Object selectedLib = this.topLibraryCombo.getSelectedItem();
         RtlModule rtlModule = new RtlModule();
         if (selectedLib != null) {
            rtlModule.setTopLibName(selectedLib.toString());
         } else {
            rtlModule.setTopLibName("");
         }

         rtlModule.copyCompileOptions(this.verilogOptions.getOptions(), true);
         rtlModule.copyGenerics(this.genericsDialog.getGenerics());
         this.testbenchTopModule.setDesign(this.currentSimulationSet, rtlModule);
      }

   }

   /**
    * Field text is trimmed; chooser text is returned as typed.
    */
   private String getSelectedInstanceName() {
      return !this.hasDesignInstances?this.designInstanceField.getText().trim():this.designInstanceSelector.getTextField().getText();
   }

   /**
    * Same commit step as isSettingsDirty, for callers that only need the edits finished.
    */
   public void stopCellEditing() {
      if (this.m_project.isIpOnly()) {
         this.stopOptionsCellEditing();
      } else {
         this.optionsTable.stopCellEditing();
         this.compilationOptionsTable.stopCellEditing();
         this.netlistOptionsTable.stopCellEditing();
      }

   }

   /**
    * Snapshots in-dialog state for restoreSettings and commits table edits into their option
    * groups. The top instance is stored as the empty string, and the snapshot module is also
    * handed to the testbench chooser together with the active set.
    */
   public void saveSettingsState() {
      this.stopCellEditing();
      if (this.hasDesignInstances) {
         if (this.designInstanceSelector.isTopSelected()) {
            this.savedInstanceName = "";
         } else {
            this.savedInstanceName = this.getSelectedInstanceName();
         }
      }

      Object selectedLib = this.topLibraryCombo.getSelectedItem();
      this.pendingSimulationSettings = new RtlModule();
      if (selectedLib != null) {
         this.pendingSimulationSettings.setTopLibName(selectedLib.toString());
      } else {
         this.pendingSimulationSettings.setTopLibName("");
      }

      this.pendingSimulationSettings.copyCompileOptions(this.verilogOptions.getOptions(), true);
      this.pendingSimulationSettings.copyGenerics(this.genericsDialog.getGenerics());
      this.testbenchTopModule.setDesign(this.getActiveSimulationSet(), this.pendingSimulationSettings);
      // IP-only tables go through saveOptionsTables; the others apply into their group fields.
      if (this.m_project.isIpOnly()) {
         this.saveOptionsTables();
      } else {
         Object iterator = Collections.singletonList(this.simulationOptionsGroup).iterator();
         this.optionsTable.applyChanges((Iterator)iterator);
         iterator = Collections.singletonList(this.compilationOptionsGroup).iterator();
         this.compilationOptionsTable.applyChanges((Iterator)iterator);
         iterator = Collections.singletonList(this.netlistOptionsGroup).iterator();
         this.netlistOptionsTable.applyChanges((Iterator)iterator);
      }

   }

   /**
    * Pairs each table with the group stored under the same key and applies the table's values into
    * that group. Does nothing outside IP-only mode.
    */
   public void saveOptionsTables() {
      Iterator iterator;
      if (this.m_project.isIpOnly()) {
         iterator = this.optionsTablesByName.keySet().iterator();

         while(iterator.hasNext()) {
            String key = (String)iterator.next();
            PropertyDialog table = (PropertyDialog)this.optionsTablesByName.get(key);
            table.applyChanges(Collections.singletonList((OptGroup)this.optionsCommandsByName.get(key)).iterator());
         }
      }

   }

   /**
    * Writes each stored group to the given set through the matching DesignLoader setter, indices 0
    * to 3 as in buildUi, and is a no-op outside IP-only mode. saveOptionsTables must run first so
    * the groups hold the table values, as applySettings does.
    */
   public void applyRunOptions(DesignGroup set) {
      int count;
      OptGroup options;
      if (this.m_project.isIpOnly()) {
         count = this.getOptionsTableCount();

         for(int i = 0; i < count; ++i) {
            switch(i) {
            case 0:
               options = (OptGroup)this.optionsCommandsByName.get("Simulation");
               DesignLoader.setSimulationOptions(this.m_project, set, options);
               break;
            case 1:
               options = (OptGroup)this.optionsCommandsByName.get("Elaboration");
               DesignLoader.setElaborationOptions(this.m_project, set, options);
               break;
            case 2:
               options = (OptGroup)this.optionsCommandsByName.get("Compilation");
               DesignLoader.setCompilationOptions(this.m_project, set, options);
               break;
            case 3:
               options = (OptGroup)this.optionsCommandsByName.get("Netlist");
               DesignLoader.setNetlistOptions(this.m_project, set, options);
            }
         }
      }

   }

   /**
    * Reloads each table from the group already stored under its key. The put writes back the same
    * group, so the map is left as it was.
    */
   public void reloadOptionsTables() {
      Iterator iterator;
      if (this.m_project.isIpOnly()) {
         iterator = this.optionsTablesByName.keySet().iterator();

         while(iterator.hasNext()) {
            String key = (String)iterator.next();
            PropertyDialog table = (PropertyDialog)this.optionsTablesByName.get(key);
            OptGroup command = (OptGroup)this.optionsCommandsByName.get(key);
            table.reloadProperties(Collections.singletonList(command).iterator(), true);
            this.optionsCommandsByName.put(key, command);
         }
      }

   }

   /**
    * Reverses saveSettingsState. A stored empty name resets the chooser to the top; any other name
    * is looked up in the netlist, and findInstance's result is passed on as is, including null
    * when nothing is found. The tables are reloaded from their groups, then the top library,
    * language options and generics come back from the snapshot.
    */
   public void restoreSettings() {
      if (this.pendingSimulationSettings != null) {
         if (this.hasDesignInstances) {
            if (this.savedInstanceName.isEmpty()) {
               this.designInstanceSelector.setInstance(null);
            } else {
               this.designInstanceSelector.setInstance(this.planAheadTab.getNetlist().findInstance(this.savedInstanceName));
            }
         }

         if (this.m_project.isIpOnly()) {
            this.reloadOptionsTables();
         } else {
            Object iterator = Collections.singletonList(this.simulationOptionsGroup).iterator();
            this.optionsTable.reloadProperties((Iterator)iterator, true);
            iterator = Collections.singletonList(this.compilationOptionsGroup).iterator();
            this.compilationOptionsTable.reloadProperties((Iterator)iterator, true);
            iterator = Collections.singletonList(this.netlistOptionsGroup).iterator();
            this.netlistOptionsTable.reloadProperties((Iterator)iterator, true);
         }

         this.topLibraryCombo.setSelectedItem(this.pendingSimulationSettings.getTopLibName());
         this.verilogOptions.setOptions(this.pendingSimulationSettings);
         this.genericsDialog.setGenerics(this.pendingSimulationSettings);
      }
   }

   /**
    * Returns true to let applying continue. For the project's active set, it asks DesignLoader for
    * a running snapshot name in five phase and level pairs, stopping at the first valid name. If a
    * lookup throws, the message is printed and true is returned. When a simulation view with that
    * name has modified editors or waveforms, the user is asked whether to save first.
    */
   final boolean checkRunningSimulations() {
      DesignGroup set = this.activeTab.getProject().getActiveSimSetDesign();
      if (set == null) {
         return true;
      } else {
         String runName = "";
         String simPhase = "";
         String simLevel = "";
         ArrayList modes = new ArrayList();
         // Behavioral has an empty level; the message below shows an empty level as functional,
         // e.g. "Behavioral functional simulation".
         modes.add(new Pair("behavioral", ""));
         modes.add(new Pair("post-synthesis", "functional"));
         modes.add(new Pair("post-synthesis", "timing"));
         modes.add(new Pair("post-implementation", "functional"));
         modes.add(new Pair("post-implementation", "timing"));

         Pair mode;
         for(Iterator iterator = modes.iterator(); iterator.hasNext(); ) {
            mode = (Pair)iterator.next();
            simPhase = (String)mode.getFirst();
            simLevel = (String)mode.getSecond();

            try {
               runName = DesignLoader.getRunningSnapshotName(this.activeTab.getProject(), set, simPhase, simLevel);
            } catch (Exception e) {
               HSystem.out(e.getMessage());
               return true;
            }

            // Only the first running pair matters; simPhase and simLevel keep that pair's values
            // for the message.
            if (Strings.isValid(runName)) {
               break;
            }
         }

         if (Strings.isValid(runName) && this.findRunningSimulation(runName) != null) {
            SimulationView simView = this.findRunningSimulation(runName);
            ArrayList modifiedEditors = simView.getModifiedEditors();
            ArrayList modifiedWaveforms = new ArrayList();
            Iterator waveIterator = simView.getProjectWorkspace().getWaveformViews().iterator();

            while(waveIterator.hasNext()) {
               WaveformView wave = (WaveformView)waveIterator.next();
               if (wave.isModified()) {
                  modifiedWaveforms.add(wave);
               }
            }

            // Nothing is unsaved, so there is nothing to lose and applying continues without
            // asking.
            if (modifiedEditors.isEmpty() && modifiedWaveforms.isEmpty()) {
               return true;
            } else {
               String top = SimulationUtils.getTokenValueThreeLower(runName);
               if (!Strings.isValid(simLevel)) {
                  simLevel = "functional";
               }

               String title = "Simulation is Already Running";
               String msg = Strings.capitalize(simPhase) + " " + simLevel + " simulation for simset '" + set.getName() + "'" + " and top '" + top + "'" + " is already running. Do you want save before applying the changes?";
               int result = MessageDialogs.showOptionsDialog(this.activeTab.getTopLevelFrame(), msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
               // Result 1 is the No answer in JOptionPane's yes/no numbering, and No cancels the
               // apply. Any other result saves the editors, then saves and closes all waveforms; a
               // failure in either returns false.
               if (result == 1) {
                  return false;
               } else {
                  if (simView != null) {
                     if (!simView.confirmSave("before closing")) {
                        return false;
                     }

                     if (!simView.getProjectWorkspace().saveAndCloseAllWaveforms()) {
                        return false;
                     }
                  }

                  return true;
               }
            }
         } else {
            return true;
         }
      }
   }

   /**
    * Linear scan of the tab's simulation views; returns the first view whose name equals the given
    * one, or null.
    */
   private SimulationView findRunningSimulation(String pName) {
      Iterator iterator = this.activeTab.getSimulationViews().iterator();

      SimulationView tab;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         tab = (SimulationView)iterator.next();
      } while(!tab.getSimulationName().equals(pName));

      return tab;
   }

   /**
    * Returns the simulation set the settings were applied to, or null when the user cancelled or a
    * check failed. The steps run in order and write as they go: running-simulation check,
    * top-module validation, set resolution or creation, activation prompt, then top module,
    * sources, incremental flag, instance, language options, library and export directories, option
    * tables and language.
    */
   public DesignGroup applySettings() {
      boolean newSimSet = false;
      this.stopCellEditing();
      if (!this.checkRunningSimulations()) {
         return null;
      } else {
         boolean validated = this.testbenchTopModule.validateTopModule();
         if (!validated) {
            return null;
         } else {
            DesignGroup simSet;
            String existingSet;
            // No set is selected: the name comes from the combo, or from the name field when the
            // combo has exactly one item. A missing set is created and counted as new. Whether
            // created or found, the set gets design sources included unless the check box exists
            // and is cleared.
            if ((simSet = this.getActiveSimulationSet()) == null) {
               existingSet = (String)this.simulationSetCombo.getSelectedItem();
               if (this.simulationSetCombo.getItemCount() == 1) {
                  existingSet = this.simulationSetField.getText().trim();
               }

               if (this.m_project.getDesignMgr().getFileSet(existingSet) == null) {
                  DesignCommands.createSimSet(this.m_project, existingSet);
                  newSimSet = true;
               }

               simSet = this.m_project.getDesignMgr().getFileSet(existingSet);
               this.currentSimulationSet = simSet;
               if (this.includeDesignSourcesCheck == null || this.includeDesignSourcesCheck.isSelected()) {
                  DesignCommands.setFileSetSourceSet(this.m_project, simSet, true);
               }
            } else if (this.m_project.getActiveSimSetDesign() != null) {
               newSimSet = !this.m_project.getActiveSimSetDesign().equals(simSet);
            }

            // Activation needs a yes (0); a no still applies the settings to the set, without
            // making it active.
            if (newSimSet) {
               existingSet = "OK to make simulation set: '" + simSet.getName() + "' active?";
               int ds = MessageDialogs.showTypedOptionDialog(this.dialog, existingSet, "Simulation Set", JOptionPane.YES_NO_OPTION);
               if (ds == 0) {
                  this.m_project.setActiveSimSetDesign(simSet);
               }
            }

            // The top module is written only when the trimmed chooser name differs from the set's
            // stored one.
            existingSet = simSet.getRtlModule().getTopModule();
            String savedUut = this.testbenchTopModule.getTopModuleName().trim();
            if (!savedUut.equals(existingSet)) {
               DesignCommands.setFilesetTopModule(this.m_project, simSet, savedUut);
            }

            SimOptions simOptions = simSet.getSimOptions();
            // Each flag is compared with the set's current value and written only on change; a
            // null check box leaves the flag alone.
            boolean existingIncludeDesignSourcesForSim = DesignCommands.isIncludeDesignSourcesForSim(this.m_project, simSet);
            if (this.includeDesignSourcesCheck != null && existingIncludeDesignSourcesForSim != this.includeDesignSourcesCheck.isSelected()) {
               DesignCommands.setFileSetSourceSet(this.m_project, simSet, this.includeDesignSourcesCheck.isSelected());
            }

            boolean existingIncremental = DesignCommands.isIncrementalSimulation(this.m_project, simSet);
            if (this.incrementalCompilationCheck != null && existingIncremental != this.incrementalCompilationCheck.isSelected()) {
               DesignCommands.setIncrementalSimulation(this.m_project, simSet, this.incrementalCompilationCheck.isSelected());
            }

            String existingUut = simOptions.getUut();
            String uut = this.getSelectedInstanceName();
            // With a design open, a stored instance is cleared when the chooser is on the top, and
            // a non-top choice is written when it differs. Example: stored "u1" with top selected
            // writes the empty string, while stored "" with "u2" chosen writes "u2". Without a
            // design, the trimmed field text is written whenever it differs.
            if (this.hasDesignInstances) {
               if (!existingUut.isEmpty() && this.designInstanceSelector.isTopSelected()) {
                  DesignCommands.setFilesetUUT(this.m_project, simSet, "");
               } else if (!this.designInstanceSelector.isTopSelected() && !existingUut.equals(uut)) {
                  DesignCommands.setFilesetUUT(this.m_project, simSet, uut);
               }
            } else if (!uut.equals(existingUut)) {
               DesignCommands.setFilesetUUT(this.m_project, simSet, uut);
            }

            Object selectedLib = this.topLibraryCombo.getSelectedItem();
            RtlModule rtlModule = new RtlModule();
            if (selectedLib != null) {
               rtlModule.setTopLibName(selectedLib.toString());
            } else {
               rtlModule.setTopLibName("");
            }

            rtlModule.copyCompileOptions(this.verilogOptions.getOptions(), true);
            rtlModule.copyGenerics(this.genericsDialog.getGenerics());
            // Language options are written on every apply, changed or not.
            DesignCommands.setLanguageOptions(this.m_project, simSet, rtlModule);
            String newLocation;
            // Checked only while the library row is visible. A non-empty resolved path must exist,
            // or an error is shown and null is returned, with earlier writes in this method
            // staying applied. A changed path is written for the selected simulator's name, and a
            // path that Strings.isValid rejects is written as the empty string.
            if (this.compiledLibraryLocation.isVisible()) {
               String config_name = SimulationUtils.findSimulatorByDescription(this.m_project, this.targetSimulatorCombo.getSelectedValue()).getName();
               String existingDir = this.m_project.getCompiledLibDirPathFor(config_name);
               newLocation = this.compiledLibraryLocation.getResolvedText();
               if (Strings.isValid(newLocation)) {
                  File validatedDir = new File(newLocation);
                  if (!validatedDir.exists()) {
                     String msg = "The compiled library directory: '" + HFileUtils.getCanonicalPath(validatedDir) + "' does not exist.\nPlease specify a valid directory name.";
                     MessageDialogs.showTypedMessage(this.dialog, msg, "Compiled Library Location", JOptionPane.ERROR_MESSAGE);
                     return null;
                  }
               }

               if (!existingDir.equals(newLocation)) {
                  if (!Strings.isValid(newLocation)) {
                     ProjectCommands.setCompiledLibDirPath(this.m_project, "", config_name);
                  } else {
                     ProjectCommands.setCompiledLibDirPath(this.m_project, newLocation, config_name);
                  }
               }
            }

            String existingExportDir = this.m_project.getProjSimExportDir();
            newLocation = this.ipSimulationLocation.getResolvedText();
            String msg2;
            // The export directory must pass three checks in turn: a valid path,
            // FileChooserDialogs.validateNewDirectory, and, if it already exists, writability.
            // Each failure returns null; the first and third checks show their message here.
            if (!HFileUtils.isValidPath(newLocation)) {
               msg2 = "Invalid directory name: " + newLocation + ".\nPlease specify a valid location for IP simulation files directory.";
               MessageDialogs.showTypedMessage(this.dialog, msg2, "IP simulation files Location", JOptionPane.ERROR_MESSAGE);
               return null;
            } else if (!FileChooserDialogs.validateNewDirectory(newLocation, false, true, this)) {
               return null;
            } else {
               File exportDir = new File(newLocation);
               if (exportDir.exists() && !exportDir.canWrite()) {
                  msg2 = "Directory '" + newLocation + "' is not writable. Please choose another location.";
                  MessageDialogs.showTypedMessage(this.dialog, msg2, "Directory Not Writable", JOptionPane.ERROR_MESSAGE);
                  return null;
               } else {
                  if (!existingExportDir.equals(newLocation)) {
                     if (!Strings.isValid(newLocation)) {
                        ProjectCommands.setProjectSimExportDir(this.m_project, "");
                     } else {
                        ProjectCommands.setProjectSimExportDir(this.m_project, newLocation);
                     }
                  }

                  // Table values are committed into their groups before the groups are written to
                  // the set; IP-only mode does both through saveOptionsTables and applyRunOptions.
                  if (this.m_project.isIpOnly()) {
                     this.saveOptionsTables();
                     this.applyRunOptions(simSet);
                  } else {
                     Iterator iterator = Collections.singletonList(this.simulationOptionsGroup).iterator();
                     this.optionsTable.applyChanges(iterator);
                     iterator = Collections.singletonList(this.compilationOptionsGroup).iterator();
                     this.compilationOptionsTable.applyChanges(iterator);
                     iterator = Collections.singletonList(this.netlistOptionsGroup).iterator();
                     this.netlistOptionsTable.applyChanges(iterator);
                     DesignLoader.setSimulationOptions(this.m_project, simSet, this.simulationOptionsGroup);
                     DesignLoader.setCompilationOptions(this.m_project, simSet, this.compilationOptionsGroup);
                     DesignLoader.setNetlistOptions(this.m_project, simSet, this.netlistOptionsGroup);
                  }

                  // Written only when Strings.isValid accepts it and it differs from the project's
                  // current language.
                  String language = this.simulatorLanguageCombo.getSelectedItem().toString();
                  if (Strings.isValid(language) && !language.equals(this.m_project.getSimulatorLang())) {
                     ProjectCommands.setSimulatorLanguage(this.m_project, language);
                  }

                  return simSet;
               }
            }
         }
      }
   }

   /**
    * Delegates to a LaunchSimulatorAction built with this panel, the current context and the
    * behavioral flag.
    */
   public void runSimulationCommand(boolean isBehavioralSim) {
      (new LaunchSimulatorAction(this, this.planAheadTab, isBehavioralSim)).runCommand();
   }

   /**
    * The type string is behavioral; for other runs it is timing when the design reports timing and
    * functional otherwise. The run is launched for currentSimulationSet with an empty extra
    * argument and false.
    */
   final void launchSimulation(boolean isBehavioralSim) {
      String simTypeStr = "behavioral";
      if (!isBehavioralSim) {
         simTypeStr = this.planAheadTab.getDesign().hasTiming()?"timing":"functional";
      }

      DesignLoader.launchSimulation(this.planAheadTab.getProject(), this.currentSimulationSet, simTypeStr, "", false);
   }

   /**
    * The one place where edits become dirty state. Events are ignored while suppressed or before
    * the constructor stores the callback; otherwise the panel is marked dirty and the owner is
    * notified.
    */
   final void itemChanged() {
      if (!this.suppressChangeEvents && this.callback != null) {
         this.settingsDirty = true;
         this.callback.run();
      }

   }

   /**
    * May return null when nothing is selected; applySettings then resolves a set by name.
    */
   public DesignGroup getActiveSimulationSet() {
      return this.simulationSetCombo.getSelectedSimulationSet();
   }

   /**
    * Null when no set is selected.
    */
   public SimOptions getSimulationSetSettings() {
      return this.getActiveSimulationSet() == null?null:this.getActiveSimulationSet().getSimOptions();
   }

   /**
    * True with no set, or when the set's options are behavioral. hasSimulationSettings instead
    * needs both a set and timing options.
    */
   public boolean isSettingsEmpty() {
      return this.getActiveSimulationSet() == null || this.getSimulationSetSettings().isBehavioral();
   }

   public boolean hasSimulationSettings() {
      return this.getActiveSimulationSet() != null && this.getSimulationSetSettings().isTiming();
   }

   /**
    * Requests focus for simulatorLanguageCombo, skipped while it is null.
    */
   public void focusSimulatorCombo() {
      if (this.simulatorLanguageCombo != null) {
         this.simulatorLanguageCombo.requestFocusInWindow();
      }

   }

   /**
    * In IP-only mode, the library row is hidden when the project's simulator check in this branch
    * is true, and the path comes from the per-simulator directory of the combo's selection.
    * Otherwise the row is shown only when the other simulator check is true; the path then comes
    * from a fixed per-simulator key, or from the project-wide path while hidden. Paths reload only
    * when updatePath is true.
    */
   public void updateLibraryLocationVisibility(boolean updatePath) {
      if (this.m_project.isIpOnly()) {
         boolean vivado = this.m_project.isVivadoSimulator();
         this.libraryLocationLabel.setVisible(!vivado);
         this.compiledLibraryLocation.setVisible(!vivado);
         if (updatePath) {
            if (this.m_project.isIpOnly()) {
               String config_name = SimulationUtils.findSimulatorByDescription(this.m_project, this.targetSimulatorCombo.getSelectedValue()).getName();
               this.compiledLibraryLocation.setPathFromText(this.m_project.getCompiledLibDirPathFor(config_name));
            } else {
               this.compiledLibraryLocation.setPathFromText(this.m_project.getCompiledLibDirPath());
            }
         }
      } else {
         boolean modelSim = this.m_project.isModelSimSimulator();
         this.libraryLocationLabel.setVisible(modelSim);
         this.compiledLibraryLocation.setVisible(modelSim);
         if (updatePath) {
            if (modelSim) {
               this.compiledLibraryLocation.setPathFromText(this.m_project.getCompiledLibDirPathFor("modelsim"));
            } else {
               this.compiledLibraryLocation.setPathFromText(this.m_project.getCompiledLibDirPath());
            }
         }
      }

   }
}
