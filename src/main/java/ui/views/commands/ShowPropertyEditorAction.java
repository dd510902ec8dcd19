/*
 * Shows the property editor for the owning tab. When the tab has a workspace, the workspace
 * displays the editor. Otherwise a new 800 by 800 JDialog is built around a PropertyEditorPanel
 * and centred on screen. The elapsed time of either path is logged through HSystem.yak.
 */
package ui.views.commands;

import java.awt.Container;

import javax.swing.JDialog;

import ui.frmwork.CommandHandler;
import ui.utils.HSystem;
import ui.utils.TimeUtils;
import ui.views.BaseTab;

public class ShowPropertyEditorAction extends CommandHandler
{
    public ShowPropertyEditorAction(BaseTab tab)
    {
        super(tab);
        // Running this handler does not trigger the usual GUI update.
        setUpdateGuiOnRun(false);
    }

    @Override
    protected boolean canRun()
    {
        return true;
    }

    @Override
    protected void run()
    {
        long startTime = TimeUtils.now();

        if (getBaseTab().getWorkspace() != null)
        {
            getBaseTab().getWorkspace().showPropertyEditor();
        }
        else
        {
            // No workspace: show the editor in a standalone dialog
            JDialog dialog = new JDialog();
            // Each run without a workspace opens another standalone dialog, since none is stored
            // for reuse.
            Container contentPane = dialog.getContentPane();
            contentPane.add(new ui.views.propertyeditor.PropertyEditorPanel(m_baseTab));
            dialog.setSize(800, 800);
            // A null argument centres the dialog on the screen.
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
        }
        long endTime = TimeUtils.now();
        // Elapsed time is the difference of two TimeUtils.now readings and covers either path.
        HSystem.yak("* elapsed time ShowPropEditor.run(): " + (endTime - startTime));
    }

    @Override
    public String getHandlerName()
    {
        return "ShowPropertyEditor";
    }
}
