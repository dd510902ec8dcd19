/*
 * Wraps a native instance set from ainetlisti. One constructor adopts an existing pointer with
 * caller-chosen ownership; the other allocates a new set and owns it. Iteration and
 * createCollection both read through AHInstanceSetIter, which wraps each entry with
 * AHFactory.newInstance.
 */
package ui.data.ahier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class AHInstanceSet
        extends OwnedNativeObject
{
  // CONSTRUCTORS
  /**
   * AHInstanceSet constructor
   *
   * @param ptr pointer to AHInstanceSet C++ class instance
   */
  public AHInstanceSet (long ptr, boolean memOwn)
  {
    super(ptr, memOwn);
  }

  public AHInstanceSet ()
  {
    // The set is allocated here and marked as owned, so deleteCObject frees it.
    m_cPtr = ainetlisti.new_AHInstanceSet();
    m_cMemOwn = true;
  }

  @Override
  public void deleteCObject ()
  {
    ainetlisti.delete_AHInstanceSet(m_cPtr);
  }

  // PROPER METHODS
  /**
   * createIter
   *
   * @return AHInstanceSetIter
   */
  public AHInstanceSetIter createIter ()
  {
    // The set itself is handed to the iterator together with the native iterator pointer.
    return new AHInstanceSetIter(ainetlisti.AHInstanceSet_createIter(m_cPtr), this);
  }

  public int size ()
  {
    return ainetlisti.AHInstanceSet_size(m_cPtr);
  }

  public boolean isEmpty ()
  {
    return size() == 0;
  }

  public Iterator iterator ()
  {
    return createIter();
  }

  public boolean contains (AHInstance instance)
  {
    return ainetlisti.AHInstanceSet_contains(m_cPtr, instance.getCPtr());
  }

  public Collection createCollection ()
  {
    ArrayList result;
    AHInstanceSetIter iter;
    // The list is presized to the set's size; any entry that AHFactory cannot wrap is added as
    // null.
    result = new ArrayList(this.size());
    iter = this.createIter();
    while (iter.hasNext()) {
      result.add(iter.nextInstance());
    }
    return result;
  }
}
