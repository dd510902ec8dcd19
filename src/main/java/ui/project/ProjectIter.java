/*
 * Iterates over projects from a handle. Each handle it yields is resolved to a Project object that
 * PlanAhead already holds, if one exists.
 */
package ui.project;

import java.util.Iterator;

import ui.PlanAhead;
import ui.data.common.AbstractIter;

public class ProjectIter
   extends AbstractIter
   implements Iterator
{
  public ProjectIter(long cPtr)
  {
    super(cPtr, null);
  }

  public void deleteCObject()
  {
    projecti.delete_ProjectIter(m_cPtr);
  }

  public boolean hasNext()
  {
    return projecti.DesignIter_hasNext(m_cPtr);
  }

  /**
   * Reusing the Project found by findProject keeps a single wrapper per handle. A new Project is
   * built only when none is registered.
   */
  public Project nextProject()
  {
    long next = projecti.ProjectIter_next(m_cPtr);

    Project proj = PlanAhead.sharedInstance().findProject(next);
    if (proj == null)
    {
      proj = new Project(next, false);
    }

    return proj;
  }

  public void remove()
  {
    // not required by interface
  }

  public Object next()
  {
    return nextProject();
  }
};
