/*
 * Supplies a PopupContainer with the interfaces panel held by the listener that created this
 * object, under the fixed title "Interfaces".
 */
package ui.dlg.ipwizard;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;

// ====================================================================
/**
 * Provides the content and title of the interfaces popup.
 */
class InterfacesPopupContent implements DelayInfo
{
	final InterfacesPopupListener parent;
	/**
	 * Constructor.
	 */
	InterfacesPopupContent(InterfacesPopupListener p)
	{
		super();
		parent = p;
	}


    // ----------------------------------------------------------------------
    // ---    From: DelayInfo
    // ----------------------------------------------------------------------
    @Override
    public Component getComponent()
    {
        // The panel is read from the parent on each call, so the popup shows the panel given to
        // that listener's constructor.
        return parent.panel;
    }

    // ----------------------------------------------------------------------
    @Override
    public String getTitle()
    {
        return "Interfaces";
    }

}   // End InterfacesPopupContent
