package ui.utils;

/**
 * Interaction mode of a component.
 */
public enum ConstraintMode implements Captioned {
  /** move instances to their own Pblock. */
  ASSIGN_INSTANCE_TO_PBLOCK_MODE("Assign Cell to Pblock"),
  /** create Site constraints by assigning single cells to sites manually */
  CREATE_SITE_CONST_MODE("Create Site Constraint mode"),
  /** create BEL constraints by assigning single cells to Bels manually */
  CREATE_BEL_CONST_MODE("Create BEL constraint mode"),
  ;

  private String m_caption;

  /** hide constructor. */
  private ConstraintMode(String caption) {
	 // Caption is fixed per constant and never changes.
	 m_caption = caption;
  }

  /** Caption designed to be displayed on Dialog or Menus. */
  public String getCaption() {
	 return m_caption;
  }

  /**
   * Only the three constants of this enum count; any other Captioned, including null, gives false.
   */
  public static boolean isConstraintMode(Captioned interactionMode) {
	 return interactionMode == ASSIGN_INSTANCE_TO_PBLOCK_MODE
			  || interactionMode == CREATE_SITE_CONST_MODE
			  || interactionMode == CREATE_BEL_CONST_MODE;
  }
}
