/*
 * Wraps a native simulation handle and asks the engine on each call whether it is running.
 */
package ui.data.design;

/**
 * The simulation launched for a simulation set (see DesignGroup.getSimulation); its handle is zero
 * when none was launched. The engine owns it.
 */
public class Simulation {

  private final long m_cPtr;

  public Simulation(long cPtr) {
    m_cPtr = cPtr;
  }

  /** True while the simulation runs; false when none was launched. */
  public boolean isActive() {
    // The zero check comes first, so no native call is ever made with a null pointer.
    return m_cPtr != 0 && dai.Simulation_isActive(m_cPtr);
  }
}
