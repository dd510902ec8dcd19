/*
 * Collects a new name and destination folder for copying one IP instance, checks them, and hands
 * the copy to a background task. The dialog pre-fills a name that no existing instance uses, and a
 * location beside the source IP's directory. On OK the location is checked first, then the name
 * goes through four checks in turn. Only when all of them pass does the dialog run its base OK
 * handling and start a CopyIPTask through a TaskDialog.
 */
package ui.views.ipactions;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.data.coregen.CoreGenModule;
import ui.data.coregen.CoreGenService;
import ui.data.common.collections.StringVector;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

class CopyIPDialog extends AbstractInfoDialog
{
    /**
     * The IP being copied; it supplies the base name, the default location and the versioned
     * identifier used in the reserved-name check.
     */
    private final CoreGenModule sourceIP;
    private ViewContext2 projectView;
    protected ResourceTextField nameField;
    protected FileChooserField locationChooser;

    CopyIPDialog(ViewContext2 projectView,CoreGenModule sourceIP)
    {
        super(projectView.getTopLevelFrame(),ActionCommand.COPY_IP.getShortName(true));
        this.projectView = projectView;
        this.sourceIP = sourceIP;
        init();

        setPreferredWidth(SwingUtils.scaleSize(400.0F));
        setPreferredHeight(SwingUtils.scaleSize(230.0F));
    }

    @Override
    protected String getInfoText()
    {
        return "Enter a new name and destination to copy the selected IP.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings.CopyIPHandler_ENTER_NEW_NAME_AND_DESTINATION;
    }

    @Override
    protected Component createActionContent()
    {
        GridPanel grid = getGridPanel();
        int row = 0;

        CoreGenService ipMgr = projectView.getProject().getIpMgr();

        //Start with suffix '_1'
        String name = String.format("%s_1",sourceIP.getIPName());
        //Increment suffix and check again if any IP exists with same name
        for (int i=1; ipMgr.findIPInstByName(name) != null; i++, name = String.format("%s_%d",sourceIP.getIPName(),i));

        nameField = grid.createTextField(0, row++, "Destination IP name:", name, ResourceStrings.CopyIPHandler_DESTINATION_IP_NAME, true, true);

        // Defaults to the parent of the source IP's directory, so the copy lands next to the
        // original unless the user picks another folder.
        String path = HFileUtils.getParentPath(sourceIP.getIPSrcDir(false));
        locationChooser = new FileChooserField(this,"Destination IP Location", path, false, ResourceStrings.CopyIPHandler_DESTINATION_IP_LOCATION, true);

        grid.createLabel(0, row, "Destination IP Location:", ResourceStrings.CopyIPHandler_DESTINATION_IP_LOCATION,
            locationChooser,'L',false);
        grid.addComponent(1, row,locationChooser, true);

        return grid;
    }

    @Override
    public void onOK()
    {
    // An invalid destination path ends OK handling here, before any name check and with no message
    // from this method.
    if (!Strings.isValid(locationChooser.getCheckedPathWithFlags(true, true))) {
            return;
        }
        CoreGenService ipMgr = projectView.getProject().getIpMgr();
        String name = nameField.getText();
        String err ="";
        StringVector reasons = new StringVector();
        // The checks run in order and only the first failure is reported; the last two fill
        // reasons with the manager's explanation, which becomes the message text.
        if (!Strings.isValid(name)){
            err = "You've chosen an invalid IP name. Please choose a different name before trying to continue.";
        } else if(ipMgr.findIPInstByName(name) != null ){
            err = "The chosen IP name already exists within the project. Please specify a unique name before trying to continue.";
        } else if (!ipMgr.isValidInstanceName(name, reasons) ) {
            err = reasons.toString();
        } else if (ipMgr.isReservedInstanceName(name, reasons,sourceIP.getVersionedIdentifier())){
            err = reasons.toString();
        }

        if (!err.isEmpty()){
            MessageDialogs.showTypedMessage(this,
                                err,
                                "Invalid IP Name",
                                JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Reached only when every check passed; the task gets the checked destination path and the
        // name exactly as typed.
        super.onOK();
        TaskDialog dialog = new TaskDialog(projectView.getTopLevelFrame(),
            new CopyIPTask(projectView,
                        name,
                        locationChooser.getCheckedPath(true),
                        sourceIP));

        dialog.startLongTask();
    }
}
