/*
 * Maps a type number to a display color for power charts through one shared instance. A fixed
 * table of 29 colors covers the lowest numbers, and a palette from HColorUtils covers higher
 * numbers up to the palette's size. Anything else, negatives included, falls back to gray. Three
 * extra getters return fixed highlight colors.
 */
package ui.data.power;

import java.awt.Color;
import java.util.ArrayList;

import ui.utils.swing.color.HColorUtils;

public class PowerColors {
  
  /**
   * Filled once in the constructor; its length of 29 is where lookups switch to the palette.
   */
  private Color colorTable[] = new Color[29];
  
  private PowerColors () {
    colorTable[0]  = new Color (204, 255, 153);
    colorTable[1]  = new Color (255, 153, 153);
    colorTable[2]  = new Color (153, 204, 255);
    colorTable[3]  = new Color (255, 255, 153);
    colorTable[4]  = new Color (255, 153, 255);
    colorTable[5]  = new Color (153, 255, 255);
    colorTable[6]  = new Color (183, 10, 240);
    colorTable[7]  = new Color (153, 255, 153);
    colorTable[8]  = new Color (237, 143, 167);
    colorTable[9]  = new Color (255, 204, 153);
    colorTable[10] = new Color (10, 200, 240);
    colorTable[11] = new Color (204, 204, 255);
    colorTable[12] = new Color (240, 51, 189);
    colorTable[13] = new Color (177, 240, 51);
    colorTable[14] = new Color (240, 208, 51);
    colorTable[15] = new Color (240, 131, 96);
    colorTable[16] = new Color (67, 240, 10);
    colorTable[17] = new Color (215, 92, 97);
    colorTable[18] = new Color (115, 115, 230);
    colorTable[19] = new Color (230, 106, 204);
    colorTable[20] = new Color (31, 143, 240);
    colorTable[21] = new Color (138, 240, 107);
    colorTable[22] = new Color (230, 230, 115);
    colorTable[23] = new Color (169, 53, 126);
    colorTable[24] = new Color (143, 230, 158);
    colorTable[25] = new Color (230, 154, 219);
    colorTable[26] = new Color (72, 164, 240);
    colorTable[27] = new Color (67, 217, 249);
    colorTable[28] = new Color (255, 107, 189);
  }

  private static PowerColors instance = null;
  
  /**
   * The instance is created on the first call and reused afterwards.
   */
  public static PowerColors getInstance() {
    if (instance == null) {
      instance = new PowerColors ();
    }
    return instance;
  }
  
    /** ********************************************************
     Retrieve the color associated with a given pds type.
     @param type the pds type
     @return the color
     ********************************************************** */
    public Color getColor(int type) {
        if (type < 0) {
            return Color.gray;
        }
        if (type < colorTable.length) {
            return colorTable[type];
        }
        else if (type < palette.size()) {
            return (Color) palette.get(type);
        }
        else {
            return Color.gray;
        }
    }

    /** ********************************************************
     Retrieve the red color.
     @return the red color
     ********************************************************** */
    public Color getRedColor() {
        return Color.red;
    }

    /** ********************************************************
     Retrieve the orange color.
     @return the orange color
     ********************************************************** */
    public Color getOrangeColor() {
        // Builds a new Color on each call, unlike the red and blue getters, which return shared
        // constants.
        return (new Color(235, 159, 1));
    }

    /** ********************************************************
     Retrieve the blue color.
     @return the blue color
     ********************************************************** */
    public Color getBlueColor() {
        return Color.blue;
    }
    
  /**
   * Static, so it is filled once when the class initializes, before getInstance can run.
   */
  private static ArrayList palette = HColorUtils.getUniqueColorPalette();

}
