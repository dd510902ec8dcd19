package ui.utils;

/**
 * This interface allows to have a descriptive text for objects of a class
 * and display them, for example, in menus or dialogs.
 */
public interface Captioned {
  /** Caption designed to be displayed on Dialog or Menus. */
  String getCaption();
}
