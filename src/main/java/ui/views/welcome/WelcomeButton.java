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
    // the colour callbacks below may already run in the super constructor
    this.owner = owner;
    this.key = key;
    // The fields are set before super runs because these colour methods read them and may be
    // called while the superclass is being built.
  }

  @Override
  protected Color getHyperlinkRolloverColor() {
    return this.owner.isHighlighted(this.key) ? GettingStartedView.whiteColor : GettingStartedView.darkGrayColor;
  }

  @Override
  protected Color getHyperlinkColor() {
    return this.owner.isHighlighted(this.key) ? GettingStartedView.whiteColor : GettingStartedView.darkGrayColor;
  }
}
