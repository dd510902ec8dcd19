/*
 * Exposes a probe's option group: each getOptGroup call fetches the group address through m_cPtr
 * and wraps it in a new OptGroup, passing false.
 */
package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.common.OptGroup;

/**
 * Hardware view of a debug probe; wraps the same native pointer as the probe it was found
 * through (see LabTools.findProbe), so it owns nothing.
 */
public class HwProbe extends NativeObject
{
    public HwProbe(long cptr)
    {
        super(cptr);
    }

    /**
     * The probe's option group, holding attributes such as HW_VIO.
     */
    public OptGroup getOptGroup()
    {
        return new OptGroup(lthwdatai.HWProbe_getOptGroup(m_cPtr), false);
    }
}
