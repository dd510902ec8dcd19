/*
 * A concrete report tab that picks its content panel by the type of the rendering element it
 * holds. HTML elements get a description panel, and table elements get one of two table panels
 * depending on whether the table is cross-probable. Any other element gets no content. When a
 * table panel has its own toolbar, that toolbar's first bar is inserted at the front of this tab's
 * toolbar.
 */
package ui.views.genericreport;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

import ui.utils.ToolBar;
import ui.views.ViewContext2;

class ReportTab extends AbstractReportTab {
	
	public ReportTab(ViewContext2 vc, String pageKey, String title,
			ReportRendering rendering, long handle) {
		super(vc, pageKey, title, rendering, handle);
	}
	
	@Override
	protected Component createContent()
	{
		// choose the panel that fits the element type
		JPanel fPanel = null;
		ReportRendering rendering = getRendering();
		long handle = getHandle();
		  // This method runs from the AbstractReportTab constructor, so it may rely only on the
		  // rendering and handle set before that call and on what the superclass has already
		  // built.
		  if (rendering.isHtmlElement(handle))
			{
				fPanel = new ReportDescriptionPanel(getRendering(),getHandle());
			} else if (rendering.isTableElement(handle))
			{
				if (rendering.isCrossProbable(handle))
				{
					GenericReportTablePanel tableModel = new GenericReportTablePanel(parentView,getRendering(),getHandle());
					ToolBar temp = tableModel.getToolBar();
					if (temp != null) {
						// When m_toolBar is null at this point, the table panel's toolbar bar is
						// simply not added.
						if (m_toolBar!=null){
							m_toolBar.addBarAt(temp.getFirstBar(), 0);
						}
					}
					fPanel = tableModel;
				} else
				{
					GenericReportTablePanel2 tableModel2 = new GenericReportTablePanel2(parentView,getRendering(),getHandle());
					ToolBar temp = tableModel2.getToolBar();
					if (temp != null) {
						if (m_toolBar != null){
							m_toolBar.addBarAt(temp.getFirstBar(), 0);
						}

					}
					fPanel = tableModel2;
				}
			}
		return fPanel;
	}
	 
	/**
	 * Description panels and GenericReportTablePanel2 content sort by their child component count.
	 * Any other container, or no content at all, falls back to the superclass value of -1.
	 */
	@Override
	public Integer getSortIndex()
	{
		Container temp = contentPanel.getContentContainer();
		if (temp instanceof ReportDescriptionPanel)
			
			return temp.getComponentCount();
		else if (temp instanceof GenericReportTablePanel2)
			return temp.getComponentCount();
		else
			return super.getSortIndex();
	}
	
	@Override
	public void cleanup() {
		super.cleanup();
	}
}
