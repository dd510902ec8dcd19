/*
 * Wraps a native bitstream record behind its pointer and presents it as a selectable item of the
 * bitstream kind. The name, file name and mask file are read from the native layer on every call
 * and are not cached. getSelf builds a new TclAny and has the native layer fill it from this
 * object's pointer.
 */
package ui.data.labtools;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;

public class DeviceFileInfo extends NativeObject implements Selectable, TclAnyAccessor
{

  public DeviceFileInfo(long cPtr_)
  {
    super(cPtr_);
  }

  @Override
  public String formatName(Object option)
  {
    return getName();
  }

  @Override
  public ResourceItem getKind()
  {
    return ObjectType.HW_BITSTREAM;
  }

  @Override
  public String getTypeName()
  {
    return getKind().getName();
  }

  @Override
  public String getDescription2(boolean specific)
  {
    return getTypeName();
  }

  @Override
  public String getName()
  {
    return lthwdatai.HWBitstream_getName(m_cPtr);
  }

  public String getFileName()
  {
    return lthwdatai.HWBitstream_getFileName(m_cPtr);
  }

  public String getMaskFile()
  {
    return lthwdatai.HWBitstream_getMaskFile(m_cPtr);
  }

  @Override
  public TclAny getSelf()
  {
    TclAny deviceFileInfo = new TclAny();
    lthwdatai.getTclAnyForHWBitstream(getCPtr(), deviceFileInfo.getCPtr());
    return deviceFileInfo;
  }

}
