/*
 * SyntaxStyle with extra constructors that set colours, font style, an effect or a stripe colour
 * in one call.
 */
package ui.views.editor;

import java.awt.Color;

import com.jidesoft.editor.SyntaxStyle;

/**
 * Syntax style with the constructors the editor schemas use: colours and font style, an effect
 * with its colours, or background, foreground and stripe colours.
 */
public class DefaultSyntaxStyle extends SyntaxStyle {

  public DefaultSyntaxStyle() {
    super();
  }

  /**
   * The font style is passed straight to the base style together with the foreground colour.
   */
  public DefaultSyntaxStyle(Color foreground, int fontStyle) {
    super(foreground, fontStyle);
  }

  /**
   * A style drawn only as an effect (an underline kind) in the effect colour, with an overview
   * stripe in the stripe colour.
   */
  public DefaultSyntaxStyle(int effect, Color effectColor, Color stripeColor) {
    super();
    setEffect(effect);
    setEffectColor(effectColor);
    setStripeColor(stripeColor);
  }

  /**
   * Only background and foreground are set; everything else keeps the base style's defaults.
   */
  public DefaultSyntaxStyle(Color background, Color foreground) {
    super();
    setBackground(background);
    setForeground(foreground);
  }

  public DefaultSyntaxStyle(Color background, Color foreground, Color stripeColor) {
    // Background and foreground are set through the two-colour constructor, then the stripe colour
    // is added.
    this(background, foreground);
    setStripeColor(stripeColor);
  }
}
