package ui.data.design;

/**
 * Module types known to the native layer.
 */
public enum ModuleType 
{
  RTL           (dai.get_HDDATypes_MT_HDL(), "RTL"),
  BLOCK_DESIGN  (dai.get_HDDATypes_MT_BD(), "Block Design"),
  PARTITION_DEF (dai.get_HDDATypes_MT_PD(), "Partition Definition"),
  UNKNOWN       (dai.get_HDDATypes_MT_UNKNOWN(), "Unknown");

  private int m_id;         // Native module type id
  private String m_name;  // Display name
  
  ModuleType(int id, String name) {
    m_id = id;
    m_name = name;
  }

  public String getName() { return m_name; }
  @Override
  public String toString() { return getName(); }
  
  /**
   * Returns the ModuleType with the given id, or UNKNOWN if none matches.
   */
  public static ModuleType fromId(int id) {
    ModuleType[] types = values();
    // The first constant in declaration order whose native id matches wins. An unmatched id yields
    // UNKNOWN, never null.
    for (int i=0; i<types.length; i++) { if (types[i].m_id == id) return types[i]; } 
    return UNKNOWN;
  }


  /**
   * Compares native ids, so any constant sharing PARTITION_DEF's id also counts.
   */
  public boolean isPartitionDef() { return m_id == PARTITION_DEF.getID(); }

  public int getID() { return m_id; }

  /**
   * Whether a module of this type opens as a design of its own: a block design or a partition
   * definition.
   */
  public boolean isOpenable() { return this == BLOCK_DESIGN || isPartitionDef(); }
}
