package ui.project;

/* 
 * Key made of a string and two flags.
 */
public class ProjectKey {
  //~ Constructors -----------------------------------------------------------------------------------------------------
  /**
   * Constructor ProjectKey.
   * 
   * @param key
   * @param isPrimary
   * @param isHidden
   */
  public ProjectKey(String key, boolean isPrimary, boolean isHidden) {
    // Stores the key as given. A null key compiles but makes equals and hashCode throw.
    this.key = key;
    this.isPrimary = isPrimary;
    this.isHidden = isHidden;
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------
  /**
   * Method equals.
   * 
   * @param o
   * @return boolean
   */
  public boolean equals(Object o) {
    // Returns false for null, because instanceof is false for null.
    if (!(o instanceof ProjectKey)) {
      return false;
    } else {
      ProjectKey otherKey = (ProjectKey)o;

      // Equality needs all three fields to match, so the same string with different flags gives
      // two distinct keys.
      return key.equals(otherKey.key) && isPrimary == otherKey.isPrimary && isHidden == otherKey.isHidden;
    }
  }

  /**
   * Method hashCode.
   * 
   * @return int
   */
  public int hashCode() {
    // Uses the standard 17/31 mixing over the same three fields that equals compares, so keys that
    // are equal always hash alike.
    int result = 17;
    result = (31 * result) + key.hashCode();
    result = (31 * result) + Boolean.valueOf(isPrimary).hashCode();
    result = (31 * result) + Boolean.valueOf(isHidden).hashCode();
    return result;
  }

  //~ Instance Fields --------------------------------------------------------------------------------------------------
  public String key;
  public boolean isPrimary;
  public boolean isHidden;
}
