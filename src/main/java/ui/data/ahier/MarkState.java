package ui.data.ahier;

/**
 * An enumeration of the mark states
 */
public enum MarkState
{
  // Enumerated values
  MARKED (true),
  /**
   * m_val holds the boolean form of the state. getName maps every value other than MARKED to
   * "Unmarked".
   */
  UNMARKED (false);

  // Member variables
  public boolean m_val;

  // Constructors
  private MarkState (boolean val)
  {
    m_val = val;
  }

  // Methods
  public String getName ()
  {
    switch (this) {
      case MARKED:
        return "Marked"; //$NON-NLS-1$
      default:
        return "Unmarked"; //$NON-NLS-1$
    }
  }
}
