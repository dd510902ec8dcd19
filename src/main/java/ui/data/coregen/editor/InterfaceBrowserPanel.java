/*
 * Builds a split view for choosing an interface and editing its core. The left side is a tree of
 * GenerationSource entries taken from nodeMap, and the right side is a detail panel. A change in
 * selection makes TreeSelectionHandler call hideNode on the previous leaf, which stores the
 * customizer model back into that node's target, and then showNode on the new leaf. showNode
 * builds a fresh customizer model and CustomizerPanel and sets the host's banner. The
 * customizerModel field is the state shared between these two calls. Sizes are set once, in
 * initialize, from fractions of the screen size.
 */
package ui.data.coregen.editor;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Map;

import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.customizerjni.Customizer2;
import ui.customizerjni.HACGCJModel;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.GenerationSource;
import ui.data.coregen.IpDataSummary;
import ui.dialog.WizardDialog2;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.FilterTree;

public class InterfaceBrowserPanel extends HPanel {
  private CoreGenModule selectedModule;
  private Project m_project;
  private StringVector pinList;
  /**
   * Its values become the tree's leaves, in the map's iteration order. Each value must be a
   * GenerationSource.
   */
  private Map nodeMap;
  private JideSplitPane splitPane = null;
  private HPanel detailPanel;
  private HScrollPane treeScrollPane;
  FilterTree tree;
  DefaultMutableTreeNode rootNode;
  /**
   * Built in showNode and handed to the target's customizer in hideNode, so it belongs to the node
   * that was shown last.
   */
  private HACGCJModel customizerModel = null;
  private WizardDialog2 host;
  public InterfaceBrowserPanel(WizardDialog2 host, CoreGenModule selectedModule, Project m_project, Map nodeMap){
    setLayout(new BorderLayout());
    this.host= host;
    this.selectedModule = selectedModule;
    this.m_project = m_project;
    this.pinList = new StringVector();
    this.nodeMap = nodeMap;
    detailPanel = new HPanel(new BorderLayout());
    // The tree has to exist before the scroll pane wraps it, and initialize reads the preferred
    // sizes of both panes, so it runs only after they are added to the split pane.
    DefaultMutableTreeNode selectedNode = createTree();
    treeScrollPane = new HScrollPane(tree);
    splitPane = new ThemedSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
    splitPane.setProportionalLayout(true);
    splitPane.addPane(treeScrollPane);
    splitPane.add(detailPanel);
    splitPane.setDragResizable(true);
    initialize();
    add(splitPane);
    // select the first node that has a generation target
    if (selectedNode != null) {
      // The tree model may be wrapped by the filtering tree, so the actual DefaultTreeModel is
      // fetched to compute the path to the root.
      TreeNode[] path = ((DefaultTreeModel)TreeModelWrapperUtils.getActualTreeModel(tree.getModel(), DefaultTreeModel.class)).getPathToRoot(selectedNode);
      TreePath pathToSelected = new TreePath(path);
      tree.scrollPathToVisible(pathToSelected);
      // Setting the selection fires TreeSelectionHandler, so the first node with a target is shown
      // and the banner is filled during construction.
      tree.setSelectionPath(pathToSelected);
    }
    this.repaint();
  }

  protected void initialize() {
    Dimension screenDimension = SwingUtils.getScreenSize();
    // screenH holds the screen width and screenV holds the height.
    int screenH = (int) screenDimension.getWidth(), screenV = (int) screenDimension.getHeight();
    int[] step = new int[4];
    int[] heights = new int[4];
    // heights[i] is 40, 50, 60 or 70 percent of the screen height. step[i] is the width in the
    // screen's aspect ratio. For example, on a 1920x1080 screen heights[0]=432 and
    // step[0]=1920*432/1080=768.
    heights[0] = 40 * screenV / 100;
    step[0] = screenH * heights[0] / screenV;
    heights[1] = 50 * screenV / 100;
    step[1] = screenH * heights[1] / screenV;
    heights[2] = 60 * screenV / 100;
    step[2] = screenH * heights[2] / screenV;
    heights[3] = 70 * screenV / 100;
    step[3] = screenH * heights[3] / screenV;
    // get preferred size dimensions
    double minSize = (treeScrollPane.getPreferredSize().getWidth()) + ((detailPanel.getPreferredSize())).getWidth();
    // splitw is the tree's share of the combined preferred width, capped at 0.30. The detail panel
    // gets the rest, splitndx.
    double splitw = (treeScrollPane.getPreferredSize()).getWidth() / minSize;
    if (splitw > 0.30) {
      splitw = 0.30;
    }
    double splitndx = (1 - splitw);
    treeScrollPane.getPreferredSize();
    int preferredStrucW = (int) detailPanel.getPreferredSize().getWidth();
    int preferredStrucH = (int) detailPanel.getPreferredSize().getHeight();
    int finalWidth = step[0];
    int finalHeight = heights[0];
    // use the smallest screen fraction that fits the detail panel
    for (int i = 0; i != 4; i++) {
      if ((preferredStrucW < (int) (step[i] * splitndx)) && (preferredStrucH < heights[i])) {
        finalWidth = step[i];
        finalHeight = heights[i];
        break;
      }
      else {
        finalWidth = step[i];
        finalHeight = heights[i];
      }
    }
    int finalStrucW = (int) (splitndx * finalWidth);
    int finalToolsW = (int) (splitw * finalWidth);
    detailPanel.setSize(new Dimension(finalStrucW, finalHeight));
    detailPanel.setPreferredSize(new Dimension(finalStrucW, finalHeight));
    treeScrollPane.setSize(new Dimension(finalToolsW, finalHeight));
    treeScrollPane.setPreferredSize(new Dimension(finalToolsW, finalHeight));
    // The split proportion is the tree's share, for instance 0.25 leaves 75 percent for the detail
    // panel.
    splitPane.setProportions(new double[] { splitw });
    this.setSize(finalWidth, finalHeight);
    this.setPreferredSize(new Dimension(finalWidth, finalHeight));
  }

  private DefaultMutableTreeNode createTree() {

    rootNode = new DefaultMutableTreeNode("Interfaces");
    DefaultTreeModel searchTreeModel = new DefaultTreeModel(rootNode);
    tree = new BrowserTree(this, searchTreeModel, PAResourceEtoH.HIPTopPanel_TREE);
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    // Listen for when the selection changes.
    TreeSelectionListener l = new TreeSelectionHandler(this);
    tree.getSelectionModel().addTreeSelectionListener(l);
    tree.setCellRenderer(new ModelTreeCellRenderer());
    tree.addTreeWillExpandListener(new TreeExpandGuard(this));
    DefaultMutableTreeNode selectedNode = null;
    int i = 0;
    // Nodes are appended in nodeMap's iteration order. The first source that has a non-null
    // generation target becomes the node to select, and null is returned if there is none.
    for (Object o : nodeMap.values())
    {
      DefaultMutableTreeNode newNode = new DefaultMutableTreeNode((GenerationSource) o);
      if (selectedNode == null && ((GenerationSource) o).getGenerationTarget() != null) {
        selectedNode = newNode;
      }
      searchTreeModel.insertNodeInto(newNode, rootNode, i++);
      // The structure change is announced after each insert, so the view rebuilds the root's
      // children every time.
      searchTreeModel.nodeStructureChanged(rootNode);
    }
    return selectedNode;
  }

  private void releaseCustomizer() {
    if (customizerModel != null) {
      customizerModel.clearInitial();
    }
  }

   final void showNode(DefaultMutableTreeNode node) {
     GenerationSource selected_object = (GenerationSource) node.getUserObject();
     CoreGenModule generationInstance = selected_object.getGenerationTarget();
    // The error list is cleared on every show, so it holds only the errors from the latest node.
    pinList.clear();
    if(generationInstance!= null){
    // The previous model is cleared before it is replaced.
    releaseCustomizer();
    customizerModel = null;
    customizerModel = new HACGCJModel(Customizer2.create(generationInstance.getCustomizer()), CoreGenModule.getCustomizerParams(generationInstance));
    // collect the initialization errors instead of showing the customizer
     if (customizerModel.getInitializationErrors().size() > 0) {
      StringIterator it = customizerModel.getInitializationErrors().createIter();
      while (it.hasNext()) {
        pinList.pushBack(it.next());
      }
      return;
    }
    detailPanel.removeAll();
    detailPanel.add(new CustomizerPanel(customizerModel, false));
    String label = "";
    if (generationInstance.getIPData() != null) {
      IpDataSummary summaryObject = new IpDataSummary(generationInstance.getIPData());
      // The banner reads "name (version)" from the IP data, or stays empty when the target has no
      // IP data.
      label += summaryObject.getName() + " (" + summaryObject.getVersion() + ")";
    }
    host.setBannerText(label);
    detailPanel.revalidate();
    detailPanel.repaint();
    }
    else{
      // For a source without a generation target, the banner shows the panel's own selectedModule
      // and the detail panel is emptied.
      String label = "";
      if (selectedModule.getIPData() != null) {
        IpDataSummary summaryObject = new IpDataSummary(selectedModule.getIPData());
        label += summaryObject.getName() + " (" + summaryObject.getVersion() + ")";
      }
      host.setBannerText(label);
      detailPanel.removeAll();
      detailPanel.revalidate();
      detailPanel.repaint();
    }
  }

  final void hideNode(DefaultMutableTreeNode node) {
    GenerationSource selected_object = (GenerationSource) node.getUserObject();
    CoreGenModule generationInstance = selected_object.getGenerationTarget();
    // Hands over whatever customizerModel holds at this point, which is the model built by the
    // last showNode call.
    if (generationInstance != null)
    generationInstance.getCustomizer().storeModel(customizerModel);
  }



}
