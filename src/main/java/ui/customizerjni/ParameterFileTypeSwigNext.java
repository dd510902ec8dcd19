package ui.customizerjni;

// Next value handed to a ParameterFileType constant declared without an explicit value.
class ParameterFileTypeSwigNext {
  private ParameterFileTypeSwigNext() { }

  /**
   * Shared across constant construction in declaration order, and only meaningful during class
   * initialization.
   */
  static int next = 0;
}
