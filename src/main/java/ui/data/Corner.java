package ui.data;

/**
 * This enumeration refers to the four corners of a rectangle.
 *
 */
public enum Corner {

  /**
   * North west corner (i.e. top left)
   */
  NW,

  /**
   * North east corner (i.e. top right)
   */
  NE,

  /**
   * South east corner (i.e. bottom right)
   */
  SE,

  /**
   * South west corner (i.e. bottom left)
   */
  SW

}
