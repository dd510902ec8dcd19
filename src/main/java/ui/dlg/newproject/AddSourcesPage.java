package ui.dlg.newproject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.dlg.addsource.AddSourceType;
import ui.dlg.addsource.CreateSourceFileDialog;
import ui.dlg.addsource.SourceChooserPanel;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.wizard.ResourceWizardPage;

/**
 * Wizard page for choosing sources. File lists can be handed over before the page content exists;
 * they are applied once it is built.
 */
class AddSourcesPage extends ResourceWizardPage {

    /************************************************************************************
     * Members
     ************************************************************************************/

    private static final String TITLE = "Add Sources";
    private static final String DESCRIPTION =
        "Specify HDL, netlist, Block Design, and IP files, or directories containing those "
        + "files, to add to your project. Create a new source file on disk and add it to "
        + "your project. You can also add and create sources later.";

    // The main panel presented for source selection
    SourceChooserPanel sourcesPanel;

    // Pending files and source sets to apply to the source chooser once it exists
    private ArrayList pendingSourceFiles;
    /**
     * The two pending lists are set together and cleared together once applied.
     */
    private ArrayList pendingSourceSets;

    final ModalDialog wizard;

    /************************************************************************************
     * Constructors
     ************************************************************************************/

    public AddSourcesPage(ModalDialog wizard) {
        super(TITLE, DESCRIPTION, PaResourceKeys.NewProjectWizard_SPECIFY_HDL_NETLIST_BLOCK_DESIGN);
        this.wizard = wizard;
    }

    /************************************************************************************
     * Methods
     ************************************************************************************/

    /**
     * Page components and initialization.
     */
    public JComponent createWizardContent() {
        // The panel takes the flow page's project name and location as they are when this page is
        // built.
        sourcesPanel = new SourceChooserPanel(wizard, wizard.flowPage.getProjectName(), wizard.flowPage.getProjectPath(false), AddSourceType.SOURCES);

        // Prior to creating the wizard content there may have been an attempt to set a list of pending files to appear on the panel
        if (pendingSourceFiles != null) {
            // Pending lists replace the panel contents: clear, add files, apply source sets,
            // refresh buttons. The lists are then dropped so they are never applied twice.
            sourcesPanel.clear();
            sourcesPanel.addFileList(pendingSourceFiles, false);
            sourcesPanel.setFiles(pendingSourceSets);
            sourcesPanel.updateButtons();
            pendingSourceFiles = null;
            pendingSourceSets = null;
        }

        return sourcesPanel;
    }

    /**
     * Sets up the wizard Back/Next/Finish/Cancel buttons
     */
    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        // Replaces the default Next with one that first checks for pending file creations.
        wizard.setNextAction(new AddSourcesNextAction(this, "Next >"));
    }

    /**
     * Get the set of all sources to add, organized by library
     */
    public HashMap getSourceMap() {
        // Needs createWizardContent to have run; sourcesPanel is null before that. The getters
        // below share this rule.
        return sourcesPanel.getFilesByLibrary();
    }

    /**
     * Get the set of all sources to add
     */
    public ArrayList getFiles(boolean includeDirectories) {
        ArrayList result;
        // Directories are either kept or filtered out; the order of the remaining files is kept.
        if (includeDirectories) {
            result = sourcesPanel.getFiles(true);
        } else {
            result = new ArrayList();
            ArrayList list = sourcesPanel.getFiles(true);
            for (Iterator i = list.iterator(); i.hasNext();) {
                File f = (File)i.next();
                if (!f.isDirectory()) {
                    result.add(f);
                }
            }
        }
        return result;
    }

    /**
     * Get the list of all directories in the list.
     */
    public ArrayList getDirectories() {
        ArrayList result = new ArrayList();
        ArrayList list = sourcesPanel.getFiles(true);
        for (Iterator i = list.iterator(); i.hasNext();) {
            File f = (File)i.next();
            if (f.isDirectory()) {
                result.add(f);
            }
        }
        return result;
    }

    /**
     * Get the source-panel itself
     */
    public SourceChooserPanel getSourcesPanel() {
        return sourcesPanel;
    }

    /**
     * Get the source creation dialog
     */
    public CreateSourceFileDialog getSourceModel() {
        return sourcesPanel.getNewFileDialog();
    }

    /**
     * Get the source table
     */
    public ExtendedTable getSourceTable() {
        return sourcesPanel.getSourceTable();
    }

    public void setPendingSources(ArrayList sourceFiles, ArrayList sourceSets) {
        pendingSourceFiles = sourceFiles;
        pendingSourceSets = sourceSets;

        // Without a panel yet, the lists are held for createWizardContent. Null files leave
        // nothing to apply there.
        if ((pendingSourceFiles != null) && (sourcesPanel != null)) {
            sourcesPanel.clear();
            sourcesPanel.addFileList(pendingSourceFiles, false);
            sourcesPanel.setFiles(pendingSourceSets);
            sourcesPanel.updateButtons();
            pendingSourceFiles = null;
            pendingSourceSets = null;
        }
    }
}
