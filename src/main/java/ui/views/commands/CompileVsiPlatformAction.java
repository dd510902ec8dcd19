/*
 * Opens the platform-compile dialog for the project in system view mode. A warning is shown
 * instead when the project has no platform files.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.CompilePlatformDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class CompileVsiPlatformAction extends ViewCommand {
    
    public CompileVsiPlatformAction(ViewContext2 tab) {
        super(tab);
    }
    
    @Override
    protected boolean canRun() {
        return canShow();
    }

    @Override
    public boolean canShow() {
        return HSystem.isSystemViewMode();
    }    
    @Override
    public String getHandlerName() {
        return "CompileVsiPlatform";
    }
    @Override
    protected void run() {
        
        // With zero platform files, a warning titled "Import Platform" is shown and the method
        // returns, so CompilePlatformDialog is never built.
        if (projectTab.getProject().getDesignMgr().getVsiPlatformFiles().size()==0) {
            MessageDialogs.show(projectTab.getMainWindow(), 
                                "There are no platforms in this project", "Import Platform",
                                JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        // Reached only when at least one platform file exists.
        new CompilePlatformDialog(m_mainWindow,projectTab).showDialog();
    }

}
