/*
 * Sets up a synthesis import for a project directory and looks up summary files by synthesis tool
 * kind.
 */
package ui.project;

import ui.data.common.NativeObject;

public class SynthImport
   extends NativeObject
{
  public SynthImport(String synthDir, Project pProj)
  {
    super(projecti.new_SynthImport());
    // This must run after super, which stores m_cPtr.
    projecti.SynthImport_setupSynthProjectInfo_(m_cPtr, synthDir, pProj.getCPtr());
  }

  public void deleteCObject()
  {
    projecti.delete_SynthImport(m_cPtr);
  }

  public String getSummaryFile(SynthType type, String job)
  {
    if (type == SynthType.XST)
    {
      return projecti.SynthImport_getXSTSummaryFile(m_cPtr, job);
    }
    else if (type == SynthType.Synplicity)
    {
      return projecti.SynthImport_getSynplifySummaryFile(m_cPtr, job);
    }

    // Reached only when type is null, since the enum has just two constants. The job string is
    // then returned unchanged.
    return job;
  }
}
