/*
 * Lets the user define one VHDL entity or Verilog/SystemVerilog module per source file, with a
 * table of I/O ports, and then emits generated source for each. Each file in files gets its own
 * ModuleDef in fileModules, and the file list, the name fields and the port table show whichever
 * one is in currentModule. Choosing a file runs SourceFileSelectionListener, which saves the name
 * fields into the outgoing module and calls showModule for the new one. On OK the entries are
 * checked and confirmed. The text is then either inserted into the editor (single-file mode) or
 * written over each visited file, and the design manager is refreshed.
 */
package ui.dlg.addsource;

import com.jidesoft.combobox.ListComboBox;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.text.BadLocationException;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.data.design.SrcFileType;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.editor.CodeEditor2;

/**
 * Dialog box to define a VHDL entity or Verilog module with bus signals and write the specified template file(s).
 * Same dialog is used for both HDLs but the contents vary based on the language.
 */
public class DefineModuleDialog extends AbstractInfoDialog {
    /**
     * Maps each File in files to its ModuleDef; rebuilt on every createActionContent call and read
     * by confirmChanges, showModule and writeModuleFiles.
     */
    private transient HashMap fileModules;
    /**
     * The module whose data the fields and port table show; showModule sets it, and the cell
     * editors write edits and the changed flag into it.
     */
    transient ModuleDef currentModule;
    /**
     * Its order matches the rows of fileList, so a list index can be used directly as an index
     * into this list.
     */
    ArrayList files = new ArrayList();  // List of Files
    /**
     * True only for the editor constructor; onOK then inserts text into the editor instead of
     * writing files.
     */
    private boolean singleFileMode;
    JList fileList;
    ResourceTextField entityNameField;
    private HLabel entityNameLabel;
    private ResourceTextField architectureNameField;
    private JLabel architectureNameLabel;
    private JComboBox directionCombo;
    private GridPanel fileListPanel;
    /**
     * Set by SourceFileSelectionListener; insertTemplateIntoEditor uses it to look up the module
     * to insert.
     */
    File selectedFile;
    private transient SelectionChangeListener selectionListener;

    /**
     * Both name-field listeners are detached while showModule loads a module's values and
     * reattached afterwards.
     */
    private transient DocumentListener entityDocumentListener = new NameFieldListener(this);
    private transient DocumentListener architectureDocumentListener = new NameFieldListener(this);

    final String[] directionNames = {
        "input", "output", "inout"
    };

    final String[] shortDirectionNames = {
        "in", "out", "inout"
    };

    /**
     * These language tags are what getFileLanguage returns and what ModuleDef.m_type is compared
     * against.
     */
    private static final String VERILOG = SrcFileType.getVerilog().name();
    static final String VHDL = SrcFileType.getVhdl().name();
    private static final String SYSTEM_VERILOG = SrcFileType.getSystemVerilog().name();
    private static final String DEFINE_MODULE_TITLE = "Define Module";
    private static final String DEFINE_MODULES_TITLE = "Define Modules";
    private static final String ADD_PORT_COMMAND = "addPort";

    private CodeEditor2 editorPane;
    private transient Project m_project;
    /**
     * Hosts the port table; the cell editors and renderers reach the table and its model through
     * this field.
     */
    IoPortDefinitionsDialog moduleTablePanel;
    private transient TableModelListener tableModelListener;

    /**
     * Add Template to one file.
     */
    public DefineModuleDialog(Project p, Component owner, CodeEditor2 editorPane) {
        // In single-file mode the editor's file is taken without a language check, so its type may
        // be the empty string.
        super(owner, DEFINE_MODULE_TITLE);

        assert p != null;

        m_project = p;

        this.editorPane = editorPane;

        singleFileMode = true;
        files.add(editorPane.getFile());
        init();
    }

    /**
     * Add/Update Templates to multiple files.
     * Files may contain VHDL modules, Verilog modules or both.
     */
    public DefineModuleDialog(Project p, Component owner, ArrayList alFiles) {
        super(owner, DEFINE_MODULE_TITLE);

        assert p != null;

        m_project = p;

        singleFileMode = false;

        // Only keep Verilog and VHDL files
        for (Object o : alFiles) {
            File file = (File)o;
            // Types other than the three tags come back as the empty string, so those files are
            // dropped here.
            String type = getFileLanguage(file);

            if (type.equals(VERILOG) || type.equals(VHDL) || type.equals(SYSTEM_VERILOG)) {
                files.add(file);
            }
        }

        // The plural title is used only when at least two files survive the filter; if none
        // survive, hasFiles reports false.
        if (files.size() > 1) {
            setTitle(DEFINE_MODULES_TITLE);
        }

        init();
    }

    /**
     * Lets the caller find out whether the filter kept any file at all.
     */
    public boolean hasFiles() {
        return !files.isEmpty();
    }

    @Override
    protected void init() {
        // fileList and moduleTablePanel are created only inside createActionContent, so super.init
        // must have built the content before the lines below use them.
        super.init();
        
        // The listener must exist before the selection below, because showModule calls
        // addListeners and registers it.
        tableModelListener = new TableOverlayListener(this);
        
        addWindowListener(new DialogCloseAdapter(this));

        // Pressing the window's close button is routed to DialogCloseAdapter, which clicks Cancel
        // only if it is visible, so onCancel's confirmation still runs.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE); // Closing is handled by DialogCloseAdapter

        setAutoProcessEscapeEvent(false);

        getContentPane().setPreferredSize(SwingUtils.scaleSize(600, 400));

        String strTitle = "I/O Directions";

        // Created before the first selection, because showModule refills this combo with the
        // selected module's directions.
        directionCombo = new HComboBox(ResourceStrings.DefineModulesDialog_IO_DIRECTIONS);

        // This selection fires SourceFileSelectionListener, which loads the first module into the
        // fields, the table and the direction combo.
        fileList.setSelectedIndex(0);  // Pick up default module definition values

        // With a single file the list would add nothing, so the panel is shown only for two or
        // more files.
        fileListPanel.setVisible(1 < fileList.getModel().getSize());  // Hide multiple files panel if only one file

        moduleTablePanel.updateButtons();
        // The overlay shows only when the port table has no rows; after this, TableOverlayListener
        // keeps it in step with the model.
        moduleTablePanel.setOverlayVisible(0 == moduleTablePanel.getTable().getModel().getRowCount());
        
        HTableUtils.sizeAllColumns(moduleTablePanel.getTable());
    }

    @Override
    protected String getInfoText() {
        return null;
    }

    @Override
    protected HResource getInfoResource() {
        return null;
    }

    @Override
    protected Component createInfoContent() {
        JPanel p = new JPanel(new BorderLayout());

        String str;

        if (files.size() > 1) {
            String s = "Define modules and specify I/O Ports to add to your source files. For each port specified: " +
                    "MSB and LSB values will be ignored unless its Bus column is checked. Ports with blank names will " +
                    "not be written.";

            // Only the first line differs between one and several files; the port rules appended
            // below are shared.
            str = "Define modules and specify I/O Ports to add to your source files.\n";
        } else {
            str = "Define a module and specify I/O Ports to add to your source file.\n";
        }

        str += "For each port specified:\n";
        str += "    MSB and LSB values will be ignored unless its Bus column is checked.\n";
        str += "    Ports with blank names will not be written.";

        MultilineLabel jl = new ResourceMultilineLabel(str,
                ResourceStrings.DefineModulesDialog_DEFINE_MODULES_AND_SPECIFY_IO_PORTS);

        // With wrapping off, the explicit newlines are the only line breaks, which keeps the
        // indented port rules aligned.
        jl.setLineWrap(false);
        p.add(jl);

        return p;
    }
 
    /**
     * Registers the table listener on whatever model the table holds now, so it must be called
     * after the table's model is set.
     */
    protected void addListeners() {
        entityNameField.getDocument().addDocumentListener(entityDocumentListener);
        architectureNameField.getDocument().addDocumentListener(architectureDocumentListener);

        moduleTablePanel.getTable().getModel().addTableModelListener(tableModelListener);
    }

    /**
     * Must run while the outgoing module's model is still on the table; otherwise the listener
     * would stay attached to that model.
     */
    protected void removeListeners() {
        entityNameField.getDocument().removeDocumentListener(entityDocumentListener);
        architectureNameField.getDocument().removeDocumentListener(architectureDocumentListener);

        moduleTablePanel.getTable().getModel().removeTableModelListener(tableModelListener);
    }

    /**
     * Initialize ModuleDef for all files.
     * Initialize the individual panels.
     */
    @Override
    protected Component createActionContent() {
        // Every listed file gets its own ModuleDef, so switching files keeps each module's edits
        // separate.
        fileModules = new HashMap();

        if (files != null) {
            // For each file, determine if its VHDL or Verilog and create a ModuleDef
            for (Object o : files) {
                File file = (File)o;
                String fileLang = getFileLanguage(file);

                ModuleDef module = new ModuleDef(this, fileLang);

                fileModules.put(file, module);

                // Default module name is the file name without its extension
                String strFilename = file.getName();

                // The name is cut at the first dot, so "top.level.vhd" gives "top"; the file name
                // is expected to contain a dot.
                module.m_name = strFilename.substring(0, strFilename.indexOf('.'));
            }
        }       
        
        setLayout(new BorderLayout());

        GridPanel mainPanel = new GridPanel(false);

        JideSplitPane splitPane = new ThemedSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        mainPanel.add(splitPane);

        splitPane.add(createFileListPanel());
        splitPane.add(createModuleDefinitionPanel());

        splitPane.setShowGripper(true);
        splitPane.setProportionalLayout(true);
        // The first pane, the file list, gets 30% of the split pane's width.
        splitPane.setProportions(new double[]{.3});

        return mainPanel;
    }

    /**
     * Create a panel containing a list of the files.
     *
     * @return Panel with list of files.
     */
    private Component createFileListPanel() {
        fileListPanel = getBorderedPanel("New Source Files");

        // Names are added in the same order as files, which keeps list row i tied to files.get(i).
        ArrayList names = new ArrayList(files.size());

        for (Iterator it = files.iterator(); it.hasNext();) {
            File file = (File)it.next();

            names.add(file.getName());
        }

        fileList = new SourceFileList(DefineModuleDialog.this, names.toArray(), ResourceStrings.DefineModulesDialog_NEW_SOURCE_FILES);

        HScrollPane scroller = new HScrollPane(fileList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();

        // Single selection means exactly one module is shown and edited at a time.
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // With this off, the change range in selection events covers only rows whose selection
        // changed, not lead or anchor moves.
        selectionModel.setLeadAnchorNotificationEnabled(false);
        fileList.setSelectionModel(selectionModel);
        fileList.addListSelectionListener(new SourceFileSelectionListener(DefineModuleDialog.this));

        fileListPanel.add(scroller);

        return fileListPanel;
    }


    /**
     * Create a panel for entering the Entity/Architecture values.
     *
     * @return Panel with Entity/Architecture fields.
     */
    private JComponent createModuleDefinitionPanel() {
        HPanel p = getBorderedHPanel("Module Definition");

        GridPanel jp = new GridPanel(false);

        // The labels start with VHDL wording; showModule relabels them for each file's language.
        entityNameField = jp.createTextField(0, 0, "Entity name:", "", 'E',
                ResourceStrings.DefineModulesDialog_ENTITY_NAME, true, true);

        // getLastLabel returns the label made by the createTextField call just before, so it must
        // be read right after that call.
        entityNameLabel = jp.getLastLabel();

        architectureNameField = jp.createTextField(0, 1, "Architecture name:", "", 'R',
                ResourceStrings.DefineModulesDialog_ARCHITECTURE_NAME, true, true);

        architectureNameLabel = jp.getLastLabel();

        p.add(jp, BorderLayout.NORTH);

        p.add(createModuleTablePanel(), BorderLayout.CENTER);

        return p;
    }

    /**
     * Create a table with Entity I/Os.
     *
     * @return component with Entity I/Os table handling.
     */
    private JComponent createModuleTablePanel() {
        moduleTablePanel = new IoPortDefinitionsDialog(this);

        return moduleTablePanel;
    }

    /**
     * If cancel button isn't visible, ignore AbstractButton handling of Escape.
     */
    @Override
    public void onEscape() {
        Component c = getFocusOwner();

        // When the focus is in the port table, a list combo box or a formatted field, Escape is
        // left to that component instead of cancelling the dialog.
        if (!(c instanceof ExtendedTable) && !(c instanceof ListComboBox) && !(c instanceof JFormattedTextField)) {
            onCancel();
        }
    }

    /**
     * Do validations on input values and save entity/port values to the file.
     */
    @Override
    public void onOK() {
        // A name that fails the check shows a message and leaves the dialog open with nothing
        // saved.
        if (!Strings.isStringEnglishLanguage(entityNameField.getText())) {
            SwingUtils.issueUseASCIIMessage(this, DEFINE_MODULE_TITLE, "for " + entityNameLabel.getText().toLowerCase());

            return;
        }

        // Saves the visible field values into currentModule first, so the confirmation and the
        // output use the latest edits.
        copyFieldsToModule();

        if (confirmChanges(true)) {
            // Only the module on screen is checked with isValid before anything is inserted or
            // written.
            if (currentModule.isValid()) {
                if (HSystem.isDebugModuleData()) {
                    printModuleData();
                }

                if (singleFileMode) {
                    insertTemplateIntoEditor();
                } else {
                    writeModuleFiles();
                }

                // Refreshed after the source is inserted or written, so the design manager sees
                // the new text.
                m_project.getDesignMgr().refresh();

                super.onOK();
            }
        }
    }

    /**
     * Handle cancel after notifying user of any data changes.
     */
    @Override
    public void onCancel() {
        if (confirmChanges(false)) {
            super.onCancel();
        }
    }

    /**
     * Notify user if the fields for any of the Modules have been changed.
     *
     * @return true if no changes or user OK's it, false if user cancels.
     */
    protected boolean confirmChanges(boolean okButtonPressed) {
        // Are there any changes in parameter values that haven't been applied?
        boolean allChecked = true;

        ArrayList notVisited = new ArrayList();
        ArrayList notChanged = new ArrayList();

        for (Object o : fileModules.keySet()) {
            File file = (File)o;
            ModuleDef module = (ModuleDef)fileModules.get(file);

            if (!module.visited) {
                notVisited.add(file.getName());

                allChecked = false;
            }

            if (!module.changed) {
                notChanged.add(file.getName());

                allChecked = false;
            }
        }

        // OK closes without asking only when every module was visited and changed; Cancel always
        // asks.
        if (allChecked && okButtonPressed) {
            return true;
        }

        String introStr = "You have made changes to the module definitions.\n";
        String restrictedStr;

        if (allChecked == false) {
            // A single module is always reported as unchanged, because the selection in init has
            // already visited it.
            boolean singleModule = fileModules.size() == 1;

            if (singleModule) {
                introStr = "The module definition has not been changed.\n";
            }

            else {
                StringBuilder notVisitedStr = new StringBuilder();
                StringBuilder notChangedStr = new StringBuilder();

                if (!notVisited.isEmpty()) {
                    notVisitedStr.append("    Not visited:");

                    for (Iterator it = notVisited.iterator(); it.hasNext();) {
                        String s = (String)it.next();

                        // The last name gets a period and the others get a comma, so a list of a.v
                        // and b.vhd gives " a.v, b.vhd.". Names come in HashMap key order, which
                        // need not match the file list.
                        notVisitedStr.append(" " + s + ((notVisited.indexOf(s) == (notVisited.size() - 1)) ? "." : ","));
                    }

                    notVisitedStr.append("\n");
                }

                if (!notChanged.isEmpty()) {
                    notChangedStr.append("    Not changed:");

                    for (Iterator it = notChanged.iterator(); it.hasNext();) {
                        String s = (String)it.next();

                        notChangedStr.append(" " + s + ((notChanged.indexOf(s) == (notChanged.size() - 1)) ? "." : ","));
                    }

                    notChangedStr.append("\n");
                }

                // With both lists non-empty this builds "Some files have not been visited or
                // changed." followed by the two lists.
                introStr = "Some files have not been ";

                if (!notVisited.isEmpty()) {
                    introStr += "visited";
                }

                if (!notVisited.isEmpty() && !notChanged.isEmpty()) {
                    introStr += " or ";
                }

                if (!notChanged.isEmpty()) {
                    introStr += "changed";
                }

                introStr += ".\n";

                introStr += notVisitedStr.toString() + notChangedStr.toString();
            }
        }

        if (okButtonPressed) {
            restrictedStr = "Are you sure you want to use these values?";
        } else {
            restrictedStr = "Are you sure you want to cancel?";
        }

        // Yes/No question; 0 is the Yes answer
        final int answer = MessageDialogs.showConfirmDialog(this,
                introStr + restrictedStr,
                getTitle(),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);

        boolean ret = (answer == 0);

        setOK(ret);

        return ret;
    }

    /**
     * Runs only when HSystem.isDebugModuleData is set; it prints each module's dump followed by a
     * blank line.
     */
    private void printModuleData() {
        String strEOL = "\n\n";

        for (Object o : fileModules.values()) {
            ModuleDef module = (ModuleDef)o;

            module.dump();               // output module data for debugging

            System.out.print(strEOL);
        }
    }

    /**
     * Transfer values from dialog fields to members of a ModuleDef.
     */
    public void copyFieldsToModule() {
        // currentModule is null until the first file is selected, and nothing is copied then.
        if (null != currentModule) {
            currentModule.m_name = entityNameField.getText();
            currentModule.archName = architectureNameField.getText();
        }
    }

    /**
     * Displays module data defined for the specified file.
     *
     * @param file
     */
    final void showModule(File file) {
        // A file with no entry in fileModules leaves the dialog as it is.
        ModuleDef module = (ModuleDef)fileModules.get(file);

        if (null != module) {
            String name = module.m_name;
            String architecture = module.archName;
            PortTableModel setPrimAct = module.portModel;

            // Listeners come off before the fields and model change, so the table listener leaves
            // the outgoing model and the loaded values don't reach the name listeners.
            removeListeners();

            // If the name fails the check, the field keeps the text of the module shown before.
            if (Strings.isStringEnglishLanguage(name)) {        // Only initialize for Latin 1
                entityNameField.setText(name);
            }

            architectureNameField.setText(architecture);

            currentModule = module;
            currentModule.visited = true;
            
            ExtendedTable table = moduleTablePanel.getTable();

            // Each module has its own PortTableModel, so switching files swaps the whole set of
            // port rows.
            table.setModel(setPrimAct);
            table.setAutoResizeMode(256);

            // Reattached after setModel, so the table listener now follows this module's model.
            addListeners();

            // Fill in direction combo with templates for this language
            directionCombo.removeAllItems();

            for (Object direction : getCurrentModule().getDirections()) {
                directionCombo.addItem(direction);
            }
            
            String strNameLabel = "Entity name:";
            String strModuleNameLabel = "Module name:";
 
            // VHDL gets Entity wording; Verilog, SystemVerilog and any other type get Module
            // wording.
            entityNameLabel.setText(currentModule.m_type.equals(DefineModuleDialog.VHDL) ? "Entity name:" : "Module name:",
                currentModule.m_type.equals(DefineModuleDialog.VHDL) ? ResourceStrings.DefineModulesDialog_ENTITY_NAME :
                    				ResourceStrings.DefineModulesDialog_MODULE_NAME);

            entityNameLabel.setDisplayedMnemonic(currentModule.m_type.equals(DefineModuleDialog.VHDL) ? 'E' : 'M');
            // Only VHDL has an architecture, so both the field and its label are hidden for every
            // other language.
            architectureNameField.setVisible(currentModule.m_type.equals(DefineModuleDialog.VHDL));  // Hide if Verilog
            architectureNameLabel.setVisible(currentModule.m_type.equals(DefineModuleDialog.VHDL));  // Hide if Verilog

            // Set params specific to the Bus column

            TableColumn column = table.getColumnModel().getColumn(2);

            column.setResizable(false);
            column.setCellRenderer(table.getDefaultRenderer(Boolean.class));

            // Set params specific to Max column
            table.getColumnModel().getColumn(3).setResizable(false);

            // Set params specific to Min column
            table.getColumnModel().getColumn(4).setResizable(false);

            module.visited = true;
            HTableUtils.sizeAllColumns(table);
        }
    }
    
    
    public ModuleDef getCurrentModule() {
        return currentModule;
    }

    private String getFileLanguage(File file) {
        // The checks run in order: VHDL, then Verilog, then a .sv extension; a file matching none
        // gets the empty string.
        if (HFileView.isVhdlFile(file)) {
            return VHDL;
        }
        
        else if (HFileView.isVerilogFile(file)) {
            return VERILOG;
        }
        
        else if (isSystemVerilogFile(file)) {
            return SYSTEM_VERILOG;
        }

        return "";
    }

    private boolean isSystemVerilogFile(File file) {
        final String strExtension = HFileUtils.getExtension(file);

        // equals is case-sensitive, so only the lowercase "sv" extension counts as SystemVerilog.
        return Strings.isValid(strExtension) && strExtension.equals("sv");
    }
    
    /**
     * Inserts text into the document from the current module.
     */
    private void insertTemplateIntoEditor() {
        // In single-file mode selectedFile is the editor's file, which the selection made in init
        // has set.
        ModuleDef module = (ModuleDef)fileModules.get(selectedFile);

        String text;

        // An empty document gets the full source; a document that already has text gets only the
        // module body.
        if (0 == editorPane.getDocument().getLength()) {
            text = module.generateSource();
        }
        
        else {
            text = module.generateBody();
        }

        int rngStart = editorPane.getCaretPosition();
        // The end offset is the caret plus the text length, so with the caret at 10 and 120
        // characters inserted the selection covers 10 to 130.
        int rngEnd = rngStart + text.length();

        try {
            editorPane.getDocument().insertString(rngStart, text, null);
        }
        
        catch (BadLocationException e) {
            // We have a valid offset.
        }

        // Selects the inserted text in the editor.
        editorPane.select(rngStart, rngEnd);
    }

    /**
     * Write all of the newly created modules into the file paths.
     */
    private void writeModuleFiles() {
        // For each file/Module...
        for (Object o : fileModules.keySet()) {
            File file = (File)o;

            FileOutputStream outStream = null;
            OutputStreamWriter outStreamWriter = null;

            try {
                ModuleDef module = (ModuleDef)fileModules.get(file);

                // A module that was never visited is skipped, so its file is not opened or
                // truncated.
                if (!module.visited) {
                    continue;
                }

                // Opening a FileOutputStream this way truncates the file, which is why unvisited
                // modules are skipped before this point.
                outStream = new FileOutputStream(file.getAbsolutePath());
                // No charset is given, so the platform default encoding is used.
                outStreamWriter = new OutputStreamWriter(outStream);

                if (module.visited) {
                    outStreamWriter.write(module.generateSource());
                }
            }
            
            catch (IOException e) {
                e.printStackTrace();
            }
            
            finally {
                // The writer is flushed and closed before the raw stream, each step in its own
                // try, so one failure does not stop the later steps.
                try {
                    if (outStreamWriter != null) {
                        outStreamWriter.flush();
                    }
                }
                
                catch (IOException e) {
                    e.printStackTrace();
                }
                
                try {
                    if (outStreamWriter != null) {
                        outStreamWriter.close();
                    }
                }
                
                catch (IOException e) {
                    e.printStackTrace();
                }
                
                try {
                    if (outStream != null) {
                        outStream.flush();
                    }
                }
                
                catch (IOException e) {
                    e.printStackTrace();
                }
                
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                }
                
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The listener is optional; fireSelectionChanged does nothing while it is null.
     */
    public void setSelectionListener(SelectionChangeListener listener) {
        selectionListener = listener;
    }

    /**
     * Fires table selection changed if listener in place.
     */
    final void fireSelectionChanged() {
        if (selectionListener != null) {
            selectionListener.selectionChanged();
        }
    }
    
    /**
     * Determines the format for date/time, based on the local, and returns the current time in that format.
     *
     * @return date and time for current timestamp.
     */
    public static String currentTimestamp() {
        // Month-first locales get a 12-hour clock with an AM/PM marker; year-first and all other
        // locales get a 24-hour clock.
        SimpleDateFormat sdf;
        
        if (DateLocaleHelper.usesMonthFirstDates()) {
            sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
        }
        
        else if (DateLocaleHelper.usesYearFirstDates()) {
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        }
        
        else {
            sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        }
        
        return sdf.format(new Date());        
    }    
}
