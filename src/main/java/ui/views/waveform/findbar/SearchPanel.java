package ui.views.waveform.findbar;

import java.awt.Component;

import javax.swing.Box;

import org.jdesktop.swingx.JXPanel;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.views.waveform.WaveformView;
import ui.views.waveform.WaveformPanel;

/**
 * Container panel that holds the waveform search bar and waveform goto time bar.
 */
@SuppressWarnings("serial")
public class SearchPanel extends JXPanel implements SearchBarHideable, GotoTimeHideable {
  /**
   * WaveformView that holds this search bar and goto time bar.
   */
  private WaveformView waveformView;

  /**
   * The waveform search bar.
   */
  private WaveformFindBar searchBar;

  /**
   * Separator between the two bars.
   */
  private Component separator;

  /**
   * GotoTimeBar that implements the waveform "Goto Time" bar.
   */
  private GotoTimeBar gotoTimeBar;

  private WaveformPanel m_toplevel;

  /**
   * Constructor for the container panel that holds the WaveformFindBar and GotoTimeBar.
   * @param waveformView The WaveformView that holds the component.
   * @param tlp The toplevel wrapper of the WaveformView.
   */
  public SearchPanel(WaveformView waveformView, WaveformPanel tlp) {
    // Stacks the bars vertically: search bar, separator, then the Go To Time bar.
    super(new VerticalFlowLayout());

    m_toplevel = tlp;

    this.waveformView = waveformView;

    buildLayout();
  }

  /**
   * Layout the panel.
   */
  private void buildLayout() {
    // Create the waveform search bar at north
    add(searchBar = new WaveformFindBar(waveformView, this));

    // The 3-pixel strut is shown only when both bars are visible under Synthetica.
    add(separator = Box.createVerticalStrut(3));

    // Create the waveform goto time bar at south
    add(gotoTimeBar = new GotoTimeBar(waveformView, this));

    // Hide at open.
    searchBar.setVisible(false);
    separator.setVisible(false);
    gotoTimeBar.setVisible(false);
  }

  /**
   * Show the search bar and put the focus in the text field.
   */
  public void showSearchBar() {
    searchBar.setVisible(true);

    // In the timeline view the bar is only made visible: no button highlight, separator update,
    // layout refresh or focus change follows.
    if (waveformView != null && waveformView.isApplicationTimelineView()) {
      return;
    }

    setFindButtonSelected(true);

    updateSeparator();
    revalidate();

    // focus in the search text field
    searchBar.focusSearchField();
  }

  /**
   * Show the search bar and update its search text.
   *
   * @param caseSensitive
   *          The flag passed on to the search bar.
   */
  public void openSearchBar(boolean caseSensitive) {
    // Must come before updating the text so the bar is visible and focused first.
    showSearchBar();

    searchBar.updateFromSelection(caseSensitive);
  }

  /**
   * Pass the flag on to the search bar and refresh it.
   *
   * @param caseSensitive
   *          The flag passed on to the search bar.
   */
  public void setCaseSensitive(boolean caseSensitive) {
    searchBar.refreshForSelection(caseSensitive);
  }

  /**
   * Show the goto time bar and put the focus in the text field.
   */
  public void showGotoTimeBar() {
    gotoTimeBar.setVisible(true);

    updateSeparator();
    revalidate();

    // focus in the "Goto Time" text field
    gotoTimeBar.focusTimeField();
  }

  /**
   * Update the bar separator's visibility.
   */
  private void updateSeparator() {
    // Hidden by default; shown only under Synthetica with both bars visible.
    separator.setVisible(false);
    if (HLookAndFeel.isSyntheticaLNF()) {
      if (searchBar.isVisible() && gotoTimeBar.isVisible()) {
        separator.setVisible(true);
      }
    }
  }

  /**
   * Highlight the "Find" button in the toolbar
   *
   * @param selected
   *          Whether the button should be highlighted or not.
   */
  protected void setFindButtonSelected(boolean selected) {
    // The toolbar button is optional; a null button is skipped.
    if (waveformView.m_findButton != null) {
      waveformView.m_findButton.setSelected(selected);
    }
  }

  /**
   * Turn off the waveform search "Find" bar and un-highlight the "Find" button in the toolbar.
   */
  public void closeSearchBar() {
    searchBar.setVisible(false);

    // The timeline view returns early, mirroring showSearchBar, so focus is not moved back to the
    // editor.
    if (waveformView != null && waveformView.isApplicationTimelineView()) {
      return;
    }

    setFindButtonSelected(false);

    updateSeparator();
    revalidate();

    // Move the focus back to waveform Editor
    waveformView.getEditor().requestFocusInWindow();
  }

  public boolean isSearchBarVisible() {
    return searchBar.isVisible();
  }

  /**
   * Hide the waveform search bar. This method is specifically here for inheriting the {@link
   * SearchBarHideable} interface.
   */
  @Override
  public void hideSearchBar() {
    closeSearchBar();
  }

  /**
   * Hide the waveform goto time bar.
   */
  @Override
  public void hideGotoTimeBar() {
    // Unlike closing the search bar, this does not move focus back to the editor.
    gotoTimeBar.setVisible(false);

    updateSeparator();
    revalidate();
  }

  public WaveformPanel getToplevel() {
    return m_toplevel;
  }
}
