package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

/**
 * Overlay icon: attention when the model parameter is invalid; info for valid bit strings;
 * otherwise unchanged.
 */
class ParamStringValidator
  implements StringValidator
{
  ParamStringValidator(ParamTextField owner)
  {
    this.owner = owner;
  }

  final ParamTextField owner;

  @Override
  public boolean isStringValid(String text, OverlayTextField2 field) {
    boolean valid = this.owner.isStringAccepted(text);
    if (!valid) {
      this.owner.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));

      return valid;
    }

    if (this.owner.param.getOverrideParam().isBitStringType()) {
      this.owner.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png"));
    }

    return valid;
  }
}
