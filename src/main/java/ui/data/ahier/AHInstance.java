/*
 * Abstract base for hierarchical instance wrappers, which AHFactory builds as HierInstance or
 * PhyBlock. Flag and count queries forward to ahieri on m_cPtr. The child helpers all read the
 * subclass's getChildIter and build Java lists from it. isDescendantOf walks up the Floorplan
 * parent chain, and drivesNet scans a net's inst terms for an output owned by this instance.
 */
package ui.data.ahier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.HierarchyCollector;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.TclAnyAccessor;
import ui.data.netlist.collections.InstanceIter;
import ui.data.place.PlaceApi;

/**
 * AHInstance is the base class for a HierInstance and an PhyBlock.
 */
public abstract class AHInstance
        extends Element2
        implements Selectable, HierarchyCollector, TclAnyAccessor
{

  /*
   * CONSTRUCTORS
   */
  public AHInstance (long cPtr)
  {
    super(cPtr);
  }

  @Override
  public long getUpcastPtr ()
  {
    return ahieri.AHInstance_SWIGUpcast(m_cPtr);
  }

  /*
   * PROPER METHODS
   */
  public abstract Cellview getCellview ();

  public String getMasterName ()
  {
    return getCellview().getName();
  }

  public int getInstanceCount ()
  {
    return ahieri.AHInstance_instanceCount(m_cPtr);
  }

  public int getInstTermCount ()
  {
    return ahieri.AHInstance_instTermCount(m_cPtr);
  }

  public boolean isPrimitive ()
  {
    return ahieri.AHInstance_isPrimitive(m_cPtr);
  }

  public boolean isLeafInstance ()
  {
    // A leaf instance is defined as an architecture leaf; isSimpleLeaf and the child partitioning
    // below depend on this.
    return isArchLeaf();
  }

  public boolean isInternalInstance ()
  {
    return ahieri.AHInstance_isInternal(m_cPtr);
  }

  public boolean isInternal ()
  {
    // Always returns false whatever the native state; isInternalInstance is the method that
    // queries ahieri.
    return false;
  }

  public boolean isEmpty ()
  {
    return ahieri.AHInstance_isEmpty(m_cPtr);
  }

  public boolean isHierBlackBox ()
  {
    return ahieri.AHInstance_isHierBlackBox(m_cPtr);
  }

  public boolean isPrimMacro ()
  {
    return ahieri.AHInstance_isPrimMacro(m_cPtr);
  }

  public boolean isPrimitiveMacro ()
  {
    return isPrimMacro();
  }

  public boolean isArchLeaf ()
  {
    return ahieri.AHInstance_isArchLeaf(m_cPtr);
  }

  public AHInstTermIter createInstTermIter ()
  {
    // The returned iterator takes ownership of the native iterator, so the caller need not delete
    // it separately.
    return new AHInstTermIter(ahieri.AHInstance_createInstTermIter(m_cPtr));
  }

  @Override
  public abstract String getName ();

  public abstract ObjectType getObjectType ();

  @Override
  public abstract String getTypeName ();

  @Override
  public abstract String getDescription2 (boolean htmlFormat);

  public String accept (Netlist visitor)
  {
    return visitor.getHierName(this);
  }

  public boolean isDescendantOf (AHInstance inst, Floorplan floorplan)
  {
    AHInstance curInst;

    // Walk up from inst through its parents until this instance is reached.
    for (curInst = inst; curInst != null && !curInst.equals(this); curInst = floorplan.getParentInstance(curInst)) {
    }
    // The loop stops either on this instance or when the parent chain runs out. If inst equals
    // this it returns true at once, so an instance counts as its own descendant. A null inst
    // returns false.
    return (curInst != null);
  }

  public abstract InstanceIter getChildIter ();

  /**
   * Return the children under this instance. The non-leaf instances are sorted
   * in order of decreasing number of primitives and followed by the leaf
   * instances.
   *
   * @param flatNetlist a flat netlist
   * @return iterator over the sorted children
   */
  public Iterator getSortedChildren (ui.data.ahier.Netlist flatNetlist)
  {
    ArrayList sortedHierChildren;
    ArrayList leafInstances;
    HierInstance instance;

    sortedHierChildren = new ArrayList(128);

    InstanceIter childIter = getChildIter();
    leafInstances = new ArrayList();
    while (childIter.hasNext()) {
      instance = childIter.nextInstance();
      // Leaves are held back so that only non-leaf children are sorted; the leaves are appended
      // afterwards in iteration order.
      if (instance.isLeafInstance()) {
        leafInstances.add(instance);
      }
      else {
        sortedHierChildren.add(instance);
      }
    }
    // Collections.sort is stable, so children with equal primitive counts keep their iteration
    // order. For example, counts 5, 12, 5 become 12, 5, 5, with the two 5s in their original
    // order.
    Collections.sort(sortedHierChildren,
                     new InstanceComparator(this, flatNetlist));
    sortedHierChildren.addAll(leafInstances);
    return sortedHierChildren.iterator();
  }

  /**
   * Return the direct children of this instance, leaf and non-leaf, in iteration order.
   */
  public Collection getChildInstances ()
  {
    Collection childInsts = new ArrayList();
    for (InstanceIter i = getChildIter(); i.hasNext();) {
      childInsts.add(i.nextInstance());
    }
    return childInsts;
  }

  public Collection getHierChildren ()
  {
    Collection hierChildInsts;
    HierInstance inst;

    hierChildInsts = new ArrayList();
    for (InstanceIter i = getChildIter(); i.hasNext();) {
      inst = i.nextInstance();
      // Leaf children are skipped, so this returns the same non-leaf set that getSortedChildren
      // sorts, but unsorted.
      if (!inst.isLeafInstance()) {
        hierChildInsts.add(inst);
      }
    }
    return hierChildInsts;
  }

  public boolean drivesNet (AHNet net)
  {
    AHInstTerm nextInstTerm;
    AHInstTermIter iter;

    iter = net.createInstTermIter();
    while (iter.hasNext()) {
      nextInstTerm = iter.nextInstTerm();
      // Only OUT terminals count as driving; an INOUT pin on this instance does not make this
      // return true.
      if (nextInstTerm.getTermType() == TerminalType.OUT
              && this.equals(nextInstTerm.getInstance())) {
        return true;
      }
    }
    return false;
  }

  public boolean isSimpleLeaf ()
  {
    // For example, an arch-leaf instance that is neither a hierarchical black box nor a primitive
    // macro counts as a simple leaf.
    return (!isHierBlackBox() && isLeafInstance() && !isPrimitiveMacro());
  }

  public boolean isPlaceable (PlaceApi placeApi)
  {
    return placeApi.isHierarchical(this);
  }

  @Override
  public ResourceItem getKind ()
  {
    return getObjectType();
  }

}
