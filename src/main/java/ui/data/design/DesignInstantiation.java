/*
 * Maps the native element-type ids to Java constants, each carrying a display label that toString
 * returns. The ids are read through dai getters when the enum class initializes.
 */
package ui.data.design;

public enum DesignInstantiation {

  ENTITY(dai.get_HDDATypes_ET_ENTITY(), "Entity"),
  ARCHITECTURE(dai.get_HDDATypes_ET_ARCHITECTURE(), "Architecture"),
  COMP_INSTANTIATION(dai.get_HDDATypes_ET_COMPONENT_INSTANTIATION(), "Comp Inst"),
  ENTITY_INSTANTIATION(dai.get_HDDATypes_ET_ENTITY_INSANTIATION(), "Entity Inst"),
  PACKAGE_DECL(dai.get_HDDATypes_ET_PACKAGE_DECL(), "Package Declaration"),
  PACKAGE_BODY(dai.get_HDDATypes_ET_PACKAGE_BODY(), "Package Body"),
  MODULE(dai.get_HDDATypes_ET_MODULE(), "Module"),
  GENERIC(dai.get_HDDATypes_ET_GENERIC(), "Generic"),
  MISSING_INSTANTIATION(dai.get_HDDATypes_ET_MISSING_INSTANTIATION(), "Missing Inst"),
  HIDDEN_INSTANTIATION(dai.get_HDDATypes_ET_HIDDEN_INSTANTIATION(), "Hidden Inst"),
  BLOCK(dai.get_HDDATypes_ET_BLOCK(), "Block node"),
  UNKNOWN(dai.get_HDDATypes_ET_UNKNOWN(), "Name");

  private int m_id;
  private String m_name;

  private DesignInstantiation(int id, String name) {
    m_id = id;
    m_name = name;
  }

  /**
   * Linear search in declaration order, so if two constants share an id the earlier one wins; an
   * unmatched id yields UNKNOWN rather than null or an exception.
   */
  public static DesignInstantiation fromId(int id) {
    for (DesignInstantiation e : values()) {
      if (e.m_id == id) {
        return e;
      }
    }
    return UNKNOWN;
  }

  @Override
  public String toString() {
    return m_name;
  }
}
