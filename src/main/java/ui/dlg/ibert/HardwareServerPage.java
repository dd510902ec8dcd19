/*
 * Wizard page that chooses between a local and a remote hardware server and, for a remote server,
 * a host and a port. The connect-type combo (index 0 local, 1 remote) controls whether the remote
 * panel is visible and what the summary text says. ServerTypeListener, HostNameListener and
 * PortDocumentListener call back into updateRemoteVisibility and updateMessage to keep both
 * current. The page shares state with its OpenTargetDialog owner: seenNames, model, serverUrl,
 * settingsPage and the event listeners. NextAction reads lastHostName, portField and the helpers
 * here to decide between jumping to the settings page and opening a new server.
 * createWizardContent must run before any method that touches the combos, the port field or the
 * label.
 */
package ui.dlg.ibert;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.AbstractDocument;

import org.jdesktop.swingx.HorizontalLayout;

import ui.data.common.ProjectSettings;
import ui.data.labtools.HwServerIterator;
import ui.data.labtools.HwServerVector;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.dlg.common.GridPanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.textfield.IntegerLengthFilter;
import ui.utils.swing.textfield.RangeTextField;

class HardwareServerPage extends ResourceWizardPage {
    public static final String TITLE = "Hardware Server Settings";
    private static final String DESCRIPTION = "Select local or remote hardware server, then configure the host name " +
            "and port settings. Use Local server if the target is attached to the local machine; otherwise, use " +
            "Remote server.";

    /**
     * The hosting wizard; it receives the page's Next action and is told to jump to the owner's
     * settings page.
     */
    TimingWizardDialog wizard;

    public static final String LOCAL_SERVER_OPTION = "Local server (target is on local machine)";
    public static final String REMOTE_SERVER_OPTION = "Remote server (target is on remote machine)";

    /**
     * Index 0 is LOCAL_SERVER_OPTION and index 1 is REMOTE_SERVER_OPTION. Every index check in
     * these classes depends on that array order.
     */
    HComboBox connectTypeCombo;
    RangeTextField portField;
    private HComboBox hostCombo;

    private JPanel contentPanel = new JPanel();
    private JPanel remotePanel;
    private ResourceMultilineLabel messageLabel;

    /**
     * The host captured by syncWithCurrentServer. NextAction compares it with the current host to
     * skip reconnecting when the host has not changed.
     */
    String lastHostName = "";
    final OpenTargetDialog owner;

    public HardwareServerPage(OpenTargetDialog owner,
                              TimingWizardDialog dialog) {
        super(TITLE, DESCRIPTION,
                PAResourceKey2.OpenTargetWizard_SELECT_LOCAL_OR_REMOTE_HARDWARE_SERVER);
        this.owner = owner;
        wizard = dialog;
    }

    /**
     * In local mode this returns "localhost" whatever the remote fields contain. In remote mode,
     * if the editor text differs from the selected value, the text is pushed into the selection
     * first, so a typed but uncommitted host is the one returned.
     */
    public String getHostName() {
        if (connectTypeCombo.getSelectedIndex() == 0) {
            return "localhost";
        }
        if (hostCombo.getEditor()!=null && !hostCombo.getEditor().getItem().equals(
                hostCombo.getSelectedValue())) {
              hostCombo.setSelectedItem(hostCombo.getEditor().getItem());
        }
        return hostCombo.getSelectedValue();
    }

    /**
     * ServerAddress.toString yields only the host, so the list shows names without ports. With no
     * recent servers the iterator is empty.
     */
    private Iterator serverAddresses() {
        Vector addresses = new Vector();
        ArrayList<String> recentServers = RecentTargets.getRecentHardwareServers();
        for (String address : recentServers) {
            addresses.add(new ServerAddress(address));
        }
        return addresses.iterator();
    }

    final void updateRemoteVisibility() {
        // The remote host and port fields are shown only when "Remote server" (index 1) is
        // selected.
        remotePanel.setVisible(connectTypeCombo.getSelectedIndex() == 1);
    }

    /**
     * Builds the summary from the mode, the trimmed port text and the selected host. For example,
     * without vcse_server, remote, port "3121" and host "lab1" give "Click Next to launch and/or
     * connect to the hw_server (port 3121) application on the remote machine 'lab1'." Local mode
     * always reports port 3121, whatever the field holds. The method reads portField, hostCombo
     * and messageLabel, so it must not run before all three exist.
     */
    final void updateMessage() {
        String message = "";
        StringBuilder messageBuilder = new StringBuilder("Click Next to launch and/or connect to ");
        if (HSystem.isUseVcseServer()){
            messageBuilder.append("the vcse_server (port 60001) ");
            if (connectTypeCombo.getSelectedIndex() == 0) {
                messageBuilder.append("and hw_server (port 3121) applications on the local machine.");
            } else {
                messageBuilder.append("application on the local machine and connect to the hw_server (port ").append(portField.getText().trim()).append(") on the remote machine '").append(hostCombo.getSelectedValue()).append("'.");
            }            
        } else {
            messageBuilder.append("the hw_server (port ");
            if (connectTypeCombo.getSelectedIndex() == 0) {
                messageBuilder.append("3121) application on the local machine.");
            } else {
                messageBuilder.append(portField.getText().trim()).append(") application on the remote machine '").append( hostCombo.getSelectedValue()).append("'.");
            }
        }        
        message = messageBuilder.toString();
        messageLabel.setText(message);
    }

    public JComponent createWizardContent() {
        JPanel connectTypePanel = new JPanel(new BorderLayout());
        GridPanel connectionPanel = new GridPanel(false);
        connectTypeCombo = connectionPanel.createStringComboBox(
                0, 0, "Connect to: ", PAResourceKey2.OpenTargetWizard_CONNECT_TO,
                new String[]{LOCAL_SERVER_OPTION, REMOTE_SERVER_OPTION}, false, false);
        Preferences preference = null;
        // The saved remote choice is applied before ServerTypeListener is attached below. Because
        // of that order, this selection does not trigger the listener while remotePanel and
        // portField are still null.
        if(preference.getInstance().getPreference("OPEN_TARGET_WIZARD_IS_REMOTE_SERVER", false)) {
            connectTypeCombo.setSelectedIndex(1);
        }        
        connectTypeCombo.addActionListener(new ServerTypeListener(this));
        connectTypePanel.add(connectionPanel, BorderLayout.WEST);

        remotePanel = new JPanel(new BorderLayout());
        remotePanel.setBorder(SwingUtils.addTopPadding(SwingUtils.createTitledBorder("Remote Server")));
        GridPanel remoteServerPanel = new GridPanel(false);

        hostCombo = remoteServerPanel.createComboBox(
                0, 0, "Host name: ", PAResourceKey2.OpenTargetWizard_HOST_NAME,
                serverAddresses(), true, false);
        Dimension dim = new Dimension(SwingUtils.scaleSize(300.0F), hostCombo.getPreferredSize().height);
        hostCombo.setPreferredSize(dim);
        // Any change of host selection rebuilds the summary text.
        hostCombo.addActionListener(new HostNameListener(this));

        HLabel portLabel = new HLabel("Port: ", PAResourceKey2.OpenTargetWizard_PORT);
        remoteServerPanel.addComponent(0, 1, portLabel, false);
        String tooltip = "Default hardware server port";
        HLabel portTooltip = new HLabel("[default is 3121]", PAResourceKey2.OpenTargetWizard_DEFAULT_IS);
        portField = new RangeTextField(8, PAResourceKey2.OpenTargetWizard_PORT);

        AbstractDocument doc = (AbstractDocument) portField.getDocument();
        doc.setDocumentFilter(new IntegerLengthFilter(8));

        JPanel portPanel = new JPanel();
        HorizontalLayout portLayout = new HorizontalLayout();
        portLayout.setGap(6);
        portPanel.setLayout(portLayout);
        portPanel.add(portField);
        portPanel.add(portTooltip);
        remoteServerPanel.addComponent(1, 1, portPanel, false);

        portField.setPreferredSize(dim);
        portLabel.setLabelFor(portField);
        // The default port is set before PortDocumentListener is attached, so this text does not
        // call updateMessage before messageLabel exists.
        portField.setText("3121");
        portField.getDocument().addDocumentListener(new PortDocumentListener(this));

        remotePanel.add(remoteServerPanel, BorderLayout.WEST);

        contentPanel.setLayout(new VerticalFlowLayout());
        contentPanel.add(connectTypePanel);
        contentPanel.add(remotePanel);
        
        tooltip = "Click Next to launch and/or connect to the local or remote hardware server.";
        messageLabel = new ResourceMultilineLabel("To continue, click Next.", PAResourceKey2.OpenTargetWizard_CLICK_NEXT_TO_LAUNCH_AND_OR_CONNECT);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(contentPanel, BorderLayout.CENTER);
        panel.add(messageLabel, BorderLayout.SOUTH);

        // Both updates run once here, after every widget they read has been created, so the first
        // view matches the restored preference.
        updateRemoteVisibility();
        updateMessage();
        // Mnemonics are assigned only after all labels are in the panel, so every label is
        // included.
        SwingUtils.assignMnemonics(panel);
        return panel;
    }

    /**
     * Shows the duplicate-host error over the owner's top-level frame; message type 0 is
     * JOptionPane.ERROR_MESSAGE.
     */
    final void showDuplicateHostError() {
        MessageDialogs dialog = null;
        dialog.showTypedMessage(owner.parentWindow.getTopLevelFrame(),
                "A server which has the same host name is already connected. " +
                        "Enter a different valid remote host name or select 'Local Server' before proceeding.",
                        "Duplicate Host Name", 0);
    }

    @Override
    public void setupWizardButtons() {
        // The owner installs its Next action first, and this page then sets NextAction on the
        // wizard, so the page's own handler is set last.
        super.setupWizardButtons();
        owner.installNextAction();
        wizard.setNextAction(new NextAction(this, "Next >"));
    }

    /**
     * An invalid or empty name counts as seen, so callers treat it as rejected. A valid name is
     * seen only if it is already in owner.seenNames.
     */
    final boolean isSeenName(String hostName) {
        if (Strings.isValid(hostName)) {
            return owner.seenNames.contains(hostName);
        }
        return true;
    }

    /**
     * When a current server exists, the page adopts it. It records the server URL, moves the
     * owner's HW_SERVER_CLOSE registration onto that server, sets the model's server and jumps to
     * the settings page. The one-listener is cleared during these steps and restored afterwards.
     * lastHostName is updated in every case, so a later Next press with the same host can skip
     * reconnecting.
     */
    public void syncWithCurrentServer() {
        LinkKey server = LabTools.getCurrentServer();
        if (server != null) {
            owner.serverUrl = server.getUrl();
            HTclEventBroker.sharedInstance().setOneListener(null);
            HTclEventBroker.sharedInstance().removeListener(owner);
            HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_SERVER_CLOSE,
                    server.getCPtr(), owner);
            owner.model.setServer(server);
            wizard.setCurrentPage(owner.settingsPage);
            HTclEventBroker.sharedInstance().setOneListener(owner.oneListener);
        }
        lastHostName = getHostName();
    }

    /**
     * Checks run only when multiple cables are enabled; otherwise this returns false. With more
     * than one open server, it scans them and stops at the first that matches hostName. With zero
     * or one server, only the passed server is checked, and a null server matches nothing. The
     * error dialog is shown here, so callers only need to return.
     */
    final boolean isAlreadyConnected(LinkKey server, String hostName) {
        boolean isAlreadyConnected = false;
        ProjectSettings ps = null;
        if (ps.isEnableMultipleCables()) {
            HwServerVector servers = LabTools.getServers();
            if (servers.size() > 1) {
                HwServerIterator iter = servers.createIterator();
                while (iter.hasNext()) {
                    if (LabTools.isServerOfType(iter.nextServer(), hostName)) {
                        isAlreadyConnected = true;
                        showDuplicateHostError();
                        break;
                    }
                }
            } else {
                if (server != null) {
                    if (LabTools.isServerOfType(server, hostName)) {
                        isAlreadyConnected = true;
                        showDuplicateHostError();
                    }
                }
            }
        }
        return isAlreadyConnected;
    }

    /**
     * Adds the resolved host to owner.seenNames, which makes NextAction refuse that host later,
     * then clears the host editor. In local mode the name added is "localhost".
     */
    public void rememberHostName() {
        String hostName = getHostName();
        owner.seenNames.add(hostName);
        hostCombo.getEditor().setItem("");
    }
}
