/*
 * Waiver categories whose names serve as the CDC -type value; fromName matches case-insensitively
 * and returns CDC for unknown or null names.
 */
package waiver;

public enum WaiverType 
{
  CDC("CDC"),
  DRC("DRC"),
  METHODOLOGY("METHODOLOGY");

  private String m_name;

  WaiverType(String name){
    m_name = name;
  }

  public String getName() {
    return m_name;
  }

  public static WaiverType fromName(String name) {
    for (WaiverType type : values()) {
      if (type.getName().equalsIgnoreCase(name)) {
        return type;
      }
    }
    return CDC;
  }
}
