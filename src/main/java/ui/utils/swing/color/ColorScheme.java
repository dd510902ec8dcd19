/*
 * Holds one editable set of look-and-feel colors, each kept in a private field behind a getter,
 * and most with a setter. Defaults are fixed RGB values, except the background, which comes from
 * HColorUtils, and both text colors, which come from the JIDE UI default Tree.textForeground. All
 * of these are read once, when the scheme is created, so a later look-and-feel change does not
 * reach an existing scheme.
 */
package ui.utils.swing.color;

import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Color;

/**
 * Swing look and feel color scheme.
 */

public class ColorScheme
{
  /**
   * No setter exists for this field or for the four active colors, so they keep their initial
   * values for the scheme's life.
   */
  private Color backgroundColor          = HColorUtils.getTaskBackgroundColor();
  /**
   * Some defaults repeat a value in separate fields: lightBlue and selectedBackground, and
   * faintBlue and hoverBackground. Setting one leaves the other as it was.
   */
  private Color lightBlue                = new Color(223, 235, 248);
  private Color mediumBlue               = new Color(177, 205, 232);
  private Color paleBlue                 = new Color(209, 229, 250);
  private Color faintBlue                = new Color(236, 244, 252);
  private Color whiteColor               = Color.white;
  private Color selectedBackground       = new Color(223, 235, 248);

  private Color whiteBackground          = Color.white;
  private Color grayBorder               = new Color(229, 229, 229);
  private Color hoverBackground          = new Color(236, 244, 252);

  private Color darkBlueBorder          = new Color(122, 163, 204);
  private Color selectedBorder          = new Color(129, 174, 219);
  private Color rolloverBackground      = new Color(225, 237, 250);
  private Color focusBorder             = new Color(182, 215, 248);

  private Color lightBackground         = new Color(243, 247, 251);
  private Color disabledBorder          = new Color(217, 217, 217);
  private Color disabledBackground      = new Color(240, 240, 240);

  // colors of an active stage button: its border, its top to bottom fill and its top line
  private Color activeBackground        = new Color(129, 174, 219);
  /**
   * These start equal to lightBlue and mediumBlue, and activeBackground starts equal to
   * selectedBorder. They are separate fields, so later setter calls on those colors do not change
   * them.
   */
  private Color activeTopColor          = new Color(223, 235, 248);
  private Color activeBottomColor       = new Color(177, 205, 232);
  private Color activeTopLineColor      = Color.white;

  //text colors
  private Color textSelectionColor      = UIDefaultsLookup.getColor("Tree.textForeground");
  /**
   * Both text colors start from the same lookup but are stored apart, so each setter changes only
   * its own field.
   */
  private Color textNonSelectionColor   = UIDefaultsLookup.getColor("Tree.textForeground");

  /**
   * Does nothing beyond the field initializers, so every new scheme starts from the defaults
   * above.
   */
  public ColorScheme()
  {

  }

  public Color getBackgroundColor()
  {
    return backgroundColor;
  }

  public Color getDisabledBorderColor()
  {
    return disabledBorder;
  }

  public Color getDisabledBackgroundColor()
  {
    return disabledBackground;
  }


  /**
   * Getter and setter names often add a Color suffix the field lacks; here grayBorder is returned.
   */
  public Color getGrayBorderColor()
  {
    return grayBorder;
  }

  public Color getWhiteBackground()
  {
    return whiteBackground;
  }

  public Color getDarkBlueBorderColor()
  {
    return darkBlueBorder;
  }

  public Color getHoverBackgroundColor()
  {
    return hoverBackground;
  }

  public Color getMediumBlueColor()
  {
    return mediumBlue;
  }

  public Color getLightBlueColor()
  {
    return lightBlue;
  }

  public Color getFocusBorderColor()
  {
    return focusBorder;
  }

  public Color getLightBackgroundColor()
  {
    return lightBackground;
  }

  public Color getSelectedBackgroundColor()
  {
    return selectedBackground;
  }

  /**
   * whiteColor and whiteBackground both start as Color.white but are set independently.
   */
  public Color getWhiteColor()
  {
    return whiteColor;
  }

  public Color getSelectedBorderColor()
  {
    return selectedBorder;
  }

  public Color getActiveBackground()
  {
    return activeBackground;
  }

  public Color getActiveTopColor()
  {
    return activeTopColor;
  }

  public Color getActiveBottomColor()
  {
    return activeBottomColor;
  }

  public Color getActiveTopLineColor()
  {
    return activeTopLineColor;
  }

  public Color getRolloverBackgroundColor()
  {
    return rolloverBackground;
  }


  public Color getPaleBlueColor()
  {
    return paleBlue;
  }

  public Color getFaintBlueColor()
  {
    return faintBlue;
  }

  public Color getTextNonSelectionColor()
  {
    return textNonSelectionColor;
  }

  /**
   * Setters store the value exactly as given, including null, with no check; the getter later
   * returns it as is.
   */
  public void setTextNonSelectionColor(Color textNonSelectionColor)
  {
    this.textNonSelectionColor = textNonSelectionColor;
  }

  public Color getTextSelectionColor()
  {
    return textSelectionColor;
  }

  public void setDisabledBorderColor(Color disabledBorder)
  {
    this.disabledBorder = disabledBorder;
  }

  public void setDisabledBackgroundColor(Color disabledBackground)
  {
    this.disabledBackground = disabledBackground;
  }

  public void setGrayBorderColor(Color grayBorder)
  {
    this.grayBorder = grayBorder;
  }

  public void setWhiteBackground(Color whiteBackground)
  {
    this.whiteBackground = whiteBackground;
  }

  public void setDarkBlueBorderColor(Color darkBlueBorder)
  {
    this.darkBlueBorder = darkBlueBorder;
  }

  public void setHoverBackgroundColor(Color hoverBackground)
  {
    this.hoverBackground = hoverBackground;
  }

  public void setMediumBlueColor(Color mediumBlue)
  {
    this.mediumBlue = mediumBlue;
  }

  public void setLightBlueColor(Color lightBlue)
  {
    this.lightBlue = lightBlue;
  }

  public void setFocusBorderColor(Color focusBorder)
  {
    this.focusBorder = focusBorder;
  }

  public void setLightBackgroundColor(Color lightBackground)
  {
    this.lightBackground = lightBackground;
  }

  public void setSelectedBackgroundColor(Color selectedBackground)
  {
    this.selectedBackground = selectedBackground;
  }

  public void setWhiteColor(Color whiteColor)
  {
    this.whiteColor = whiteColor;
  }

  public void setSelectedBorderColor(Color selectedBorder)
  {
    this.selectedBorder = selectedBorder;
  }

  public void setRolloverBackgroundColor(Color rolloverBackground)
  {
    this.rolloverBackground = rolloverBackground;
  }

  public void setPaleBlueColor(Color paleBlue)
  {
    this.paleBlue = paleBlue;
  }

  public void setFaintBlueColor(Color faintBlue)
  {
    this.faintBlue = faintBlue;
  }


  /**
   * The only way to change the selection text color after construction.
   */
  public void setTextSelectionColor(Color textSelectionColor)
  {
    this.textSelectionColor = textSelectionColor;
  }
}
