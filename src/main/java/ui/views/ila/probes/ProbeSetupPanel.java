/*
 * Keeps a basic probe table and an advanced TSM editor for one ILA as cards in a CardLayout, and
 * shows the advanced card while the ILA reports an advanced trigger. The panel listens on the
 * shared Tcl event broker for HW_ILA_CHANGE and re-checks the card when an event names this ILA.
 * setConnected looks the ILA up again by its stored name and passes the connection state to both
 * panels. The listener is added in the constructor and is removed only by cleanup.
 */
package ui.views.ila.probes;

import com.jidesoft.docking.DockableFrame;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.ToolBar;
import ui.views.ViewContext2;

/**
 * Panel that shows either the basic probe table or the advanced editor for an ILA.
 */
@SuppressWarnings("serial")
public final class ProbeSetupPanel extends JPanel implements HTclEventListener {

  private ViewContext2 viewContext;

  private DeviceOptions ila;

  private String ilaName;

  private DebugProbeTablePanel basicPanel;

  private TsmEditorPanel advancedPanel;

  private DockableFrame frame;
    
  
  protected JPanel cards; // a panel that uses CardLayout for basic/adv modes
  
  static final String BASIC_CARD = "Basic";
  
  static final String ADVANCED_CARD = "Advanced";
  
  
  public ProbeSetupPanel(ViewContext2 viewContext, DeviceOptions ila, String instName, DockableFrame frame) {
	this.viewContext = viewContext;
    this.ila = ila;
    // The name is cached so that setConnected can find the ILA again after a disconnect has nulled
    // the field.
    this.ilaName = ila.getName();
    this.frame = frame;
    
    initUi(instName);
  }
  
  /**
   * @return the table toolbar or null if table isn't yet available
   */
  public ToolBar getBasicTableHost() {
	if (basicPanel != null) {
	  return basicPanel.getToolBar();
	}
	return null;
  }
  
  /**
   *  Init UI component
   */
  
  private void initUi(String label) {
    this.setLayout(new BorderLayout() );
    
    cards = new JPanel(new CardLayout());
    add(cards, BorderLayout.CENTER);

    String tableLabel = "Table";

    // The table is created before showActiveCard runs, because that method sets the visibility of
    // the table's toolbar.
    basicPanel = new DebugProbeTablePanel(viewContext, ila, false, PaResourceKeysTtoZ.TriggerSetupPanel_TABLE);
    cards.add(basicPanel, BASIC_CARD);

    
    advancedPanel = new TsmEditorPanel(viewContext, ila);
    advancedPanel.setDockFrame(frame);
    
    cards.add(advancedPanel, ADVANCED_CARD);
    
    showActiveCard();

    registerListener();
  }
  
  private void registerListener() {
    // A null filter is passed, so every HW_ILA_CHANGE reaches handleTclEvent, and the equality
    // check below narrows it to this ILA.
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_ILA_CHANGE, null, this);
  }
  
  @Override
  public void handleTclEvent(HTclEvent event) {    
    RDITclEventType tclEventType = (RDITclEventType) event.getType();
    switch (tclEventType) {
    case HW_ILA_CHANGE:
    		// The event's pointer is wrapped in a new DeviceOptions, and only an ILA equal to the
    		// held one triggers a card refresh.
    		if (new DeviceOptions(event.getDataCPtr()).equals(ila)) {
    			showActiveCard();
          }
    		break;
    
    default: { }
    }      
  }
    
  public void setConnected(boolean connected) {
    // The local variable stays null when disconnected, so the field ends up null then; otherwise
    // it holds whatever findHwIlaByName returns for the cached name. The cards are not switched
    // here.
    DeviceOptions ila = null;
    if (connected) {
      // look up the instance by name
      this.ila = ila = LabTools.findHwIlaByName(ilaName);
    }
    this.ila = ila;
    
    basicPanel.setConnected(connected);
    advancedPanel.setConnected(connected);
    
  }
  
  private void showActiveCard() {
	CardLayout cl = (CardLayout) ( cards.getLayout() );
	// A null ILA falls through to the basic card, which also resets the frame title, so frame must
	// be non-null at that point.
	if ((ila != null) && ila.isAdvancedTrigger()) {
	  cl.show(cards, ADVANCED_CARD);
	} else {
	  cl.show(cards, BASIC_CARD);      
      frame.setTitle(frame.getTabTitle());
	}
	
	// The toolbar is shown only in basic mode; while the ILA is null its visibility is left as it
	// was.
	if ((basicPanel != null) && (ila != null)) {
	  basicPanel.getToolBar().setVisible(!ila.isAdvancedTrigger());
	}
  }

  /**
   * Clean up all allocated resources.
   */
  public void cleanup() {
	// This must be called to drop the broker's reference to the panel. Afterwards cards is null,
	// and the getVisible methods would throw.
	HTclEventBroker.sharedInstance().removeListener(this);
  
	if(advancedPanel != null) {
      advancedPanel.cleanup();
	}
	advancedPanel = null;
  
    if(basicPanel != null) {
      basicPanel.cleanup();
    }
    basicPanel= null;
  
    if(cards != null) {
      cards.removeAll();
    }
    cards = null;
    
    
  }
  
  public TsmEditorPanel getVisibleAdvancedPanel() {
    // CardLayout keeps only the shown card visible, so this returns the editor only in advanced
    // mode and null otherwise.
    for (Component c : cards.getComponents()) {
      if (c.isVisible() && (c instanceof TsmEditorPanel)) {
        return (TsmEditorPanel) c;
      }
    }
    return null;
  }
  
  public DebugProbeTablePanel getVisibleBasicPanel() {
    for (Component c : cards.getComponents()) {
      if (c.isVisible() && (c instanceof DebugProbeTablePanel)) {
        return (DebugProbeTablePanel) c;
      }
    }
    return null;
  }
  
}
