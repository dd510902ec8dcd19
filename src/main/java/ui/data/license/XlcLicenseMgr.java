/*
 * Owns an HLXLCMgr object created in the constructor and released through deleteCObject; launch
 * passes the asAdmin flag through and returns the call's result.
 */
package ui.data.license;

import ui.data.common.OwnedNativeObject;

public class XlcLicenseMgr extends OwnedNativeObject
{
    public XlcLicenseMgr()
    {
        super( license.new_HLXLCMgr(), true );
    }

    @Override
    public void deleteCObject()
    {
        license.delete_HLXLCMgr( m_cPtr );
    }

    public boolean launch( boolean asAdmin )
    {
        return license.HLXLCMgr_launch( m_cPtr, asAdmin );
    }
}
