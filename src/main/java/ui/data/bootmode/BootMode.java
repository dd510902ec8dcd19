/*
 * Forwards boot mode settings queries to bootModi and passes raw native handles through as longs.
 * createBootPmcSettingsSpecOptionsIter, getAttr and getCustomProperty act only on the pointer
 * argument they are given, not on this object's own pointer.
 */
package ui.data.bootmode;

import ui.data.common.NativeObject;

public class BootMode extends NativeObject
{
    public BootMode(long cPtr)
    { super(cPtr); }

    public long createBootPmcSettingsSpecOptionsIter(long p_settingsOptions)
    { return bootModi.BootMod_createBootPmcSettingsSpecOptionsIter(p_settingsOptions); }

    public boolean setAttr(long cPtrSettings, String name, String attr, boolean optional)
    { return bootModi.BootMod_setAttr(m_cPtr, name, attr, optional); }

    public long getAttr(long cPtrSettings, String name)
    { return bootModi.BootMod_getAttr(cPtrSettings, name); }

    public String getCustomProperty(long cPtrCustomProperty, String name, String value)
    { return bootModi.BootMod_getCustomProperty(cPtrCustomProperty, name, value); }

}
