package ui.utils;

/**
 * Pblock interaction mode.
 */
public enum PblockMode implements Captioned {
  /** default mode for creating pblocks. */
  CREATE_PBLOCK_MODE("Create Pblock mode"),
  /** mode for setting size of a pblock by dragging the mouse with left button pressed. */
  SET_PBLOCK_SIZE_MODE("Set size of pblock mode"),
  /** mode for adding a rectangle to an existing pblock. */
  ADD_PBLOCK_RECT_MODE("Add a rectangle to Pblock mode"),
  /** mode for placing ports alternatively on two sides of an I/O bank. */
  PLACE_PORTS_BANK_MODE("Place ports in I/O bank mode"),
  /** mode for placing ports alternatively on all sites of an area. */
  PLACE_PORTS_AREA_MODE("Place ports in an area mode"),
  /** mode for placing ports alternatively on each side of an I/O bank. */
  SEQUENTIAL_PLACE_PORTS_MODE("Place ports sequentially mode"),
  /** mode for adding nets to an existing floorplan. */
  ADD_NETS_MODE("Add nets mode"),
  ;

  private String m_caption;

  /** hide constructor. */
  private PblockMode(String caption) {
	 // Caption is fixed per constant and never changes.
	 m_caption = caption;
  }

  /** Caption designed to be displayed on Dialog or Menus. */
  public String getCaption() {
	 return m_caption;
  }

  /**
   * True only for the three port placement constants; CREATE_PBLOCK_MODE, the size and rectangle
   * modes and ADD_NETS_MODE give false, as does null.
   */
  public static boolean isPortPlacementMode(Captioned interactionMode) {
	 return interactionMode == PLACE_PORTS_BANK_MODE
			  || interactionMode == PLACE_PORTS_AREA_MODE
			  || interactionMode == SEQUENTIAL_PLACE_PORTS_MODE;
  }
}
