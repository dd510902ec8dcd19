/*
 * Lays out a netlist view with a vertical bar on its right and a horizontal bar below it, and
 * registers both bars with the view. The panel listens to the model, and each time a model is
 * added its visibility follows the widget's visible flag; the schematic is rebuilt only when the
 * panel is shown.
 */
package ui.data.coregen.editor;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import ui.customizerjni.HACGCGuiGTWidget;
import ui.customizerjni.HACGCJModel;
import ui.utils.swing.panel.HPanel;

public class ColorAdjustPanel extends HPanel implements ParamWidgetHost
{
	HACGCJModel model;
	private NetlistView picker = null;
	private HACGCGuiGTWidget widget = null;

	public ColorAdjustPanel(HACGCJModel m, HACGCGuiGTWidget w)
	{
		model = m;
		widget = w;
		model.addListener(this);
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		setLayout(layout);
		picker = new NetlistView(model, w);
		// Fill 1 is BOTH, so the view takes all spare space in cell (0,0).
		addComponent(this.picker, layout, constraints, 1, 1.0D, 1.0D, 0, 0);
		// The range is 0 to 255 with extent 10, so the value can reach at most 245; it starts at
		// 128.
		final VerticalAdjustBar vBar = new VerticalAdjustBar(this, 1, 128, 10, 0, 255);
		final HorizontalAdjustBar hBar = new HorizontalAdjustBar(this, 0, 128, 10, 0, 255);
		// Fill 3 is VERTICAL, so this bar stretches only in height beside the view.
		addComponent(vBar, layout, constraints, 3, 0.0D, 1.0D, 1, 0);
		picker.addAdjustable(vBar);
		addComponent(hBar, layout, constraints, 2, 1.0D, 0.0D, 0, 1);
		picker.addAdjustable(hBar);
		onModelAdded(model);
	}

	private void addComponent(Component component, GridBagLayout layout, GridBagConstraints constraints, int fill, double weightx, double weighty, int gridx, int gridy)
	{
		constraints.fill = fill;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		layout.setConstraints(component, constraints);
		add(component);
	}
	
    @Override
	public void addTo(LayoutRow row, boolean expand, boolean expandAll, boolean grow, String name, String text, String description)
	{
	    row.addCell(new LayoutComponent(this, expandAll || expand, false, grow ? 1 : 0, 1));
	}

    @Override
	public void onModelRemoved(HACGCJModel changedModel)
	{
	}

    @Override
	public void onModelAdded(HACGCJModel changedModel)
	{
		// The schematic is built from the stored model, not from the argument.
		boolean bool = widget.getVisible();
		if (bool)
		{
			setVisible(true);

			picker.buildSchematic(model);
		}
		else
		{
			setVisible(false);
		}
	}

    @Override
    public String getDefaultText()
    {
        return widget != null ? widget.getName() : null;
    }
}
