package ui.dlg.report2;

/**
 * Formats for a timing path report.
 */
public enum ReportFormat {
  /**
   * Reports only the endpoint slack for each endpoint
   */
  END("end",0),
  /**
   * Reports the timing path.
   */
  FULL("full",1),
  /**
   * Same as full and reports the clock path.
   */
  FULL_CLOCK("full_clock",2),
  /**
   *  Same as full_clock and expands hierarchical cells.
   */
  FULL_CLOCK_EXPANDED("full_clock_expanded",3),
  /**
   * Reports only the startpoint, endpoint, required time, arrival time,
   * slack, source of the clock that triggers the path, and path group.
   */
  SHORT("short",4),
  /**
   * Reports the startpoint and endpoint for a path, and the path delay value.
   */
  SUMMARY("summary",5);

  /**
   * Constructor.
   *
   * @param text the display name
   * @param index the index
   */
  ReportFormat(String text,int index) {
    // Indexes run 0 to 5 in declaration order. Reordering the constants breaks any code that maps
    // an index back to a format.
    m_text = text;
    m_index = index;
  }


  /**
   * Get the display name.
   *
   * @return the name.
   */
  @Override
  public String toString() {
    // Returns the lowercase option text, for example "full_clock_expanded".
    return m_text;
  }

  /**
   * the display text.
   */
  private String m_text;

  /**
   * The internal index.
   * @return the index.
   */
  int getIndex() {
    return m_index;
  }

  /**
   * The index.
   */
  private int m_index;
}
