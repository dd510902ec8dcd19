/*
 * Property editor for one debug port, with three tabs: a General tab built here (port type, debug
 * core, width, probe type), the port tab from the base class, and a Channel tab listing the port's
 * channels. setSelectable rebuilds the panels only when a different port object arrives, then
 * refreshes the fields, the base view and the channel list. Edits reach the design through
 * applyChanges, which issues DebugCommands. Enter in the width field, loss of focus, a probe type
 * selection or a General apply can each start it. The updatingFields flag is shared with
 * ProbeTypeListener so that refilling the combo does not trigger an apply.
 */
package ui.dlg.clockdomain;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.text.AbstractDocument;

import ui.cmd.DebugCommands;
import ui.data.Selectable;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.ProbeType;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.selection.ModuleSelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.FormattedField;
import ui.utils.swing.textfield.IntegerLengthFilter;
import ui.utils.swing.textfield.RangeTextField;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class DebugPortPanel extends PropertyPanelBase {
	
    /**
     * Tab indices; TAB_PORT is served entirely by the base class, and TAB_COUNT (3) is what
     * getPanelCount reports.
     */
    public static final int TAB_GENERAL = 0;
    public static final int TAB_PORT = 1;
    public static final int TAB_CHANNEL = 2;
    public static final int TAB_COUNT = 3;
    
    private DebugPort probePort;
    private ResourceTextField portTypeField;
    private ModuleSelectionPanel coreSelector;
    private HComboBox probeTypeCombo;
    /**
     * True only while refreshFields repopulates the widgets, so ProbeTypeListener ignores the
     * combo events caused by removeAllItems, addItem and setSelectedItem.
     */
    boolean updatingFields = false;
    private RangeTextField widthField;
    private PropertyPanel generalPanel;
    private CoreListDialog channelPanel;
    
    public DebugPortPanel(ViewContext2 vc, Component parent) {
        super(vc, parent);
    }
    
	@Override
	protected void buildPanels() {
        buildGeneralPanel();
        
        // The port tab is initialised only when no properties view exists yet.
        if(propertiesView == null)
            initPanel(TAB_PORT);

        // Must run after probePort is set, because createChannelPanel reads the port's channels.
        createChannelPanel();
	}
	
	@Override
	public void setSelectable(Selectable selectable) {
		// This is a reference comparison, so reselecting the same port object keeps the built
		// panels and only calls createPanels; a selectable that is not a DebugPort throws
		// ClassCastException at the cast.
		boolean hasChanged = probePort != (DebugPort)selectable;
		if(hasChanged) {
			probePort = (DebugPort)selectable;
			buildPanels(); 
		} else {
		    createPanels();
		}
		
        // The fields are filled before showObject, and the channel list is reloaded last.
        refreshFields();
        showObject(probePort);
        refreshChannelPanel();
	}
	
    @SuppressWarnings("unchecked")
	private void buildGeneralPanel() {    	
        generalPanel = new PropertyPanel();
        
        GridPanel grid = generalPanel.getGridPanel();
        int row = 0;
        
        portTypeField = grid.createPropertyField(TAB_GENERAL, row++, "Port type: ", "", ResourceStrings.DebugPortPropPanels_PROBE_TYPE, false);

        grid.createLabel(TAB_GENERAL, row, "Debug core:", ResourceStrings.DebugPortPropPanels_DEBUG_CORE);
        
        coreSelector = new ModuleSelectionPanel(view, component);
        grid.addComponent(1, row++, coreSelector, false);
        
        HLabel portWidthLabel = new HLabel("Port width: ", ResourceStrings.DebugPortPropPanels_PORT_WIDTH);
        // The first argument of addComponent is the column: labels go in column 0 (TAB_GENERAL)
        // and editors in column 1, with row++ moving to the next row.
        grid.addComponent(TAB_GENERAL, row, portWidthLabel, false);
        
        widthField = new RangeTextField(4, ResourceStrings.DebugPortPropPanels_PORT_WIDTH);
        ((AbstractDocument)widthField.getDocument()).setDocumentFilter(new IntegerLengthFilter(4));
        widthField.addFocusListener(createFocusListener());
        widthField.addKeyListener(createKeyListener());
        // This lower bound of 1 matches the one isWidthValid enforces.
        widthField.setMin(1);
        grid.addComponent(1, row++, widthField, false);
        portWidthLabel.setLabelFor(widthField);
        
        probeTypeCombo = grid.createComboBox(TAB_GENERAL, row,
        		"Probe type:", ResourceStrings.DebugPortPropPanels_PROBE_TYPE, null, true, false);
        probeTypeCombo.setEditable(false);
        // Choosing a probe type applies it at once through onPanelApply instead of waiting for an
        // explicit apply.
        probeTypeCombo.addActionListener(new ProbeTypeListener(this));
    }
    
    @SuppressWarnings("unchecked")
	private void refreshFields() {
        updatingFields = true;
    	portTypeField.setText(probePort.getPortSpec().getName());
    	coreSelector.setHierarchyModule(view.getNetlist(), probePort.getCoreInst().getInstance());
       	
    	int width = probePort.getWidth();
    	int maxWidth = probePort.getPortSpec().getMaxWidth();
    	
    	// The ceiling is raised so that a port already wider than its spec still counts as
    	// multi-bit: for example, spec maximum 1 with width 8 gives 8, so the field can be
    	// editable; spec maximum 1 with width 1 gives 1, so it cannot.
    	if (maxWidth < width)
    	    maxWidth = width;
    	
    	// Width is editable only for multi-bit ports whose core is not from HDL and whose project
    	// is not read-only.
    	boolean editable = (maxWidth > 1 && !probePort.getCoreInst().isFromHdl() && !m_project.isReadOnly());
    	
    	widthField.setEditable(editable);
    	widthField.setText(String.valueOf(width));
    	
    	// The combo is shown only for probe ports, and enabled only when shown and the core is not
    	// from HDL; applyChanges later relies on that enabled state.
    	probeTypeCombo.setVisible(probePort.isProbe());
    	probeTypeCombo.setEnabled(probeTypeCombo.isVisible() && !probePort.getCoreInst().isFromHdl());
    	    	
    	probeTypeCombo.removeAllItems();
    	
    	// Every ProbeType except NONE is offered, and the port's current type is preselected.
    	if(probeTypeCombo.isVisible()) {
            for(ProbeType pt : ProbeType.values()) {
            	if(pt.equals(ProbeType.NONE)) continue;
            	probeTypeCombo.addItem(pt);
            }
            probeTypeCombo.setSelectedItem(probePort.getProbeType());
    	}
    	
        updatingFields = false;
    }
    
    private void createChannelPanel() {
    	// A new channel panel is created on each buildPanels and filled from the current port's
    	// channels.
    	channelPanel = new CoreListDialog(view);
    	channelPanel.removeObjects(probePort.getChannels().iterator());
    	channelPanel.setParentComponent(component);
    }
    
    private void refreshChannelPanel() {
    	// Reloads the existing channel panel from the port with the same call used at creation.
    	channelPanel.removeObjects(probePort.getChannels().iterator());
    }

	@Override
	public int getPanelCount() {
		return TAB_COUNT;
	}
	
	@Override
	public JPanel getPanel(int index) {
		switch (index) {
		case TAB_GENERAL:
			return generalPanel;
		case TAB_CHANNEL:
			return channelPanel;
		default:
			return super.getPanel(index);
		}
	}
	
	@Override
	public String getPanelName(int index) {
		switch (index) {
		case TAB_GENERAL:
			return "General";
		case TAB_CHANNEL:
			return "Channel";
		default:
			return super.getPanelName(index);
		}
	}
	
    @Override
    public HResource getPanelResource(int index) {
        HResource resource = null;
        
        String type = "";
        
        switch (index) {
        case TAB_GENERAL:
            type = "General";
            resource = ResourceStrings.DebugPortPropPanels_GENERAL;
            break;
        case TAB_CHANNEL:
            type = "Channel";
            resource = ResourceStrings.DebugPortPropPanels_CHANNEL;
            break;
        default:
            resource = super.getPanelResource(index);
            break;
        }
        return resource;
    }
    
    @Override
    public void onPanelApply(int index) {
    	// For General, the changes are applied, the tab is reselected and the port is selected
    	// again in the view with this panel as the source. TAB_PORT delegates to the base and then
    	// falls through to the empty default; Channel does nothing.
    	switch (index) {
		case TAB_GENERAL:
			applyChanges();
	        onPanelSelected(TAB_GENERAL);
	        view.getSelection().select(probePort, this);
			break;
		case TAB_PORT:
			super.onPanelApply(index);
		default:
			break;
		}
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
	void applyChanges() {
    	// A command is issued only for a value that differs from the port, so a call without edits
    	// changes nothing. The width range is checked by callers such as WidthEnterListener, not
    	// here.
    	DebugCommands dc = new DebugCommands();
        
        int width = widthField.getIntValue(1);
        if(probePort.getWidth() != width)
        	dc.setDebugPortWidth(view.getProject(), view.getDesign(), probePort, width);

        if(probeTypeCombo.isEnabled()) {
	        ProbeType type = (ProbeType)probeTypeCombo.getSelectedItem();
	        if(probePort.getProbeType() != type) {
                // The probe type is sent as a key/value list, for example ["PROBE_TYPE",
                // type.name()].
                ArrayList args = new ArrayList();
                args.add("PROBE_TYPE");
                args.add(type.name());
	        	dc.configDebugPort(view.getProject(), view.getDesign(), probePort, args);
	        }
        }
    }
    
    @Override
    public void onPanelCancel(int index) {
    	// Cancel before any port has been set does nothing; otherwise the widgets are reloaded
    	// from the port, which discards unapplied edits.
    	if(probePort == null) return;
    	
    	refreshFields();
    	
    	showObject(probePort);
    	refreshChannelPanel();
    }
    
    @Override
	protected boolean supportsEditing() {
		return true;
	}
    
	@Override
	public boolean isPanelModified(int index) {
		// Only the General tab tracks modifications, and only through the width, since a probe
		// type change is applied immediately.
		switch (index) {
		case TAB_GENERAL:
			return isWidthChanged();
		default:
			return super.isPanelModified(index);
		}
	}
	
	boolean isWidthChanged() {
		// Compares the field with the port's current width.
		return widthField.getIntValue(1) != probePort.getWidth();
	}
	
    protected KeyAdapter createKeyListener() {
        return new WidthEnterListener(this);
    }
    
    @Override
    protected FocusAdapter createFocusListener() {
        return new WidthFocusListener(this);
    }
    
    /**
     * Sources other than the width field always pass. Example: spec maximum 16 and width 8 accept
     * 1..16; spec maximum 4 and width 8 accept 1..8; 0 fails and beeps.
     */
    protected boolean isWidthValid(Object source) {
        boolean isValid = true;

        if(source instanceof FormattedField && source.equals(widthField)) {
        	int width = widthField.getIntValue(1);
            // The upper bound is inclusive and is raised to the current width when that is larger.
            isValid = (width >= 1 && width <= Math.max(probePort.getPortSpec().getMaxWidth(), probePort.getWidth()));
            // beep when the width is out of range
            if(! isValid)
                Toolkit.getDefaultToolkit().beep();
        }
        return isValid;
    }
    
    @Override
    public void clear() {
        // The channel panel is null until buildPanels has run, hence the guard before delegating
        // to the base.
        if(channelPanel != null)
            channelPanel.clearTable();
        super.clear();
    }
    
    @Override
    public void cleanup() {
        if(channelPanel != null)
            channelPanel.cleanup();
        super.cleanup();
    }
}
