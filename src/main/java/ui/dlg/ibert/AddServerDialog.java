/*
 * Dialog that collects a host name and a port for a virtual cable. The host combo is seeded with
 * recent entries from RecentTargets.getRecentVxcServers, each wrapped in a VirtualCableAddress,
 * and it stays editable so a new host can be typed. The port field starts at 2542 and its input
 * passes through an IntegerLengthFilter of length 8. The constructor stores the view context
 * before calling init, and onOK keeps the dialog open while the host editor holds no valid text.
 * Callers read getHost and getPort once the dialog has closed.
 */
package ui.dlg.ibert;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.AbstractDocument;

import org.jdesktop.swingx.HorizontalLayout;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.IntegerLengthFilter;
import ui.utils.swing.textfield.RangeTextField;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class AddServerDialog extends AbstractInfoDialog {
    // constants
    private static final String DEFAULT_PORT = "2542";

    private ViewContext2 mainWindowContext;
    private RangeTextField portField;
    private HComboBox hostCombo;
    private ArrayList hostItems;

    /**
     * The context is assigned before init() runs, so it is already set for anything that init
     * reaches.
     */
    public AddServerDialog (Component parent, ViewContext2 mainWindowContext) {
        super(parent, "Add Virtual Cable");
        this.mainWindowContext = mainWindowContext;
        init();
    }

    protected String getInfoText() {
        return "Specify the host name and the port of the virtual cable";
    }

    protected HResource getInfoResource() {
        return ResourceStrings.AddVirtualCableDialog_SPECIFY_HOST_NAME_AND_PORT;
    }

    protected Component createActionContent() {
        GridPanel remoteServerPanel = new GridPanel(false);
        // The host combo goes in grid cell 0,0, and its list comes from hostAddresses.
        hostCombo = remoteServerPanel.createComboBox(
                0, 0, "Host name: ", ResourceStrings.AddVirtualCableDialog_HOST_NAME,
                hostAddresses(), true, false);
        // The width is 300 scaled by SwingUtils.scaleSize, and the height is the combo's own
        // preferred height; the port field reuses the same dim so both controls line up.
        Dimension dim = new Dimension(SwingUtils.scaleSize(300.0F), hostCombo.getPreferredSize().height);
        hostCombo.setPreferredSize(dim);

        HLabel portLabel = new HLabel("Port: ", ResourceStrings.AddVirtualCableDialog_PORT);
        remoteServerPanel.addComponent(0, 1, portLabel, false);
        String tooltip = "Default Examplecorp virtual cable server port";
        HLabel portTooltip = new HLabel("[default is 2542]",
                ResourceStrings.AddVirtualCableDialog_DEFAULT_XILINX_VIRTUAL_CABLE_SERVER);
        portField = new RangeTextField(8, ResourceStrings.AddVirtualCableDialog_DEFAULT_XILINX_VIRTUAL_CABLE_SERVER);

        AbstractDocument doc = (AbstractDocument) portField.getDocument();
        // The filter is installed before the default text is set, so "2542" also passes through
        // it.
        doc.setDocumentFilter(new IntegerLengthFilter(8));

        // The port field and its bracketed default hint sit side by side with a 6 pixel gap,
        // inside one cell next to the "Port: " label.
        JPanel portPanel = new JPanel();
        HorizontalLayout portLayout = new HorizontalLayout();
        portLayout.setGap(6);
        portPanel.setLayout(portLayout);
        portPanel.add(portField);
        portPanel.add(portTooltip);
        remoteServerPanel.addComponent(1, 1, portPanel, false);

        portField.setPreferredSize(dim);
        portLabel.setLabelFor(portField);
        portField.setText(DEFAULT_PORT);

        return remoteServerPanel;
    }

    public String getHost() {
        // Reads the editor's item rather than the list selection, so a host that was typed but
        // never committed is still returned.
        return (String) hostCombo.getEditor().getItem();
    }

    public String getPort() {
        return portField.getText();
    }

    private Iterator hostAddresses() {
        // An empty recent list gives an empty iterator, and the combo then simply starts with no
        // entries.
        Vector addresses = new Vector();
        ArrayList<String> recentServers = RecentTargets.getRecentVxcServers();
        for (String address : recentServers) {
            addresses.add(new VirtualCableAddress(address));
        }
        return addresses.iterator();
    }

    /**
     * The host check applies only when the combo exists and its editor component is a
     * ResourceTextField. If the text fails Strings.isValid, an error is shown and the method
     * returns without closing. In every other case the dialog closes through super.onOK.
     */
    public void onOK() {
        if (hostCombo != null) {
            Component comp = hostCombo.getEditor().getEditorComponent();
            if (comp != null) {
                if (comp instanceof ResourceTextField && !Strings.isValid(((ResourceTextField) comp).getText())) {
                    MessageDialogs.showTypedMessage(this, "A valid host name is required.",
                            "Add Virtual Cable", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
        }
        super.onOK();
    }
}
