/*
 * A view that shows one XML file, given by path, as a tree in an XmlTreePanel, under a toolbar
 * holding the panel's search field and the collapse and expand buttons. The tree panel and the
 * toolbar are both created lazily on first request. A single ExpandCollapseAction serves both
 * buttons.
 */
package ui.utils.swing.tree.xml;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.ToolBar;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.ViewType2;

/**
 * View that shows an XML report file as a searchable tree.
 *
 */
public class DesignReportNode extends BaseView {

  /**
   * Designate the toolbar attachment group.
   */
  public static final String TOOLBAR_GROUP = "_xmlTree";

  /**
   * The path and name of the XML document to parse.
   */
  private final String fileName;

  /**
   * The tree showing the layout specified in the XML
   */
  private XmlTreePanel treePanel;

  public DesignReportNode(BaseTab tab, String fileName) {
    super(ViewType2.XML_TREE_TABLE_VIEW, tab, "HLS Report");
    // Must be set before init, because init reaches getTreePanel, which builds the panel from this
    // name.
    this.fileName = fileName;
    init();
  }

  private void init() {
    JPanel contentPanel = new JPanel(new BorderLayout());
    // add toolbar
    contentPanel.add(getToolbar(), BorderLayout.NORTH);

    contentPanel.add(getTreePanel());
    add(contentPanel);

    updateToolbar();
  }

  @Override
  public ToolBar getToolbar() {
    // Builds the toolbar on first request, so init can place it above the tree.
    if (super.getToolbar() == null) {
      createToolbar();
    }
    return super.getToolbar();
  }

  private ToolBar createToolbar() {
    m_toolBar = new ToolBar(ViewType2.XML_TREE_TABLE_VIEW, getBaseTab());
    m_toolBar.setOrientation(SwingConstants.HORIZONTAL);

    // Puts the tree panel's search field into the toolbar's first bar and marks it as showing.
    final JComponent jc = getTreePanel().getSearchPanel();
    m_toolBar.getFirstBar().add(jc);
    getTreePanel().setSearchPanelShowing(true);

    // One action instance is shared by both buttons; it tells them apart by the action command.
    ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);
    m_toolBar.addButton("collapse_all", "Collapse All", (HResource) null, this, expandCollapseAction, TOOLBAR_GROUP);
    m_toolBar.addButton("expand_all", "Expand All", (HResource) null, this, expandCollapseAction, TOOLBAR_GROUP);

    return m_toolBar;
  }

  final XmlTreePanel getTreePanel() {
    if (treePanel == null) {
      // Built only once; later calls return the same panel.
      treePanel = new XmlTreePanel(new File(fileName), (HResource) null);
    }
    return treePanel;
  }


  public String getFileName() {
    return fileName;
  }
}
