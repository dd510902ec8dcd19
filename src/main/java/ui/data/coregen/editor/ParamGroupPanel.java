/*
 * Shows one parameter group as a collapsible pane whose content is a BasePanel built from the
 * group element. Expand and collapse events on the pane go through PaneStateListener back to
 * revalidateEditors, which lays out the page panels again. As a model listener, the panel
 * refreshes its title, visibility and content in onModelAdded, and the pane tooltip in
 * onModelRemoved.
 */
package ui.data.coregen.editor;

import com.jidesoft.pane.CollapsiblePane;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.GuiElement;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.frmwork.resource.HResource;
import ui.utils.jide.pane.CollapsiblePaneStyleUI;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

/**
 * Collapsible widget containing the parameters of a group
 */
public class ParamGroupPanel extends HPanel implements ModelListener {

	private GuiElement param;
	private BasePanel contentPanel;
	CollapsiblePane _pane;
	
	public ParamGroupPanel(HACGCJModel model, final GuiElement param, boolean isCollapsed) {
	    this.param = param;
	    
	 	// overriding the updateUI of the pane to make sure that the current UI style is applied to the panel
	    final CollapsiblePaneStyleUI paneUI = new CollapsiblePaneStyleUI();
	    // updateUI is overridden so that a look-and-feel change reapplies the same style UI
	    // instead of a default one.
	    _pane = new CollapsiblePane() {
	         @Override
	         public void updateUI() {
	             setUI(paneUI);
	         }
	     };
	    _pane.setUI(paneUI);
	    _pane.addCollapsiblePaneListener(new PaneStateListener(this, model));
	    this.contentPanel = new BasePanel(model, param);
	    _pane.setContentPane(contentPanel);
	    _pane.setStyle(0);
        _pane.setFocusable (true);
        _pane.setRequestFocusEnabled (true);
        _pane.setFocusPainted(false);
        _pane.setShowExpandButton(true);
        _pane.setCollapsible(true);
        _pane.collapse(isCollapsed);
	    model.addListener(this);
        // Called once here so the title and content exist before the pane is added to the layout.
        onModelAdded(model);
	    setLayout(new MigLayout("hidemode 3,fillx,insets 0"));
	    add(_pane, "span,growx");
	}
	 
	/** Revalidates all page panels shown in the model's panel */
	final void revalidateEditors(HACGCJModel model) { 
         // Only BasePanel instances that report isPage are revalidated, wherever they sit under
         // the model's panel.
         ArrayList<Component> widgets = ComponentFinder.listInstances(model.getPanel(), BasePanel.class);
         for (Component w : widgets) {
             if (w instanceof BasePanel && ((BasePanel)w).isPage())
                 w.revalidate();
         }
	}
	
	public BasePanel getContentPanel() {
        return contentPanel;
    }
	
	
	
	protected GuiElement getParam() {
        return param;
    }
	
	@Override
	public void onModelAdded(HACGCJModel model) {
	    this._pane.setVisible(param.getVisible());
	    this._pane.setEnabled(param.getEnabled());
        // A fresh title label on each call drops any earlier red marking, so the title turns plain
        // again once all widgets are valid.
        HLabel titleLabel = new HLabel(param.getDisplayName(), (HResource)null);
        titleLabel.addMouseListener(new TitleMouseListener(this));
        this._pane.setTitleLabelComponent(titleLabel);    
	    contentPanel.onModelAdded(model);
	    // The check is deferred so the content's widgets have applied their colors first, and it
	    // is skipped when the dialog is not showing.
	    SwingUtilities.invokeLater(
	            () -> {
	                if (model.getDialog() != null && model.getDialog().isVisible()) { 
	                    ArrayList<Component> ls = ComponentFinder.listInstances(contentPanel, ParamWidgetHost.class);
	                    for (Component w : ls) {
	                        // A widget counts as invalid when its text is red; a ParamComboBox is
	                        // also asked directly, since the Synthetica look marks items instead
	                        // of coloring text.
	                        boolean isValid = !w.getForeground().equals(Color.red);
	                        if (w instanceof ParamComboBox && isValid)
	                            isValid = ((ParamComboBox)w).isParamValid();
	                        // mark the title red at the first invalid widget
	                        if (isValid == false && _pane != null && _pane.getTitleLabelComponent() != null) {
	                            ((HLabel)_pane.getTitleLabelComponent()).setText("<html><span style=\"color:red\">"+ param.getDisplayName() +"</span></html>");
	                            break;
	                        }
	                    }
	                }
                }
            );
	    
	}

    @Override
    public void onModelRemoved(HACGCJModel model) {
        // The pane tooltip is rewritten only when the flag is set, and the flag is then cleared.
        if (getParam().isTooltipUpdated()) {
            _pane.setToolTipText(getParam().getTooltip());
            getParam().setTooltipUpdated(false);
        }
    }

}
