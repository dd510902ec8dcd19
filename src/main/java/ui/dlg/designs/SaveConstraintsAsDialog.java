/*
 * Collects a name for a new constraint set, checks it, then closes and hands the save to a
 * SaveConstraintsTask running under a TaskDialog. The file, useDefaultDir, view and
 * makeActiveCheckBox fields are package-visible because the task reads them. It uses them to
 * choose where to save and whether to activate the new set afterwards.
 */
package ui.dlg.designs;

import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.util.Comparator;

import javax.swing.JOptionPane;

import ui.data.design.DesignGroup;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.frmwork.validation.NameValidator;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class SaveConstraintsAsDialog extends AbstractInfoDialog
{
    ViewContext2 view;
    private ResourceTextField constraintSetNameField;  
    ResourceCheckBox makeActiveCheckBox;
    /**
     * Optional target file. With the one-argument constructor it is null and useDefaultDir is
     * true. When useDefaultDir is false, the task reads this file's parent directory, so a file
     * must be given in that case.
     */
    File file;
    boolean useDefaultDir;
    
    public SaveConstraintsAsDialog(ViewContext2 view)
    {
        this(view, null, true);
    }
    
    public SaveConstraintsAsDialog(ViewContext2 view, File file, boolean useDefaultDir)
    {
        super(view.getTopLevelFrame(), "Save Constraints As");
        this.view = view;
        this.file = file;
        this.useDefaultDir = useDefaultDir;
        init();
    }
    
    @Override
    protected String getInfoText()
    {
        return "Save constraints as a new Constraint Set." ;
    }

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings2.SaveDesignAsDialog_SAVE_CONSTRAINTS_AS_NEW_CONSTRAINT ;
    }

    @Override
    protected Component createActionContent()
    {
        GridPanel panel = getGridPanel() ;        

        // The field is prefilled with the design manager's next constraint set name.
        constraintSetNameField = panel.createTextField(0, 0, "New Constraint set name:", view.getProject().getDesignMgr().nextConstraintSetName((Comparator) null), 
                ResourceStrings2.SaveDesignAsDialog_NEW_CONSTRAINT_SET_NAME, true, true);
        SwingUtils.setPreferredWidth(constraintSetNameField, SwingUtils.scaleSize(200.0F));
        
        GridPanel innerPanel = new GridPanel(false, new Insets(3,0,0,0));        
        innerPanel.addComponent(0, 0, panel, true);
        
        // This is assigned to a shared static field just before the checkbox is built; because the
        // field is static, the value stays set after this dialog is gone.
        HResourceUtils.ms_tipUseCaption = "Use the new Constraint Set to synthesize and implement" ;
        // The box starts ticked, so unless the user clears it the saved set is activated once the
        // task finishes.
        makeActiveCheckBox = innerPanel.createCheckBox(0, 1, "Make active", 
                true, ResourceStrings2.SaveDesignAsDialog_MAKE_ACTIVE, true, false);

        return innerPanel;
    }
    
    /**
     * The checks run in this order: the trimmed name is not empty, it uses English-only text, it
     * is a legal filename per NameValidator, and no file set has that name yet. Any failure shows
     * a warning and keeps the dialog open. For the input " Constr_2 ", the trimmed "Constr_2" is
     * what gets checked and saved.
     */
    @Override
    public void onOK()
    {
        String name = constraintSetNameField.getText().trim();
        if (name.isEmpty())
        {
            MessageDialogs.showMessage(this, "Please enter a name for the new Constraint set.",
                    "Save Constraints As", JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        if (!Strings.isStringEnglishLanguage(name))
        {
            SwingUtils.issueUseASCIIMessage(this, "Save Constraints As", null);
            return;
        }

        StringBuffer errorMsg = new StringBuffer() ;
        // NameValidator writes its reason into errorMsg, and the filename sentence is appended
        // after that reason.
        if (!NameValidator.isValidName(name, errorMsg)) 
        {
            errorMsg.append(" '" + name + "' is not a legal filename.");
            MessageDialogs.showMessageDialog(this, errorMsg, "Save Constraints As", JOptionPane.WARNING_MESSAGE) ;
            return;
        }
        
        Project project = view.getProject();
        DesignGroup designGroup = project.getDesignMgr().getFileSet(name);
        if (designGroup != null)
        {
            errorMsg.append("'" + name + "' already exists. Please enter another name.");
            MessageDialogs.showMessageDialog(this, errorMsg, "Save Constraints As", JOptionPane.WARNING_MESSAGE) ;
            return;
        }
        
        // The dialog is closed before the task starts, so the task reads its fields after the
        // dialog is no longer visible.
        super.onOK() ;
        SaveConstraintsTask task =
            new SaveConstraintsTask(this, view.getPlanAheadTab(), name) ;
        new TaskDialog(view.getTopLevelFrame(), task, false).startLongTask();
    }
}
