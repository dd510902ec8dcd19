/*
 * Info dialog with one centered Download button wired to DownloadAction, which downloads boards
 * and then hides this dialog. addReplyPanelButtons is overridden to add nothing, so this class
 * adds no reply buttons.
 */
package ui.dialog;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;

public class UpdateBoardDialog extends AbstractInfoDialog 
{
	private Project m_project;

    private final static String downloadTitle = "Download Latest Boards";

    public 
    UpdateBoardDialog(
        Component      parent, 
        Project        project
    ) {
        super(parent, downloadTitle);
        m_project = project;
        // init() runs after the project is stored.
        init();
    }

    protected String 
    getInfoText() 
    {
        return "Download boards from the Xhub online repository.";
    }

    protected HResource getInfoResource()
    {
		// No help resource accompanies the info text.
		return null;
    }
    
    @Override
    protected Component createActionContent()
    {
        DownloadAction updateAction = new DownloadAction(this); 

        ResourceButton2 button = new ResourceButton2(updateAction, (HResource) null);
        // Capping the maximum at the preferred size stops BoxLayout from stretching the button.
        // The glue on both sides then centers it horizontally.
        button.setMaximumSize(button.getPreferredSize());

        HPanel panel = new HPanel();

        BoxLayout layout = new BoxLayout(panel, BoxLayout.X_AXIS);
        panel.setLayout(layout);

        button.setAlignmentX(0.5f);
        panel.add(Box.createHorizontalGlue());
        panel.add(button);
        panel.add(Box.createHorizontalGlue());

        return panel;
    }

    @Override
    protected void 
    addReplyPanelButtons(JPanel p) 
    {
        // Do nothing
    }
}
