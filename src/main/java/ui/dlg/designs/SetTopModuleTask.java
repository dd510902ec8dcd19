/*
 * Applies the top module chosen in a TopModuleDialog as a background task, reading the dialog's
 * package-visible fields. In simulation mode it sets the top module of the active simulation set.
 * Otherwise it sets the design's top module option, then scans include files and reorders sources
 * in the default source set if those boxes are ticked, in that order.
 */
package ui.dlg.designs;

import ui.cmd.DesignCommands;
import ui.data.rtl.RtlModule;
import ui.views.save.PlanAheadTab;
import ui.views.messages.BackgroundTask;

class SetTopModuleTask extends BackgroundTask
{
    final String topModule ;
    final TopModuleDialog dialog ;

    SetTopModuleTask(TopModuleDialog dialog, PlanAheadTab parent, String topModule)
    {
        super(parent) ;
        this.dialog = dialog ;
        this.topModule = topModule ;
    }

    @Override
    public String getTaskTitle()
    {
        return TopModuleDialog.TITLE ;
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Setting top module" ;
    }

    @Override
    public void runTask()
    {
        super.runTask() ;
        
        if (dialog.simulation)
        {
            // set simulation top module
            String topModuleName = dialog.topModuleChooser.getTopModuleName().trim();
            DesignCommands.setFilesetTopModule(dialog.m_project,  
                    dialog.m_project.getActiveSimSetDesign(), topModuleName);
        }
        else
        {
            RtlModule options = new RtlModule() ;
            options.setTopModule(topModule) ;
            DesignCommands.setOptions(dialog.m_project, options, false) ;
            
            // These checkboxes exist only for non-simulation RTL designs, hence the null checks.
            if (dialog.scanIncludeCheckBox != null && dialog.scanIncludeCheckBox.isSelected())
            {
                DesignCommands.addSource(dialog.m_project, dialog.m_project.getDesignMgr().getDefaultSrcSet(), true);
            }

            if (dialog.autoReorderCheckBox != null && dialog.autoReorderCheckBox.isSelected())
            {
                DesignCommands.autoFileOrder(dialog.m_project, dialog.m_project.getDesignMgr().getDefaultSrcSet(), true);
            }
        }
    }

    @Override
    public boolean showProgressBarImmediately()
    {
        return true;
    }
}
