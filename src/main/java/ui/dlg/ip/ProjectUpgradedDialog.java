package ui.dlg.ip;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

import ui.dlg.common.DialogOption;
import ui.dlg.common.MessageDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HTextPanel;
import ui.views.ViewContext2;

/**
 * Tells the user that IP in the project may have changed in this release. OK is relabeled "Report
 * IP Status" and runs that command, and Cancel is relabeled "Ignore". The constructor calls init()
 * first and then relabels and resizes the buttons returned by getOKButton and getCancelButton. The
 * explanatory text is built by createInfoContent as three resource-backed paragraphs, and both
 * getInfoText and getInfoResource return null.
 */
public class ProjectUpgradedDialog extends MessageDialog {

    private ViewContext2 projectView;

    public ProjectUpgradedDialog(ViewContext2 view) {
        // The 2 passed to the superclass is not explained here; the dialog offers OK and Cancel.
        super(view.getTopLevelFrame(), 2, DialogOption.OK_CANCEL_OPTION, "Project Upgraded");
        projectView = view;                
        init();        
        getOKButton().setText("Report IP Status", ResourceStrings2.ReportIPStatusInfoDialog_REPORT_IP_STATUS);
        // Clearing the preferred size lets each relabeled button size itself to its longer text
        // before the pair is processed together.
        getOKButton().setPreferredSize(null);
        getCancelButton().setText("Ignore", ResourceStrings2.ReportIPStatusInfoDialog_IGNORE);
        getCancelButton().setPreferredSize(null);
        
        // Cancel is listed before OK here; processReplyButtonsPreferredSize works on the two as a
        // group.
        ArrayList buttons = new ArrayList(Arrays.asList( new ResourceButton2[] {getCancelButton(),getOKButton()}));
        processReplyButtonsPreferredSize(buttons);
        
        // The width is scaled for the display, so the 400 is in unscaled units.
        setPreferredWidth( SwingUtils.scaleSize( 400f ) );
    }

    /**
     * @see ui.dlg.common.MessageDialog#getInfoText()
     */
    protected String getInfoText() 
    {
        return null;
    } 

    /* (non-Javadoc)
     * @see ui.dlg.common.MessageDialog#getInfoResource()
     */
    protected HResource getInfoResource()
    {
       return null;      
    }
    
    /**
     * Builds the content that goes into the top info area of this dialog.
     */
    protected Component createInfoContent( ) 
    {
        JPanel info = new JPanel(); 
        info.setLayout(new JideBoxLayout(info, 3, 5));
        
        // Each paragraph gets both the default text and a resource key, so the resource can supply
        // the shown text.
        info.add(new HTextPanel(
            "Your project uses Xilinx IP. Some of these IP may have undergone changes in this release of the software." 
            +" To see the recommended actions, use the Report IP Status button.", 
            ResourceStrings2.ReportIPStatusInfoDialog_YOUR_PROJECT_USES_XILINX_IP_SOME));
        info.add(new HTextPanel(
            "This report can be accessed at any time using the Reports -> Report IP Status menu item.",
            ResourceStrings2.ReportIPStatusInfoDialog_THIS_REPORT_CAN_BE_ACCESSED_AT_ANY_TIME));
        info.add(new HTextPanel(
            "If using remote IP, you may wish to create a backup copy of the IP and the output products prior to upgrading the IP to the current release.",
            ResourceStrings2.ReportIPStatusInfoDialog_IF_USING_REMOTE_IP_YOU_MAY_WISH));
        return info;
    }
    
    /**
     * Centers the reply buttons.
     */
    protected void addReplyPanelButtons(JPanel replyPanel) {
        // The superclass adds the buttons first, and only then is the layout replaced to center
        // them.
        super.addReplyPanelButtons(replyPanel);
        replyPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        
    }
        
    /**
     * Runs the Report IP Status command.
     */
    public void onOK()
    {
        // The superclass finishes its OK handling before the command runs.
        super.onOK();
        CommandHandler ipCommand = projectView.findCommand(ActionCommand.REPORT_IP_STATUS);
        // If no handler is registered or it cannot run now, OK only closes the dialog.
        if (ipCommand != null && ipCommand.canRunCommand()) {
            ipCommand.runCommand();
        }
    }

}
