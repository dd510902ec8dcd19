/*
 * Adds a top-module chooser to a parent grid, plus a language options panel for RTL designs, and
 * converts between those controls and an RtlModule. Both controls start from the default source
 * set's RtlModule. getOptions builds a fresh RtlModule from the current control values.
 * bindListener wires a SelectionListener so that both browsing and typing a top module notify it.
 */
package ui.dlg.designs;

import java.awt.Dialog;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.design.TopModuleDialog;
import ui.data.rtl.RtlModule;
import ui.dlg.common.GridPanel;
import ui.dlg.common.SelectionListener;
import ui.dlg.language.LanguageOptionsPanel;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.swing.panel.collapsible.TitledGridPanel;

public class RtlOptionsPanel extends GridPanel {
    
    private TopModuleDialog topModuleChooser;
    private LanguageOptionsPanel languagePanel;
    private Project m_project;
    private GridPanel parentPanel;
    private Dialog owner;
    /**
     * First grid row to use in the parent panel; buildUI places its rows from here, and the
     * advanced value stays inside this object.
     */
    private int row;
    
    public RtlOptionsPanel(Dialog owner, Project project, GridPanel parentPanel, int row) {
        super(true, DEFAULT_INSETS);    
        this.row = row;
        m_project = project;
        this.parentPanel = parentPanel; 
        this.owner = owner;
        buildUI();
    }
    
    /**
     * The label and chooser go into the parent panel at columns 0 and 1 of the given row, not into
     * this panel. The language panel takes the next row only when the project is an RTL design, so
     * languagePanel stays null otherwise.
     */
    private void buildUI() {
        RtlModule options = m_project.getDesignMgr().getDefaultSrcSet().getRtlModule();
        
        JLabel l = parentPanel.createLabel(0, row, "Top module name: ", ResourceStrings2.RTLOptionsPanel_TOP_MODULE_NAME, false);
        String desc = "Select the top module of your design." ;
        topModuleChooser = new TopModuleDialog(m_project, owner, null, null, options.getTopModule(), ResourceStrings2.RTLOptionsPanel_SELECT_TOP_MODULE_OF_YOUR_DESIGN) ;
        l.setLabelFor(topModuleChooser.getBrowseButton());
        // The label and the browse button share the same mnemonic, so the M key reaches the
        // chooser.
        l.setDisplayedMnemonic('M');
        topModuleChooser.getBrowseButton().setMnemonic('M');
        parentPanel.addComponent(1, row, topModuleChooser, true);      
        row++;
        
        if (m_project.isRtlDesign()) {
            parentPanel.addComponent(0, row++, createLanguagePanel(), true);
        }
    }
    
    /**
     * Returns a new RtlModule on each call. Language settings are added only when the language
     * panel exists, so non-RTL projects get just the top module.
     */
    public RtlModule getOptions() {
        RtlModule options = new RtlModule();
        options.setTopModule(topModuleChooser.getTopModuleName());
        if (languagePanel != null) {
            languagePanel.saveTo(options);
        }
        return options;
    }

    public void setOptions(RtlModule options) {
        topModuleChooser.setTopModuleName(options.getTopModule());
        // The options are copied into a separate RtlModule before loading, so the panel holds its
        // own object rather than the caller's.
        RtlModule langOptions = new RtlModule();
        langOptions.copyFrom(options, false);
        languagePanel.loadOptions(langOptions);
    }
    
    public boolean isTopModuleValid() {
        return topModuleChooser.validateTopModule();
    }
    
    public boolean hasLanguageOptions() {
        // False for non-RTL projects, and false until the language panel reports a change.
        return (languagePanel != null && languagePanel.changed);
    }
    
    public void bindListener(SelectionListener listener) {
        topModuleChooser.setListener(listener);
        // Every key release in the text field calls onAfterSelect(null), so typing a name notifies
        // the listener just as a browse selection does.
        topModuleChooser.getTextField().addKeyListener(new KeyReleaseAdapter(this, listener));  // calls "onAfterSelect" when top module specified 
        if (languagePanel != null) {
            languagePanel.setListener(listener);
        }
    }
    
    public void requestTopModuleFocus() {
        if (topModuleChooser != null) {
            topModuleChooser.getBrowseButton().requestFocusInWindow();
        }        
    }
    
    private JPanel createLanguagePanel() {
        GridPanel outerPanel = new TitledGridPanel("Language Options") ;
        // The panel edits a new RtlModule filled from the default source set's module, not the
        // project's own object.
        RtlModule options = m_project.getDesignMgr().getDefaultSrcSet().getRtlModule();
        RtlModule langOptions = new RtlModule();
        langOptions.copyFrom(options, false);
        languagePanel = new LanguageOptionsPanel(owner, m_project, langOptions, false);
        outerPanel.addComponent(0,0, languagePanel, true) ;
        return outerPanel;        
    }
}
