/*
 * Reports which IPs were converted to core containers. It shows a count message, then a titled
 * list of module names looked up for each converted source file, then a single OK button. The list
 * uses a selection model that discards selection requests and a renderer with its own border, so
 * rows look and act non-selectable.
 */
package ui.views.ipactions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.data.coregen.CoreGenModule;
import ui.data.coregen.CoreGenService;
import ui.data.design.SourceFile;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;

@SuppressWarnings("serial")
class CoreContainerConvertedDialog extends MessageDialog {

  /**
   * Elements are treated as SourceFile objects when the name list is built.
   */
  private ArrayList convertedIps;
  private Project project;

  public CoreContainerConvertedDialog(ViewContext2 aViewContext,
      ArrayList ips) {
    super(aViewContext.getTopLevelFrame(),
        "Enable Core Container"); //$NON-NLS-1$

    convertedIps = ips;
    project = aViewContext.getProject();

    init();
  }

  @Override
  protected String getInfoText() {
    // The wording follows the count. For 1 the text is "1 IP was converted to core container"; for
    // 3 it is "3 IPs were converted to core container".
    String verb = (convertedIps.size() > 1 ? " IPs were"
        : " IP was"); //$NON-NLS-1$
    return (convertedIps.size()
        + verb + " converted to core container"); //$NON-NLS-1$
  }

  @Override
  protected HResource getInfoResource() {
    String infoText = "The following IPs were converted."; //$NON-NLS-1$
    return PaResourceKeysTtoZ.UpgradeIP_FOLLOWING_IPS_WERE_CONVERTED;
  }

  @Override
  @SuppressWarnings("nls")
  protected java.awt.Component createActionContent() {
    String socTitle = "IPs";
    String listTitle = "IP";
    // The group box is titled "IPs" when more than one IP was converted and "IP" otherwise.
    String groupBoxTitle =
        (convertedIps.size() > 1) ? socTitle
            : listTitle; //$NON-NLS-1$
    HPanel actionPanel =
        new HPanel(new BorderLayout(6, 6));
    actionPanel.setBorder(BorderFactory
        .createCompoundBorder(SwingUtils
            .createEmptyBorder(), SwingUtils
            .createTitledBorderNoIndent(groupBoxTitle)));

    // list only the IP names
    Vector ipNames = new Vector(convertedIps.size());
    String ipName;
    SourceFile source;
    // Each source file is resolved through the project's IP manager to its module, so the list
    // shows module names rather than file names.
    for (int i = 0; i < convertedIps.size(); i++) {
      source = (SourceFile) convertedIps.get(i);
      CoreGenService coreGenService = project.getIpMgr();
      CoreGenModule instModule = coreGenService
          .findInstance(source);
      ipName = instModule.getModuleName();
      ipNames.add(ipName);
    }

    String outputProductListTitle = "Upgrade IP List";
    JList listComponent =
        new HList(ipNames,PaResourceKeysTtoZ.UpgradeIP_UPGRADE_IP_LIST);
    HScrollPane scrollPane =
        new HScrollPane(listComponent);
    // Disable list selection
    DefaultListSelectionModel model = new NoSelectionModel(this);
    model.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    model.setLeadAnchorNotificationEnabled(false);
    listComponent.setSelectionModel(model);
    // remove border around list item to look non-selectable
    listComponent.setCellRenderer(new IpListCellRenderer());
    actionPanel.add(scrollPane, BorderLayout.CENTER);

    return actionPanel;
  }

  @Override
  protected void addReplyPanelButtons(JPanel replyPanel) {
    // OK is the only reply button. Its "ok" action command is handled by this dialog as listener.
    m_okButton = createButton("OK", PaResourceKeysTtoZ.UpgradeIP_OK)
        ; //$NON-NLS-1$
    m_okButton.setActionCommand("ok"); //$NON-NLS-1$
    ResourceButton2 okButton = m_okButton;
    okButton.addActionListener(this);
    okButton.setDefaultCapable(true);
    SwingUtils.setPreferredWidth(okButton,
        SwingUtils.scaleSize(100.0F));
    replyPanel.add(okButton);
    // Making OK the root pane's default button lets Enter close the dialog.
    getRootPane().setDefaultButton(okButton);
  }

  @Override
  public Dimension getPreferredSize() {
    // A fixed 500 by 300 size, scaled through SwingUtils.
    return SwingUtils.scaleSize(500, 300);
  }

}
