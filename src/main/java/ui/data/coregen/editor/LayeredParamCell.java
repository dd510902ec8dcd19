/*
 * Stacks two panels of a parameter cell in one layered pane so that they overlap: a bordered label
 * panel on layer 0, and a check box editor on layer 1 drawn over its top edge. Callers set both
 * panels through the setters and then call layoutPanels. The getters return the same panels and
 * pane to the widget host interface.
 */
package ui.data.coregen.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import ui.customizerjni.GuiElement;
import ui.customizerjni.HACGCJModel;

public class LayeredParamCell extends BasePanel implements ParamWidgetHost {
	
	BasePanel labelPanel = null;
	CheckBoxEditor valuePanel = null;
	protected JLayeredPane layeredPane = null;
	
	int gapX;
	int gapY;
	
	public LayeredParamCell(HACGCJModel aJModel, GuiElement aGuiParam) 
	{
		super(aJModel, aGuiParam);
	}

	@Override
	public JLayeredPane getLayeredPane()
	{
		return layeredPane;
	}

	public void setLabelPanel(BasePanel aPanel)
	{
		labelPanel = aPanel;
	}

	@Override
	public BasePanel getParentPanel()
	{
		return labelPanel;
	}

	public void setValuePanel(CheckBoxEditor aPanel)
	{
		valuePanel = aPanel;
	}

	@Override
	public CheckBoxEditor getSpecialPanel()
	{
		return valuePanel;
	}
	
	/**
	 * Clears the previous pane, then stops unless both panels are set. Each call builds a fresh
	 * pane and adds the panels again. The pane is sized to the label panel plus a margin, so a
	 * 200x40 label panel gives a 205x50 pane.
	 */
	protected void layoutPanels()
	{
		if (layeredPane != null)
			layeredPane.removeAll();
		if ((labelPanel == null) || (valuePanel == null))
			return;

		layeredPane = new JLayeredPane();
		

		int labelPanelWidth = 0;
		int labelPanelHeight = 0;

		if (labelPanel != null)
		{
			labelPanel.setBorder(createBorder(" "));
			labelPanel.getContentPanel2().setBackground(null);
			labelPanel.getContentPanel2().add(Box.createVerticalStrut(5), BorderLayout.NORTH);
			labelPanel.setOpaque(true);
			
			labelPanelWidth = labelPanel.getPreferredSize().width;
			labelPanelHeight = labelPanel.getPreferredSize().height;
			
			layeredPane.add(labelPanel,new Integer(0), 0);
			labelPanel.setBounds(0,0,labelPanelWidth, labelPanelHeight);
		}
		
		layeredPane.setPreferredSize(new Dimension (labelPanelWidth + 5, labelPanelHeight + 10));

		// put it in a top placed JPanel to undo centering, then place this container 
		// with known size into the layered panel.
		JPanel tempPanel = new JPanel(new BorderLayout());
		tempPanel.add(valuePanel,BorderLayout.PAGE_START);

		// Places the value panel 12 pixels down, over the top of the label panel's border, at the
		// value panel's own preferred size. Layer 1 keeps it above the label panel.
		tempPanel.setBounds(0,12,valuePanel.getPreferredSize().width, valuePanel.getPreferredSize().height);
		tempPanel.setOpaque(false);
		layeredPane.add(tempPanel,new Integer(1), 0);
	}
	
	@Override
	public void addTo(LayoutRow xRow,boolean xWantIncreasesInSize, boolean yWantIncreasesInSize, boolean xWantLeftInsets, String aCenPath, String anEdgePath, String aTreeTag)
	{
	}

	@Override
	public String getDefaultText() {
		return super.getDefaultText();
	}
}
