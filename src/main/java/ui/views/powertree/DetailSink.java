/*
 * Callback that lets a section panel ask the report to select a navigation node by its title.
 */
package ui.views.powertree;

public interface DetailSink
{
	void onSelect(String title);
}
