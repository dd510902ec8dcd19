package ui.views.waveform.commands;

import ui.views.commands.base.ViewCommand;
import ui.views.ViewContext2;
import ui.views.waveform.WaveformView;

/**
 * This is an abstract command class to use for making Waveform specific commands. It does 2 things -- saves a reference to
 * the Waveform view and implements getWaveformView().
 */
public abstract class WaveformCommand extends ViewCommand {
  /**
   * May be null; getWaveformView then falls back to the active view.
   */
  protected WaveformView waveformView;

  public WaveformCommand(ViewContext2 viewContext, WaveformView waveformView) {
    super(viewContext);
    this.waveformView = waveformView;
  }

  /** returns a reference to an active Waveform window or null if none exist */
  public WaveformView getWaveformView() {
    // A stored view that is dead is skipped in favour of the active view when that is a waveform;
    // otherwise this returns null.
    if (waveformView != null && !waveformView.isDead())
      return waveformView;
    else if (getActiveView() instanceof WaveformView)
      return (WaveformView)getActiveView();
    else
      return null;
  }

  public void setWaveformView(WaveformView waveformView) {
    this.waveformView = waveformView;
  }
}
