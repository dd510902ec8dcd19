/*
 * Gives access to the set of projects through one of two native APIs. The flag set at construction
 * picks projectbasei when true and projecti when false, for every call.
 */
package ui.project;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.projectbase.projectbasei;

public class ProjectManager
   extends NativeObject
{
  public ProjectManager(long cPtr, boolean _useInterface)
  {
    super(cPtr);
    useInterface = _useInterface;
  }

  public ProjectIter createProjectIter()
  {
    return useInterface ?
           new ProjectIter(projectbasei.IMgr_createIProjectIter(m_cPtr)) :
           new ProjectIter(projecti.ProjectMgr_createProjectIter(m_cPtr));
  }

  /**
   * The interface path returns a long, which is cast to int.
   */
  public int getProjectCount()
  {
    return useInterface ?
           (int) projectbasei.IMgr_projectCount(m_cPtr) :
           projecti.ProjectMgr_projectCount(m_cPtr);
  }

  public void setCurrentProject(Project pProj)
  {
    // On the interface path this call does nothing, and the current project stays as it was.
    if (!useInterface)
    {
      projecti.ProjectMgr_setCurrProject(m_cPtr, pProj.getCPtr());
    }
  }

  /**
   * Returns a raw handle, not a Project object.
   */
  public long getCurrentProject()
  {
    return useInterface ?
           projectbasei.IMgr_getCurrentIProject(m_cPtr) :
           projecti.ProjectMgr_getCurrProject(m_cPtr);
  }

  /**
   * The count is used only as the list's starting capacity. The iterator decides which entries are
   * added, so the list holds whatever it yields.
   */
  public List getAllProjects()
  {
    int size = getProjectCount();
    List array = new ArrayList(size);
    ProjectIter iter = createProjectIter();
    while (iter.hasNext())
      array.add(iter.nextProject());
    return array;
  }

  public boolean hasProjects()
  {
    return getProjectCount() > 0;
  }

  private boolean useInterface = false;
}
