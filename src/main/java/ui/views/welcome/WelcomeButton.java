package ui.views.welcome;

import java.awt.Color;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.HyperlinkButton;

/**
 * Link-style button that turns white when its key is highlighted and dark gray otherwise.
 */
class WelcomeButton extends HyperlinkButton {
  final String key;
  final GettingStartedView owner;

  WelcomeButton(GettingStartedView owner, String text, HResource resource, String key) {
    super(text, resource);
    this.owner = owner;
    this.key = key;
    // The colour methods below run in the super constructor too, before the fields are bound,
    // so the link colour is set again now.
    setForeground(getHyperlinkColor());
    setForegroundOfState(0, getHyperlinkColor());
  }

  @Override
  protected Color getHyperlinkRolloverColor() {
    return this.owner != null && this.owner.isHighlighted(this.key) ? GettingStartedView.whiteColor : GettingStartedView.darkGrayColor;
  }

  @Override
  protected Color getHyperlinkColor() {
    return this.owner != null && this.owner.isHighlighted(this.key) ? GettingStartedView.whiteColor : GettingStartedView.darkGrayColor;
  }
}
