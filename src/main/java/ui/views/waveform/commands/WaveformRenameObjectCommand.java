/*
 * Command that starts in-place renaming in the name tree of the waveform view found by
 * getWaveformView; since no view is passed in, that is the active view when it is a WaveformView.
 */
package ui.views.waveform.commands;

import ui.views.ViewContext2;

/**
 * Rename an object
 */
public class WaveformRenameObjectCommand extends WaveformCommand {

  public WaveformRenameObjectCommand(ViewContext2 viewContext2) {
    super(viewContext2, null);
  }

  @Override
  protected boolean canRun() {
    return getWaveformView() != null ? getWaveformView().getNameTree().canRename() : false;
  }

  @Override
  protected void run() {
    if (getWaveformView() != null) {
      getWaveformView().getNameTree().startEditing();
    }
  }

  @Override
  public String getHandlerName() {
    return "WaveformRenameObject";
  }
}
