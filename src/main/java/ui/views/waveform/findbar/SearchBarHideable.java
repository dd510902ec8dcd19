package ui.views.waveform.findbar;

/**
 * Anything that can hide the waveform search bar should implement this
 * interface.
 *
 */
public interface SearchBarHideable {
  /**
   * Hide the search bar.
   */
  void hideSearchBar();
}
