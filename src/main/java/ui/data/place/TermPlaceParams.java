/*
 * Creates native package-pin placement parameters with package view alignment on and the
 * illegal-placement flag taken from user preferences.
 */
package ui.data.place;

import ui.data.common.OwnedNativeObject;
import ui.frmwork.Preferences;

public class TermPlaceParams extends OwnedNativeObject
{
    public TermPlaceParams()
    {
        super(termplacei.new_TermPlaceParams(), true);
        setPackageViewAlign(true);
        loadIllegalPlacement();
    }
    
    @Override
    public void deleteCObject()
    {
        termplacei.delete_TermPlaceParams(m_cPtr);
    }
	
	public boolean getPackageViewAlign()
	{
		return termplacei.TermPlaceParams_getPackageViewAlign(m_cPtr);
	}

	public void setPackageViewAlign(boolean b)
	{
		termplacei.TermPlaceParams_setPackageViewAlign(m_cPtr, b);
	}
	
	private void loadIllegalPlacement()
	{        
        // The user pref is actually set to the opposite value as the param
        boolean illegal = !Preferences.getInstance().getPreference("ENFORCE_LEGAL_IO_PLACEMENT", true);
		// The flag is the negation of ENFORCE_LEGAL_IO_PLACEMENT, which defaults to true, so with
		// no stored preference illegal is false. The native setter runs only when the value
		// differs.
		if (illegal != termplacei.TermPlaceParams_getAllowIllegalPlacement(getCPtr()))
		{
			termplacei.TermPlaceParams_setAllowIllegalPlacement(getCPtr(), illegal);
		}
	}  
    
}
