/*
 * Lists the flow stages, each with a native id and a display caption. toString returns the caption
 * so lists show it, and getStages picks which stages to offer.
 */
package ui.data.design;

/**
 * The steps of the flow a source file can be used in (its USED_IN values), keyed by ids from dai.
 */
public enum BuildStage {

  /**
   * Each id is read from native code when the enum class initializes, so the native library must
   * already be loaded by the first use of BuildStage.
   */
  SYNTHESIS(dai.get_HDDATypes_UI_SYNTHESIS(), "Synthesis"),
  IMPLEMENTATION(dai.get_HDDATypes_UI_IMPLEMENTATION(), "Implementation"),
  SIMULATION(dai.get_HDDATypes_UI_SIMULATION(), "Simulation"),
  OUT_OF_CONTEXT(dai.get_HDDATypes_UI_OUT_OF_CONTEXT(), "Out of Context"),
  IPSHAREDLOGIC(dai.get_HDDATypes_UI_IPSHAREDLOGIC(), "IP Shared Logic");

  /**
   * Package-private, so classes in ui.data.design read it directly as well as through id().
   */
  final int m_id;
  private final String m_caption;

  private BuildStage(int id, String caption) {
    m_id = id;
    m_caption = caption;
  }

  /** The native id of the stage */
  public int id() {
    return m_id;
  }

  @Override
  public String toString() {
    return m_caption;
  }

  /**
   * The stages a compile order is shown for: synthesis only exists for RTL designs.
   */
  public static BuildStage[] getStages(boolean isRtlDesign) {
    // For example, false gives IMPLEMENTATION and SIMULATION. OUT_OF_CONTEXT and IPSHAREDLOGIC are
    // never returned. A new array is made on each call, so callers may change it.
    return isRtlDesign
        ? new BuildStage[] { SYNTHESIS, IMPLEMENTATION, SIMULATION }
        : new BuildStage[] { IMPLEMENTATION, SIMULATION };
  }
}
