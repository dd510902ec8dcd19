/*
 * Answers lookups and count updates on a Swing tree of constraint entries. Root, category and
 * command nodes hold ConstraintNode user objects, and constraint objects hang as Constraint user
 * objects under their command node, the shape SdcTreeBuilder.buildTree produces. Searches walk
 * depth-first from the root and stop at command nodes, so an object is reached only through its
 * command. When propagateCounts is set, inserting or removing an object adjusts the count on its
 * command node and on each ancestor up to the root. Structure and count changes are reported
 * through DefaultTreeModel events so views redraw.
 */
package ui.sdc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import ui.data.Selectable;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.StandardConstrCategory;

public class ConstraintTreeModel extends DefaultTreeModel {

  /**
   * Fixed at construction; when true, insertObject and removeObject keep ancestor counts in step
   * with the objects below them.
   */
  private boolean propagateCounts;

  ConstraintTreeModel(TreeNode root, boolean propagateCounts) {
    super(root);
    this.propagateCounts = propagateCounts;
  }

  /**
   * True for root, category and command nodes alike, since all of them hold a ConstraintNode;
   * false for object nodes and null.
   */
  public boolean isConstraintNode(DefaultMutableTreeNode node) {
    Selectable selectable = getSelectable(node);
    return (null != selectable) && (selectable instanceof ConstraintNode);
  }

  public boolean isCategoryNode(DefaultMutableTreeNode node) {
    Selectable selectable = getSelectable(node);
    return (null != selectable) && (selectable instanceof ConstraintNode) &&
            (((ConstraintNode) selectable).getConstraint() instanceof StandardConstrCategory);
  }

  public boolean isCommandNode(DefaultMutableTreeNode node) {
    Selectable selectable = getSelectable(node);
    return (null != selectable) && (selectable instanceof ConstraintNode) &&
            (((ConstraintNode) selectable).getConstraint() instanceof SdcCommand);
  }

  public boolean isObjectNode(DefaultMutableTreeNode node) {
    Selectable selectable = getSelectable(node);
    return (null != selectable) && (selectable instanceof Constraint);
  }

  /**
   * Each node's user object must be a Selectable or null, or the cast throws ClassCastException; a
   * null node yields null.
   */
  public Selectable getSelectable(DefaultMutableTreeNode node) {
    return (null != node) ? (Selectable) node.getUserObject() : null;
  }

  /**
   * For an object node this returns the constraint's type, so callers get a ConstrCategory
   * whichever level of node they pass.
   */
  public ConstrCategory getItem(DefaultMutableTreeNode node) {
    Selectable selectable = getSelectable(node);
    if (null != selectable) {
      // it may be either a Constraint or a ConstraintNode
      if (selectable instanceof Constraint) {
        return ((Constraint) selectable).getType();
      } else if (selectable instanceof ConstraintNode) {
        return ((ConstraintNode) selectable).getConstraint();
      }
    }
    return null;
  }

  /**
   * Treats hidden items as commands and casts them; an object node's type counts too, so an object
   * node yields its command.
   */
  public SdcCommand getCommand(DefaultMutableTreeNode node) {
    ConstrCategory item = getItem(node);
    return ((null != item) && item.isHidden()) ? (SdcCommand) item : null;
  }

  /**
   * The opposite test: a non-hidden item is cast to StandardConstrCategory.
   */
  public StandardConstrCategory getCategory(DefaultMutableTreeNode node) {
    ConstrCategory item = getItem(node);
    return ((null != item) && !item.isHidden()) ? (StandardConstrCategory) item : null;
  }

  public Constraint getObject(DefaultMutableTreeNode node) {
    Selectable selectable = getSelectable(node);
    return ((null != selectable) && (selectable instanceof Constraint)) ? (Constraint) selectable : null;
  }

  /**
   * Returns 0 when the item has no node; the cast holds because findNodeFor only returns nodes
   * holding a ConstraintNode. An uncounted node's -1 is returned as is.
   */
  public int getCount2(ConstrCategory item) {
    DefaultMutableTreeNode node;
    Selectable selectable;
    int count;
    node = findNodeFor(item);
    selectable = getSelectable(node);
    count = (null != selectable) ? ((ConstraintNode) selectable).getCount() : 0;
    return count;
  }

  /**
   * Sets only this node's count, leaving ancestors unchanged, and fires nodeChanged; unknown items
   * are ignored.
   */
  public void setCount2(ConstrCategory item, int count2) {
    DefaultMutableTreeNode node = findNodeFor(item);
    Selectable selectable = getSelectable(node);
    if (null != selectable) {
      ((ConstraintNode) selectable).setCount(count2);
      nodeChanged(node);
    }
  }

  public void increment(ConstrCategory item) {
    DefaultMutableTreeNode node = findNodeFor(item);
    Selectable selectable = getSelectable(node);
    if (null != selectable) {
      ConstraintNode node2 = ((ConstraintNode) selectable);
      int count = node2.getCount();
      // A negative start counts as 0, so an uncounted node at -1 becomes 1 while one at 4 becomes
      // 5.
      count = (count < 0) ? 0 : count;
      count += 1;
      node2.setCount(count);
      nodeChanged(node);
    }
  }

  public void decrement(ConstrCategory item) {
    DefaultMutableTreeNode node = findNodeFor(item);
    Selectable selectable = getSelectable(node);
    if (null != selectable) {
      ConstraintNode node2 = ((ConstraintNode) selectable);
      int count = node2.getCount();
      count -= 1;
      // Clamped after subtracting, so 3 becomes 2, while 0 and -1 both become 0.
      count = (count < 0) ? 0 : count;
      node2.setCount(count);
      nodeChanged(node);
    }
  }

  /**
   * Maps the object's type id to a command, finds that command's node, and scans only its direct
   * children for the first equal Constraint; a null argument, an unknown id or a command absent
   * from the tree gives null.
   */
  public DefaultMutableTreeNode findNode(Constraint selectable) {
    DefaultMutableTreeNode result = null;
    SdcCommand command = (null == selectable) ? null : SdcCommand.fromId(selectable.getTypeId());
    if (null != command) {
      DefaultMutableTreeNode commandNode = findNodeFor(command);
      if (null != commandNode) {
        Enumeration enum2 = commandNode.children();
        while (enum2.hasMoreElements()) {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode) enum2.nextElement();
          Object userObject = node.getUserObject();
          if ((userObject instanceof Constraint) && selectable.equals((Constraint) userObject)) {
            result = node;
            break;
          }
        }
      }
    }
    return result;
  }

  public DefaultMutableTreeNode findNodeFor(ConstrCategory item) {
    return findNodeIn((DefaultMutableTreeNode) getRoot(), item);
  }

  /**
   * Depth-first preorder search: returns base on a match, never looks inside command or object
   * nodes, and otherwise returns the first hit among the children in order. Example: seeking
   * SET_FALSE_PATH from the root checks each clock command node without entering it, then matches
   * under the exceptions category.
   */
  public DefaultMutableTreeNode findNodeIn(DefaultMutableTreeNode base, ConstrCategory item) {
    if (null != item) {
      Selectable selectable = getSelectable(base);
      if (selectable instanceof Constraint) {
        return null;
      } else if (selectable instanceof ConstraintNode) {
        ConstrCategory item2 = ((ConstraintNode) selectable).getConstraint();
        if (item.equals(item2)) {
          return base;
        }
        if (item2 instanceof SdcCommand) {
          return null; // command nodes hold only objects
        } else {
          // category or root: search the children
          DefaultMutableTreeNode result;
          Enumeration enum2 = base.children();
          while (enum2.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) enum2.nextElement();
            result = findNodeIn(node, item);
            if (null != result) {
              return result;
            }
          }
        }
      }
    }
    return null;
  }

  public SdcCommand getCommandOf(DefaultMutableTreeNode node) {
    return toCommand(getItem(node));
  }

  public SdcCommand toCommand(ConstrCategory item) {
    return resolveCommand(item);
  }

  public SdcCommand getFirstCommand() {
    return getCommand(findFirstCommandNode());
  }

  /**
   * A command resolves to itself; any other item resolves to the first command node beneath its
   * node in preorder, and an item not in the tree gives null.
   */
  private SdcCommand resolveCommand(ConstrCategory item) {
    if (item instanceof SdcCommand) {
      return (SdcCommand) item;
    }
    return getCommand(findCommandNode(findNodeFor(item)));
  }

  private DefaultMutableTreeNode findFirstCommandNode() {
    return findCommandNode((DefaultMutableTreeNode) getRoot());
  }

  /**
   * Returns the first node in preorder, starting with scout itself, whose item is an SdcCommand;
   * object nodes and a null scout give null.
   */
  private DefaultMutableTreeNode findCommandNode(DefaultMutableTreeNode scout) {
    Selectable selectable = getSelectable(scout);
    if (selectable instanceof Constraint) {
      return null;
    } else if (selectable instanceof ConstraintNode) {
      ConstrCategory item = ((ConstraintNode) selectable).getConstraint();
      if ((null != item) && (item instanceof SdcCommand)) { // command node
        return scout;
      }
      Enumeration enum2 = scout.children();
      while (enum2.hasMoreElements()) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) enum2.nextElement();
        DefaultMutableTreeNode result = findCommandNode(node);
        if (null != result) {
          return result;
        }
      }
    }
    return null;
  }

  /**
   * Postorder walk over every node collecting non-null items into a set, so repeats collapse and
   * order is lost; object nodes contribute their type.
   */
  public Collection getItems() {
    Collection coll;
    DefaultMutableTreeNode node;
    ConstrCategory item;
    coll = new HashSet();
    node = (DefaultMutableTreeNode) getRoot();
    for (Enumeration enum2 = node.postorderEnumeration(); enum2.hasMoreElements(); ) {
      item = getItem((DefaultMutableTreeNode) enum2.nextElement());
      if (null != item) {
        coll.add(item);
      }
    }
    return coll;
  }

  /**
   * Postorder walk keeping hidden items in first-seen order; the set only filters repeats, so each
   * command appears once in the list.
   */
  public ArrayList getCommands() {
    ArrayList list;
    HashSet coll;
    DefaultMutableTreeNode node;
    ConstrCategory item;
    coll = new HashSet();
    list = new ArrayList();
    node = (DefaultMutableTreeNode) getRoot();
    for (Enumeration enum2 = node.postorderEnumeration(); enum2.hasMoreElements(); ) {
      item = getItem((DefaultMutableTreeNode) enum2.nextElement());
      if ((null != item) && item.isHidden() && !coll.contains(item)) {
        coll.add((SdcCommand) item);
        list.add((SdcCommand) item);
      }
    }
    return list;
  }

  /**
   * Follows parent links from the item's node to the root, so the root's item is included; the set
   * is empty when the item is not in the tree, and holds the item itself only when withBase is
   * true.
   */
  public Collection collectWithAncestors(ConstrCategory item, boolean withBase) {
    HashSet coll;
    DefaultMutableTreeNode node;
    DefaultMutableTreeNode node2;
    ConstrCategory item2;
    coll = new HashSet();
    node = findNodeFor(item);
    if (null != node) {
      // base item
      if (withBase) {
        coll.add(item);
      }
      // ancestors
      for (node2 = (DefaultMutableTreeNode) node.getParent(); null != node2; node2 = (DefaultMutableTreeNode) node2.getParent()) {
        item2 = getItem(node2);
        if (null != item2) {
          coll.add(item2);
        }
      }
    }
    return coll;
  }

  /**
   * Returns null when the item is not in the tree. A command gives a one-element list; for any
   * other node each child's item is looked up again from the root and its commands appended in
   * child order.
   */
  public ArrayList getLeafCommands(ConstrCategory item) {
    DefaultMutableTreeNode scout;
    ArrayList coll;
    scout = findNodeFor(item);
    if (null == scout) {
      return null;
    }
    coll = new ArrayList();
    item = getCommand(scout);
    if (null != item) { // leaf
      coll.add(item);
    } else // root or category
    {
      ArrayList coll2;
      for (Enumeration enum2 = scout.children(); enum2.hasMoreElements(); ) {
        coll2 = getLeafCommands(getItem((DefaultMutableTreeNode) enum2.nextElement()));
        if (null != coll2) {
          coll.addAll(coll2);
        }
      }
    }
    return coll;
  }

  /**
   * Appends the object as the last child of its command node, itself allowing no children; returns
   * null for a null object, an id with no command, or a command left out of the tree. The command
   * node must allow children, or DefaultMutableTreeNode.insert throws IllegalStateException.
   */
  public DefaultMutableTreeNode insertObject(Constraint constraint) {
    DefaultMutableTreeNode newNode = null;
    if (null != constraint) {
      SdcCommand command = SdcCommand.fromId(constraint.getTypeId());
      if (null != command) {
        DefaultMutableTreeNode commandNode = findNodeFor(command);
        if (null != commandNode) {
          newNode = new DefaultMutableTreeNode(constraint, false);
          insertNodeInto(newNode, commandNode, commandNode.getChildCount());
          if (propagateCounts) {
            DefaultMutableTreeNode node = commandNode;
            // Starts at the command node and climbs to the root, so category and root counts cover
            // all objects beneath them.
            for (; null != node; node = (DefaultMutableTreeNode) node.getParent()) {
              ((ConstraintNode) node.getUserObject()).increment();
              nodeChanged(node);
            }
          }
        }
      }
    }
    return newNode;
  }

  public void removeObject(Constraint constraint) {
    DefaultMutableTreeNode node = findNode(constraint);
    if (null != node) {
      // The parent is read first because removeNodeFromParent detaches the node and clears its
      // parent link.
      DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
      removeNodeFromParent(node);
      if (propagateCounts) {
        // update ancestors counts
        for (; null != parent; parent = (DefaultMutableTreeNode) parent.getParent()) {
          ((ConstraintNode) parent.getUserObject()).decrement();
          nodeChanged(parent);
        }
      }
    }
  }

  /**
   * Each element must be a Constraint or the cast throws; elements with no node are skipped by
   * removeObject.
   */
  public void removeObjects(Collection coll) {
    java.util.Iterator iter = coll.iterator();
    while (iter.hasNext()) {
      removeObject((Constraint) iter.next());
    }
  }

  /**
   * Only fires nodeChanged so views redraw the object's row; an object not in the tree is ignored.
   */
  public void refreshObject(Constraint obj) {
    DefaultMutableTreeNode node = findNode(obj);
    if (null != node) {
      nodeChanged(node);
    }
    return;
  }

}
