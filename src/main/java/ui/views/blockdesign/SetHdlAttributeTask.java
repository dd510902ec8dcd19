/*
 * Background task that applies one HDL attribute value to the interface connection chosen in
 * SetHdlAttributeDialog. It keeps only the attribute name and value as its own fields and reads
 * the project, view and connection from the dialog when it runs. It cannot be cancelled once
 * started.
 */
package ui.views.blockdesign;

import ui.cmd.DesignCommands2;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class SetHdlAttributeTask extends BackgroundTask {

    // Members
    //--------

    final String attributeName;
    final String attributeValue;
    final SetHdlAttributeDialog dialog;

    
    // Construction
    //-------------
    
    SetHdlAttributeTask(SetHdlAttributeDialog dialog, PlanAheadTab planAheadTab, String attribute, String value) {
        super(planAheadTab);
        this.dialog = dialog;
        this.attributeName = attribute;
        this.attributeValue = value;	
    }

    
    // Operations
    //-----------

    @Override
    public String getTaskTitle() {
        return "Set HDL Attribute";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Setting HDL attribute...";
    }
 
    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        super.runTask();    
        // The design source is fetched from the dialog's view when the task runs, not when the
        // task was created.
        DesignCommands2.setHdlAttribute(dialog.m_project, dialog.view.getDesign().getDesignSource(), dialog.connection,attributeName,attributeValue);
    }
}
