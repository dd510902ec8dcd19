/*
 * A dialog page holding a tri-state tree of catalog filters and a status banner. Each add*Nodes
 * method appends one top-level group to the tree model. matchesFilter walks those groups and asks
 * the True-state TreeNodeFilter nodes under them whether an IP entry passes. updateStatusText
 * copies the shown and total counts from the core browser's tree into the banner. The banner is
 * placed according to the look and feel: in the dialog owner's header under Synthetica, otherwise
 * above the tree inside the main panel.
 */
package ui.views.actions;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.coregen.GenerationTargetGroup;
import ui.data.coregen.GenerationTargetGroups;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.IpDataIterator;
import ui.data.common.collections.StringVector;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.TriState;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.options.OptionsDialog;
import ui.utils.swing.options.SearchableContentPanel;
import ui.utils.swing.tree.FilterTree;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.BaseTab;
import ui.views.StaleBanner;
import ui.views.ViewContext2;
import ui.dlg.definition.base.IpState;

public class CatalogFilterOptions extends OptionsDialog {
  /**
   * Same object as coreBrowser, kept under its listener type.
   */
  final ActionListener actionListener;
  /**
   * Null when the owning tab is not a ViewContext2; addTaxonomyNodes then leaves its group empty.
   */
  ViewContext2 project;

  private final CoreBrowserView coreBrowser; 

  private StaleBanner infoBar;
  private CoreTree catalogTree;

  CatalogFilterOptions(DialogOwner2 owner, BaseTab tab, CoreBrowserView coreBrowser) {
    super(owner,tab,"Catalog Filter Options");
 
    this.coreBrowser = coreBrowser;
    this.actionListener = coreBrowser;
 
    this.project = (tab instanceof ViewContext2) ? (ViewContext2) tab : null;

    this.catalogTree = new CoreTree(this, ResourceStrings.CatalogFilterPanel_CATALOG_FILTER_PANEL_CATALOGFILTERTREE);
    // Tree state changes are reported to a FilterChangeListener bound to this dialog.
    this.catalogTree.addStateChangeListener(new FilterChangeListener(this));

    infoBar = HLookAndFeel.isSyntheticaLNF() ? new StaleBanner() : new StaleBanner(false);
    infoBar.setLevel(BannerLevel.STATUS);
    // Runs after infoBar is assigned, because rebuildLayout places the banner.
    rebuildLayout(catalogTree);
  }

  public void rebuildLayout(FilterTree tree) {
    // Existing children are removed first, so a repeated call replaces the layout instead of
    // stacking a second copy.
    removeAll();
    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(new SearchableContentPanel(this, tree));
    // Synthetica shows the banner in the dialog header, other look and feels above the tree
    if (!HLookAndFeel.isSyntheticaLNF()) {
      mainPanel.add(infoBar, BorderLayout.NORTH);
      
    } else {
      infoBar.setPlainBorder();
      getDialogOwner().getHeaderPanel().add(infoBar);
    }
    add(mainPanel, BorderLayout.CENTER);
    add(createTitleBar(), BorderLayout.NORTH);
  }

  /**
   * Returns true at the first top-level group that passes the tri-state test below and whose
   * True-state filters all accept cg. Returns false for a null entry, for a root with no groups,
   * or when no group qualifies.
   */
  protected boolean matchesFilter(IpDataSummary cg) {
    if (cg == null) {
      return false;
    }
    
    DefaultMutableTreeNode root = catalogTree.getCoreTreeModel().getRootNode();
    for (int kids = 0; kids < root.getChildCount(); kids++) {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode) root.getChildAt(kids);
      TreePath path = new TreePath(child.getPath());
      boolean enabled = (catalogTree.getTriState(path) != TriState.True);
      if (enabled) {
        if (nodeMatches(cg, child)) {
          return true;
        }
      } else {
        continue;
      }
    }

    return false;
  }

  protected void updateStatusText() {

    // Without a browser tree there are no counts, so the banner keeps its previous text.
    if (coreBrowser.getTree() != null) {
      int oldCount = coreBrowser.getTree().getTotalCount();
      int newCount = coreBrowser.getTree().getShownCount();

      // For example, 12 shown of 40 total gives "12 of 40" under Synthetica and "Showing 12 out of
      // 40" otherwise.
      List items = new ArrayList(1);
      if (HLookAndFeel.isSyntheticaLNF()) {
        items.add(new BannerMessage(String.format("%s of %s", newCount, oldCount), (HResource) null));
      } else {
        items.add(new BannerMessage(String.format("Showing %s out of %s", newCount, oldCount), (HResource) null));
      }
      infoBar.setItems(items);
    }
  }

  /**
   * Gathers every path under node whose state is True and rejects cg if any TreeNodeFilter among
   * them refuses it. Nodes that are not filters are ignored, so a group with no True-state filter
   * accepts every entry.
   */
  private boolean nodeMatches(IpDataSummary cg, DefaultMutableTreeNode node) {
    TreePath path = new TreePath(node.getPath());
    Collection checked = catalogTree.collectPaths(path, TriState.True);
    for (Iterator i = checked.iterator(); i.hasNext();) {
      TreePath child = (TreePath) i.next();
      Object obj = child.getLastPathComponent();
      if (obj instanceof TreeNodeFilter) {
        TreeNodeFilter filter = (TreeNodeFilter) obj;
        if (!filter.accepts(cg)) {
          return false;
        }
      }
    }

    return true;
  }

  @Override
  protected void reset() {
    catalogTree.setTriState(new TreePath(catalogTree.getModel().getRoot()), TriState.True);
  }

  /**
   * Each add*Nodes method appends its group after the root's existing children, so the order of
   * the calls fixes the order of the groups in the tree.
   */
  final void addLicensingNodes(CoreTreeModel ctm) {
    DefaultMutableTreeNode licenseNode = new DefaultMutableTreeNode("Licensing");
    ctm.getRootNode().add(licenseNode);
    licenseNode.add(new NameFilterNode("Purchase"));
    licenseNode.add(new NameFilterNode("Included"));
  }

  final void addProductNodes(CoreTreeModel ctm) {
    DefaultMutableTreeNode productsNode = new DefaultMutableTreeNode("Supported Output Products");
    ctm.getRootNode().add(productsNode);
    // Only the C simulation, examples and testbench target groups get a node; others are skipped,
    // and the order follows GenerationTargetGroups.
    for (int i = 0; i < GenerationTargetGroups.size(); i++) {
      GenerationTargetGroup group = GenerationTargetGroups.get(i);
      if (group.isEqualTo(GenerationTargetGroups.getCSimulation())
          || group.isEqualTo(GenerationTargetGroups.getExamples())
          || group.isEqualTo(GenerationTargetGroups.getTestbench())) {
        productsNode.add(new IpNode(group));
      }
    }
  }

  final void addInterfaceNodes(CoreTreeModel ctm) {
    DefaultMutableTreeNode taxonomiesNode = new DefaultMutableTreeNode("Supported Interfaces");
    ctm.getRootNode().add(taxonomiesNode);
    taxonomiesNode.add(new TaxonomyNode("Other"));
    taxonomiesNode.add(new TaxonomyNode("AXI4 / AXI4-Lite"));
    taxonomiesNode.add(new TaxonomyNode("AXI4-Stream"));
  }

  final void addProviderNodes(CoreTreeModel ctm) {
    DefaultMutableTreeNode providerNode = new DefaultMutableTreeNode("Provider");
    ctm.getRootNode().add(providerNode);
    providerNode.add(new ProductTypeNode("User"));
    providerNode.add(new ProductTypeNode("Xilinx"));
    providerNode.add(new ProductTypeNode("Duplicate"));
  }

  /**
   * One node per top-level taxonomy category of the project's IP catalog, in sorted order; the
   * group stays empty when there is no project or catalog.
   */
  final void addTaxonomyNodes(CoreTreeModel ctm) {
    DefaultMutableTreeNode taxonomyNode = new DefaultMutableTreeNode("Taxonomy");
    ctm.getRootNode().add(taxonomyNode);
    if (project == null || project.getProject() == null || project.getProject().getIpMgr() == null) {
      return;
    }
    // A TreeSet drops duplicate categories, since several taxonomies can map to one category, and
    // keeps the rest in natural order.
    TreeSet categories = new TreeSet();
    IpDataIterator ips = project.getProject().getIpMgr().createDataIterator();
    while (ips.hasNext()) {
      // A fresh vector for each IP, so one entry's taxonomies do not carry over to the next.
      StringVector taxonomies = new StringVector();
      ips.nextIp().getTaxonomy(taxonomies);
      for (String taxonomy : taxonomies) {
        // Entries that fail Strings.isValid produce no category.
        if (Strings.isValid(taxonomy)) {
          categories.add(TaxonomyCategoryNode.getCategory(taxonomy));
        }
      }
    }
    for (Iterator i = categories.iterator(); i.hasNext();) {
      taxonomyNode.add(new TaxonomyCategoryNode(i.next()));
    }
  }

  private void addStatusNodes(CoreTreeModel ctm) {
    DefaultMutableTreeNode statusNode = new DefaultMutableTreeNode("Status");
    ctm.getRootNode().add(statusNode);
    for (IpState cs : IpState.values()) {
      if ((cs == IpState.REMOVED) || (cs == IpState.SUPERSEDED)) {
        continue;
      }
      if (!cs.equals(IpState.HIDDEN)) {
        statusNode.add(new CompatibilityNode(this, cs.getIpxactString()));
      } else {
        statusNode.add(new CompatibilityNode(this, "Incompatible"));
      }
    }
  }

}
