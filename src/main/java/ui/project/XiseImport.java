/*
 * Prepares an import for an xise project path on a project, then returns summary files for named
 * jobs.
 */
package ui.project;

import ui.data.common.NativeObject;

public class XiseImport
   extends NativeObject
{
  public XiseImport(String _xiseProjectPath, Project pProj)
  {
    super(projecti.new_XiseImport());
    // This relies on m_cPtr, which the super call set just before.
    projecti.XiseImport_setupXiseProjectInfo_(m_cPtr, _xiseProjectPath, pProj.getCPtr());
  }

  public void deleteCObject()
  {
    projecti.delete_XiseImport(m_cPtr);
  }

  public String getSummaryFile(String _job)
  {
    return projecti.XiseImport_getSummaryFile(m_cPtr, _job);
  }
}
