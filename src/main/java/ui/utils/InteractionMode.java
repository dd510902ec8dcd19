package ui.utils;

/**
 * Interaction mode of a component.
 */
public enum InteractionMode implements Captioned {
  /** user can (un)select objects. */
  SELECT_MODE("Select mode"),
  /** select objects inside an area mode. */
  SELECT_AREA_MODE("Select objects in the area mode"),
  /** zoom into an area mode. */
  ZOOM_AREA_MODE("Zoom to area mode"),
  /** multi mode */
  MULTI_MODE("Multi mode"),
  ;

  private String m_caption;

  /** hide constructor. */
  private InteractionMode(String caption) {
    // Caption is fixed per constant and never changes.
    m_caption = caption;
  }

  /** Caption designed to be displayed on Dialog or Menus. */
  public String getCaption() {
    return m_caption;
  }
}
