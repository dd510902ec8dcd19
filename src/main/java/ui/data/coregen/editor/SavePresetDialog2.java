/*
 * Modal dialog that asks for a preset name and a .tcl file and saves the model's current
 * configuration there. createActionContent builds the fields and attaches the key and file
 * listeners, which read the fields straight from this dialog and keep OK enabled only while the
 * inputs are valid. In test-subpreset mode it also lists modified parameters as checkboxes and
 * seeds the set that the save listener passes on. OK starts disabled, so nothing can be saved
 * until a listener enables it.
 */
package ui.data.coregen.editor;

import com.jidesoft.pane.CollapsiblePane;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.util.HashSet;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCJModel;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

public class SavePresetDialog2 extends AbstractInfoDialog
{
    FileChooserField fileChooser;
    SavePresetDialog presetNameField;
    private Dialog owner;
    HACGCJModel model;
    /**
     * Raw set of parameter names passed to the save call in test-subpreset mode; each modified
     * parameter is added while its checkbox is built.
     */
    HashSet modifiedParams = new HashSet();

    private String _title;

    public SavePresetDialog2(HACGCJModel model, Dialog owner, String title)
    {
        super(owner, title);
        this.model = model;
        this._title = title;
        this.owner = owner;

        setModal(true);
        setTitle(title);

        init();
        setCheckBackgroundProgressBar(false);

        getCancelButton().addActionListener(new CancelButtonListener(this));
        // OK stays disabled until the name or file listeners find valid input.
        getOkButton().setEnabled(false);
        getOkButton().addActionListener(new SaveButtonListener(this));
    }

    public String getPresetFileName()
    {
        // Appends .tcl unless the name already contains it in any case: "core" becomes "core.tcl",
        // while "Core.TCL" and "a.tcl.bak" are kept as they are.
        String fileName = fileChooser.getTextWithExtension(true);
        if (!fileName.toLowerCase().contains(".tcl"))
        {
            fileName += ".tcl";
        }

        return fileName;
    }
    
    @Override
    protected String getInfoText()
    {
        return "Save the current configuration to a file on disk.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return PAResourceEtoH.HACGCSavePresetDialog_SAVE_CURRENT_CONFIGURATION;
    }

    @Override
    protected Component createActionContent()
    {
        HPanel panel = new HPanel();
        HLabel label = new HLabel("Preset Name:", PAResourceEtoH.HACGCSavePresetDialog_PRESET_NAME);
        presetNameField = new SavePresetDialog(model);
        presetNameField.initField();
        panel.setLayout(new MigLayout("", "", ""));

        // "sg a" puts both labels in one size group so they share a width, and "split 2" keeps
        // each label on the same row as its field.
        panel.add(label, "split 2, sg a");
        panel.add(presetNameField, "wrap, pushx, growx");

        fileChooser = new FileChooserField(owner, "Choose the preset file name to save", "", "tcl", true, 
        		PAResourceEtoH.HACGCSavePresetDialog_CHOOSE_PRESET_FILE_NAME_TO_SAVE,
                TextWrapUtil.createFileFilters("tcl", "Preset Tcl Files (*.tcl)"));
        fileChooser.setExtensions(new String[] {"tcl"});


        fileChooser.setChangeListener(new PresetFileListener(this));

        presetNameField.getInnerField().addKeyListener(new PresetNameKeyListener(this));

        String presetFileName = "Preset File Name";
        
        panel.add(new HLabel("File name:", PAResourceEtoH.HACGCSavePresetDialog_PRESET_FILE_NAME), "split 2, sg a");
        // In test-subpreset mode the row is wrapped so the modified-parameter area goes on a new
        // row.
        panel.add(fileChooser, ProjectSettings.isTestSubpreset() ? "wrap, " : "pushx,growx");

        if (ProjectSettings.isTestSubpreset())
        {
            final StringVector modified = new StringVector();

            PartitionItem item = new PartitionItem(this, modified);
            TaskDialog dBar = new TaskDialog(item);
            dBar.startLongTask();

            // The vector is read after the long task returns; when it is empty, a label is shown
            // instead of the pane.
            if (modified.size() > 0)
            {
                CollapsiblePane pane = new CollapsiblePane("Modified Parameters");
                // One row per parameter, in two columns.
                pane.setLayout(new GridLayout(modified.size(),2));

                for (String param : (Iterable<String>) modified)
                {
                    ResourceCheckBox checkBox = new ResourceCheckBox(param, (HResource) null);
                    // Every box starts checked and its name enters the set, so by default all
                    // modified parameters are saved.
                    checkBox.setSelected(true);
                    checkBox.addActionListener(new CheckBoxSelectionListener(this, checkBox, param));

                    modifiedParams.add(param);
                    
                    pane.add(checkBox);
                }

                // Any exception from collapsing is ignored, and the pane is still added.
                try
                {
                    pane.setCollapsed(true);
                }
                catch (Exception pve)
                {
                }

                panel.add(pane, "pushx, growx");
            }
            else
            {
                panel.add(new HLabel("No modified parameters", PAResourceEtoH.HACGCSavePresetDialog_NO_MODIFIED_PARAMETERS), "pushx, growx");
            }
        }
        
        return new HScrollPane(panel, 20, 30);
    }
}
