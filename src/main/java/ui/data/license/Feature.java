/*
 * Wraps the pointer held by NativeObject. Each query passes it to the matching license call for
 * the name, licensed state, availability or days left, with nothing cached on the Java side.
 */
package ui.data.license;

import ui.data.common.NativeObject;

public class Feature extends NativeObject
{
    public Feature( long feature )
    {
        super( feature );
    }

    public String getName()
    {
        return license.HLFeature_getName( m_cPtr );
    }

    public boolean isLicensed()
    {
        return license.HLFeature_isLicensed( m_cPtr );
    }

    public boolean isLicenseAvailable()
    {
        return license.HLFeature_isLicenseAvailable( m_cPtr );
    }

    public int daysLeft()
    {
        return license.HLFeature_daysLeft( m_cPtr );
    }
}
