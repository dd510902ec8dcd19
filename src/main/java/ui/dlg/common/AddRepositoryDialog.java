/*
 * Shows which repositories were just added to the project: a summary sentence on top and a tree of
 * each repository's IPs and interfaces below. getInfoText and createActionContent both walk the
 * stored list of RepositoryEntry objects. isIpDisabled is shared with RepositoryTreeCellRenderer,
 * so the disabled-IP note and the tree icons use one test. Toolbar buttons report to
 * ExpandCollapseListener, and the OK button reports to the dialog itself.
 */
package ui.dlg.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ui.PlanAhead;
import ui.data.coregen.CoreContext;
import ui.data.coregen.IpData;
import ui.data.coregen.RepoBusDef;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckTreeNode;
import ui.utils.swing.tree.FilterTree;

/**
 * Dialog to display a list of added repositories
 *
 */
public class AddRepositoryDialog extends MessageDialog {
  
  /**
   * Every read casts its elements to RepositoryEntry, so it must hold only that type; its size
   * picks the singular or plural wording.
   */
  private ArrayList repositories;

  /** Creates a new info dialog */
  public AddRepositoryDialog(Component parent, final ArrayList repositories) {
    super(parent, 1, "Add Repository");
    // The list is assigned before init() so the content methods that read it find it set when the
    // dialog is built.
    this.repositories = repositories;
    init();
  }

  protected String getInfoText() {
    boolean hasDisabledIp = false;
    // One CoreContext for the active project's part is built here and reused for every IP checked
    // in the loop.
    CoreContext coreContext = new CoreContext(PlanAhead.sharedInstance().getActiveProjectTab().getProject().getPart());
    for (final Iterator iterator = repositories.iterator(); iterator.hasNext();) {
      RepositoryEntry repositoryEntry = (RepositoryEntry) iterator.next();
      for (final IpData ipData : (Iterable<IpData>) repositoryEntry.getIps()) {
        if (isIpDisabled(ipData, coreContext)) {
          hasDisabledIp = true;
          break;
        }
      }
    }
    // Example: two entries give "2 repositories were added to the project", and one gives "1
    // repository was added to the project". The sentence gets a closing period only when the
    // disabled-IP note is appended.
    final String ip_suffix = (repositories.size() > 1) ? " repositories were" : " repository was";
    String dialogText = repositories.size() + ip_suffix + " added to the project";
    if (hasDisabledIp) {
      dialogText = dialogText + ".\n For more information related to disabled IPs, please refer to IP Catalog.";
    }
    return dialogText;
  }

  protected HResource getInfoResource() {
    String defaultText = "The following repositories were added.";
    return RdiResource.AddRepositoryInfoDialog_FOLLOWING_REPOSITORIES_WERE_ADDED;
  }

  /**
   * Create the center content panel: a tree of the added repositories with their IPs and interfaces.
   */
  protected Component createActionContent() {
    final String title = (repositories.size() > 1) ? "Repositories" : "Repository";
    final HPanel panel = new HPanel(new BorderLayout(6, 6));
    Border b = BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(), SwingUtils.createTitledBorderNoIndent(title));
    panel.setBorder(b);
    final CheckTreeNode root = new CheckTreeNode("root");
    // Each repository becomes a child of the hidden root. An IPs or Interfaces group node is added
    // only when that collection is non-empty, so a repository with 3 IPs and no interfaces gets
    // just an "IPs (3)" node with three leaves.
    for (int i = 0; i < repositories.size(); i++) {
      final RepositoryEntry repositoryEntry = (RepositoryEntry) repositories.get(i);
      final CheckTreeNode repoNode = new CheckTreeNode(repositoryEntry.getRepository());
      if (repositoryEntry.getIps().size() > 0) {
        final CheckTreeNode ipsNode = new CheckTreeNode("<html>IPs<span style='color: rgb(128, 128, 128)'>&nbsp;(" + repositoryEntry.getIps().size() + ")</span></html>");
        repoNode.add(ipsNode);
        for (Iterator iterator = repositoryEntry.getIps().iterator(); iterator.hasNext();) {
          final IpData ip = (IpData) iterator.next();
          final CheckTreeNode ipNode = new CheckTreeNode(ip);
          ipsNode.add(ipNode);
        }
      }
      if (repositoryEntry.getInterfaces().size() > 0) {
        final CheckTreeNode interfacesNode = new CheckTreeNode("<html>Interfaces<span style='color: rgb(128, 128, 128)'>&nbsp;(" + repositoryEntry.getInterfaces().size() + ")</span></html>");
        repoNode.add(interfacesNode);
        for (Iterator iterator = repositoryEntry.getInterfaces().iterator(); iterator.hasNext();) {
          final RepoBusDef intrface = (RepoBusDef) iterator.next();
          final CheckTreeNode interfaceNode = new CheckTreeNode(intrface);
          interfacesNode.add(interfaceNode);
        }
      }
      root.add(repoNode);
    }
    BaseTreeModel model = new BaseTreeModel(root);
    String name = "Repository Tree";
    final FilterTree tree = new FilterTree(RdiResource.AddRepositoryInfoDialog_REPOSITORY_TREE);
    tree.setModel(model);
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.setCellRenderer(new RepositoryTreeCellRenderer(this));
    tree.expandFirstLevel();
    final HScrollPane treeScp = new HScrollPane(tree);
    // Create toolbar
    final ToolBar toolbar = new ToolBar("Add Repository", new ExpandCollapseListener(this, tree), PlanAhead.sharedInstance().getActiveProjectTab(), 1);
    // The ids collapse_all and expand_all are the action commands ExpandCollapseListener compares
    // against; changing one here without the other leaves that button doing nothing.
    toolbar.addButton("collapse_all", HIcon.COLLAPSE, "Collapse All", RdiResource.AddRepositoryInfoDialog_COLLAPSE_ALL);
    toolbar.addButton("expand_all", HIcon.EXPAND, "Expand All", RdiResource.AddRepositoryInfoDialog_EXPAND_ALL);
    // Create cp
    final JPanel cp = SwingUtils.createPanelWithToolBar(toolbar, treeScp);
    panel.add(cp, BorderLayout.CENTER);
    return panel;
  }

  boolean isIpDisabled(final IpData ip, CoreContext coreContext) {
    // An IP counts as enabled only when it supports the current part, is not hidden, and
    // Strings.isValid rejects its hidden reason; any other combination returns true.
    boolean isIpDisabled = true; // by default not(supported && !hidden)
    if (ip.supportsPartAndNotHidden(coreContext) && !Strings.isValid(ip.getHiddenReason(coreContext, true))) {
      isIpDisabled = false;
    }
    return isIpDisabled;
  }

  /**
   * Add buttons to the reply panel, required by the base class.
   * @param buttonsPanel
   *          the panel to add the buttons to
   */
  protected void addReplyPanelButtons(JPanel buttonsPanel) {
    // Create OK button
    m_okButton = createButton("OK", RdiResource.AddRepositoryInfoDialog_OK);
    // The "ok" command, with the dialog as listener, routes the click to the dialog's own action
    // handling; registering it as the root pane's default button lets Enter press it.
    m_okButton.setActionCommand("ok");
    m_okButton.addActionListener(this);
    m_okButton.setDefaultCapable(true);
    SwingUtils.setPreferredWidth(m_okButton, SwingUtils.scaleSize(100f));
    buttonsPanel.add(m_okButton);
    // Set default button
    getRootPane().setDefaultButton(m_okButton);
  }

  public Dimension getPreferredSize() {
    return SwingUtils.scaleSize(500, 300);
  }
}
