/*
 * Lays out a GtWizardDiagram with one vertical and one horizontal scroll bar, then registers both
 * bars with the diagram through addAdjustable. Where the bars go depends on whether the context's
 * vizLeftPage is empty. update forwards to the diagram.
 */
package ui.data.coregen.businterface;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JScrollBar;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.utils.swing.panel.HPanel;

public class AdjustPanel extends HPanel{

	GtWizardDiagram controller;
	JScrollBar vScrollBar, hScrollBar;
	final GtChannelsPanel context;

	public AdjustPanel(GtChannelsPanel context, HACGCJModel model, GenSettingTreePanel treePanel, HACGCGuiCustomWidget widget) {
		
		super();
		this.context=context;
		controller = new GtWizardDiagram(context,treePanel);

		// With range 0 to 255 and extent 10, each bar's value can run from 0 to 245, and both bars
		// start at 128.
		vScrollBar = new VScrollBar(this, Adjustable.VERTICAL, 128, 10, 0, 255,context);
		hScrollBar = new HScrollBar(this, Adjustable.HORIZONTAL, 128, 10, 0, 255,context);

		GridBagLayout gridbag = new GridBagLayout();
		setLayout(gridbag);

		GridBagConstraints c = new GridBagConstraints();
		
		// When vizLeftPage is empty, the diagram takes column 0 and the vertical bar sits to its
		// right. Otherwise the vertical bar takes column 0 and the diagram moves to column 1. The
		// horizontal bar always sits in row 1, under the diagram.
		if (context.vizLeftPage.isEmpty()){
			// Fill 1 is GridBagConstraints.BOTH, so the diagram stretches both ways and gets all
			// the extra space.
			addToLayout(controller,gridbag,c,1,1.0,1.0,0,0);
			addToLayout(vScrollBar,gridbag,c,GridBagConstraints.VERTICAL,0.0,1.0,1,0);
			addToLayout(hScrollBar,gridbag,c,GridBagConstraints.HORIZONTAL,1.0,0.0,0,1);
		}else{
			addToLayout(controller,gridbag,c,1,1.0,1.0,1,0);
			addToLayout(vScrollBar,gridbag,c,GridBagConstraints.VERTICAL,0.0,1.0,0,0);
			addToLayout(hScrollBar,gridbag,c,GridBagConstraints.HORIZONTAL,1.0,0.0,1,1);
		}

		controller.addAdjustable(vScrollBar);
		controller.addAdjustable(hScrollBar);
	}
	
	/**
	 * One constraints object can be reused because setConstraints stores a copy; only fill,
	 * weights and cell change between calls.
	 */
	private void addToLayout(Component comp, GridBagLayout gridbag, GridBagConstraints c, int fill, double wx, double wy, int x, int y){
		c.fill = fill;
		c.weightx = wx;
		c.weighty = wy;
		c.gridx = x;
		c.gridy = y;
		gridbag.setConstraints(comp, c);
		add(comp);
	}

	public void update() {
		if (controller!=null){
			controller.update();
		}
	}
}
