/*
 * Panel wrapping one resource-backed check box, left-aligned with 3-pixel gaps when a label
 * accompanies it and centered otherwise, with its tooltip copied onto the check box.
 */
package ui.data.coregen.editor;

import java.awt.FlowLayout;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;

public class WidgetHolderPanel extends HPanel {
    private ResourceCheckBox widget;
    private HResource m_resource = null;

    public WidgetHolderPanel( HResource resource ) {
        super(new FlowLayout()  );
        m_resource = resource;
    }
    
    public void buildLayout(boolean hasLabel )
    {
        // The check box exists only after buildLayout, so getWidget() and setToolTipText throw
        // or return null before that.
        widget = new ResourceCheckBox( m_resource );
        
        
        // Both branches add the same check box; hasLabel changes only the alignment, and no label
        // is created here.
        if (hasLabel)
        {
            this.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 3));
            add(widget);
        }
        else
        {
            this.setLayout(new FlowLayout(FlowLayout.CENTER, 3, 3));
           add(widget);
        }
        
        this.setVisible(true);
    }

    public ResourceCheckBox getWidget() {
        return widget;
    }
    @Override
    public void setToolTipText(String s){
        
        super.setToolTipText(s);
         
        // The tooltip is copied to the check box so that hovering over the box itself, not only
        // the panel around it, shows the text.
        widget.setToolTipText(s);
      
        
    }
}
