/*
 * Dialog for adding or editing a reconfigurable module. The user picks a partition definition,
 * names the module and its top module, marks whether the sources are already synthesized, and
 * chooses files and directories in an embedded SourceFilesPanel. The OK button is enabled only
 * while hasSupportedFiles finds a file whose extension is supported for the current synthesized
 * setting. The constructor, addFiles, the synthesized listener and the source panel each call
 * updateOkButton when this could change. onOK checks the names, and collectFiles with the getters
 * expose the chosen values.
 */
package ui.dlg.configruns;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.dlg.addsource.AddSourceType;
import ui.dlg.addsource.SourceChooserPanel;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.HFileView;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class ReconfigModuleDialog2
    extends AbstractInfoDialog
{
    /**
     * True when adding; only then are the partition definition combo and the synthesized check box
     * enabled.
     */
    private final boolean addMode;
    ViewContext2 view;

    private ResourceTextField moduleNameField;

    HComboBox partitionDefCombo;

    private ResourceTextField topModuleField;

    ResourceCheckBox synthesizedCheckBox;

    private ArrayList partitionDefs;

    SourceChooserPanel sourcePanel;

    /**
     * Edit-mode constructor: it overwrites the defaults set by the main constructor with the
     * node's synthesized flag and top module, and it disables include scanning for gate-level
     * sources.
     */
    public ReconfigModuleDialog2(ViewContext2 view2, ModuleNode node, ArrayList partitionDefList)
    {
        this(view2, false, node.getName(), node.getPartitionDefName(), partitionDefList);
        synthesizedCheckBox.setSelected(node.isSynthesized());
        topModuleField.setText(node.getModuleName());
        if (node.isSynthesized())
            sourcePanel.setScanIncludesEnabled(false);
    }

    public ReconfigModuleDialog2(ViewContext2 view2, boolean addmode, String reconfigName, String partDefName, ArrayList partitionDefList)
    {
        super(view2.getTopLevelFrame(), addmode ? "Add Reconfigurable Module" : "Edit Reconfigurable Module ");
        view = view2;
        // partitionDefs must be assigned before init, because populatePartitionDefs reads it while
        // the content is built.
        partitionDefs = partitionDefList;
        addMode = addmode;
        init();
        setPreferredSize(SwingUtils.scaleSize(700, 500));
        moduleNameField.setText(reconfigName);
        partitionDefCombo.setSelectedItem(partDefName);
        synthesizedCheckBox.setSelected(false);
        topModuleField.setText("");
        // OK starts disabled unless the panel already holds supported files.
        updateOkButton();
    }

    protected String getInfoText()
    {
        String s = "Add sources to a Reconfigurable Module. ";
        // Only in add mode can a partition definition be chosen, so only then does the text ask
        // for one.
        if (addMode)
            s+= "Choose which Partition Definition the module should be associated with and specify a name for the module. ";
        return s + "A Top Module name is required if the module hierarchy is ambiguous within the set of source files.";
    }

    protected HResource getInfoResource()
    {
        String s = "Add sources to a Reconfigurable Module.";
        return ResourceStrings2.RMFilesDialog_ADD_SOURCES_TO_RECONFIGURABLE_MODULE;
    }


    protected Component createActionContent()
    {
        // Four fixed-width columns followed by one that grows; the source panel spans them all on
        // its own row.
        JPanel contentPanel = new JPanel(new MigLayout("fillx", "[pref!][pref!][pref!][pref!][grow, fill]", ""));
        contentPanel.add(new HLabel("Partition Definition Name:", null, 10, ResourceStrings2.RMFilesDialog_PARTITION_DEFINITION_NAME), "growx");
        partitionDefCombo = new HComboBox("ParitionDef", ResourceStrings2.RMFilesDialog_PARITIONDEF);
        populatePartitionDefs();
        partitionDefCombo.setEnabled(addMode);
        contentPanel.add(partitionDefCombo , "growx");
        contentPanel.add(new HLabel("  ", null, 10, (HResource)null), " ");

        contentPanel.add(new HLabel("Top Module Name:", null, 10, ResourceStrings2.RMFilesDialog_TOP_MODULE_NAME), "growx");
        topModuleField = new ResourceTextField(ResourceStrings2.RMFilesDialog_TOP_MODULE_NAME);
        contentPanel.add(topModuleField, "grow 0, wrap");
        // Keeps the field's natural height but fixes its width at 150.
        int preferredHeight = (int)topModuleField.getPreferredSize().getHeight();
        topModuleField.setPreferredSize(new Dimension(150, preferredHeight));

        contentPanel.add(new HLabel("Reconfigurable Module Name:", null, 10, ResourceStrings2.RMFilesDialog_RECONFIGURABLE_MODULE_NAME), "growx");
        moduleNameField = new ResourceTextField(ResourceStrings2.RMFilesDialog_RECONFIGURABLE_MODULE_NAME);
        contentPanel.add(moduleNameField, "growx");
        preferredHeight = (int)moduleNameField.getPreferredSize().getHeight();
        moduleNameField.setPreferredSize(new Dimension(150, preferredHeight));
        contentPanel.add(new HLabel("  ", null, 10, (HResource)null), " ");

        synthesizedCheckBox = new ResourceCheckBox("Sources are already synthesized", ResourceStrings2.RMFilesDialog_SOURCES_ALREADY_SYNTHESIZED);
        synthesizedCheckBox.setEnabled(addMode);
        // The box can change only in add mode, so only then does it need a listener to refresh the
        // OK button.
        if(addMode)
            synthesizedCheckBox.addItemListener(new SynthesizedItemListener(this));
        contentPanel.add(synthesizedCheckBox, "grow, wrap, span 2");
        // This dialog is passed twice: once as the module dialog that the panel calls back, and
        // once as the panel's Swing parent.
        sourcePanel = new SourceFilesPanel(this, this, view.getProject(), AddSourceType.SOURCES);
        contentPanel.add(sourcePanel, "push, span, growx, growy, wrap");
        return contentPanel;
    }

    /**
     * A blank module name, or a gate-level module with no top module name, shows an error and
     * returns before super.onOK, so the base OK handling is skipped.
     */
    public void onOK()
    {
        if(!Strings.isValid(moduleNameField.getText()))
        {
            MessageDialogs.showTypedMessage(this, "Reconfigurable module name is empty. Please provide a valid Name", "Invalid Reconfigurable Module Name", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The gate-level case is the synthesized check box being selected.
        if(synthesizedCheckBox.isSelected() && topModuleField.getText().isEmpty())
        {
            MessageDialogs.showTypedMessage(this, "Top Module name needs to be specified when 'Gate-Level' is selected", "Invalid Top Module Name", JOptionPane.ERROR_MESSAGE);
            return;
        }

        super.onOK();
    }

    /**
     * Gathers the files to add. It takes the panel's files filtered by supported extension, then
     * adds, for each chosen directory, either every matching file beneath it when subdirectories
     * are selected, or only its matching direct entries. Example: a directory holding x.v and
     * sub/y.v, where .v is a supported extension, yields x.v alone without subdirectories and both
     * files with them. Duplicates are not removed across the two sources.
     */
    public ArrayList collectFiles()
    {
        ArrayList result = new ArrayList();

        result.addAll(getFilesWithSupportedExtensions());

        String[] supportedExtensions = getSupportedExtensions(isSynthesized());

        for (File file : sourcePanel.getDirectories()) {
            if (sourcePanel.isAddSubdirsSelected()) {
                try {
                    result.addAll(HFileUtils.getAllFiles(file, supportedExtensions));
                 }
                catch (IOException ignore){
                }
            }
            else {
                File[] files = file.listFiles();
                // listFiles returns null for a path that is not a readable directory; such entries
                // are skipped.
                if (files == null)
                    continue;
                for (File dirEntry : files)
                {
                    if(HFileUtils.hasExtension(dirEntry.getName(), supportedExtensions))
                        result.add(dirEntry);
                }
            }
        }
        return result;
    }

    /**
     * Merges the extensions of every RM file filter for the given mode into one array; the HashSet
     * drops extensions that several filters share, and the order of the array is unspecified.
     */
    private static String[] getSupportedExtensions(boolean synthesizedFlag) {
        Collection<ExtensionFileFilter> filters = HFileView.getSupportedRMFileFilters(synthesizedFlag);
        HashSet extensions = new HashSet();
        for (ExtensionFileFilter filter : filters)
            extensions.addAll(filter.getExtensions());

        return (String[]) extensions.toArray(new String[extensions.size()]);
    }

    private Set getFilesWithSupportedExtensions()
    {
        ArrayList files = sourcePanel.getFiles(false);
        final String[] extensions = getSupportedExtensions(this.isSynthesized());
        // Collecting into a Set means a file listed twice in the panel counts once.
        return (Set)files.stream().filter(new FileExtensionPredicate(this, extensions)).collect(Collectors.toSet());
    }

    /**
     * Returns true as soon as any supported file is found. It looks first among the panel's files,
     * then in the chosen directories, searching them with containsFiles when subdirectories are
     * selected and one level deep otherwise. Directories that cannot be read are passed over, so a
     * list that holds only such directories yields false.
     */
    final boolean hasSupportedFiles()
    {
        boolean addSubdirs = sourcePanel.isAddSubdirsSelected();
        if(!getFilesWithSupportedExtensions().isEmpty())
            return true;

        String[] extensions = getSupportedExtensions(isSynthesized());
        if(addSubdirs)
        {
            for(File dir : sourcePanel.getDirectories())
            {
                try
                {
                    if(HFileUtils.containsFiles(dir, extensions))
                        return true;
                }
                catch(IOException ignore) { }
            }
        }
        else
        {
            for(File dir : sourcePanel.getDirectories())
            {
                File files[] = dir.listFiles();
                if(files == null)
                    continue;
                for(File entry : files){
                    if(HFileUtils.hasExtension(entry.getName(), extensions))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * The single place that sets the OK state from hasSupportedFiles.
     */
    final void updateOkButton()
    {
        if(hasSupportedFiles())
            enableOkButton();
        else
            disableOkButton();
    }

    public String getPartitionDefName(){
        return partitionDefCombo.getSelectedValue();
    }

    public String getReconfigModuleName(){
        return moduleNameField.getText();
    }

    public String getModuleName() {
        return topModuleField.getText();
    }

    public boolean isSynthesized()
    {
        return synthesizedCheckBox.isSelected();
    }

    /**
     * Converts the files to absolute path strings for addFileList, then refreshes the OK button.
     */
    public void addFiles(Collection files)
    {
        ArrayList fileStrings = new ArrayList();
        File file;
        // The update step of the for header adds each path after the body has read the next file,
        // so every file is added exactly once.
        for (Iterator it = files.iterator(); it.hasNext(); fileStrings.add(file.getAbsolutePath()))
            file = (File)it.next();

        sourcePanel.addFileList(fileStrings, false);
        updateOkButton();
    }

    public void populatePartitionDefs()
    {
        // Every element of partitionDefs is cast to ModuleGroup, and its name fills the combo; any
        // other element type throws ClassCastException.
        for (Iterator ite = partitionDefs.iterator(); ite.hasNext();)
        {
            ModuleGroup partitionDef = (ModuleGroup) ite.next();
            partitionDefCombo.addItem(partitionDef.getName());
        }
        partitionDefCombo.setSelectedItem(0) ;
    }

    public boolean canAddDirectories()
    {
        // Directories may be added only for sources that are not synthesized and only while
        // include scanning is selected in the panel.
        return !isSynthesized() && sourcePanel.isScanIncludesSelected();
    }

    public boolean isRecursive()
    {
        return sourcePanel.isAddSubdirsSelected();
    }

    public boolean hasPendingSources() {
        return sourcePanel.isCopySourcesSelected();
    }

    private void disableOkButton()
    {
        getOkButton().setEnabled(false);
    }

    final void enableOkButton()
    {
        getOkButton().setEnabled(true);
    }

    final boolean isOkButtonEnabled() {
        return getOkButton().isEnabled();
    }

}
