package ui.data.coregen.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.TitledHeaderPanel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.CheckTreeNode;

/**
 *
 * The {@link PageNavigator} widget is a {@link ThemedSplitPane} which contains a {@link NodeTree} - for selecting pages, and a
 * panel which shows the currently chosen page. The tree is inside {@link PageNavigator#leftPanel}
 *
 */
@SuppressWarnings("unused")
public class PageNavigator extends ThemedSplitPane
{
    NodeTree nodeTree;
    BasePanel basePanel;
    private HPanel leftPanel;
    private HPanel rightPanel;

    /**
     * Insertion-ordered, so the first entry is the first page added; keys are node names and must
     * be unique, because a duplicate replaces the earlier page.
     */
    LinkedHashMap pages;


    /**
     * Construct the Split Pane.
     *
     * @param basePanel     the panel notified about page selections
     */
    public PageNavigator(BasePanel basePanel)
    {
        super(1);
        setShowGripper(true);

        this.basePanel = basePanel;
        buildLayout();
    }


    /**
     * Builds the layout. Also called when rebuilding the navigator.
     */
    private void buildLayout()
    {
        // Recreated on rebuild, which drops every registered page.
        pages = new LinkedHashMap();


        nodeTree = new NodeTree((HResource) null);
        nodeTree.addTreeSelectionListener(new PageNavigatorSelectionListener(this));
        nodeTree.addMouseListener(new PageNavigatorMouseListener(this));

        HPanel panel = new HPanel(new BorderLayout());

        leftPanel = new HPanel(new BorderLayout());
        rightPanel = new HPanel(new BorderLayout());

        panel.add(new TitledHeaderPanel("Configuration Options", (HResource) null), BorderLayout.NORTH);
        panel.add(nodeTree, BorderLayout.CENTER);

        HScrollPane hScrollPane = new HScrollPane(panel, false);

        leftPanel.add(hScrollPane);
        // The preferred width is scaled from 200, and the height is read before layout.
        leftPanel.setPreferredSize(new Dimension(SwingUtils.scaleSize(200F), hScrollPane.getHeight()));

        // The left panel is added with the "fix" constraint.
        add(leftPanel, "fix");
        add(rightPanel);

    }

    /**
     * Sets the given component to view in the right panel.
     *
     * @param comp          the page to show in the right panel
     */
    public void setContent(Component comp)
    {
        // Only one page is shown at a time; the previous content is removed.
        rightPanel.removeAll();
        rightPanel.add(comp);
        rightPanel.revalidate();
        rightPanel.repaint();
    }


    public void addPage(String nodeName, JScrollPane component)
    {
        addPageAtPath(nodeName, "", component);
    }

    public void addPageAtPath(String nodeName, String parentPath,JScrollPane component)

    {
        // The page is keyed only by node name, so parentPath does not prevent name collisions.
        nodeTree.addNode(nodeName, parentPath);

        pages.put(nodeName, component);

        // if no node is selected yet, select the root
        if (nodeTree.getSelectionPath() == null)
            nodeTree.selectRoot();
    }


    public void addPageAtIndex(String nodeName, JScrollPane component, int index)
    {

        nodeTree.insertNode(nodeName, index);

        pages.put(nodeName, component);

        // if no node is selected yet, select the root
        if (nodeTree.getSelectionPath() == null)
            nodeTree.selectRoot();
    }

    /**
     * Remove a page from the navigation tree.
     *
     * @param nodeName   the name of the page
     * @param parentNode the parent node of the page
     */
    public void removePage(String nodeName, String parentNode)
    {
        nodeTree.removeNode(nodeName, parentNode);
        pages.remove(nodeName);
    }


    /**
     * Hide the left panel if there's only one page.
     */
    private void updateLeftPanelVisibility()
    {
        // The left panel is shown only when more than one page exists.
        leftPanel.setVisible(pages.size() > 1);
    }


    public ArrayList getPages()
    {
        return new ArrayList(pages.values());
    }


    /**
     * An empty name returns the first inserted page; an empty map or an unknown name returns null.
     */
    public JScrollPane getPage(String nodeName)
    {
        // If no node name was given, get the first page.
        if (Strings.isEmpty(nodeName) && (pages.size() > 0))
            return (JScrollPane)((Map.Entry)pages.entrySet().iterator().next()).getValue();

        return (JScrollPane) pages.get(nodeName);
    }


    public int getPageCount()
    {
        return pages.size();
    }


    public boolean hasPage(String nodeName)
    {
        return pages.containsKey(nodeName);
    }


    public void selectPage(String nodeName)
    {
        nodeTree.selectNodeByName(nodeName);
    }


    /**
     * Rebuild the PageNavigator
     */
    public void rebuild()
    {
        // Removes the old tree and panels before creating fresh ones.
        this.removeAll();
        buildLayout();
    }


    private void handleClick(MouseEvent mouseEvent)
    {
        // Process left click only
        if ( SwingUtilities.isLeftMouseButton(mouseEvent) )
        {
            CheckTreeNode treeNode = (CheckTreeNode) nodeTree.getTreeNodeForLocation(mouseEvent.getX(), mouseEvent.getY());
            if ( treeNode != null )
            {
                basePanel.setFallbackPageName( treeNode.toString() );
            }
        }
    }
}
