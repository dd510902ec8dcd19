/*
 * Read-only view over one design spec. Each getter calls a HAPRDesignSpec function on the stored
 * handle and wraps the result in a fresh Java object, or maps it to an enum.
 */
package ui.project;

import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.SynthNetlistSpec;
import ui.data.common.NativeObject;

public class DesignSpec extends NativeObject
{
  public DesignSpec(long cPtr, Project pProj)
  {
    super(cPtr);
    m_project = pProj;
  }

  public DeviceInfo2 getPart()
  {
    long p = projecti.HAPRDesignSpec_getPart(m_cPtr);
    // A new DeviceInfo2 is built on every call, even when the part has not changed.
    return new DeviceInfo2(p);
  }

  public ProjectDataType getType()
  {
    // Ids with no matching constant become UNKNOWN rather than failing.
    return ProjectDataType.fromId(projecti.HAPRDesignSpec_getType(m_cPtr));
  }

  public ProjectDisplayType getDisplayType()
  {
    // Ids with no matching constant become UNKNOWN.
    return ProjectDisplayType.fromId(projecti.HAPRDesignSpec_getDisplayType(m_cPtr));
  }

  public DesignGroup getSrcSet()
  {
    return new DesignGroup(projecti.HAPRDesignSpec_getSrcSet(m_cPtr));
  }

  public DesignGroup getConstrsSet()
  {
    return new DesignGroup(projecti.HAPRDesignSpec_getConstrsSet(m_cPtr));
  }

  /**
   * The top design of the spec, the design group that names it.
   */
  public DesignGroup getTopDesign()
  {
    return new DesignGroup(projecti.HAPRDesignSpec_getTopDesign(m_cPtr));
  }

  public SynthNetlistSpec getSynthNetlistSpec()
  {
    long p = projecti.HAPRDesignSpec_getSynthNetlistSpec(m_cPtr);
    // The second argument is false here; no other getter passes such a flag.
    return new SynthNetlistSpec(p, false);
  }

  public ExperimentRun getImplRun()
  {
    long run = projecti.HAPRDesignSpec_getImplRun(m_cPtr);
    // A zero handle means the spec has no implementation run, so callers must handle a null
    // result.
    if (run != 0)
    {
      return new ExperimentRun(run);
    }
    return null;
  }

  public String getDcpFile()
  {
    return projecti.HAPRDesignSpec_getDcpFile(m_cPtr);
  }

  public String getConfiguration()
  {
    return projecti.HAPRDesignSpec_getConfiguration(m_cPtr);
  }

  private Project m_project;
}
