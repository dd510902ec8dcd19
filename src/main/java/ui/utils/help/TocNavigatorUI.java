package ui.utils.help;

import java.lang.reflect.Method;

import javax.help.HelpModel;
import javax.help.HelpSet;
import javax.help.InvalidHelpSetContextException;
import javax.help.JHelpNavigator;
import javax.help.JHelpTOCNavigator;
import javax.help.Popup;
import javax.help.Presentation;
import javax.help.TOCItem;
import javax.help.TreeItem;
import javax.help.WindowPresentation;
import javax.help.plaf.basic.BasicTOCNavigatorUI;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.utils.swing.tree.HTreeUtils;

/**
 * TOCNavigator UI class.
 */
public class TocNavigatorUI extends BasicTOCNavigatorUI {
    /**
     * True only while installUI runs, so a selection made during install does not open a
     * presentation.
     */
    private boolean installing = false;


    /**
     * Creates the UI for a JHelpTOCNavigator.
     *
     * @param comp
     *            the TOC navigator
     * @return the UI object
     */
    public static ComponentUI createUI(JComponent comp) {
        return new TocNavigatorUI((JHelpTOCNavigator) comp);
    }


    /**
     * Creates the UI for the given navigator.
     */
    public TocNavigatorUI(JHelpTOCNavigator navi) {
        super(navi);
    }


    /**
     * Installs this UI; while installing, selecting a presentation item only clears the selection.
     */
    @Override
    public void installUI(JComponent comp) {
        installing = true;
        super.installUI(comp);
        installing = false;
    }


    /**
     * Publishes the selected TOC items; navigation happens only when exactly one item with an ID
     * is selected.
     */
    @Override
    public void valueChanged(TreeSelectionEvent evt) {
        JHelpNavigator helpNavigator = getHelpNavigator();
        HelpModel model = helpNavigator.getModel();
        debug("ValueChanged: " + evt);
        debug("  model: " + model);
        TreeItem[] items = null;
        TreePath[] paths = tree.getSelectionPaths();
        if (paths != null) {
            items = new TreeItem[paths.length];
            for (int i = 0; i < paths.length; i++) {
                if (paths[i] != null) {
                    // Every node is expected to be a DefaultMutableTreeNode whose user object is a
                    // TreeItem.
                    items[i] = (TreeItem) ((DefaultMutableTreeNode) paths[i].getLastPathComponent())
                            .getUserObject();
                }
            }
        }
        helpNavigator.setSelectedItems(items);

        // If there is more than one selected item, then
        // we do nothing.
        if ((items != null) && (items.length == 1)) {
            TOCItem item = (TOCItem) items[0];

            if ((item != null) && (item.getID() != null)) {
                String presentationClass = item.getPresentation();

                if (presentationClass == null) {
                    try {
                        // Only navigate when the item points to another file.
                        if (!item.getURL().getFile().equals(
                                model.getCurrentURL().getFile())) {
                            model.setCurrentID(item.getID(), item.getName(),
                                    helpNavigator);
                        }
                    } catch (InvalidHelpSetContextException e) {
                        System.err.println("BadID: " + item.getID());

                        return;
                    }
                } else {
                    if (installing) {
                        tree.clearSelection();

                        return;
                    }

                    // Load the presentation class by reflection and
                    // ask it for its presentation.
                    HelpSet hs = model.getHelpSet();
                    Presentation pres;
                    Object invokeArgs[] = { hs, item.getPresentationName() };
                    Class cFP[] = { HelpSet.class, String.class };

                    try {
                        Class cls = null;
                        // The help set's own loader is preferred, so presentation classes bundled
                        // with it can be found.
                        ClassLoader cl = hs.getLoader();

                        if (cl == null) {
                            cls = Class.forName(presentationClass);
                        } else {
                            cls = cl.loadClass(presentationClass);
                        }

                        // The presentation class must declare a static getPresentation(HelpSet,
                        // String).
                        Method mFP = cls.getMethod("getPresentation", cFP);
                        pres = (Presentation) mFP.invoke(null, invokeArgs);
                    } catch (Exception e) { // lots of reflection excpt types
                        // Any reflection failure is rethrown without its cause.
                        throw new RuntimeException("error invoking presentation");
                    }

                    // Nothing to show without a presentation.
                    if (pres == null) {
                        return;
                    }

                    if (pres instanceof WindowPresentation) {
                        // The tree is the activation object of the window presentation.
                        ((WindowPresentation) pres).setActivationObject(tree);
                    }

                    if (pres instanceof Popup) {
                        // Place the popup relative to the selected tree path.
                        ((Popup) pres).setInvokerInternalBounds(tree
                                .getPathBounds(paths[0]));

                        ((Popup) pres).setInvoker(tree);
                    }

                    try {
                        pres.setCurrentID(item.getID());
                    } catch (InvalidHelpSetContextException e) {
                        System.err.println("BadID: " + item.getID());

                        return;
                    }

                    pres.setDisplayed(true);
                }
            }
        }
    }


    /**
     * Locate an item with the specified ID.
     */
    public DefaultMutableTreeNode findNodeByID(javax.help.Map.ID id) {
        return findNodeUnder((DefaultMutableTreeNode) tree.getModel().getRoot(),
                id);
    }


    /**
     * Find an item under the given node that has the specified target ID. Furthermore the very first one found will be returned.
     */
    public DefaultMutableTreeNode findNodeUnder(DefaultMutableTreeNode node,
            javax.help.Map.ID id) {
        // Preorder depth-first search; with duplicate IDs, the first node in tree order wins.
        TOCItem item = (TOCItem) node.getUserObject();

        if (item != null) {
            // Nodes without a TOC item are skipped.
            javax.help.Map.ID temp = item.getID();

            if ((temp != null) && temp.equals(id)) {
                return node;
            }
        }

        // Search the children depth-first and stop at the first match.
        int numChildren = node.getChildCount();

        for (int i = 0; i < numChildren; i++) {
            DefaultMutableTreeNode retVal = findNodeUnder((DefaultMutableTreeNode) node
                    .getChildAt(i), id);

            if (retVal != null) {
                return retVal;
            }
        }

        return null;
    }


    public void expandAll() {
        HTreeUtils.expandAll(tree);
    }


    public void collapseAll() {
        // Only nodes whose parent is not the root are collapsed, so the top-level entries stay
        // visible.
        HTreeUtils.collapseAll(tree, null, new NotRootFilter(this));
    }


    JTree getTree() {
        return tree;
    }

}
