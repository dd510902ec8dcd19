/*
 * Adds a signal to the current simulation's wave configuration and, when a waveform update event
 * arrives, shows a short-lived tip over the editor naming the updated waveform. runWithSignal
 * subscribes this action to WAVEFORM_UPDATE_WAVEFORM events around the add call. handleTclEvent
 * matches the event key to a waveform view and shows the tip. A WaveformTipListener hides the tip
 * when a 5000 ms timer fires.
 */
package ui.views.editor;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Action;

import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HTimer;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.label.HLabel;
import ui.views.simulation.SimulationView;
import ui.views.menu.MenuBuilder;
import ui.views.scope.ExecutionContext;
import ui.views.waveform.WaveformView;

/***
 * AddToWaveformAction -- Adds a signal to the wave window and shows a tip naming the waveform that was updated.
 *
 */
class AddToWaveformAction extends SignalAction implements  HTclEventListener {

  /**
   * AddToWaveformAction constructor.
   *
   */
  AddToWaveformAction() {
    super();

    // One caption serves as both the action command and the tooltip, while the long description
    // comes from the resource table.
    String caption = "Add to Wave Window";

    putValue(Action.ACTION_COMMAND_KEY, caption);
    putValue(Action.SHORT_DESCRIPTION,  caption);
    putValue(Action.LONG_DESCRIPTION,   HResourceUtils.getDescription(PAResourceKey2.PAInputHandler_ADD_TO_WAVE_WINDOW));
  }

  @Override
  public void runWithSignal(ExecutionContext ec, String signal, int build, boolean vector) {
    // The listener is registered before the wave update is triggered so the
    // WAVEFORM_UPDATE_WAVEFORM event raised by addWaveformObjectAt is not missed.
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.WAVEFORM_UPDATE_WAVEFORM, 0, this);

    SimulationView sim = ec.getCurrentTab();
    MenuBuilder.selectWaveConfig(sim);
    ec.addWaveformObjectAt(signal, build, vector);

    // Unsubscribing as soon as the add returns keeps this action from reacting to waveform updates
    // that other actions cause.
    HTclEventBroker.sharedInstance().removeListener(this);
  }

  @Override
  public boolean canRunWithSignal(ExecutionContext ec, String name, int build, boolean displayWaveform) {
    return ec.canAddWaveformObjectAt(name, build, displayWaveform);
  }

  /**
   * HTclEventListener interface method
   * @param event HTclEvent.
   */
  @Override
  public void handleTclEvent(HTclEvent event) {
    // The event key is compared with each view's native executive pointer, and only the first view
    // that matches gets the tip.
    long key = event.getKey();
    ArrayList<WaveformView> waveforms = simulationTab.getViewManager().getWaveformViews();

    for (WaveformView waveform : waveforms) {
      if (waveform.m_executive.getCPtr() == key) {
        HToolTipUtils.hideAllToolTips();
        String tipString = "Waveform '" + waveform.getTitle() + "' updated";
        String accTip = "Waveform updated";
        HLabel tip = new HLabel(tipString, PAResourceKey2.PAInputHandler_WAVEFORM_UPDATED);
        TipHelper tipHelper = new TipHelper(tip, TipPosition.TOP);
        // The tip is anchored at the horizontal centre of the editor, on its top edge.
        tipHelper.show(editor, editor.getX() + editor.getWidth() / 2, 0);

        int timer = 5000; // milliseconds
        ActionListener listener = new WaveformTipListener(this, tipHelper);
        new HTimer(timer, listener, true, false, "AddToWaveformView Balloon Tip Timer");
        break;
      }
    }
    // The listener removes itself whether or not a view matched, so each add reacts to at most one
    // update event.
    HTclEventBroker.sharedInstance().removeListener(this);
  }
}
