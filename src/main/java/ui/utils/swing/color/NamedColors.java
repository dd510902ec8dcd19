/*
 * Builds a fixed list of 27 named colors, each a Triplet of display name, hex text and Color,
 * added in a set order with grays first.
 */
package ui.utils.swing.color;

import java.awt.Color;
import java.util.ArrayList;

import ui.utils.collection.couples.Triplet;

/**
 * A list of named colors, each stored as a triplet of name, hex string and color.
 */
class NamedColors extends ArrayList
{
  /**
   * The hex text and the Color are separate literals, so editing one does not update the other.
   * Because the list is raw, readers must cast each element to Triplet and its parts to their own
   * types. List position is insertion order, not sorted by name or value.
   */
  NamedColors()
  {
    add(new Triplet("White", "0xFFFFFF", new Color(0xFFFFFF)));
    add(new Triplet("Silver", "0xDCDCDC", new Color(0xDCDCDC)));
    add(new Triplet("Gray", "0xA0A0A4", new Color(0xA0A0A4)));
    add(new Triplet("Dark Gray", "0x808080", new Color(0x808080)));
    add(new Triplet("Black", "0x000000", new Color(0x000000)));
    add(new Triplet("Light Cyan", "0xE0FFFF", new Color(0xE0FFFF)));
    add(new Triplet("Aqua", "0x00FFFF", new Color(0x00FFFF)));
    add(new Triplet("Teal", "0x008080", new Color(0x008080)));
    add(new Triplet("Blue", "0x0000FF", new Color(0x0000FF)));
    add(new Triplet("Dark Blue", "0x0000A0", new Color(0x0000A0)));
    add(new Triplet("Midnight Blue", "0x191970", new Color(0x191970)));
    add(new Triplet("Lime", "0x00FF00", new Color(0x00FF00)));
    add(new Triplet("Spring Green", "0x00FF7F", new Color(0x00FF7F)));
    add(new Triplet("Green", "0x008000", new Color(0x008000)));
    add(new Triplet("Olive", "0x808000", new Color(0x808000)));
    add(new Triplet("Khaki", "0xF0E68C", new Color(0xF0E68C)));
    add(new Triplet("Yellow", "0xFFFF00", new Color(0xFFFF00)));
    add(new Triplet("Gold", "0xFFD700", new Color(0xFFD700)));
    add(new Triplet("Orange", "0xFFA500", new Color(0xFFA500)));
    add(new Triplet("Chocolate", "0xD2691E", new Color(0xD2691E)));
    add(new Triplet("Brown", "0xA52A2A", new Color(0xA52A2A)));
    add(new Triplet("Pink", "0xFAAFBE", new Color(0xFAAFBE)));
    add(new Triplet("Magenta", "0xFF00FF", new Color(0xFF00FF)));
    add(new Triplet("Light Purple", "0xFF0080", new Color(0xFF0080)));
    add(new Triplet("Purple", "0x800080", new Color(0x800080)));
    add(new Triplet("Red", "0xFF0000", new Color(0xFF0000)));
    add(new Triplet("Maroon", "0x800000", new Color(0x800000)));
  }
}
