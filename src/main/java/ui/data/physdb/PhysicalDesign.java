/*
 * Wraps a native physical-design address, and its one query reads the enabled flag from the engine
 * on each call.
 */
package ui.data.physdb;

import ui.data.common.NativeObject;

/**
 * The physical design of a floorplan, which the route API works on.
 */
public class PhysicalDesign extends NativeObject
{
    public PhysicalDesign(long cPtr)
    {
        super(cPtr);
    }

    public boolean isEnabled()
    {
        return physdbi.PhysicalDesign_isEnabled(m_cPtr);
    }
}
