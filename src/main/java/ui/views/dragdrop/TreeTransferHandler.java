/*
 * Drag-and-drop handler for one project tree that lets selected source files move between design
 * groups, libraries and positions. canImport screens a drop: it must be a real drop on a writable
 * model, carry the tree-path flavor, come from a same-parent source selection and suit the target
 * node. importData then resolves the target file and design group, records the dragged files and
 * those changing library, and notes whether the drop landed in the upper half of the row. On a
 * move, exportDone passes this handler, with that recorded state, to a MoveSourcesTask, so the
 * fields set by importData must describe the current drop.
 */
package ui.views.dragdrop;

import ui.utils.swing.tree.BaseTreeModel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.ClipboardUtils;
import ui.data.SelectionModel;
import ui.data.common.SelectableGroup;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewContext2;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.hierarchy.nodes.DesignNode;
import ui.views.hierarchy.nodes.FolderNode;
import ui.views.hierarchy.nodes.TextNode;

class TreeTransferHandler extends TransferHandler {
    
    /**
     * Every flavor check in this handler compares against this tree-path flavor, which
     * SelectionTransferable lists first.
     */
    private DataFlavor selectionFlavor = ClipboardUtils.TREE_PATH_FLAVOR;
    
    /**
     * Refilled from the tree's selectables by each canImport call that gets past its early checks.
     */
    Collection selectables = Collections.synchronizedCollection(new ArrayList());
    SelectionModel m_selection;

    Project m_project;
    private ViewContext2 projectView;
    private BaseTreeModel treeModel;
    private FilterTree tree;
    /**
     * Supplies the read-only, flat, block-design and manual-order tests that steer the drag
     * decisions below.
     */
    private ModelKind modelKind;

    // text of the drop target item, null in flat mode
    String dropParentKey;

    // all dragged items and those whose text differs from the drop target
    ArrayList draggedItems = new ArrayList();
    /**
     * movedItems holds dragged files whose library differs from dropParentKey; it stays empty in flat
     * mode.
     */
    ArrayList movedItems = new ArrayList();
    /**
     * Set by importData: the source file at the target (or the first file of the target group, or
     * null), its design group, and whether the drop point lay above the middle of the target row.
     */
    SourceFile targetItem;
    boolean dropBefore; 
    DesignGroup targetCategory;
    
    public TreeTransferHandler(ViewContext2 projectView,
            FilterTree tree,
            BaseTreeModel _treeModel, 
            SelectionModel selection, 
            ModelKind modelKind) {
        this.projectView = projectView;
        // The project is read once here, so m_project stays the project the view had at
        // construction.
        this.m_project = projectView.getProject();
        this.tree = tree;
        this.treeModel = _treeModel;
        this.m_selection = selection;
        this.modelKind = modelKind;
    }

    /*
     * Check drop validity
     */
    public boolean canImport(TransferHandler.TransferSupport support) {
        // don't support canImport from clipboard
        if (!support.isDrop() || modelKind.isReadOnly()) {
            return false;
        }

        // Flat model: display the drop location
        if ( modelKind.isFlat() ) {
          support.setShowDropLocation(true);
        }

        if (!support.isDataFlavorSupported(selectionFlavor)) {
            return false;
        }

        // Swing hands this handler a JTree.DropLocation; its path becomes a row so it can be
        // compared with the selected rows.
        JTree.DropLocation dl = (JTree.DropLocation) support.getDropLocation();
        JTree targetTree = (JTree) support.getComponent();
        // Get drop location info.
        int row = targetTree.getRowForPath(dl.getPath());
        
        int[] allSelections = targetTree.getSelectionRows();
        // Prevent the user from dropping data back on itself
        for (int i = 1; i < allSelections.length; i++) {
            if (allSelections[i] == row) {
                return false;
            }
        }
        
        // Refreshing selectables here is a side effect: it always reflects the selection at the
        // latest check.
        selectables.clear();
        selectables.addAll(tree.getSelectables());
           
        // The checks short-circuit in order: the shape of the selection first, then whether the
        // target node can take it, then whether the drop lands on this handler's own tree.
        return isValidDropSelection(getSelectedPaths()) && 
               canDropAt(support) &&
               // only the tree receiving the drop accepts it
               support.getComponent().equals(tree);
    }

    /**
     * Reads the paths from the tree's selection model, not from the drop data; a null array gives
     * an empty collection, which isValidDropSelection rejects.
     */
    private Collection getSelectedPaths() {
        Collection draggingObjects = new ArrayList();
        TreePath[] tps = tree.getSelectionModel().getSelectionPaths();
        if (tps != null) {
            draggingObjects.addAll(Arrays.asList(tps));
        }
        return draggingObjects;
    }

    /**
     * All selected paths must be source files with the same parent that are
     * leaves or root sources; in flat mode ignorable sources are rejected.
     * @param selectedPathes
     * @return whether the selection may be dragged
     */
    private boolean isValidDropSelection(Collection selectedPathes) {
        if (selectedPathes == null || selectedPathes.size() == 0) {
            return false;
        }
        // re starts true, and the loop stops at the first path that fails.
        boolean re = true;
        // all items must be of the same parent
        DefaultMutableTreeNode curParent = null;
        
        for (Iterator paths = selectedPathes.iterator(); re && paths.hasNext();) {
        	DefaultMutableTreeNode dn = (DefaultMutableTreeNode) 
            	((TreePath) paths.next()).getLastPathComponent();
        	DefaultMutableTreeNode dp = (DefaultMutableTreeNode) dn.getParent();
            // The first path's parent becomes the reference; every later path must have the same
            // parent.
            if (curParent == null) {
                curParent = dp;
            }
            
            // text nodes wrap their children: compare against the wrapper's parent
            if (dp instanceof TextNode) {
            	// When the reference parent is the text node itself, it is lifted once to that
            	// node's parent. Example: A and B under text node T, under group G. For A,
            	// curParent is T, lifted to G, and dp becomes G. For B, curParent G differs from
            	// T, so there is no lift, dp becomes G, and the parents match.
            	if (curParent.equals(dp)) {
            		curParent = (DefaultMutableTreeNode) dp.getParent();
            	}
            	dp = (DefaultMutableTreeNode) dp.getParent();
            }
               
            Object uo = dn.getUserObject();

            if (uo instanceof DesignFileObject && 
            		modelKind.isBlockDesign() &&
            		projectView instanceof BlockDesignWindow) { // Block Design
                // In a block-design model shown in a BlockDesignWindow, the first design file
                // object ends the loop with re unchanged, so later paths go unchecked.
                break;
            } else {
            	boolean isTop = uo instanceof SourceFile && ((SourceFile) uo).getAttrs().isRootSource();
            	boolean isIgn = modelKind.isFlat() && uo instanceof SourceFile && 
            			((SourceFile) uo).getAttrs().isIgnorable();

                // Each other path must be a SourceFile node that is a leaf or a root source, share
                // the reference parent and, in flat mode, not be ignorable.
                re = re && curParent != null && (
                        (dn.isLeaf() || isTop)
                        && (curParent.equals(dp))
                        && uo instanceof SourceFile
                        && !isIgn
                );
            }
        }
        return re;
    }

    protected Transferable createTransferable(JComponent c) {  
        Collection draggingObjects = getSelectedPaths();
        boolean groupDrag = false;
        // modelPath joins each selected node's text with a comma and a space, so nodes a.v and b.v
        // give "a.v, b.v"; it becomes the transfer's text data.
        StringBuilder modelPath = new StringBuilder();
        if (draggingObjects != null) {
            for (Iterator paths = draggingObjects.iterator(); paths.hasNext();) {
                TreePath path = (TreePath) paths.next();
                if (modelPath.length() > 0) {
                    modelPath.append(", ");
                }
                modelPath.append(path.getLastPathComponent().toString());
                // Any DesignNode among the paths makes this a group drag.
                if (path.getLastPathComponent() instanceof DesignNode) {
                    groupDrag = true;
                }
            }
        }
        // A transferable is returned even for an invalid selection, and canImport or importData
        // refuses a drop that carries its null path data. The dragging flag set for a group drag
        // is cleared again in exportDone.
        if (!isValidDropSelection(draggingObjects)) {
            // no drag data for an invalid selection
            draggingObjects = null;
        } else if (groupDrag) {
            // mark the project as dragging while a design node is dragged
            m_project.getDragState().setDragging(true);          
        }
    
        return new SelectionTransferable(draggingObjects, tree.getSelectables(), modelPath.toString());
    }

    public void exportAsDrag(JComponent comp, InputEvent e, int action) {
        // A drag starts only from a valid selection; otherwise this call does nothing.
        if (isValidDropSelection(getSelectedPaths())) {
            super.exportAsDrag(comp, e, action);
        }
    }

    protected void exportDone(JComponent source, Transferable data, int action) {
        // Cleared first, for every action, including copies and drags that end without a drop.
        m_project.getDragState().setDragging(false);
        // Only moves go further; the checks below read the state importData stored during the
        // drop.
        if ((action & MOVE) == MOVE) {
            boolean isMove = isWholeGroupMove();
            boolean markersChange = allDraggedMarked();
            // The task runs if a whole group moves, all dragged files are marked, or the view
            // reports manual compile order; checkManualCompileOrder is called only when the first
            // two are false.
            if (!isMove && !markersChange && !projectView.checkManualCompileOrder()) { 
                return; 
            }
            MoveSourcesTask task = new MoveSourcesTask(this, isMove, markersChange);
            // The dialog opens only when checkBackgroundProgressBar returns false; otherwise no
            // dialog is shown here.
            if (!projectView.checkBackgroundProgressBar()) {
            	new TaskDialog(projectView.getTopLevelFrame(), task).show();
            }
        }
    }

    /**
     * Is the user moving an entire group from one place in the JTree
     * to another or only a few items from within a group
     */
    private boolean isWholeGroupMove() {
        boolean movingWholeGroup = false;
        // True only in manual-order models when movedItems is non-empty, as large as draggedItems,
        // and each moved file is among the dragged ones. For example, three dragged files that all
        // leave library L give true, but three dragged with two leaving give false.
        if (modelKind.isManualOrder() && 
                movedItems.size() > 0 &&
                    movedItems.size() == draggedItems.size()) {
            // Test that the group items being moved are contained in the dragged items 
            boolean containsItems = true;
            for (Iterator it = movedItems.iterator(); it.hasNext();) {
                SourceFile sf = (SourceFile) it.next();
                if (!draggedItems.contains(sf)) {
                    containsItems = false;
                    break;
                    }
                }
            movingWholeGroup = containsItems;
            }
        return movingWholeGroup;
    }
        
    /**
     * All items being moved are marked as ignorable.
     */
    private boolean allDraggedMarked() {
        // An empty draggedItems gives true, because the loop never runs.
        boolean allMarked = true;
        for (Iterator it = draggedItems.iterator(); it.hasNext();) {
            SourceFile sf = (SourceFile) it.next();
            if (! sf.getAttrs().isIgnorable()) {
                allMarked = false;
                break;
                }
            }
        return allMarked;
    }
        
    /**
     * Offers both copy and move; only a completed move leads to the follow-up work in exportDone.
     */
    public int getSourceActions(JComponent c) {
        return COPY_OR_MOVE;
    }

    /**
     *
     * @param support
     * @return success
     */
    public boolean importData(TransferHandler.TransferSupport support) {
        // canImport runs again, so the drop is checked against the current selection and position.
        if (!canImport(support)) {
            return false;
        }

        // The target is the row closest to the drop point, which may not be the row under it.
        DefaultMutableTreeNode dropNode = getDropNode(support);

        try {
            Transferable t = support.getTransferable();
            // tree paths, not tree nodes

            Collection draggedItems = null;
            // The tree-path collection is taken from the last supported flavor that equals
            // selectionFlavor.
            final DataFlavor[] flavors = t.getTransferDataFlavors();
            for (int i = 0; i < flavors.length; i++) {
                DataFlavor f = flavors[i];
                if (t.isDataFlavorSupported(f) && f.equals(selectionFlavor)) {
                    draggedItems = (Collection) t.getTransferData(f);
                }
            }

            if (draggedItems == null) {
                return false;
            }
            final boolean isFlat = modelKind.isFlat();
            Object dropUO = dropNode.getUserObject();
            // A source file targets itself and its group. A design group targets itself and its
            // first file, or null if it is empty. A local folder uses the project's current drag
            // group, and a text node is resolved through its first child. Any other node leaves
            // targetItem and targetCategory as an earlier drop set them.
            if (dropUO instanceof SourceFile) {
                targetItem = (SourceFile) dropUO;
                targetCategory = targetItem.getFileSet();
            } else if (dropUO instanceof DesignGroup) {
                targetCategory = (DesignGroup) dropUO; 
                // fileIterator is called twice: once to test for files, then on a new iterator
                // whose first source file is taken.
                targetItem = targetCategory.fileIterator().hasNext() 
                		? targetCategory.fileIterator().nextSrcFile()
                        : null;
            }  else if (dropNode instanceof FolderNode) {
                // A drop on a folder that is not local is rejected at once.
                if (! ((FolderNode) dropNode).getFolder().isLocal()) {
                    return false;
                }
                // dropping on a folder uses the project's current design group
                targetCategory = m_project.getDragState().getCurrentGroup();
                targetItem = targetCategory.fileIterator().hasNext()
                		? targetCategory.fileIterator().nextSrcFile()
                        : null;
            } else if ( dropNode instanceof TextNode ) {
              TextNode tn = (TextNode) dropNode;
              // A text node with no children, or whose first child is neither a source file nor a
              // group with children, rejects the drop.
              if ( tn.getChildCount() > 0 ) {
                DefaultMutableTreeNode firstChild = (DefaultMutableTreeNode) tn.getChildAt(0);
                Object uo = firstChild.getUserObject();
              
                if (uo instanceof SourceFile) {
                  // flat outline with first resolved source path
                  targetItem = (SourceFile) uo;
                  targetCategory = targetItem.getFileSet();
                } else if ((uo instanceof SelectableGroup) && 
                		         firstChild.getChildCount() > 0) {
                  // hier outline
                  targetItem = (SourceFile) ((DefaultMutableTreeNode) firstChild.getChildAt(0)).getUserObject();
                  targetCategory = targetItem.getFileSet();
                } else {
                  return false;
                }
              } else {
                return false;
              }
            } 
            // Flat models and drops without a target file get a null key; otherwise the key is the
            // target file's library.
            dropParentKey = 
            	(isFlat || targetItem == null) ? null : targetItem.getLibrary();
            // New lists replace those of the previous drop, so exportDone sees only this drop's
            // files.
            this.draggedItems = new ArrayList();
            this.movedItems = new ArrayList();
            for (Iterator paths = draggedItems.iterator(); paths.hasNext();) {
                TreePath path = (TreePath) paths.next();
                SourceFile sf = (SourceFile) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
                this.draggedItems.add(sf);
                // A file counts as moved when its library differs from the key. Dragging files
                // from L1 onto a target in L2 puts all of them in movedItems, and a null key in a
                // non-flat model does the same, because equals(null) is false.
                if (!isFlat && !sf.getLibrary().equals(dropParentKey) ) {
                    this.movedItems.add(sf);
                }
            }
            this.dropBefore = isDropBefore(support);
            return true;
        } catch (Exception e) {
            // Any exception while the target is resolved or items are cast is printed, and the
            // drop is reported as failed.
            e.printStackTrace();
        }
        return false;
    }

    private boolean isDropBefore(TransferHandler.TransferSupport support) {
        Point dropPoint = support.getDropLocation().getDropPoint();
        JTree targetTree = (JTree) support.getComponent();
        TreePath dropPath = targetTree.getClosestPathForLocation(
        		                dropPoint.x, dropPoint.y);
        boolean dropBefore = false;
        Rectangle bounds = targetTree.getPathBounds(dropPath);
        if (bounds != null) {
          // True when the point lies in the upper half of the closest row: for a row at y=40 with
          // height 20, any y below 50 gives true. Null bounds give false.
          dropBefore = dropPoint.y < bounds.y + (bounds.height/2);
        }
        return dropBefore;
    }
    
    private boolean canDropAt(TransferHandler.TransferSupport support) {
        // Any exception here, such as a transferable without the flavor, makes the location
        // unacceptable.
        try {
            DefaultMutableTreeNode dropNode = getDropNode(support);
            Transferable t = support.getTransferable();
            boolean b = canDropOnNode(dropNode, collectDraggedItems(t));
            return b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private Collection collectDraggedItems(Transferable t) throws UnsupportedFlavorException,
            IOException {
        Collection draggedItems = new ArrayList();
        final DataFlavor[] flavors = t.getTransferDataFlavors();
        // Gathers the paths from every supported flavor equal to selectionFlavor into a new list.
        for (int i = 0; i < flavors.length; i++) {
            DataFlavor f = flavors[i];
            if (t.isDataFlavorSupported(f) && f.equals(selectionFlavor)) {
                Collection data = (Collection) t.getTransferData(f);
                draggedItems.addAll(data);
            }
        }
        return draggedItems;
    }

    private DefaultMutableTreeNode getDropNode(TransferHandler.TransferSupport support) {
        Point dropPoint = support.getDropLocation().getDropPoint();
        JTree targetTree = (JTree) support.getComponent();
        // Uses the path closest to the drop point, so a drop below the last row targets that row.
        TreePath tp = targetTree.getClosestPathForLocation(dropPoint.x, dropPoint.y);
        DefaultMutableTreeNode dropNode = (DefaultMutableTreeNode) tp.getLastPathComponent();
        return dropNode;
    }

    private boolean canDropOnNode(DefaultMutableTreeNode _dropNode, Collection _draggedItems) {
        if (_dropNode == null || _draggedItems == null || _draggedItems.size() == 0) {
            return false;
        }
        boolean re = true;
        
        // Only the first dragged path is examined; the other paths are taken to share its parent,
        // which isValidDropSelection checks.
        TreePath firstDragged = (TreePath) _draggedItems.iterator().next();
        DefaultMutableTreeNode firstDraggedParent = (DefaultMutableTreeNode) 
        	((DefaultMutableTreeNode) firstDragged.getLastPathComponent()).getParent();
        
        // On both the dragged side and the drop side, a wrapper parent with a parent of its own is
        // replaced by that parent, so the comparisons below work on the enclosing node.
        if (HierarchyView.isWrapperNode(firstDraggedParent)
            && (firstDraggedParent.getParent() != null)) {
          firstDraggedParent = (DefaultMutableTreeNode) firstDraggedParent.getParent();
        }
        Object dropUO = _dropNode.getUserObject();
        DefaultMutableTreeNode dropParent = (DefaultMutableTreeNode) _dropNode.getParent();
        if (HierarchyView.isWrapperNode(dropParent)
            && (dropParent.getParent() != null)) {
          dropParent = (DefaultMutableTreeNode) dropParent.getParent();
        }
        if (! (((DefaultMutableTreeNode) ((TreePath) (_draggedItems.iterator().next())).getLastPathComponent()).getUserObject() instanceof SourceFile)) {
            re = false;
        } else {
            DesignGroup dragGroup = null;
            
            SourceFile sf = (SourceFile) ((DefaultMutableTreeNode) ((TreePath) (_draggedItems.iterator().next())).getLastPathComponent()).getUserObject();
            dragGroup = sf.getFileSet();
                
            // A folder accepts the drop only if it is local and the dragged file's group is local
            // or remote.
            if (_dropNode instanceof FolderNode) {
                re = ((FolderNode) _dropNode).getFolder().isLocal() && dragGroup != null
                		&& (dragGroup.getStatus().isLocal()
                			|| dragGroup.getStatus().isRemote()); 
            } else if (_dropNode instanceof TextNode
                    && dragGroup != null
                    && (dragGroup.getStatus().isLocal() || 
                            dragGroup.getStatus().isRemote())
                    && sf.getAttrs().isMovable()) {
                // A movable source from a local or remote group may drop on a text node only if
                // the drop node's parent is the grandparent of the dragged item.
                re = dropParent.equals(firstDraggedParent.getParent());
            } else if (dropUO instanceof DesignGroup || dropUO instanceof SourceFile) {
                DesignGroup dropGroup = null;
                if (dropUO instanceof DesignGroup) {
                    dropGroup = (DesignGroup) dropUO;
                } else {
                    dropGroup = ((SourceFile) dropUO).getFileSet();
                }
                       
                if (dropGroup == null || dragGroup == null) {
                    re = false;
                } else {
                    boolean isFlat = modelKind.isFlat();
                    
                    // Four status pairs are accepted at once: local into remote, remote into
                    // local, remote into remote, and detached into detached.
                    boolean toPrj = dropGroup.getStatus().isRemote()
                            && dragGroup.getStatus().isLocal();
                    boolean locModule =
                            dropGroup.getStatus().isLocal()
                            && dragGroup.getStatus().isRemote();
                    boolean remModule =
                            dropGroup.getStatus().isRemote()
                            && dragGroup.getStatus().isRemote();
                    boolean detModule = //  detached categories
                    dropGroup.getStatus().isDetached()
                            && dragGroup.getStatus().isDetached();
                    
                    if (toPrj || locModule||remModule||detModule) {
                        re = true;
                    } else {
                      // dragged sources wrapped in a text node
                    	if (!isFlat && _dropNode.isLeaf()
                          && dropUO instanceof SourceFile
                          && firstDraggedParent instanceof TextNode) {
                    		// With other status pairs the drop node must be a source leaf; in
                    		// hierarchical models, when the dragged items sit under a text node,
                    		// both parents must share a parent.
                    		re = dropParent.getParent().equals(firstDraggedParent.getParent());
                      } else {
                        // In every other case the drop node must be a source leaf that is a
                        // sibling of the first dragged item.
                        re = _dropNode.isLeaf() && dropUO instanceof SourceFile && dropParent.equals(firstDraggedParent);
                      }
                    }
                }
            } else {
                // A drop node of any other kind is rejected.
                re = false;
            }
        }
        return re;
    }

    public String toString() {
        // Returns only the class name, so the text shows none of the handler's drag state.
        return getClass().getName();
    }

}
