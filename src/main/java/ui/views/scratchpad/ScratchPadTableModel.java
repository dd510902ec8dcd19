/*
 * Keeps the scratch pad's single-column tree: a root holding four fixed folder rows (Cells, Nets,
 * Ports, Pins) plus the rows placed under whatever parent a caller names. Added objects are first
 * resolved, so a bus bit can widen to its bus, then placed under the requested parent and again in
 * the folder for their kind. updateGeneratedChildren then rebuilds the derived child rows (inst
 * terms, nets, bus bits) below each row that is not itself generated. placeNode and findParentRow
 * reuse an existing row holding an equal object instead of making a duplicate. addObjects,
 * removeObjects and rebuildTree each end with refresh() so the table sees the changed tree.
 */
package ui.views.scratchpad;

import com.google.common.collect.Iterables;
import com.jidesoft.grid.AbstractNode;
import com.jidesoft.grid.ExpandableRow;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.SelectableRef;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstTermIter;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.NetIter;
import ui.data.ahier.Terminal;
import ui.data.ahier.TerminalIter;
import ui.data.device.PackagePin;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.signal.ComplementSignal;
import ui.data.signal.SigBusBitIter;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.utils.jide.table.HTreeTableModel;
import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * The {@code ScratchPad} tree table model
 */
class ScratchPadTableModel extends HTreeTableModel {

  /**
   * Supplies the floorplan that refs are resolved against, and the docked scratch pad whose
   * selection broadcasting expandRow toggles.
   */
  private ViewContext view;

  /** The generated flag of the model, kept for the table. */
  private boolean generated;

  /**
   * Holds the four folder rows. insertObject matches incoming rows against them, and the first
   * placeNode call in insertObject passes this set as its exclusion set, so that lookup skips the
   * folders and everything under them.
   */
  private Set nodeSet;

  private ScratchPadFolderRow cellsNode;

  private ScratchPadFolderRow netsNode;

  private ScratchPadFolderRow portsNode;

  private ScratchPadFolderRow pinsNode;

  /**
   * The folders in the order they are added to the root: Cells, Nets, Ports, Pins.
   */
  private ScratchPadFolderRow[] categoryNodes;

  /**
   * The folders are created once here; removeFromTree never detaches them, so the four fields stay
   * valid for the model's lifetime.
   */
  ScratchPadTableModel(ViewContext view) {
    this.view = view;
    getRootNode().addChild(cellsNode = new ScratchPadFolderRow(this.view, "Cells"));
    getRootNode().addChild(netsNode = new ScratchPadFolderRow(this.view, "Nets"));
    getRootNode().addChild(portsNode = new ScratchPadFolderRow(this.view, "Ports"));
    getRootNode().addChild(pinsNode = new ScratchPadFolderRow(this.view, "Pins"));
    this.categoryNodes = new ScratchPadFolderRow[] { cellsNode, netsNode, portsNode, pinsNode };
    this.nodeSet = new HashSet();
    this.nodeSet.addAll(Arrays.asList(new ScratchPadFolderRow[] { cellsNode, netsNode, portsNode, pinsNode }));
  }

  /**
   * Returns the model's own array, not a copy; writing into it changes which rows addObjects
   * expands.
   */
  public ScratchPadFolderRow[] getCategoryNodes() {
    return categoryNodes;
  }

  /**
   * Insert objects starting at index
   *
   * @param objects the objects to insert
   * @param index the index to start at
   */
  public void addObjects(Object objects, ExpandableRow expandAfter, int index) {
    // expandAfter is the parent for the new rows, and only its subtree then has its generated
    // children rebuilt.
    insertObject(objects, expandAfter, index);
    updateGeneratedChildren(expandAfter);
    // Every folder is expanded after an add, whether or not it received a row.
    ScratchPadFolderRow[] nodeArray = categoryNodes;
    for (ScratchPadFolderRow aNode : nodeArray) {
      aNode.setExpanded(true);
    }
    refresh();
  }

  public boolean isGenerated() {
    return generated;
  }

  public void setGenerated(boolean generated) {
    this.generated = generated;
  }

  /**
   * Remove objects from the tree
   *
   * @param objects the objects to remove, or none if null
   */
  public void removeObjects(Object objects) {
    removeFromTree(objects);
    // Regenerates from the root, since a removed object may have had rows anywhere in the tree.
    updateGeneratedChildren(getRootNode());
    refresh();
  }

  /**
   * Rebuild the entire tree
   */
  public void rebuildTree() {
    updateGeneratedChildren(getRootNode());
    refresh();
  }

  /**
   * Get the root node from the super class, this is a convenience method
   *
   * @return the root node
   */
  public ExpandableRow getRootNode() {
    // Must call super.getRoot(), because getRoot() in this class delegates here and would recurse
    // without end.
    return (ExpandableRow) super.getRoot();
  }

  /**
   * The children of the node that the table shows; this model hides none. Anything that is not
   * an ExpandableRow has none.
   */
  public List getVisibleChildren(Object node) {
    // Rows without a children list, and objects that are not rows, yield an empty immutable list
    // rather than null.
    List children = node instanceof ExpandableRow ? ((ExpandableRow) node).getChildren() : null;
    return children != null ? children : Collections.emptyList();
  }

  /**
   * Remove items from the tree
   *
   * @param nodes the objects to remove
   */
  private void removeFromTree(Object nodes) {
    // A Collection contributes its elements and any other non-null object contributes itself; null
    // leaves the set empty, so the walk below does nothing.
    Set nodeSet = new HashSet();
    if (nodes instanceof Collection)
      nodeSet.addAll((Collection) nodes);
    else if (nodes != null)
      nodeSet.add(nodes);

    Deque rowList = new ArrayDeque();
    rowList.add(this.getRootNode());
    // Breadth-first walk from the root. It stops early only when the set empties, which happens
    // only when the set held row instances that were all found, because matches by object are
    // never taken out of the set.
    while (!rowList.isEmpty() && !nodeSet.isEmpty()) {
      ExpandableRow row = (ExpandableRow) rowList.remove();
      if (nodeSet.contains(row)) {
        nodeSet.remove(row);
        // A row passed in directly is detached, unless it is the root or a folder. Those are kept,
        // but their children are queued for removal, so passing the root empties it down to the
        // four folders and empties each folder too.
        if (row != getRootNode() && row != cellsNode && row != portsNode && row != netsNode && row != pinsNode) {
          row.getParent().getChildren().remove(row);
          row.setParent(null);
        } else {
          if (row.getChildren() != null)
            nodeSet.addAll(row.getChildren());
        }
      } else if (row instanceof ScratchPadRow) {
        ScratchPadRow scratchPadRow = (ScratchPadRow) row;
        Object object = scratchPadRow.getObject();
        // Matching by object or selectable removes every row holding that value, wherever it sits,
        // because the value stays in the set.
        if (nodeSet.contains(object) || nodeSet.contains(scratchPadRow.getSelectable())) {
          // A row whose object equals a folder's object is treated like that folder: the row
          // stays, and the objects of its children are queued for removal instead.
          if (object.equals(cellsNode.getObject()) || object.equals(portsNode.getObject())
              || object.equals(netsNode.getObject()) || object.equals(pinsNode.getObject())) {
            nodeSet.remove(scratchPadRow);
            if (scratchPadRow.getChildren() != null) {
              Iterator itr = scratchPadRow.getChildren().iterator();
              while (itr.hasNext()) {
                Object child = itr.next();
                assert child instanceof ScratchPadRow;
                nodeSet.add(((ScratchPadRow) child).getObject());
              }
            }
          } else {
            row.getParent().getChildren().remove(row);
            row.setParent(null);
          }
        }
      }
      // Children are queued even when their row was just detached, so matching rows inside a
      // removed subtree are still visited.
      if (row.getChildren() != null)
        rowList.addAll(row.getChildren());
    }
  }

  /**
   * Find or create nodes for the objects given by expanding {@code SelectableRef}s as needed and place them at the
   * given index
   * 
   * @param object the item to add as a node, possibly a Collection or {@code SelectableRef}
   * @param parent the parent node of the object
   * @param index the index to start adding objects
   * @see SelectableRef
   */
  private void insertObject(Object object, ExpandableRow parent, int index) {
    PAFloorplan fp = this.view.getFloorplan();
    if (object instanceof Collection) {
      // Each item is inserted at the same index, so new rows come out in reverse: items [a, b] at
      // index 0 end up as b at 0 and a at 1.
      Collection col = new ArrayList((Collection) object);
      for (Object item : col)
        insertObject(item, parent, index);
    } else if (object instanceof ScratchPadRow) {
      ScratchPadRow row = (ScratchPadRow) object;
      // An incoming row is matched by object against the four folders. A match receives the row's
      // children at index; otherwise the row itself goes under parent.
      ScratchPadRow match = (ScratchPadRow) Iterables.find(this.nodeSet, new NodePredicate(this, row), null);
      if (match != null)
        match.addChildren(index, row.getChildren());
      else
        parent.addChild(index, object);
    } else if (object instanceof SelectableRef || object instanceof PackagePin || object instanceof String) {
      Object resObject = resolveObject(object);
      // Searches the whole tree except the folder subtrees. An existing row with an equal object
      // is moved to parent at index; otherwise a new row is created there.
      placeNode(resObject, parent, index, getRootNode(), nodeSet, true, false);
      // A ref is also listed in the folder for its kind, appended at index -1 and then re-sorted
      // into place. PackagePin and String objects, and ref types outside the checks below, get no
      // folder row.
      if (resObject instanceof SelectableRef) {
        SelectableRef sRef = (SelectableRef) resObject;
        ScratchPadRow toSort = null;
        // HierInstance goes to Cells, AHNet or BusNet subtypes go to Nets, terminals, bus
        // terminals, signals and signal buses go to Ports, and inst terms and bus inst terms go to
        // Pins.
        if (sRef.getType() == HierInstance.class) {
          toSort = cellsNode;
          placeNode(resObject, toSort, -1, toSort, Collections.emptySet(), false, false);
        } else if (!AHNet.class.isAssignableFrom(sRef.getType())
            && !BusNet.class.isAssignableFrom(sRef.getType())) {
          if (Terminal.class.isAssignableFrom(sRef.getType()) 
              || sRef.getType() == BusTerminal.class
              || sRef.getType() == Signal.class 
              || sRef.getType() == SignalBus.class) {
            toSort = portsNode;
            placeNode(resObject, toSort, -1, toSort, Collections.emptySet(), false, false);
          } else if (AHInstTerm.class.isAssignableFrom(sRef.getType()) 
              || sRef.getType() == BusInstTerm.class) {
            toSort = pinsNode;
            placeNode(resObject, toSort, -1, toSort, Collections.emptySet(), false, false);
          }
        } else {
          toSort = netsNode;
          placeNode(resObject, toSort, -1, toSort, Collections.emptySet(), false, false);
        }
        if (toSort != null)
          Collections.sort(toSort.getChildren()); // rows are comparable
      }
    } else if (SelectableRef.canSelect((Selectable) object)) {
      // Other selectables are wrapped in a SelectableRef for the current floorplan and inserted
      // again through the branch above.
      insertObject(new SelectableRef(fp, (Selectable) object), parent, index);
    } else {
      // Objects that cannot be referenced are dropped; unless their kind is DYNAMIC, this also
      // fails the assertion when assertions are enabled.
      if (((Selectable) object).getKind() != ObjectType.DYNAMIC)
        assert false : object + ": should this be filtered from ScratchPad?";
    }
  }

  /**
   * Resolve the Object. A port, pin or net that is a bit of a bus resolves to a {@link SelectableRef} to that bus (a
   * {@link ComplementSignal} only if its bus already has a row). For a bus whose bits already have rows, the rows of
   * its bits are removed from the tree.
   *
   * @param object the object to resolve
   * @return a {@link SelectableRef} or the object unchanged
   */
  private Object resolveObject(Object object) {
    // Only refs are resolved; PackagePin and String objects pass through unchanged.
    if (object instanceof SelectableRef) {
      SelectableRef ref = (SelectableRef) object;
      PAFloorplan fp = this.view.getFloorplan();
      Selectable sel = ref.resolve(fp);
      if (sel instanceof SignalBus) {
        ExpandableRow bus = null;
        SigBusBitIter itr = ((SignalBus) sel).createBitIter();
        // Bits are looked up only among the direct children of Ports. The first bit that has a row
        // stops the search, and then every bit's row is removed so the bus row takes their place.
        while (bus == null && itr.hasNext()) {
          Signal bit = itr.nextBit();
          bus = findParentRow(portsNode, bit, (Set) Collections.emptySet(), false);
        }
        if (bus != null)
          removeFromTree(((SignalBus) sel).collectBits());
      } else if (sel instanceof BusTerminal) {
        ExpandableRow bus = null;
        TerminalIter itr = ((BusTerminal) sel).createTerminalBitIter();
        while (bus == null && itr.hasNext()) {
          bus = findParentRow(portsNode, itr.next(), (Set) Collections.emptySet(), false);
        }
        if (bus != null) {
          TerminalIter b = ((BusTerminal) sel).createTerminalBitIter();
          while (b.hasNext())
            removeFromTree(b.next());
        }
      } else if (sel instanceof ComplementSignal) {
        // A complement signal becomes a ref to its parent bus only when that bus already has a row
        // in Ports; otherwise the original ref is kept.
        SignalBus sBus = ((ComplementSignal) sel).getParentBus();
        SelectableRef sBusRef = new SelectableRef(fp, sBus);
        ExpandableRow row = findParentRow(portsNode, sBusRef, Collections.emptySet(), false);
        if (row != null)
          object = sBusRef;
      } else if (sel instanceof Terminal) {
        // A terminal that belongs to a bus terminal always widens to the bus, whether or not the
        // bus has a row yet.
        BusTerminal bus = ((Terminal) sel).getBusTerminal();
        if (bus != null)
          object = new SelectableRef(fp, bus);
      } else if (sel instanceof BusInstTerm) {
        ExpandableRow bus = null;
        AHInstTermIter itr = ((BusInstTerm) sel).createInstTermBitIter();
        while (bus == null && itr.hasNext()) {
          AHInstTerm bit = itr.nextInstTerm();
          bus = findParentRow(pinsNode, bit, (Set) Collections.emptySet(), false);
        }
        // Same pattern as for signal buses, checked against the direct children of Pins.
        if (bus != null) {
          AHInstTermIter b = ((BusInstTerm) sel).createInstTermBitIter();
          while (b.hasNext())
            removeFromTree(b.nextInstTerm());
        }
      } else if (sel instanceof AHInstTerm) {
        // An inst term that belongs to a bus inst term widens to that bus unconditionally.
        BusInstTerm bus = ((AHInstTerm) sel).getBusInstTerm();
        if (bus != null)
          object = new SelectableRef(fp, bus);
      } else if (sel instanceof BusNet) {
        ExpandableRow bus = null;
        NetIter itr = ((BusNet) sel).bitIterator();
        while (bus == null && itr.hasNext()) {
          bus = findParentRow(netsNode, itr.nextNet(), (Set) Collections.emptySet(), false);
        }
        // Same pattern, checked against the direct children of Nets.
        if (bus != null) {
          NetIter b = ((BusNet) sel).bitIterator();
          while (b.hasNext())
            removeFromTree(b.nextNet());
        }
      } else if (sel instanceof AHNet) {
        // A net that is a bit of a bus net widens to that bus net unconditionally.
        BusNet net = AHNet.getBusNet((AHNet) sel);
        if (net != null)
          object = new SelectableRef(fp, net);
      }
    }
    return object;
  }

  /**
   * Update the children of the {@code parent} node adding children underneath it as generated nodes
   *
   * @param parent the parent node with potential child nodes
   */
  public void updateGeneratedChildren(ExpandableRow parent) {
    if (parent instanceof ScratchPadRow) {
      ScratchPadRow spRow = (ScratchPadRow) parent;
      Object object = spRow.getObject();
      // Rows marked generated get no derived rows of their own, which stops, for example, a net
      // under a terminal from expanding further. Their children are still visited by the loop at
      // the end.
      if (!spRow.isGenerated() && object instanceof SelectableRef) {
        SelectableRef sRef = (SelectableRef) object;
        Floorplan fp = this.view.getFloorplan();
        Selectable sel = sRef.resolve(fp);
        // addIndex counts the rows generated so far; any child at or beyond it afterwards is
        // treated as obsolete.
        int addIndex = 0;
        if (sel instanceof HierInstance) {
          ArrayList instTerms = ((HierInstance) sel).getInstTerms();
          addIndex = instTerms.size();
          for (int i = 0; i < addIndex; i++) {
            InstTerm instTerm = (InstTerm) instTerms.get(i);
            SelectableRef instRef = new SelectableRef(fp, instTerm);
            // Each inst term is placed at its own index i, reusing any row already under parent
            // that holds an equal ref.
            placeNode(instRef, parent, i, parent, Collections.emptySet(), false, true);
          }
        } else if (!(sel instanceof AHNet) && !(sel instanceof BusNet)) {
          if (sel instanceof Signal || sel instanceof SignalBus || sel instanceof Terminal
              || sel instanceof BusTerminal) {
            if (sel instanceof Signal) {
              Net net = ((Signal) sel).getNetlistObject();
              if (net != null)
                placeNode(new SelectableRef(fp, net), parent, addIndex++, parent, Collections.emptySet(), false,
                    true);
            } else if (sel instanceof SignalBus) {
              Collection col = ((SignalBus) sel).collectBits();
              Iterator b = col.iterator();
              while (b.hasNext())
                placeNode(new SelectableRef(fp, (Signal) b.next()), parent, addIndex++, parent,
                    Collections.emptySet(), false, true);
            } else if (sel instanceof Terminal) {
              AHNet sigNet = ((Terminal) sel).getNet();
              if (sigNet != null)
                placeNode(new SelectableRef(fp, sigNet), parent, addIndex++, parent, Collections.emptySet(), false,
                    true);
            } else if (sel instanceof BusTerminal) {
              Iterator itr = ((BusTerminal) sel).terminalBitIterator();
              while (itr.hasNext()) {
                Terminal term = (Terminal) itr.next();
                placeNode(new SelectableRef(fp, term), parent, addIndex++, parent, Collections.emptySet(), false,
                    true);
              }
            }
          } else if (sel instanceof AHInstTerm || sel instanceof BusInstTerm) {
            if (sel instanceof AHInstTerm) {
              AHNet net = fp.getNet((AHInstTerm) sel);
              if (net != null)
                placeNode(new SelectableRef(fp, net), parent, addIndex++, parent, Collections.emptySet(),
                    false, true);
              // An inst term yields up to two rows: first the net the floorplan connects it to,
              // then the net of its own terminal.
              Terminal term = ((AHInstTerm) sel).getTerminal();
              if (term != null) {
                net = term.getNet();
                if (net != null)
                  placeNode(new SelectableRef(fp, net), parent, addIndex++, parent, Collections.emptySet(),
                      false, true);
              }
            } else if (sel instanceof BusInstTerm) {
              ArrayList bits = ((BusInstTerm) sel).getBitList();
              Iterator b = bits.iterator();
              while (b.hasNext())
                placeNode(new SelectableRef(fp, (InstTerm) b.next()), parent, addIndex++, parent,
                    Collections.emptySet(), false, true);
            }
          }
        } else if (!(sel instanceof AHNet) && sel instanceof BusNet) {
          // Reached for AHNet or BusNet. Only a BusNet that is not an AHNet generates rows (its
          // bit nets), so any other net row keeps no children.
          Iterator itr = ((BusNet) sel).getBits().iterator();
          while (itr.hasNext()) {
            AHNet sigNet = (AHNet) itr.next();
            placeNode(new SelectableRef(fp, sigNet), parent, addIndex++, parent, Collections.emptySet(), false, true);
          }
        }
        // cleanup obsolete nodes
        if (parent.getChildrenCount() > addIndex) {
          // Worked case: an instance with 3 inst terms under a row with 5 children ends with
          // addIndex 3, so children 3 and 4 are removed. A resolved kind that generates nothing
          // loses all its children.
          parent.removeChildren(new ArrayList(parent.getChildren().subList(addIndex, parent.getChildrenCount())));
        }
      }
    }
    for (int i = 0; i < parent.getChildrenCount(); i++) {
      // Recurses over the whole subtree; each child is cast to ScratchPadRow, so every row below
      // the root must be of that type.
      updateGeneratedChildren((ScratchPadRow) parent.getChildAt(i));
    }
  }

  private void placeNode(Object objectNode, ExpandableRow parent, int index, ExpandableRow kind, Set exclude,
      boolean recurse, boolean isGenerated) {
    if (parent.getChildren() == null)
      parent.setChildren(Collections.EMPTY_LIST);
    // kind is the row to search under and recurse says whether to descend; any child in exclude is
    // skipped along with its subtree.
    ExpandableRow usedParent = findParentRow(kind, objectNode, exclude, recurse);
    if (usedParent != null) {
      // An existing row is moved rather than copied, so it keeps its own children.
      int usedIndex = this.indexOfObject(usedParent, objectNode);
      if (usedParent != parent) {
        ScratchPadRow node = (ScratchPadRow) usedParent.getChildren().remove(usedIndex);
        // A negative index appends. For example, with children [a, b, c], placing b's object at -1
        // removes b from index 1 and appends it, giving [a, c, b].
        parent.getChildren().add(index < 0 ? parent.getChildrenCount() : index, node);
        node.setParent(parent);
        node.setGenerated(isGenerated);
      } else if (usedIndex != index) {
        ScratchPadRow node = (ScratchPadRow) parent.getChildren().remove(usedIndex);
        parent.getChildren().add(index < 0 ? parent.getChildrenCount() : index, node);
        node.setGenerated(isGenerated);
      } else {
        // The row is already in place, so only its generated flag is updated.
        ScratchPadRow node = (ScratchPadRow) parent.getChildAt(index);
        node.setGenerated(isGenerated);
      }
    } else {
      ScratchPadRow node = new ScratchPadRow(this.view, objectNode);
      parent.getChildren().add(index < 0 ? parent.getChildrenCount() : index, node);
      node.setParent(parent);
      node.setGenerated(isGenerated);
    }
  }

  /**
   * Returns node itself when one of its direct children holds an equal object. Otherwise, when
   * recurse is set, returns the first hit found depth-first in child order; failing that, returns
   * null.
   */
  private ExpandableRow findParentRow(ExpandableRow node, Object objectData, Set exclude, boolean recurse) {
    ExpandableRow row = null;
    for (int itr = 0; itr < node.getChildrenCount() && row == null; ++itr) {
      ScratchPadRow child = (ScratchPadRow) node.getChildAt(itr);
      if (!exclude.contains(child))
        if (objectData.equals(child.getObject()))
          row = node;
        else if (recurse)
          row = findParentRow(child, objectData, exclude, true);
    }
    return row;
  }

  /**
   * Position of the first direct child holding an equal object, or -1 if none does.
   */
  private int indexOfObject(ExpandableRow node, Object object) {
    int nodeCount = node.getChildrenCount();
    for (int i = 0; i < nodeCount; ++i) {
      ScratchPadRow child = (ScratchPadRow) node.getChildAt(i);
      if (object.equals(child.getObject())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Always 1 column for ScratchPad tree table
   *
   * @return the number 1
   */
  public int getColumnCount() {
    return 1;
  }

  public String getColumnName(int columnIndex) {
    // The assert runs only with assertions enabled; otherwise every index gets the same name.
    assert columnIndex == 0 : "only one column in main table";
    return "Object Name";
  }

  public void expandRow(ExpandableRow row, boolean expand) {
    ScratchPad pad = (ScratchPad) this.view.getDockedView(ViewType.ECO_SCRATCH_PAD);
    // The docked scratch pad's panel stops broadcasting selection changes while the row expands or
    // collapses, and is switched back on afterwards.
    pad.contentPanel.setBroadcastSelectionChanges(false);
    super.expandRow(row, expand);
    pad.contentPanel.setBroadcastSelectionChanges(true);
  }

  public Object getRoot() {
    return this.getRootNode();
  }

}
