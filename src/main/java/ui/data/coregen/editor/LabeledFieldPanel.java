/*
 * Overlays a check box editor on the top-left corner of a titled field panel using a JLayeredPane.
 * Callers set both components and then call layoutComponents, which rebuilds the layered pane from
 * scratch. Until both components are set, a call only empties the old pane.
 */
package ui.data.coregen.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import ui.jmodel.GuiElement;
import ui.jmodel.XPG_JModel;

/**
 * A panel that overlays a check box editor on the upper left corner of a titled field panel.
 */
public class LabeledFieldPanel extends ElementPanel implements ParamFieldHost {
    /**
     * Field panel for the base layer. It receives a titled border with a blank title, which leaves
     * room for the overlaid check box.
     */
    ElementPanel fieldComponent = null;

    int topInset;
    int bottomInset;

    protected JLayeredPane layeredPane = null;
    CheckBoxParamEditor labelComponent = null;

    public LabeledFieldPanel(XPG_JModel model, GuiElement parent) {
        super(model, parent);
    }

    @Override
    public JLayeredPane getLayeredPane() {
        return layeredPane;
    }
    
    public void setFieldComponent(ElementPanel fieldComponent) {
        this.fieldComponent = fieldComponent;
    }
    
    public void setLabelComponent(CheckBoxParamEditor labelComponent) {
    	this.labelComponent = labelComponent;
    }

    protected void layoutComponents() {
    	//-- clear any previous layout.
        if (layeredPane != null) {
            layeredPane.removeAll();
        }
        
        // Both parts are required; if either is missing, the previous pane stays empty and no new
        // pane is built.
        if (fieldComponent == null || labelComponent == null) {
        	return;
        }
        
    	layeredPane = new JLayeredPane();
    	
    	int width = 0;
    	int height = 0;
    	
    	//-- named field panel, add it to base
        if (fieldComponent != null) {
            fieldComponent.setBorder(createTitledBorder(" "));
            fieldComponent.getMainPanel().setBackground(null);
            // The 15-pixel strut pushes the field's content down, below the overlaid check box.
            fieldComponent.getMainPanel().add(Box.createVerticalStrut(15), BorderLayout.NORTH);
            fieldComponent.setOpaque(true);
            width = fieldComponent.getPreferredSize().width;
            height = fieldComponent.getPreferredSize().height;
            layeredPane.add(fieldComponent, JLayeredPane.DEFAULT_LAYER, 0);
            fieldComponent.setBounds(0, 2, width, height);
        }
        

       // The pane gets 5 extra pixels of width and 10 of height, which also covers the field's
       // 2-pixel downward offset; for example, a 200x100 field gives a 205x110 pane.
       layeredPane.setPreferredSize(new Dimension(width + 5, height + 10));
    
        //-- named label, add it to overlay
        JPanel overlayPanel = new JPanel(new BorderLayout());
        overlayPanel.add(labelComponent, BorderLayout.PAGE_START);
        overlayPanel.setBounds(5, 0, labelComponent.getPreferredSize().width, labelComponent.getPreferredSize().height);
        overlayPanel.setOpaque(false);
        // Layer 1 is above DEFAULT_LAYER (0), so the check box panel paints over the field's
        // border, inset 5 pixels from the left edge.
        layeredPane.add(overlayPanel, Integer.valueOf(1), 0);
    }


	@Override
	public void addLayoutComponents(LayoutRow2 row, boolean hide,
			boolean disable, boolean grow, String width, String leftBorder,
			String rightBorder) {
	}

	@Override
	public String getDefaultText() {
		return super.getDefaultText();
	}
    
    
}
