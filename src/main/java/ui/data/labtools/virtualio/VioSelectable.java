/*
 * Java handle for one native hardware VIO object: each getter asks lthwdatai for the current
 * value, so nothing is cached here. It plugs into the selection framework with the VIO name as its
 * name and HW_VIO as its kind, fills probe vectors through a ProbeManager, and exposes itself to
 * Tcl as a TclAny.
 */
package ui.data.labtools.virtualio;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.chipscope.ProbeManager;
import ui.data.chipscope.ProbeVector;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.labtools.LabDevice;
import ui.data.labtools.lthwdatai;

public class VioSelectable extends NativeObject implements Selectable, TclAnyAccessor
  {
  public VioSelectable(long cPtr)
    {
    super(cPtr);
    }

  public String getVioName()
    {
    return lthwdatai.HWVIO_getName(m_cPtr);
    }

  public long getRefreshRateMillis()
    {
    return lthwdatai.HWVIO_getRefreshRateMillSec(m_cPtr);
    }

  public String getCoreName()
    {
    return lthwdatai.HWVIO_getCoreName(m_cPtr);
    }

  public String getUserLabel()
    {
    return lthwdatai.HWVIO_getUserLabel(m_cPtr);
    }

  public String getCoreId()
    {
    return lthwdatai.HWVIO_getCoreID(m_cPtr);
    }

  public String getStatus()
    {
    return lthwdatai.HWVIO_getStatus(m_cPtr);
    }

  public LabDevice getDevice()
    {
    long cPtrDev = lthwdatai.HWVIO_getDevice(m_cPtr);
    // A zero device pointer yields null instead of a LabDevice.
    return (cPtrDev != 0) ? new LabDevice(cPtrDev) : null;
    }

  @Override
  public String getName() {
	return getVioName();
  }
  
  @Override
  public String formatName(Object parent) {
	  return getName();
  }
  
  @Override
  public ResourceItem getKind()
    {
    return ObjectType.HW_VIO;
    }

  @Override
  public String getTypeName()
    {
    return getKind().getName();
    }

  @Override
  public String getDescription2(boolean withType)
    {
    return getTypeName();
    }

  /**
   * Allocates a new ProbeVector and has native code fill it with the probes found by the manager
   * for this VIO's device name and VIO name.
   */
  public ProbeVector getProbes(ProbeManager mgr)
    {
    ProbeVector probes = new ProbeVector();
    lthwdatai.getProbesForVIO(mgr.getCPtr(), getDevice().getName(), getName(), probes.getCPtr());
    return probes;
    }

  public String getCellName()
    {
    return lthwdatai.HWVIO_getCellName(m_cPtr);
    }

  @Override
  public String toString()
    {
    return getName();
    }

  @Override
  public TclAny getSelf()
    {
    // Creates an empty TclAny, and native code then fills it from this VIO's pointer.
    TclAny result = new TclAny();
    lthwdatai.getTclAnyForHWVIO(getCPtr(), result.getCPtr());
    return result;
    }

  }
