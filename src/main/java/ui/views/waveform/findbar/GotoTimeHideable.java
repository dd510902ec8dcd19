package ui.views.waveform.findbar;

/**
 * Anything that can hide the goto time bar should implement this interface.
 */
public interface GotoTimeHideable {
  /**
   * Hide the goto time bar.
   */
  void hideGotoTimeBar();
}
