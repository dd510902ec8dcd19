/*
 * Builds a form that assembles a compile_simlib command line from user choices and shows it
 * read-only at the bottom. Each control has a small listener that first calls one update* method,
 * which copies that control's value into the shared CompileOptions. It then calls buildCommand,
 * which rebuilds the whole string from CompileOptions alone. Starting values come from stored
 * preferences, the open project and NativeProxy. isValidInput, savePreferences and saveLibLocation
 * are package-visible so the Compile action can check, store and apply the choices.
 */
package ui.dlg.simlib;

import java.awt.Component;
import java.awt.LayoutManager;
import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.cmd.ProjectCommands;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.CommandPanel;
import ui.dlg.common.DialogOption;
import ui.dlg.common.FileChooserField;
import ui.frmwork.NativeProxy;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.TitledPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.save.PlanAheadTab;
import ui.views.simulation2.SimulationUtils;
import ui.views.simulation2.SimulatorPair;
import ui.views.simulation2.UnifiedSimIterator;
import ui.jmodel.ConfigEntry;
import ui.jmodel.ConfigIterator;
import ui.jmodel.ConfigList;

/**
 * Dialog to set up the options of the compile_simlib command
 */
public class CompileSimlibDialog extends AbstractInfoDialog {

    private static final String DIALOG_TITLE = "Compile Simulation Libraries";
    private HPanel mainPanel = null;

    private ResourceTextField miscOptionsField;
    
    private HComboBox simulatorCombo;
    private HComboBox languageCombo;
    private HComboBox libraryCombo;
    
    private ResourceCheckBox xilinxIpCheck;
    private ResourceCheckBox forceCheck;
    private ResourceCheckBox bit32Check;
    private ResourceCheckBox verboseCheck;
    
    FileChooserField libLocationField;
    FileChooserField simExecPathField;
    private FamilyPanel familyPanel;
    
    /**
     * Single source for buildCommand. Each update* method overwrites one part of it, so a control
     * whose listener never fires leaves its part at the CompileOptions default.
     */
    private CompileOptions options;
    private Component parentComponent;
    private CommandPanel commandField;
    /**
     * Last string made by buildCommand, kept package-visible so other classes in this package can
     * read it.
     */
    String command;

    private StringVector familyList;
    ConfigList libraryRegistry;
    /**
     * Family display name (first value of each registry entry) to the name used on the command
     * line (second value). Filled by loadFamilyNames.
     */
    HashMap familyNameMap;
    PlanAheadTab projectContext;
    private Preferences m_prefs = Preferences.getInstance();
    /**
     * Simulator description shown in the combo to the internal simulator name used by options, the
     * project and the command. A LinkedHashMap keeps the combo in the order the simulator iterator
     * gives.
     */
    private HashMap simulatorNameMap;
    
    private static String ACTIVE_HDL_NAME = "Active-HDL Simulator";
    private static String IES_NAME = "Incisive Enterprise Simulator (IES)";
    private static String XCELIUM_NAME = "Xcelium Parallel Simulator";
    private static String RIVIERA_NAME = "Riviera-PRO Simulator";
    private static String MODELSIM_NAME = "ModelSim Simulator";
    private static String QUESTASIM_NAME = "Questa Advanced Simulator";
    private static String VCS_NAME = "Verilog Compiler Simulator (VCS)";


    /**
     * Creates the dialog for the given parent and project view.
     */
    public CompileSimlibDialog(Component parent, PlanAheadTab aProjectContext)
    {
        super(parent, DIALOG_TITLE, DialogOption.CANCEL_OPTION);
        parentComponent = parent;
        projectContext = aProjectContext;
        options = new CompileOptions();
        commandField = new CommandPanel();
        libraryRegistry = NativeProxy.getFamilyOptions();
        simulatorNameMap = new LinkedHashMap();
        // Pinning the preferred size at its current value stops the layout from resizing the
        // command panel as the command text grows.
        commandField.setPreferredSize(commandField.getPreferredSize());
        familyList = new StringVector();
        familyNameMap = new HashMap ();
        
         // Get a list of families and names
        loadFamilyNames();
        // createSimulatorPanel and createFamilyPanel read these maps, so they must be filled
        // before the dialog is built.
        loadSimulatorNames();
        
        // Build the dialog
        init();
    }
    
    @Override
    protected String getInfoText() {
        return "Specify the options for compile_simlib command.";
    }
    
    @Override
    protected HResource getInfoResource() {
        return ResourceStrings2.SimulationCompileLibrariesDialog_SPECIFY_OPTIONS_FOR_COMPILE_SIMLIB;
    }
    
    @Override
    protected void addReplyPanelButtons(final JPanel panel) {

        JPanel innerReplyPanel = new JPanel();
        configureReplyPanelLayout(innerReplyPanel);
        super.addReplyPanelButtons(innerReplyPanel);
        // The Compile button goes straight into the reply panel, ahead of the inner panel that
        // holds the base-class buttons, so it sits to their left.
        ResourceButton2 compileButton = createButton("Compile", ResourceStrings2.SimulationCompileLibrariesDialog_COMPILE);
        compileButton.addActionListener(new CompileActionListener(this));
        panel.add(compileButton);
        panel.add(innerReplyPanel);
    }
    
    /**
     * Returns false and shows a message at the first problem found. Checks the executable path
     * first, then each miscellaneous option.
     */
    final boolean isValidInput() {
        
        String userInput = simExecPathField.getTextComponent().getText();
        if (!Strings.isValid(userInput)) {
            MessageDialogs.showMessage(this, "Invalid Simulator executable path. Please, provide a valid path.", "Directory", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        // Test Simulator executable directory for existence
        File simulatorExec = new File(simExecPathField.getTextComponent().getText());
        // A path starting with "$" is accepted without a directory check. For example,
        // "$SIM_HOME/bin" passes even though no such directory exists on disk.
        if (!simExecPathField.getTextComponent().getText().startsWith("$") && !simulatorExec.isDirectory()) {
            MessageDialogs.showMessage(this, userInput + " is not a valid directory", "Directory", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        // Test MISC property value
        userInput = miscOptionsField.getText();
        
        // An empty miscellaneous field needs no further checks.
        if (userInput.equals("")) {
            return true;
        }
        // The value tells whether an option may take an argument: 0 means a bare flag, 1 means an
        // argument is allowed. Only the second case is left unchecked.
        HashMap optionsMap = new HashMap();
        optionsMap.put("-print_library_info", Integer.valueOf(0));
        optionsMap.put("-only_exec_match", Integer.valueOf(0));
        optionsMap.put("-extended_help", Integer.valueOf(0));
        optionsMap.put("-log", Integer.valueOf(1));
        optionsMap.put("-cfgopt", Integer.valueOf(1));
        optionsMap.put("-cfg_file", Integer.valueOf(1));
        // Entries are separated by ";" and split on single spaces. "-log run.log;-extended_help"
        // yields ["-log","run.log"] and ["-extended_help"]. A space after ";" makes the first
        // token empty, and that entry is rejected as an unknown option.
        String[] arrayUserInput = userInput.split(";");
        for (String option : arrayUserInput) {
            String[] arrayOption = option.split(" ");
            if(!optionsMap.containsKey(arrayOption[0])){
            	MessageDialogs.showMessage(this, "Wrong Option <" + arrayOption[0] + ">  Entered", "Options", JOptionPane.INFORMATION_MESSAGE);
            	return false;
            }
            // "-extended_help now" fails here because a flag marked 0 received a second token.
            if(((Integer)optionsMap.get(arrayOption[0])).intValue() == 0 && arrayOption.length > 1){
            	MessageDialogs.showMessage(this, arrayOption[0] + " does not require value", "Simulation", JOptionPane.INFORMATION_MESSAGE);
 	    	return false;
            }
        }
        
        
        return true;
    }
    
    /**
     * Stores the internal name of the selected simulator. With pathsFlag set, it also refills both
     * path fields for that simulator, which overwrites anything the user typed there.
     */
    final void updateSimulatorSelection(boolean pathsFlag) {
        // "Unspecified" maps to an empty simulator, which buildCommand leaves out of the command.
        // A description missing from the map keeps the previous value.
        if (simulatorCombo.getSelectedValue().equals("Unspecified")) {
            options.setSimulator("");
        } else if (simulatorNameMap.containsKey(simulatorCombo.getSelectedValue())) {
            options.setSimulator((String) simulatorNameMap.get(simulatorCombo.getSelectedValue()));
        }
        if (pathsFlag) {
            // The combo listener fires while createSimulatorPanel is still selecting a default,
            // before the path fields exist. These null checks let that early call pass.
            if (libLocationField != null && projectContext.getProject() != null) {
                String compBinPath = projectContext.getProject().getCompiledLibDirPathFor((String) simulatorNameMap.get(simulatorCombo.getSelectedValue()));
                // If the project has no directory for this simulator, the field keeps its current
                // text.
                if (Strings.isValid(compBinPath)) {
                    libLocationField.getTextComponent().setText(compBinPath);
                }
            }
            if (simExecPathField != null) {
                // use the stored install path if there is one, else the path reported for the simulator
                if(!(m_prefs.getPreference("MODELSIM_INSTALL_PATH", "").isEmpty()) &&
                simulatorCombo.getSelectedValue().equals(MODELSIM_NAME)){
                    simExecPathField.getTextComponent().setText(m_prefs.getPreference("MODELSIM_INSTALL_PATH", ""));
                }else if(simulatorCombo.getSelectedValue().equals(QUESTASIM_NAME)
                        && !(m_prefs.getPreference("QUESTASIM_INSTALL_PATH", "").isEmpty())){
                    simExecPathField.getTextComponent().setText(m_prefs.getPreference("QUESTASIM_INSTALL_PATH", ""));
                }else if(simulatorCombo.getSelectedValue().equals(VCS_NAME)
                        && !(m_prefs.getPreference("VCSMX_INSTALL_PATH", "").isEmpty())){
                    simExecPathField.getTextComponent().setText(m_prefs.getPreference("VCSMX_INSTALL_PATH", ""));
                }else if(simulatorCombo.getSelectedValue().equals(IES_NAME)
                        && !(m_prefs.getPreference("IES_INSTALL_PATH", "").isEmpty())){
                    simExecPathField.getTextComponent().setText(m_prefs.getPreference("IES_INSTALL_PATH", ""));
				} else if (simulatorCombo.getSelectedValue().equals(XCELIUM_NAME)
						&& !(m_prefs.getPreference("XCELIUM_INSTALL_PATH", "").isEmpty())) {
					simExecPathField.getTextComponent().setText(m_prefs.getPreference("XCELIUM_INSTALL_PATH", ""));
                }else if (simulatorCombo.getSelectedValue().equals(RIVIERA_NAME)
						&& !(m_prefs.getPreference("RIVIERA_INSTALL_PATH", ProjectSettings.getRivieraInstallPath()).isEmpty())) {
					simExecPathField.getTextComponent().setText(m_prefs.getPreference("RIVIERA_INSTALL_PATH", ProjectSettings.getRivieraInstallPath()));
                } else if (simulatorCombo.getSelectedValue().equals(ACTIVE_HDL_NAME)
						&& !(m_prefs.getPreference("ACTIVEHDL_INSTALL_PATH", ProjectSettings.getActivehdlInstallPath()).isEmpty())) {
					simExecPathField.getTextComponent().setText(m_prefs.getPreference("ACTIVEHDL_INSTALL_PATH", ProjectSettings.getActivehdlInstallPath()));
                } else {
                    String filePath = "";
                    if(!NativeProxy.getSimulatorExePath(simulatorCombo.getSelectedValue(), filePath).isEmpty()) {
                        simExecPathField.getTextComponent().setText(NativeProxy.getSimulatorExePath(simulatorCombo.getSelectedValue(), filePath));                
                    }
                }
            }
        }
    }

    /**
     * Maps the display text to the lower-case option. Any other item leaves the language stored
     * before unchanged.
     */
    final void updateLanguage() {
        if (languageCombo.getSelectedValue().equals("Verilog")) {
            options.setLanguage("verilog");
        } else if (languageCombo.getSelectedValue().equals("VHDL")) {
            options.setLanguage("vhdl");
        } else if (languageCombo.getSelectedValue().equals("All")) {
            options.setLanguage("all");
        }
    }

    final void updateLibrary() {
        options.setLibrary(libraryCombo.getSelectedValue());
    }

    final void updateXilinxIp() {
        options.setXilinxIp(xilinxIpCheck.isSelected());
    }
    
    final void updateForce() {
        options.setForceCompile(forceCheck.isSelected());
    }
    
    final void updateVerbose() {
        options.setVerbose(verboseCheck.isSelected());
    }
    
    final void update32Bit() {
        options.set32Bit(bit32Check.isSelected());
    }
    
    /**
     * Rebuilds the family list from the free-text field. The list is cleared first so removed
     * names disappear from the command.
     */
    final void updateFamily() {

        familyList.clear();
        String userInput = familyPanel.getTextField().getText();
        // Only the exact text "All" becomes the single family "all". Lower-case "all" is looked up
        // as a family name instead.
        if(userInput.equals("All")){
            familyList.pushBack("all");
            options.setFamilies(familyList);
        }else if(!userInput.equals("")){
            // Names are matched exactly and not trimmed, so "A, B" looks up " B". Unknown names
            // are dropped without a message. "A,Unknown" gives just the lower-cased value mapped
            // to "A".
            String[] arrayFamilyName = userInput.split(",");

            for (String option : arrayFamilyName) {
                if(familyNameMap.get(option) != null){
                    familyList.pushBack(((String)familyNameMap.get(option)).toLowerCase());
                }
            }
            options.setFamilies(familyList);
        }
    }
    
    /**
     * Returns the raw field text, not the mapped and lower-cased names held in options.
     */
    public String getFamily(){
        return familyPanel.getTextField().getText();
    }
    
    final void updateLibLocation() {
        options.setDirectory(libLocationField.getTextComponent().getText());
    }

    final void updateSimExecPath() {
        options.setSimulatorExecPath(simExecPathField.getTextComponent().getText());
    }

    /**
     * Each ";" entry is kept word for word, spaces included, and buildCommand appends it after one
     * space. Empty text stores an empty list.
     */
    final void updateMiscOptions() {
        String userInput = miscOptionsField.getText();
        StringVector miscList = new StringVector();
        if(!userInput.equals("")){
            String[] arrayUserInput = userInput.split(";");

            for (String option : arrayUserInput) {
                miscList.pushBack(option);
            }

        }
        options.setMiscOptions(miscList);
    }
        
    /**
     * Stores display values and raw field text, so the create*Panel methods can restore them. The
     * simulator executable path is not stored under these keys.
     */
    void savePreferences(){
        m_prefs.setPreference("SIMULATOR", simulatorCombo.getSelectedValue());
        m_prefs.setPreference("LANGUAGE", languageCombo.getSelectedValue());
        m_prefs.setPreference("LIBRARY", libraryCombo.getSelectedValue());
        m_prefs.setPreference("XLNX_IP", xilinxIpCheck.isSelected());
        m_prefs.setPreference("FORCE", forceCheck.isSelected());
        m_prefs.setPreference("VERBOSE", verboseCheck.isSelected());
        m_prefs.setPreference("32BIT", bit32Check.isSelected());
        m_prefs.setPreference("FAMILY", familyPanel.getTextField().getText());
        m_prefs.setPreference("LIB_LOCATION", libLocationField.getTextComponent().getText());
        m_prefs.setPreference("OTHER_OPTIONS", miscOptionsField.getText());
        
    }
    
    @Override
    protected Component createActionContent() {

        // Build order matters: createAdvancedPanel reads the simulator combo's selection, so the
        // simulator panel must exist first.
        mainPanel = new HPanel(new MigLayout("fill"));

        // Create simulator panel
        createSimulatorPanel();
        
        // Create language panel
        createLanguagePanel();
        
        // Create library panel
        createLibraryPanel();

        // Create family panel
        createFamilyPanel();
        
        // Create the advanced panel
        createAdvancedPanel();

        mainPanel.add(commandField, "grow,span, wrap");
        // Only the listeners write the command text; the user cannot edit it.
        commandField.getTextField().setEditable(false);
       
        return mainPanel;
    }
    
    private void createSimulatorPanel() {
        // Create simulator panel
        HLabel simulatorLabel = new HLabel("Simulator:", ResourceStrings2.SimulationCompileLibrariesDialog_SIMULATOR);
        simulatorCombo = new HComboBox(ResourceStrings2.SimulationCompileLibrariesDialog_SIMULATOR);
        for(String simulator : (Set<String>)  simulatorNameMap.keySet()){
            simulatorCombo.addItem(simulator);
        }
        mainPanel.add(simulatorLabel);
        // The listener is added before any selection is made, so the default and stored choices
        // below already flow into options and the command.
        simulatorCombo.addActionListener(new SimulatorSelectListener(this));

        // Determine the default simulator setting
        if (projectContext.getProject() != null) {
            if (projectContext.getProject().usesSimulatorObjects()) {
                // With a project, the project's own simulator is the default. Without one,
                // MODELSIM_NAME is.
                simulatorCombo.setSelectedItem(SimulationUtils.findProjectSimulator(projectContext.getProject()).getDescription());

            } else {
                simulatorCombo.setSelectedItem(projectContext.getProject().getTargetSim());
            }
        } else {
            simulatorCombo.setSelectedItem(MODELSIM_NAME);            
        }
        // A stored simulator overrides the project default, but only if it is still one of the
        // combo's items.
        String simulator = m_prefs.getPreference("SIMULATOR", "");
        if(simulatorCombo.containsItem(simulator)){
            simulatorCombo.setSelectedItem(simulator);
        }
        mainPanel.add(simulatorCombo, "grow,wrap");
    }
    
    private void createLanguagePanel(){
        HLabel languageLabel = new HLabel("Language:", ResourceStrings2.SimulationCompileLibrariesDialog_LANGUAGE);
        languageCombo = new HComboBox("Language:", ResourceStrings2.SimulationCompileLibrariesDialog_LANGUAGE);
        StringVector langList = NativeProxy.getLanguageOptions();
        StringIterator iter = langList.createIter();
        int size = langList.size();
        for (int i = 0; i < size; i++) {
            languageCombo.addItem(iter.next());
        }
        mainPanel.add(languageLabel);
        // Registering first means restoring the stored language fires updateLanguage and
        // buildCommand.
        languageCombo.addActionListener(new LanguageListener(this));
        String language = m_prefs.getPreference("LANGUAGE", "");
        languageCombo.setSelectedItem(language);
        mainPanel.add(languageCombo, "grow,wrap");
    }
    
    private void createLibraryPanel(){
        HLabel labelLabel = new HLabel("Library:", ResourceStrings2.SimulationCompileLibrariesDialog_LIBRARY);
        libraryCombo = new HComboBox("Library:", ResourceStrings2.SimulationCompileLibrariesDialog_LIBRARY);
        StringVector libList = NativeProxy.getLibraryOptions();
        StringIterator iter = libList.createIter();
        int size = libList.size();
        for (int i = 0; i < size; i++) {
            libraryCombo.addItem(iter.next());
        }
        mainPanel.add(labelLabel);
        libraryCombo.addActionListener(new LibraryListener(this));
        String lib = m_prefs.getPreference("LIBRARY", "");
        libraryCombo.setSelectedItem(lib);
        mainPanel.add(libraryCombo, "grow,wrap");
    }
    
    private void createFamilyPanel(){
        HPanel familyListPanel = new HPanel((LayoutManager)null);
        familyListPanel.setLayout(new MigLayout("fill"));
        familyPanel = new FamilyPanel(this, libraryRegistry, "Family Options");
        HLabel familyLabel = new HLabel("Family:", ResourceStrings2.SimulationCompileLibrariesDialog_FAMILY);
        mainPanel.add(familyLabel);
        familyLabel.setLabelFor(familyPanel);
        familyPanel.getTextField().setPreferredSize(familyPanel.getTextField().getPreferredSize());
        // Listener is added before the text is set, so restoring the stored families already fills
        // options. An empty stored value becomes "All", which updateFamily turns into "all".
        familyPanel.getTextField().getDocument().addDocumentListener(new FamilyListener(this));
        familyPanel.getTextField().setText(m_prefs.getPreference("FAMILY",""));
        if(m_prefs.getPreference("FAMILY","").equals("")){
            familyPanel.getTextField().setText("All");
        }
        mainPanel.add(familyPanel, "push,growx,wrap");
    }
    
    /**
     * A registry entry that repeats a display name replaces the earlier mapping, because
     * HashMap.put keeps the last value.
     */
    void loadFamilyNames() {
        ConfigEntry entry;
        ConfigIterator i = libraryRegistry.createIterator();
        while (i.hasNext()) {
            entry = i.next();
            familyNameMap.put(entry.getFirst(), entry.getSecond());
        }
    }
    
    private void loadSimulatorNames() {
        UnifiedSimIterator it = SimulationUtils.getUnifiedSimulators().createIterator();
        while (it.hasNext()) {
            SimulatorPair pair = it.nextSimulatorPair();
            // Key and value are swapped relative to the pair: the second element (the description)
            // is the key shown in the combo.
            simulatorNameMap.put(pair.getSecond(), pair.getFirst());
        }
    }
    
    /**
     * Fills both path fields and the option controls, then restores stored values. Each listener
     * is registered before the value is set, so every restored value also reaches options and the
     * command.
     */
    private void createAdvancedPanel() {
        HPanel advancedPanel = new TitledPanel("Advanced");
        advancedPanel.setLayout(new MigLayout("fill,ins 0"));
        HLabel libLocationLabel = new HLabel("Compiled library location:", ResourceStrings2.SimulationCompileLibrariesDialog_COMPILED_LIBRARY_LOCATION);
        HLabel simExecPathLabel = new HLabel("Simulator executable path:", ResourceStrings2.SimulationCompileLibrariesDialog_SIMULATOR_EXECUTABLE_PATH);
        libLocationField = new LibPathField(this, this, "Compiled Library Location", "", true, ResourceStrings2.SimulationCompileLibrariesDialog_COMPILED_LIBRARY_LOCATION, true);
        libLocationField.setPreferredSize(libLocationField.getPreferredSize());
        libLocationField.getTextComponent().getDocument().addDocumentListener(new NameFieldListener(this));
        libLocationField.getTextComponent().setText(m_prefs.getPreference("LIB_LOCATION",""));
        // A project's per-simulator directory, or failing that its general compiled-library
        // directory, replaces the stored LIB_LOCATION.
        if (projectContext.getProject() != null) {
            String compBinPath = projectContext.getProject().getCompiledLibDirPathFor((String) simulatorNameMap.get(simulatorCombo.getSelectedValue()));
            if (!Strings.isValid(compBinPath)) {
                compBinPath = projectContext.getProject().getCompiledLibDirPath();
            }
            libLocationField.getTextComponent().setText(compBinPath);
        }
        simExecPathField = new SimPathField(this, this, "Simulator executable path", "", true, ResourceStrings2.SimulationCompileLibrariesDialog_SIMULATOR_EXECUTABLE_PATH, true);
        // Uses the library field's preferred size so both path fields line up with the same width.
        simExecPathField.setPreferredSize(libLocationField.getPreferredSize());
        simExecPathField.getTextComponent().getDocument().addDocumentListener(new DirectoryFieldListener(this));
        // check if the preference value is empty
        if(simulatorCombo.getSelectedValue().equals(MODELSIM_NAME) && !(m_prefs.getPreference("MODELSIM_INSTALL_PATH", "").equals(""))) {
            simExecPathField.getTextComponent().setText(m_prefs.getPreference("MODELSIM_INSTALL_PATH", ""));
        } else if(simulatorCombo.getSelectedValue().equals(QUESTASIM_NAME) && !(m_prefs.getPreference("QUESTASIM_INSTALL_PATH", "").equals(""))){
            simExecPathField.getTextComponent().setText(m_prefs.getPreference("QUESTASIM_INSTALL_PATH", ""));
        } else if(simulatorCombo.getSelectedValue().equals(VCS_NAME) && !(m_prefs.getPreference("VCSMX_INSTALL_PATH", "").isEmpty())){
                simExecPathField.getTextComponent().setText(m_prefs.getPreference("VCSMX_INSTALL_PATH", ""));
        } else if(simulatorCombo.getSelectedValue().equals(IES_NAME) && !(m_prefs.getPreference("IES_INSTALL_PATH", "").isEmpty())) {
			simExecPathField.getTextComponent().setText(m_prefs.getPreference("IES_INSTALL_PATH", ""));
		} else if (simulatorCombo.getSelectedValue().equals(XCELIUM_NAME) && !(m_prefs.getPreference("XCELIUM_INSTALL_PATH", "").isEmpty())) {
			simExecPathField.getTextComponent().setText(m_prefs.getPreference("XCELIUM_INSTALL_PATH", ""));
        } else if (simulatorCombo.getSelectedValue().equals(RIVIERA_NAME) && !(m_prefs.getPreference("RIVIERA_INSTALL_PATH", ProjectSettings.getRivieraInstallPath()).isEmpty())) {
			simExecPathField.getTextComponent().setText(m_prefs.getPreference("RIVIERA_INSTALL_PATH", ProjectSettings.getRivieraInstallPath()));
        } else if (simulatorCombo.getSelectedValue().equals(ACTIVE_HDL_NAME) && !(m_prefs.getPreference("ACTIVEHDL_INSTALL_PATH", ProjectSettings.getActivehdlInstallPath()).isEmpty())) {
			simExecPathField.getTextComponent().setText(m_prefs.getPreference("ACTIVEHDL_INSTALL_PATH", ProjectSettings.getActivehdlInstallPath()));
		} else{
            String filePath = "";
            if(!NativeProxy.getSimulatorExePath(simulatorCombo.getSelectedValue(), filePath).isEmpty()){
                simExecPathField.getTextComponent().setText(NativeProxy.getSimulatorExePath(simulatorCombo.getSelectedValue(), filePath));
            }
        }
        advancedPanel.add(libLocationLabel);
        advancedPanel.add(libLocationField, "push,grow,wrap");
        advancedPanel.add(simExecPathLabel);
        advancedPanel.add(simExecPathField, "grow,wrap");
        miscOptionsField = new ResourceTextField(20, ResourceStrings2.SimulationCompileLibrariesDialog_MISCELLANEOUS_OPTIONS);
        HLabel miscError = new HLabel("Miscellaneous options:", ResourceStrings2.SimulationCompileLibrariesDialog_MISCELLANEOUS_OPTIONS);
        miscOptionsField.getDocument().addDocumentListener(new TargetFieldListener(this));
        advancedPanel.add(miscError);
        advancedPanel.add(miscOptionsField, "growx,span,wrap");
        advancedPanel.setPreferredSize(advancedPanel.getPreferredSize());
        // Set after the listener is attached so the stored options reach updateMiscOptions.
        miscOptionsField.setText(m_prefs.getPreference("OTHER_OPTIONS",""));
        
        // Check box items
        JPanel checkBoxPanel = new JPanel(new MigLayout("fill,ins 0"));
        bit32Check = new ResourceCheckBox("Compile 32-bit libraries", false, ResourceStrings2.SimulationCompileLibrariesDialog_COMPILE_32_BIT_LIBRARIES);
        // For each checkbox, attaching the listener before setSelected lets a stored value that
        // differs from the built-in default update options and the command at once.
        bit32Check.addChangeListener(new Bit32Listener(this));
        bit32Check.setSelected(m_prefs.getPreference("32BIT",false));
        forceCheck = new ResourceCheckBox("Overwrite the current pre-compiled libraries ", false, ResourceStrings2.SimulationCompileLibrariesDialog_OVERWRITE_CURRENT_PRE_COMPILED_LIBRARIES);
        forceCheck.addChangeListener(new ForceListener(this));
        forceCheck.setSelected(m_prefs.getPreference("FORCE",false));
        xilinxIpCheck = new ResourceCheckBox("Compile Xilinx IP", true, ResourceStrings2.SimulationCompileLibrariesDialog_COMPILE_XILINX_IP);
        xilinxIpCheck.addChangeListener(new XilinxIpListener(this));
        xilinxIpCheck.setSelected(m_prefs.getPreference("XLNX_IP",true));
        verboseCheck = new ResourceCheckBox("Verbose", false, ResourceStrings2.SimulationCompileLibrariesDialog_VERBOSE);
        verboseCheck.addChangeListener(new VerboseListener(this));
        verboseCheck.setSelected(m_prefs.getPreference("VERBOSE",false));
        checkBoxPanel.add(xilinxIpCheck, "wrap");
        checkBoxPanel.add(forceCheck, "wrap");
        checkBoxPanel.add(bit32Check, "wrap");
        checkBoxPanel.add(verboseCheck, "wrap");
        advancedPanel.add(checkBoxPanel, "grow,span, wrap");
        mainPanel.add(advancedPanel, "grow,span,wrap");
    }
    
    /**
     * Appends only non-empty or enabled parts, in a fixed order. For example, simulator "x", path
     * "/p", families ["all"], language "vhdl", library "All" and 32-bit on give "compile_simlib
     * -simulator x -simulator_exec_path {/p} -family all -language vhdl -library all -32bit ".
     */
    void buildCommand(){
        command = "compile_simlib";
            if(!options.getSimulator().equals("")){
                command += " -simulator ";
                command += options.getSimulator();
            }
            if(!options.getSimulatorExecPath().equals("")){
                command += " -simulator_exec_path ";
                // The path is wrapped in braces so a path with spaces reads as one value.
                command += "{";
                command += options.getSimulatorExecPath();
                command += "}";
                
            }
            StringVector family = options.getFamilies();
            StringIterator iter = family.createIter();
            int size = family.size();
            for (int i = 0; i < size; i++) {
                // Each family adds its own -family flag; an empty list adds none.
                command += " -family ";
                command += iter.next();
            }
            if(!options.getLanguage().equals("")){
                command += " -language ";
                command += options.getLanguage();
            }
            if(!options.getLibrary().equals("")){
                command += " -library ";
                command += options.getLibrary().toLowerCase();
            }
            if(!options.getDirectory().equals("")){
                command += " -dir ";
                command += "{";
                command += options.getDirectory();
                command += "}";
            }
            if(options.is32Bit()){
                // The -32bit and -verbose pieces end in a space, so anything appended after them
                // is separated by two spaces.
                command += " -32bit ";
            }
            // This flag is inverted: the option is written only when IP compilation is switched
            // off.
            if(!options.isXilinxIp()){
                command += " -no_ip_compile";
            }
            if(options.isForceCompile()){
                command += " -force";
            }
            if(options.isVerbose()){
                command += " -verbose ";
            }
            StringVector miscLists = options.getMiscOptions();
            StringIterator iter1 = miscLists.createIter();
            int size1 = miscLists.size();
            for (int i = 0; i < size1; i++) {
                command += (" " + iter1.next());
            }
        // Replaces the whole preview, so every listener can call this after any single change.
        commandField.getTextField().setText(command);
    }
    
    /**
     * Writes the library location to the project only when a project is open, the field is not
     * empty, and the text differs from the project's current directory for the selected simulator.
     */
    final void saveLibLocation() {
        String userInput = libLocationField.getTextComponent().getText();
        if (!userInput.equals("") && projectContext.getProject() != null) {
            String compLibDir = projectContext.getProject().getCompiledLibDirPathFor((String) simulatorNameMap.get(simulatorCombo.getSelectedValue()));
            // If selected lib dir is different than the one specified previously,
            // update the dir path.
            if (!userInput.equals(compLibDir)) {
                // Keyed by the internal simulator name held in options. This is the same name the
                // lookup above gets from simulatorNameMap, except when "Unspecified" is selected
                // and the name is empty.
                ProjectCommands.setCompiledLibDirPath(projectContext.getProject(), userInput, options.getSimulator());
            }

        }
    }
}
