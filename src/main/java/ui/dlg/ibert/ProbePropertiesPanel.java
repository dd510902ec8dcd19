/*
 * Properties panel for a debug probe with three tabs: a general tab (source, type, probe type,
 * width and display-name choice), a display-name tab supplied by the base class, and an
 * enumeration tab counted only for ILA probes. setSelectable loads a probe into the fields. Name
 * edits from the listeners reach applyNameChange or updateButtons, which wrap them in a
 * SetProbeNameDisplayTypeTask run through a TaskDialog. The panel listens to the Tcl event broker
 * for probe changes and reloads or drops the selected probe; cleanup removes the listener that the
 * constructor registers. The general panel reads the selected probe while it is built, so a probe
 * must be set before initPanelsView.
 */
package ui.dlg.ibert;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeManager;
import ui.data.chipscope.ProbeNameType;
import ui.data.chipscope.ProbeSet;
import ui.data.chipscope.ProbeType;
import ui.data.chipscope.ProbeVector;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

@SuppressWarnings("rawtypes")
public class ProbePropertiesPanel extends PropertyPanelBase implements HTclEventListener
{

	  /**
	   * Tab indices. getPanel, getPanelName, getPanelResource, isPanelModified and onPanelApply
	   * switch on them, and getDisplayNameTabId returns the same value as PANEL_DISPLAY_NAME.
	   */
	  private static final int PANEL_GENERAL = 0;
	    private static final int PANEL_DISPLAY_NAME = 1;
    private static final int PANEL_ENUMERATION = 2;
	    private static final int PANEL_COUNT = 3;
	  	private PropertyPanel generalPanel;
		private ResourceTextField longNameField;
	    private ResourceTextField shortNameField;
	    private ResourceTextField customNameField;
	    private ResourceRadioButton longNameRadio;
	    private ResourceRadioButton shortNameRadio;
	    private ResourceRadioButton customNameRadio;
	    private ResourceTextField sourceField;
	    private ResourceTextField typeField;
	    private ResourceTextField probeTypeField;
	    private ResourceTextField widthField;
	    private EnumerationPanel enumerationPanel;
	    /**
	     * The probe whose properties are shown. It is null before the first setSelectable call,
	     * and after refreshProbe finds it missing from the current device's probe set.
	     */
	    private DebugProbe selectedProbe;
	    /**
	     * Package-visible so that ProbeNameActionListener can ignore radio actions fired while
	     * refreshFields selects a button itself.
	     */
	    boolean updatingFields = false;
	    public ProbePropertiesPanel(ViewContext2 viewContext, Component component)
	  {
	        super(viewContext, component);
	        // Only probe-change events are registered here, although handleTclEvent also has a
	        // branch for probe-set changes.
	        HTclEventBroker.sharedInstance().addListener(RDITclEventType.DEBUG_PROBE_CHANGE, null, this);
	    }

	    /** Like the other hardware panels, this one is shown whether or not the view is editable. */
	    @Override
	    protected boolean supportsEditing()
	  {
	        return false;
	    }

	    @Override
	    public void cleanup()
	  {
	        // Undoes the constructor's registration so the shared broker no longer calls this
	        // panel.
	        HTclEventBroker.sharedInstance().removeListener(this);
	        super.cleanup();
	    }

	    @Override
	    protected void initPanelsView()
	  {
	    // The general panel and its fields are built before the base builds the tabs, and the
	    // enumeration panel is created so that getPanel can return it.
	    buildGeneralPanel();
	    initPanel(PANEL_DISPLAY_NAME);
	        createEnumerationPanel();
	        super.initPanelsView();
	  }

	    private void buildGeneralPanel()
	  {
		generalPanel = new PropertyPanel();
		GridPanel gridPanel = generalPanel.getGridPanel();
		int i = 0;
		sourceField = gridPanel.createPropertyField(0, i++, "Source: ", "", PAResourceKey2.ProbePropPanels_SOURCE, false);
		typeField = gridPanel.createPropertyField(0, i++, "Type: ", "", PAResourceKey2.ProbePropPanels_TYPE, false);
		probeTypeField = gridPanel.createPropertyField(0, i++, "Probe type: ", "", PAResourceKey2.ProbePropPanels_PROBE_TYPE, false);
		widthField = gridPanel.createPropertyField(0, i++, "Width: ", "", PAResourceKey2.ProbePropPanels_WIDTH, false);
		GridPanel displayNamePanel = SwingUtils.createTitledGridPanel("Display Name", new Insets(0, 5, 0, 5));
		// Reads the selected probe here, so initPanelsView must run after a probe has been set.
		// The probe's display type decides which radio starts selected.
		ProbeNameType probeNameType = selectedProbe.getDisplayNameType();
		int j = 0;
		javax.swing.ButtonGroup buttonGroup = new javax.swing.ButtonGroup();
		longNameRadio = displayNamePanel.createRadioButton(0, j, "Long name: ", PAResourceKey2.ProbePropPanels_LONG_NAME, buttonGroup, true, probeNameType == ProbeNameType.LONG, false);
		longNameField = displayNamePanel.createPropertyField(1, j++, "", "", PAResourceKey2.ProbePropPanels_LONG_NAME, true);
		shortNameRadio = displayNamePanel.createRadioButton(0, j, "Short name: ", PAResourceKey2.ProbePropPanels_SHORT_NAME, buttonGroup, true, probeNameType == ProbeNameType.SHORT, false);
		shortNameField = displayNamePanel.createPropertyField(1, j++, "", "", PAResourceKey2.ProbePropPanels_SHORT_NAME, true);
		customNameRadio = displayNamePanel.createRadioButton(0, j, "Custom name: ", PAResourceKey2.ProbePropPanels_CUSTOM_NAME, buttonGroup, true, probeNameType == ProbeNameType.CUSTOM, false);
		customNameField = displayNamePanel.createTextField(1, j, "", "", PAResourceKey2.ProbePropPanels_CUSTOM_NAME, true, true);
		customNameField.setFocusable(true);
		customNameField.setSelectOnFocus(true);
		// Listeners are attached once, when the fields are created.
		registerListeners();
		gridPanel.addVerticalGap(0, i++);
		gridPanel.addComponent(0, i, displayNamePanel, true);
	  }

	    private void createEnumerationPanel()
	  {
	    enumerationPanel =  new EnumerationPanel(view);
	  }

	    @Override
	    protected KeyAdapter createKeyListener(int i)
	  {
	        return new ProbeNameKeyListener(this, i);
	    }

	    @Override
	    protected FocusAdapter createFocusListener()
	  {
	        return new ProbeNameFocusListener(this);
	    }

	    private void registerListeners()
	  {
	        // Key index 0 makes Escape cancel the general panel.
	        customNameField.addKeyListener(createKeyListener(0));
	        customNameField.addFocusListener(createFocusListener());
	        ProbeNameActionListener probeNameActionListener = new ProbeNameActionListener(this);
	        // One action listener serves the field and all three radios, and it tells them apart
	        // by the type of the event source.
	        customNameField.addActionListener(probeNameActionListener);
	        longNameRadio.addActionListener(probeNameActionListener);
	        shortNameRadio.addActionListener(probeNameActionListener);
	        customNameRadio.addActionListener(probeNameActionListener);
	    }

	    /**
	     * Turns the selected radio into a display-type change. Custom is applied only when it
	     * differs from the current type and a custom name exists, so choosing it with no name only
	     * focuses the field. Long is applied only when it differs from the current type. Short is
	     * applied on every call.
	     */
	    final void updateButtons()
	  {
	  if (customNameRadio.isSelected())
		  {
		    // The focus request is deferred to the event queue so it runs after the radio click
		    // has finished.
		    javax.swing.SwingUtilities.invokeLater(() -> 
		          customNameField.requestFocus()
		      );
		if(selectedProbe.getDisplayNameType() != ProbeNameType.CUSTOM && Strings.isValid(selectedProbe.getCustomName()))
		  applyDisplayType(ProbeNameType.CUSTOM);
		} else
		if(longNameRadio.isSelected())
		{
		if(selectedProbe.getDisplayNameType() != ProbeNameType.LONG)
		  applyDisplayType(ProbeNameType.LONG);
		} else
		{
		  applyDisplayType(ProbeNameType.SHORT);
		}
	  }

	    private void applyDisplayType(ProbeNameType probeNameType)
	  {
		applyDisplayName(probeNameType, null);
	  }

	    private void applyDisplayName(ProbeNameType probeNameType, String s)
	  {
		// Each call builds a one-probe vector and a new task. The TaskDialog runs it as a long
		// task, which the name listeners check before starting another.
		ProbeVector probeVector = new ProbeVector(selectedProbe);
		SetProbeNameDisplayTypeTask setProbeNameDisplayTypeTask = new SetProbeNameDisplayTypeTask(this, probeVector, probeNameType, s);
		TaskDialog taskDialog = new TaskDialog(m_mainWindow, setProbeNameDisplayTypeTask);
		taskDialog.startLongTask();
	  }

	  @Override
	  public void setSelectable(Selectable obj)
	  {
		// The cast requires a DebugProbe, and a null obj fails on the next line.
		selectedProbe = (DebugProbe )obj;
		view.getPropertiesView().getTitleField().setText(selectedProbe.getDisplayName());
		createPanels();
		refreshFields();
	    showObject(selectedProbe);
	    // enumerationPanel stays null until initPanelsView has created it.
	    if(enumerationPanel != null)
	      enumerationPanel.setEnumeration(selectedProbe);
	  }

	    @Override
	    public int getPanelCount()
	  {
	        // Example: an ILA probe gives 3, which exposes the enumeration tab at index 2; any
	        // other probe, or no probe, gives 2.
	        return selectedProbe == null || !selectedProbe.isIla() ? 2 : 3;
	    }

	    @Override
	    public JPanel getPanel(int i)
	  {
		switch(i)
	    {
	    case PANEL_GENERAL: 
	      return generalPanel;
	   
	    case PANEL_ENUMERATION: 
	        	  return enumerationPanel;

	    default:
	      // Index 1, the display-name tab, comes from the base class.
	      return super.getPanel(i);
	    }
	  }

	    @Override
	    public String getPanelName(int i)
	  {
	   
	    switch(i)
	    {
	    case PANEL_GENERAL: 
	      return generalPanel.getName();
	    case PANEL_ENUMERATION:
	    	return "Enumeration";
	    default:
	      return super.getPanelName(i);
		}
	  }

	    @Override
	    public HResource getPanelResource(int i)
	  {
	    ui.resource.PAResourceKey2 resourceKey = null;
	    switch(i)
	    {
	    case PANEL_GENERAL: 
	      String s = "General";
	      resourceKey = PAResourceKey2.ProbePropPanels_GENERAL;
	      break;
	    case PANEL_ENUMERATION: 
	       s = "Enumeration";
	      resourceKey = PAResourceKey2.ProbePropPanels_ENUMERATION;
	      
	      break;
	    
	    default:
	      break;
	    }
	    // Panels without a key of their own fall back to the base resource.
	    return resourceKey != null ? resourceKey : super.getPanelResource(i);
	  }

	    private void refreshFields()
	  {
	    longNameField.setText(selectedProbe.getLongName());
	    shortNameField.setText(selectedProbe.getShortName());
	    customNameField.setText(selectedProbe.getCustomName());
	    // getSource() and getType() are dereferenced here, so both must be non-null.
	    sourceField.setText(selectedProbe.getSource().toString());
	    typeField.setText(selectedProbe.getType().toString());
	    probeTypeField.setVisible(selectedProbe.isIla());
	    if(selectedProbe.isIla())
	    {
	      // Example: a probe that supports both data and trigger shows DATA_AND_TRIGGER, a
	      // trigger-only probe shows TRIGGER, and any other ILA probe shows DATA.
	      if(selectedProbe.supportsData() && selectedProbe.supportsTrigger())
	        probeTypeField.setText(ProbeType.DATA_AND_TRIGGER.toString());
	      else
	        if(selectedProbe.supportsTrigger())
	        probeTypeField.setText(ProbeType.TRIGGER.toString());
	      else
	        probeTypeField.setText(ProbeType.DATA.toString());
	    }
	    widthField.setText(String.valueOf(selectedProbe.getWidth()));
	    // Suppress the radio button action listener while selecting programmatically
	    updatingFields  = true;
	    // Long is selected for any type that is neither short nor custom.
	    ProbeNameType probeNameType = selectedProbe.getDisplayNameType();
	    if(probeNameType == ProbeNameType.SHORT)
	      shortNameRadio.setSelected(true);
	    else
	      if(probeNameType == ProbeNameType.CUSTOM)
	      customNameRadio.setSelected(true);
	    else
	      longNameRadio.setSelected(true);
	    updatingFields  = false;
	  }

	    @Override
	    public boolean isPanelModified(int i)
	  {
		// Only the general tab checks the custom name for changes; the other tabs use the base
		// check.
		if (i == PANEL_GENERAL)
	    {
	        return isNameChanged();
	    } else
	    {
	    	return super.isPanelModified(i);
	    }
	  }

	    /**
	     * If the field text passes Strings.isValid, it counts as changed when the stored custom
	     * name is empty or compares unequal. Otherwise it counts as changed only when the stored
	     * name is valid.
	     */
	    private boolean isNameChanged()
	  {
	    String s = selectedProbe.getCustomName();
	    String s1 = customNameField.getText();
	    if(Strings.isValid(s1))
	    {
	        if (Strings.isEmpty(s))
	            return true;
	        return s1.compareTo(s) != 0;
	    } else
	    {
	    	return Strings.isValid(s);
	    }
	  }

	    @Override
	    public void onPanelCancel(int i)
	  {
	    // With no probe there is nothing to reload.
	    if(selectedProbe == null)
	      return;
	    // Reselecting the same probe rewrites every field from its stored values, discarding
	    // unsaved edits before the base cancel runs.
	    setSelectable(selectedProbe);
	    super.onPanelCancel(i);
	  }

	    @Override
	    public void onPanelApply(int i)
	  {
	    if(selectedProbe == null)
	      return;
	    // Only the general tab applies the custom name; every other tab goes to the base
	    // apply.
	    if(i != PANEL_GENERAL)
	    	super.onPanelApply(i);
	    else 
	    	applyNameChange();
	  }

	    /**
	     * An empty field reverts to the long name. applyDisplayName(LONG, "") reaches the task
	     * with a non-null empty custom name, so the task calls setProbeCustomName with "" rather
	     * than setting the display type. Non-empty text becomes the custom name.
	     */
	    void applyNameChange()
	  {
	    String s = customNameField.getText();
	    if(Strings.isEmpty(s))
	      applyDisplayName(ProbeNameType.LONG, "");
	    else
	      applyDisplayName(ProbeNameType.CUSTOM, s);
	    // The fields are refreshed right after the task dialog is started.
	    refreshFields();
	  }

	    @Override
	    public void handleTclEvent(HTclEvent hTClevent)
	  {
	    // Events are ignored when there is no hardware manager or no current lab device.
	    if(m_project.getHardwareManager() == null)
	    {
	        return;
	    }
	    ProbeManager debugProbeManager = m_project.getDebugProbeManager();
	    assert debugProbeManager != null;
	    LabDevice labDevice = LabTools.getCurrentDevice();
	    if(labDevice == null)
	      return;
	    String s = labDevice.getDeviceName();
	    ProbeSet probeSet = null;
	    // The probe set for the device is the one whose name equals the device name. If none
	    // matches, the event is ignored.
	    for(Iterator iterator = debugProbeManager.getAllProbeSets().iterator(); iterator.hasNext();)
	    {
	        ProbeSet probeset1 = (ProbeSet) iterator.next();
	        if(probeset1.getName().equals(s))
	        {
	         probeSet = probeset1;
	          break;
	        }
	    }

	    if(probeSet == null)
	    {
	        return;
	    }
	    RDITclEventType eventType = (RDITclEventType )hTClevent.getType();
	    switch(eventType)
	    {
	    case DEBUG_PROBE_CHANGE: 
	    	refreshProbe(probeSet);
	        // Only an event that carries the selected probe's native pointer reloads the panel.
	        // refreshProbe may already have cleared selectedProbe, and the null check covers that
	        // case.
	        if(selectedProbe != null && hTClevent.getDataCPtr() == selectedProbe.getCPtr())
	        setSelectable(selectedProbe);
	        break;

	    case DEBUG_PROBE_SET_CHANGE: 
	        refreshProbe(probeSet);
	        break;

	    default:
	      return;
	    }
	  }

	    // Drops the selected probe when it is no longer part of the probe set
	    private void refreshProbe(ProbeSet probeSet)
	  {
	    // A null set also clears the selection.
	    if (probeSet != null && probeSet.getProbes().contains(selectedProbe))
	       return;
	    selectedProbe = null;
	  }

	    /**
	     * Same value as PANEL_DISPLAY_NAME, exposed to callers outside the panel.
	     */
	    public static Integer getDisplayNameTabId()
	  {
	    return Integer.valueOf(1);
	  }

	
}
