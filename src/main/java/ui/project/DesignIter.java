/*
 * Java-side iterator over designs, driven by a handle. Each step asks projecti for the next entry
 * and wraps it, together with the owning project, as a Design.
 */
package ui.project;

import java.util.Iterator;

import ui.data.common.AbstractIter;

public class DesignIter extends AbstractIter implements Iterator
{
  public DesignIter(long cPtr, Project proj)
  {
    // The project is stored here because the base constructor is given null, and every Design this
    // iterator returns needs it.
    super(cPtr, null);
    m_project = proj;
  }

  public void deleteCObject()
  {
    projecti.delete_DesignIter(m_cPtr);
  }

  public boolean hasNext()
  {
    return projecti.DesignIter_hasNext(m_cPtr);
  }

  public Design nextDesign()
  {
    // A new Design wrapper is built on every call, so two calls never return the same Java object.
    return new Design(m_project, projecti.DesignIter_next(m_cPtr));
  }

  public void remove()
  {
    // not required by interface
  }

  public Object next()
  {
    return nextDesign();
  }

  private Project m_project;
}
