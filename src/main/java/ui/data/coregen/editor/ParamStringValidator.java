package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

/**
 * Overlay icon: attention when the model parameter is invalid; info for valid bit strings;
 * otherwise unchanged.
 * Built for a ParamTextField2 instead, this validator indicates an invalid status if the field is
 * empty, otherwise the status fall on the underlying data.
 */
class ParamStringValidator
  implements StringValidator
{
  ParamStringValidator(ParamTextField owner)
  {
    this.owner = owner;
    this.paramTextField2 = null;
  }

    ParamStringValidator( ParamTextField2 owner )
    {
        this.owner = null;
        this.paramTextField2 = owner;
    }

  final ParamTextField owner;
    final ParamTextField2 paramTextField2;

  @Override
  public boolean isStringValid(String text, OverlayTextField2 field) {
    if (this.paramTextField2 != null) {
      return isStringValid2(text, field);
    }
    boolean valid = this.owner.isStringAccepted(text);
    if (!valid) {
      this.owner.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));

      return valid;
    }

    if (this.owner.param.getXMLParam().isBitStringType()) {
      this.owner.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png"));
    }

    return valid;
  }

    private boolean isStringValid2( String s, OverlayTextField2 field )
    {
        ParamTextField2 owner = this.paramTextField2;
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

            if( owner.guiParam.getXMLParam().isTypeBitString() )
            {
                owner.getOverlayLabel().setIcon( OverlayableUtils.getPredefinedOverlayIcon( "icons/overlay_info.png" ) );
            }

        }

        return b;
    }
}
