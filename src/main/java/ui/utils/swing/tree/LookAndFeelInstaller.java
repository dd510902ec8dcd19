/*
 * Paints tristate check box icons offscreen, stores them in the UI defaults, and later looks them
 * up by state. installDefaults builds twelve icons. For each one it sets up a fresh
 * TristateCheckBox model, sizes the box to its preferred size and paints it into an image.
 * getStateIcon maps a TriState plus the pressed, rollover and enabled flags to one of the same
 * twelve keys and reads it back through UIManager. So installDefaults must have filled the
 * defaults that UIManager consults before getStateIcon finds anything.
 */
package ui.utils.swing.tree;

import com.jidesoft.swing.TristateCheckBox;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

import ui.utils.TriState;
import ui.utils.lnf.SyntheticaBorders;

/**
 * Paints the tristate check box icons and registers them in the UI defaults.
 */
public class LookAndFeelInstaller {

  /**
   * Pressed wins over rollover, and a disabled box ignores both; for example True with pressed
   * false, rollover true and enabled true yields "TristateCheckBox.selected.rollover.icon".
   */
  public static Icon getStateIcon(TriState state, boolean pressed, boolean rollover, boolean enabled) {
    String key = null;
    switch (state) {
      case True:
        if (enabled) {
          key = pressed ? "TristateCheckBox.selected.pressed.icon" : rollover ? "TristateCheckBox.selected.rollover.icon" :
              "TristateCheckBox.selected.icon";
        }
        else {
          key = "TristateCheckBox.selected.disabled.icon";
        }
        break;
      case False:
        if (enabled) {
          key = pressed ? "TristateCheckBox.pressed.icon" : rollover ? "TristateCheckBox.rollover.icon" :
              "TristateCheckBox.plain.icon";
        }
        else {
          key = "TristateCheckBox.disabled.icon";
        }
        break;
      case Partial:
        if (enabled) {
          key = pressed ? "TristateCheckBox.meta.pressed.icon" : rollover ?
              "TristateCheckBox.meta.rollover.icon" : "TristateCheckBox.meta.icon";
        }
        else {
          key = "TristateCheckBox.meta.disabled.icon";
        }
        break;
      default:
        // Only reached for a TriState value outside the three cases, in which case key stays null.
        assert false : "could not find icon";

    }
    return UIManager.getIcon(key);
  }

  /**
   * Assigns the default checkbox icons to the UIDefaults.
   *
   * @param m the lookandfeel defaults map
   */
  public static void installDefaults(UIDefaults m) {
    // Keys and icons alternate in the array; the pressed variants set armed as well as pressed,
    // since Swing button models show the pushed look only when both are set.
    m.putDefaults(new Object[]{
        "TristateCheckBox.disabled.icon",
        createIcon(false, false, false, false, false, false, "tristate.disabled"),
        "TristateCheckBox.plain.icon",
        createIcon(false, false, false, false, false, true, "tristate"),
        "TristateCheckBox.selected.disabled.icon",
        createIcon(false, true, false, false, false, false, "tristate.selected.disabled"),
        "TristateCheckBox.selected.icon",
        createIcon(false, true, false, false, false, true, "tristate.selected"),
        "TristateCheckBox.rollover.icon",
        createIcon(false, false, false, false, true, true, "tristate.rollover"),
        "TristateCheckBox.selected.rollover.icon",
        createIcon(false, true, false, false, true, true, "tristate.selected.rollover"),
        "TristateCheckBox.pressed.icon",
        createIcon(false, false, true, true, false, true, "tristate.pressed"),
        "TristateCheckBox.selected.pressed.icon",
        createIcon(false, true, true, true, false, true, "tristate.selected.pressed"),
        "TristateCheckBox.meta.disabled.icon",
        createIcon(true, false, false, false, false, false, "tristate.meta.disabled"),
        "TristateCheckBox.meta.icon",
        createIcon(true, false, false, false, false, true, "tristate.meta"),
        "TristateCheckBox.meta.rollover.icon",
        createIcon(true, false, false, false, true, true, "tristate.meta.rollover"),
        "TristateCheckBox.meta.pressed.icon",
        createIcon(true, false, true, true, false, true, "tristate.meta.pressed"),
    });
  }


  /**
   * Creates a check box icon
   *
   * @param partial  , partial checked
   * @param selected , true if selected
   * @param pressed  , true if pressed
   * @param armed    , true if armed
   * @param rollover , true if mouse is over the checkbox
   * @param enabled  , false if disabled.
   * @param desc     the icon description
   * @return an icon which can be used in the ui defaults.
   */
  private static Icon createIcon(boolean partial, boolean selected, boolean pressed, boolean armed,
                                 boolean rollover, boolean enabled, String desc) {
    JCheckBox c = createCheckBox(partial, selected, pressed, armed, rollover, enabled);
    return paintToIcon(c, desc);
  }

  private static Icon paintToIcon(Component c, String desc) {
    // The box was sized to its preferred size beforehand, so this normally matches the painted
    // area; a zero side falls back to 16 in createImage.
    BufferedImage bufferedImage = createImage(c.getWidth(), c.getHeight());
    Graphics2D g = bufferedImage.createGraphics();
    // Paints the box directly into the image without adding it to any visible component.
    c.paint(g);
    g.dispose();

    // desc becomes the icon's description.
    return new ImageIcon(bufferedImage, desc);
  }

  private static BufferedImage createImage(int w, int h) {
    // A zero side would make the BufferedImage constructor throw, so each zero side is replaced on
    // its own; 0 by 18 becomes 16 by 18.
    if (w == 0) {
      w = 16;
    }
    if (h == 0) {
      h = 16;
    }
    // The alpha channel keeps the area around the box transparent when the icon is drawn.
    return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB_PRE);
  }

  private static JCheckBox createCheckBox(boolean partial, boolean selected, boolean pressed, boolean armed,
                                          boolean rollover, boolean enabled) {
    TristateCheckBox tristateCheckBox = newTristateCheckBox();

    // Each flag goes onto the button model, which the box's painting reads.
    tristateCheckBox.getModel().setSelected(selected);
    tristateCheckBox.getModel().setRollover(rollover);
    tristateCheckBox.getModel().setArmed(armed);
    tristateCheckBox.getModel().setPressed(pressed);
    tristateCheckBox.getModel().setEnabled(enabled);
    if (partial) {
      // partially checked state
      tristateCheckBox.setState(2);
    }

    return tristateCheckBox;
  }

  private static TristateCheckBox newTristateCheckBox() {
    TristateCheckBox box = new TristateCheckBox();
    // With no border or margin, the preferred size covers the box and its gap only.
    box.setBorder(null);
    box.setMargin(null);
    box.setIconTextGap(SyntheticaBorders.getCheckBoxIconPadding());
    // paint uses the current size, which is zero until set here.
    box.setSize(box.getPreferredSize());
    return box;
  }

  /**
   * Only static members exist, so no instance is needed.
   */
  private LookAndFeelInstaller() {
  }
}
