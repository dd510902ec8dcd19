/*
 * Paints the background of a JIDE button under the Synthetica look and feel. It picks a border
 * image style key from the button's state, size, variant and toolbar placement, reads the image
 * name and animation settings for that key, and hands them to a DashboardSettings object whose
 * draw call paints them. A selected button is painted with its pressed look.
 */
package ui.utils.lnf;

import com.jidesoft.plaf.synthetica.SyntheticaJidePainter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.SyntheticaState.State;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JToolBar;

public class ButtonBackgroundPainter extends SyntheticaJidePainter {

  /**
   * A client property of false opts out of toolbar styling. Null or true leaves the answer to
   * whether the direct parent is a JToolBar, so true alone does not force toolbar styling.
   */
  private boolean isToolBarButton(JComponent c) {
    final Boolean tb = (Boolean) c.getClientProperty("Synthetica.useToolBarStyle");
    if (tb != null && !tb.booleanValue()) {
      return false;
    } else {
      return c.getParent() instanceof JToolBar;
    }
  }

  public void paintButtonBackground(final JComponent c, SyntheticaState state, String variant, int orientation, Graphics g, int x, int y, int width, int height) {
    // The selected flag is swapped for pressed on a new SyntheticaState built from the flags. The
    // reset and set calls go to that new object, not to the caller's state object.
    if (state.isSet(State.SELECTED)) {
      final SyntheticaState newState = new SyntheticaState(state.getState());
      newState.resetState(State.SELECTED);
      newState.setState(State.PRESSED);
      state = newState;
    }
    // For example, variant "flat" gives the key "jideButton.border.flat", and a null or empty
    // variant gives plain "jideButton.border".
    String suffix = (variant == null || variant.length() == 0 ? "" : "." + variant);
    StyleKey borderKey = new StyleKey("jideButton.border" + suffix, state);
    // If either side is 12 or less, the variant is dropped. A 10x30 button uses
    // "jideButton.12x12.border", and the later toolbar keys get ".12x12" appended.
    if ((width <= 12) || (height <= 12)) {
      borderKey = new StyleKey("jideButton.12x12.border", state);
      suffix = ".12x12";
    }

    final Container parent = c.getParent();

    // The insets come from the jideButton key chosen above, before any toolbar override. A toolbar
    // image is therefore drawn with these insets, which also serve as the scale insets.
    final Insets insets = (Insets) StyleKey.findProperty(c, borderKey.get(), "insets", true, 2);
    final Insets scaleInsets = insets;

    // Toolbar buttons get the toolbar key unless the look and feel asks for toolbar button borders
    // to be painted. The suffixed key is tried first, then the plain one when no value is defined
    // for it.
    if (isToolBarButton(c) && !SyntheticaLookAndFeel.getBoolean("Synthetica.toolBar.buttons.paintBorder", c)) {
      borderKey = new StyleKey("toolBar.button.border" + suffix, state);

      if (SyntheticaLookAndFeel.get(borderKey.get(), c) == null) {
        borderKey = new StyleKey("toolBar.button.border", state);
      }
    } else {
      // Covers a button inside a container named "ButtonBar" that sits in a toolbar. The
      // button-bar key replaces the current key only when the look and feel defines a value for
      // it.
      if ((parent != null) && (parent.getParent() instanceof JToolBar) && "ButtonBar".equals(parent.getName())) {
        final StyleKey buttonBarKey = new StyleKey("toolBar.buttonBar.button.border" + suffix, state);
        if (SyntheticaLookAndFeel.get(buttonBarKey.get(), c) != null) {
          borderKey = buttonBarKey;
        }
      }
    }

    // Nothing is painted when no image name resolves for the key or when the component is not
    // opaque.
    final String imgName = SyntheticaLookAndFeel.getString(borderKey.get(), c);
    final StyleKey animKey = new StyleKey("jideButton", state);

    if ((imgName != null) && SyntheticaLookAndFeel.isOpaque(c)) {
      // These defaults apply only when the state's key has no value. Normal defaults are 1 cycle,
      // 50 delay and type 2. The default state uses -1, 70 and 0, and hover only changes the type
      // default to 1.
      int cycles = SyntheticaLookAndFeel.getInt(animKey.get("animation.cycles"), c, 1);
      int delay = SyntheticaLookAndFeel.getInt(animKey.get("animation.delay"), c, 50);
      int type = SyntheticaLookAndFeel.getInt(animKey.get("animation.type"), c, 2);

      if (state.isSet(State.DEFAULT)) {
        cycles = SyntheticaLookAndFeel.getInt(animKey.get("animation.cycles"), c, -1);
        delay = SyntheticaLookAndFeel.getInt(animKey.get("animation.delay"), c, 70);
        type = SyntheticaLookAndFeel.getInt(animKey.get("animation.type"), c, 0);
      } else if(state.isSet(State.HOVER)) {
        type = SyntheticaLookAndFeel.getInt(animKey.get("animation.type"), c, 1);        
      }

      final DashboardSettings settings = new DashboardSettings(c, cycles, delay, type, state.getState(), g, x, y, width, height, imgName, insets, scaleInsets, 0, 0);

      // The orientation passed by the caller is used as the drawing angle.
      settings.setAngle(orientation);
      settings.draw();
    }
  }
}
