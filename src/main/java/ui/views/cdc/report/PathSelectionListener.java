/*
 * Callback that receives a clock pair text, such as "clk_a to clk_b", and the chosen path
 * category.
 */
package ui.views.cdc.report;

public interface PathSelectionListener
{
	public void onSelected(String path, PathCategory cat);
}
