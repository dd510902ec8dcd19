/*
 * Lets the user pick one target version for a single IP. The list shows upgrade labels from the IP
 * manager, a listener maps the chosen row back to the matching version string, and OK stays
 * disabled until a version is set. On OK it starts an upgrade task for that IP together with the
 * other IP definitions passed in, along with the core-container conversion choice. It also writes
 * the current project into the command's shared m_project field.
 */
package ui.views.ipactions;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

import ui.data.coregen.CoreGenService;
import ui.data.common.collections.StringVector;
import ui.data.design.SourceFile;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.list.HList;
import ui.views.ViewContext2;

@SuppressWarnings("nls")
class IpVersionSelectDialog extends AbstractInfoDialog {
  private SourceFile ip;
  /**
   * The other IP definitions are passed unchanged to the upgrade task.
   */
  private ArrayList otherIps;
  JList versionList;
  /**
   * Stays empty until VersionSelectionListener stores a version string; updateButtons enables OK
   * only when the value is valid.
   */
  public String selectedVersion;
  private ListSelectionListener selectionListener;
  private boolean convertCoreContainer;
  final UpgradeIpCommand upgradeCommand;

  public IpVersionSelectDialog(UpgradeIpCommand upgradeIpCommand,ViewContext2 aViewContext, SourceFile aIp,
      ArrayList otherIPs, boolean convertIp) {
    super(aViewContext.getTopLevelFrame(), ActionCommand.UPGRADE_IP
        .getShortName(true));
    upgradeCommand = upgradeIpCommand;

    // m_project is set before init() so that it is already in place if createActionContent reads
    // it during init.
    upgradeCommand.m_project = aViewContext.getProject();
    ip = aIp;

    otherIps = otherIPs;
    selectedVersion =  "";
    convertCoreContainer = convertIp;

    init();

    // When exactly one upgrade exists it is preselected. The resulting selection event fills
    // selectedVersion, and updateButtons then enables OK.
    int itemCount = versionList.getModel().getSize();
    if (itemCount == 1) {
      versionList.setSelectedIndex(0);
    }
    updateButtons();
  }

  @Override
  protected String getInfoText() {
    return ("Select the IP and version to which you would like to update."); //$NON-NLS-1$
  }

  @Override
  protected HResource getInfoResource() {
    return PaResourceKeysTtoZ.UpgradeIP_SELECT_IP_AND_VERSION_TO_WHICH_YOU;
  }

  @Override
  protected Component createActionContent() {
    CoreGenService coreGenService = upgradeCommand.m_project
        .getIpMgr();
    StringVector strings = coreGenService
        .getUpgrades(ip);
    // versionStrings and the labels are parallel lists. Row i shows label i, and the listener
    // stores version string i.
    ArrayList versionStrings = strings.toArrayList();
    ArrayList versions = coreGenService
        .getUpgradeLabels(strings);

    String title = "Update IP list";
    versionList = new HList(versions.toArray(new String[versions.size()]),PaResourceKeysTtoZ.UpgradeIP_UPDATE_IP_LIST);
    GridPanel gridPanel = getBorderedPanel("IP"); //$NON-NLS-1$
    HScrollPane scrollPane =
        new HScrollPane(versionList);
    // Single selection guarantees that one index maps to one version string.
    DefaultListSelectionModel model = new DefaultListSelectionModel();
    model.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    model.setLeadAnchorNotificationEnabled(false);
    versionList.setSelectionModel(model);
    selectionListener = new VersionSelectionListener(this, versionStrings);
    versionList.addListSelectionListener(selectionListener);
    gridPanel.addComponent(0, 1, scrollPane, true);

    return gridPanel;
  }

  final void updateButtons() {
    if (Strings.isValid(selectedVersion)) {
      m_okButton.setEnabled(true);
    } else {
      m_okButton.setEnabled(false);
    }
  }

  /*
   * If OK button is pressed
   *  Upgrade the current IP
   */
  @Override
  public void onOK() {
    super.onOK();
    // The version is checked again, so OK without a chosen version starts no task.
    if (Strings.isValid(selectedVersion)) {
      ArrayList sources = new ArrayList();
      sources.add(ip);

      // The task receives a one-element list holding this IP, plus the other IP definitions and
      // the conversion flag chosen earlier.
      IpUpgradeTask task =
          new IpUpgradeTask(upgradeCommand, sources, otherIps, selectedVersion,
              convertCoreContainer);
      TaskDialog taskDialog = new TaskDialog(upgradeCommand.wp.getTopLevelFrame(), task);
      taskDialog.startLongTask();
    }
  }

}
