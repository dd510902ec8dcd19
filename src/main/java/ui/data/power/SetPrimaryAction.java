/*
 * Reads the default toggle rate and static probability through hapwrutilsi, using the native
 * handle that NativeObject holds.
 */
package ui.data.power;

import ui.data.common.NativeObject;

/**
 * The default switching activity of a power analysis: the toggle rate and the static probability
 * used where no other activity is set.
 */
public class SetPrimaryAction extends NativeObject
{
    public SetPrimaryAction(long cPtr)
    {
        super(cPtr);
    }

    /**
     * Nothing is cached here, so every call queries hapwrutilsi with m_cPtr.
     */
    public float getDefaultToggleRate()
    {
        return hapwrutilsi.HAPWRDefaultActivity_getDefaultToggleRate(m_cPtr);
    }

    public float getDefaultStaticProbability()
    {
        return hapwrutilsi.HAPWRDefaultActivity_getDefaultStaticProbability(m_cPtr);
    }
}
