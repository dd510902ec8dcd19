/*
 * Immutable value holding one release note's version number, date and description text.
 */
package ui.data.tclapp;

import java.util.Date;

public class ReleaseNote {
  
  private final double version;
  private final Date date;
  private final String m_description;

  ReleaseNote(double version, Date date, String description) {
    this.version = version;
    this.date = date;
    m_description = description;
  }
  
  public double getVersion() {
    return this.version;
  }
    
  /**
   * Joins the Date's numeric month, day-of-month and year fields as "month day, year".
   */
  public String getDateString() {
    int month = date.getMonth();
    String dateStr = month + " " + date.getDate() + ", " + date.getYear();
    return dateStr;
  }
  
  public String getDesc() {
    return m_description;
  }
}
