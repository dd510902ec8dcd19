package ui.views.editor;

import java.util.Iterator;

import javax.swing.Action;

import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.HToolTipUtils;
import ui.views.simulation.SimulationView;
import ui.views.menu.MenuBuilder;
import ui.views.scope.ExecutionContext;
import ui.views.waveform.WaveformView;

/**
 * Registers a listener for the waveform update event and
 * unregisters it when the event is received.
 *
 */
class ShowInWaveWindowAction extends SignalAction implements HTclEventListener
{
    ShowInWaveWindowAction()
    {
        super();
        String s = "Show in Wave Window";
        putValue(Action.ACTION_COMMAND_KEY, s);
        putValue(Action.SHORT_DESCRIPTION, s);
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceKey2.PAInputHandler_SHOW_IN_WAVE_WINDOW));
    }

    @Override
    public void runWithSignal(ExecutionContext scope, String signalName, int offset, boolean rehighlight){
            // The listener is added before the wave config is chosen and the signal shown, so a
            // waveform update raised during those calls can reach handleTclEvent().
            HTclEventBroker.sharedInstance().addListener(RDITclEventType.WAVEFORM_UPDATE_WAVEFORM, 0L, this);
            MenuBuilder.selectWaveConfig(scope.getCurrentTab());
            scope.selectWaveformObjectAt(signalName, offset, rehighlight);
            // Removed again after the call, so events arriving later do not reach this action.
            HTclEventBroker.sharedInstance().removeListener(this);
    }

    @Override
    public boolean canRunWithSignal(ExecutionContext scope, String signalName, int offset, boolean rehighlight){
            return scope.canSelectWaveformObjectAt(signalName, offset, rehighlight);
        }

    //HTclEventListener implementations

    public void handleTclEvent(HTclEvent ev){
            // Only the waveform view whose executive pointer equals the event key is brought to
            // the front; the listener is then removed whatever the outcome.
            for(Iterator iter = simulationTab.getWaveformManager().getWaveformViews().iterator(); iter.hasNext();
                        )
                {
                WaveformView wf = (WaveformView)iter.next();
            if(wf.m_executive.getCPtr()==ev.getKey() )
            //it's the right wave window to set to show a signal...
            {
            //hide the popup tooltip intead of point to the other window
            HToolTipUtils.hideAllToolTips();
            //bring the waveform window to the front
            simulationTab.getWaveformManager().activateView(wf,true);
            break;
            }
            }
            HTclEventBroker.sharedInstance().removeListener(this);
        }
}
