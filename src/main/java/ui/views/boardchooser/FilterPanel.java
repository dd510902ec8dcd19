package ui.views.boardchooser;

/**
 * this interface provides an way to update or reset itself
 *
 */
interface FilterPanel {

	/**
	 * update the panel
	 */
	public void update();
	
	/**
	 * reset the panel
	 */
	public void reset();

}
