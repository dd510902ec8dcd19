package ui.data.design;

import java.util.Collection;
import java.util.LinkedHashMap;

import ui.icon.HIcon;

/**
 * File set types known to the native layer.
 */
public class FileSet 
{

    private final int m_ordinal; 
    private final String m_name; 
    
    /**
     * Map of FileSets by name. 
     */
    private static final LinkedHashMap byName;

    static {

        // The position of each entry in this array must equal its native ordinal, because the
        // getters below index values() by native id.
        FileSet[] types = new FileSet[] { 
            new FileSet(dai.get_HDDATypes_FST_DESIGN_SRCS()), 
            new FileSet(dai.get_HDDATypes_FST_CONSTRS()), 
            new FileSet(dai.get_HDDATypes_FST_RECONFIG()), 
            new FileSet(dai.get_HDDATypes_FST_SIMULATION_SRCS()), 
            new FileSet(dai.get_HDDATypes_FST_BLOCK_SRCS()), 
            new FileSet(dai.get_HDDATypes_FST_UTILITY_SRCS()), 
            new FileSet(dai.get_HDDATypes_FST_UNKNOWN())
        };

        LinkedHashMap map = new LinkedHashMap(types.length);
        for (int i = 0; i < types.length; i++) {
            FileSet type = types[i];
            // The assert only runs with assertions enabled. Otherwise a misordered entry goes
            // unnoticed and the getters return the wrong type.
            assert (type.ordinal() == i);  // Try to confirm ordering
            // Pretty names must be unique. A repeated name replaces the earlier entry and shortens
            // values(), which shifts every later index.
            map.put(type.name(), type); // Map FileSet name to FileSet
        }
        byName = map;
    }

    private FileSet(int ordinal) {
      m_ordinal = ordinal;
      m_name = dai.HDDATypes_getFileSetTypeAsPrettyName(m_ordinal);
    }
    
    public int ordinal() { return m_ordinal; }
    public String name() { return m_name; }
    public boolean isEditable() { return dai.HDDATypes_isFileSetTypeEditable(m_ordinal); }
    /** Whether sets of this type are local to the project (the engine decides). */
    public boolean isLocal() { return dai.HDDATypes_isFileSetTypeLocal(m_ordinal); }
    /** Whether sets of this type hold the sources of a sub design (the engine decides). */
    public boolean isSubDesign() { return dai.HDDATypes_isFileSetTypeSubDesign(m_ordinal); }
    public boolean isRemovable() { return dai.HDDATypes_isFileSetTypeRemovable(m_ordinal); }
    public boolean isFlatModel() { return dai.HDDATypes_isFileSetTypeFlatModel(m_ordinal); }
    /** Whether a file set of this type is built again whenever the design updates. */
    public boolean isRebuiltOnUpdate() { return dai.HDDATypes_isFileSetTypeRebuiltOnUpdate(m_ordinal); }
    /** Whether sets of this type hold the project's memory initialization files (the engine decides). */
    public boolean isMemInit() { return dai.HDDATypes_isFileSetTypeMemInit(m_ordinal); }
    public boolean supportsTopModule() { return dai.HDDATypes_isFileSetTypeTopModuleSupported(m_ordinal); }
    public boolean supportsBlackBoxStub() { return dai.HDDATypes_isFileSetTypeBlackBoxStubSupported(m_ordinal); }
    @Override
    public String toString() { return name(); }
    
    /**
     * Returns true if all groups in a collection are the same type.
     */
    public static boolean allSameType(Collection groups) {
       // A null or empty collection counts as all the same type.
       if (groups != null && !groups.isEmpty()) {
          FileSet expectedType = null;
          // Every element must be a DesignGroup, or the cast throws ClassCastException.
          for (DesignGroup group : (Collection<DesignGroup>) groups) {
             if (expectedType == null) {
               expectedType = group.getFileSetType();
             } else if (group.getFileSetType() != expectedType) {
               return false;
             }
          }
       }
       return true;
    }

    /**
     * Returns the FileSet with the specified name, or null if name is not
     * present in Map.
     */
    public static FileSet fromName(String name) {
      return (FileSet) byName.get(name);
    }
    
    /**
     * Returns a copy of the known FileSets
     */
    public static FileSet[] values() {
      // Returns a fresh array in insertion order on each call, so the getters below allocate a new
      // array every time.
      return (FileSet[]) byName.values().toArray(new FileSet[byName.size()]);
    }

    public boolean isDesignSourceSet()  { return isDesignSources(); }
    public boolean isSourceSet()        { return isDesignSources(); }
    public boolean isSimulationSet()    { return isSimulationSources(); }
    public boolean isConstrs()          { return isConstraints(); }
    public boolean isConstraintSet()    { return isConstraints(); }
    public boolean isConstraintsSet()   { return isConstraints(); }
    public boolean isBlockSet()         { return isBlockSources(); }
    public boolean isSources()          { return isDesignSources(); }
    public boolean isPartitionSources() { return isReconfig(); }
    public boolean isModuleSources()    { return isBlockSources(); }
    public boolean isIpSources()        { return isBlockSources(); }

    /**
     * Utility and unknown sets are not shown as file sets of their own in the views.
     */
    public boolean isHidden()           { return isUtilitySources() || getUnknownType() == this; }

    /**
     * Sets of HDL sources (design and simulation) can hold include files.
     */
    public boolean isIncludeSupported() { return isDesignSources() || isSimulationSources(); }

    /**
     * Constraint and simulation sets are used together with a set of design sources.
     */
    public boolean usesSourceSet()      { return isConstraints() || isSimulationSources(); }

    public static FileSet getDesignSourcesType()    { return values()[dai.get_HDDATypes_FST_DESIGN_SRCS()];    }
    public static FileSet getUtilitySourcesType()   { return values()[dai.get_HDDATypes_FST_UTILITY_SRCS()];   }
    public static FileSet getBlockSourcesType()     { return values()[dai.get_HDDATypes_FST_BLOCK_SRCS()];     }
    public static FileSet getConstraintsType()      { return values()[dai.get_HDDATypes_FST_CONSTRS()];        }
    public static FileSet getSimulationSourcesType(){ return values()[dai.get_HDDATypes_FST_SIMULATION_SRCS()];}
    public static FileSet getReconfigType()         { return values()[dai.get_HDDATypes_FST_RECONFIG()];       }
    public static FileSet getUnknownType()          { return values()[dai.get_HDDATypes_FST_UNKNOWN()];        }

    /**
     * Identity works because the static map holds the only FileSet instances.
     */
    public boolean isReconfig()             { return getReconfigType() == this;         }
    public boolean isSimulationSources()    { return getSimulationSourcesType() == this;}
    public boolean isConstraints()          { return getConstraintsType() == this;      }
    public boolean isDesignSources()        { return getDesignSourcesType() == this;    }
    public boolean isBlockSources()         { return getBlockSourcesType() == this;     }
    public boolean isUtilitySources()       { return getUtilitySourcesType() == this;   }

    public HIcon getFolderIcon(boolean open) { return open ? HIcon.OPENED_FOLDER : HIcon.CLOSED_FOLDER; }
}
