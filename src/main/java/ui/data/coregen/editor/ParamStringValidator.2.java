package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import ui.utils.swing.textfield.OverlayTextField2;

/**
 * This validator indicates an invalid status if the field is empty, otherwise
 * the status fall on the underlying data.
 *
 */
class ParamStringValidator implements ui.utils.swing.shared.StringValidator
{
    final ParamTextField2 owner;
    
    
    ParamStringValidator( ParamTextField2 owner )
    {
        this.owner = owner;
    }
    

    @Override
    public boolean isStringValid( String s, OverlayTextField2 field )
    {
        boolean b = false;

        // Sets the attention icon when invalid; for valid text only bit strings get the info icon,
        // others keep the icon they had.
        b = owner.isInputValid( s );


        if( b == false )
        {
            owner.getOverlayLabel().setIcon( OverlayableUtils.getPredefinedOverlayIcon( "icons/overlay_attention.png" ) );
        }
        else
        {

            if( owner.guiParam.getXMLParam().isBitString() )
            {
                owner.getOverlayLabel().setIcon( OverlayableUtils.getPredefinedOverlayIcon( "icons/overlay_info.png" ) );
            }

        }

        return b;
    }

}
