/*
 * Forwards a panel's selection request to PowerReportView.selectNodeByTitle so that panel can
 * switch the report's visible section.
 */
package ui.views.powertree;

class NodeSelectionHandler implements DetailSink
{
	final PowerReportView outer;
	
	NodeSelectionHandler(PowerReportView outer)
	{
		this.outer = outer;
	}
	
	@Override
	public void onSelect(String title)
	{
		outer.selectNodeByTitle(title);
	}
}
