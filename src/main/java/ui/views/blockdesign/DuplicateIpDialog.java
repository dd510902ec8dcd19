/*
 * Warning dialog shown before adding an IP that also exists in other repositories. It lists the
 * active IP's XML directory and each duplicate's directory, and relabels the OK button "Add Active
 * IP". confirmAddIp is the entry point: it returns true at once for an IP already in the static
 * acknowledged list. Otherwise it shows the dialog and records the IP only when the user confirms.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

import ui.data.coregen.IpData;
import ui.data.coregen.IpDataVector;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;

public class DuplicateIpDialog extends AbstractInfoDialog {

    /**
     * Static, so an IP confirmed once is not asked about again by any later instance; contains
     * relies on IpData's equals.
     */
    private static ArrayList acknowledgedIps = new ArrayList();

    //////////////////////////////////////////////////////////////// 
    //  Constructor Methods
    //////////////////////////////////////////////////////////////// 
    private IpData ip;
    private ArrayList repositories = new ArrayList();

    public DuplicateIpDialog(BlockDesignWindow parent, IpData ip) {
        super(parent.getMainWindow(), "Duplicate IP");
        this.ip = ip;
        // hasMyDuplicates fills dups, and the XML directory of each duplicate is collected in
        // iteration order.
        IpDataVector dups = new IpDataVector();
        this.ip.hasMyDuplicates(dups);
        for (IpData dup : (Iterable<IpData>) dups) {
            repositories.add(dup.getXmlDirPath());
        }

        createPanels();
        getContentPane().setPreferredSize(SwingUtils.scaleSize(600, 300));
    }

    //////////////////////////////////////////////////////////////// 
    //  Protected Virtual Methods
    //////////////////////////////////////////////////////////////// 

    protected String getInfoText() {
        // The count adds one for the active IP, so two duplicates produce "exists in 3 IP
        // repositories".
        return "'" + ip.getName() + "' IP exists in " + (repositories.size() + 1) + " IP " +
                "repositories. Please review repository locations listed below before adding active IP. " +
                "You can modify the repositories by selecting Tools->Settings and then " +
                "clicking on the Project Settings->IP->Repository.";
    }

    protected HResource getInfoResource() {
        String msg = "Found duplicate IPs with matching VLNVs. Please review repository location before adding active IP. You can modify the repositories by selecting Tools->project settings and clicking on the IP icon.";
        return ResourceStrings.DuplicateIPWarnDialog_FOUND_DUPLICATE_IPS_WITH_MATCHING_VLNVS;
    }

    @Override
    protected Component createActionContent() {
        PropertyPanel contentPanel = getScrollableGridPanel();
        GridPanel panel = contentPanel.getGridPanel();
        int row = 0;

        panel.createPropertyField(0, row++, "Active IP:", ip.getXmlDirPath(),
                ResourceStrings.DuplicateIPWarnDialog_ACTIVE_IP, true);
        // This expects at least one duplicate; with none, get(0) throws IndexOutOfBoundsException.
        panel.createPropertyField(0, row++, "Duplicate IP:", (String)
                repositories.get(0), ResourceStrings.DuplicateIPWarnDialog_DUPLICATE_IP, true);

        // Further duplicates follow in the next rows with a blank label and no resource.
        for (int i = 1; i < repositories.size(); i++) {
            panel.createPropertyField(0, row++, " ", (String) repositories.get(i),
                    (HResource) null, true);
        }

        return contentPanel;
    }

    protected void addReplyPanelButtons(JPanel panel) {
        super.addReplyPanelButtons(panel);

       getOKButton().setText("Add Active IP", ResourceStrings.DuplicateIPWarnDialog_ADD_ACTIVE_IP);

        // The OK and Cancel buttons are given a common preferred size after OK's label changes.
        processReplyButtonsPreferredSize(new ArrayList(Arrays.asList(new ResourceButton2[]{
                m_okButton, m_cancelButton})));
    }

    /**
     * Returns true without showing anything when the IP was acknowledged before. Otherwise it
     * returns the user's choice, and OK adds the IP to the shared list.
     */
    public boolean confirmAddIp() {
       if (acknowledgedIps.contains(ip)) {
           return true;
       } else {
           // pop-up dialog
            showDialog();
            if (isOK()) {
                acknowledgedIps.add(ip);
                return true;
            } else {
                return false;
            }
       }
    }

}
