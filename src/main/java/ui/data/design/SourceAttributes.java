/*
 * Reads per-file source attributes from a native object: disable state, visibility, build-stage
 * usage, generation origin and constraint type. Nearly every getter forwards m_cPtr to a
 * dai.HDDASrcAttrs_* call, so values reflect the native state at call time. Stage usage can be
 * queried either by BuildStage or by stage name. The name path checks the name against
 * getUsedInNames before mapping it to a BuildStage.
 */
package ui.data.design;

import java.util.Arrays;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringIterator;

public class SourceAttributes extends NativeObject {
  
    public SourceAttributes(long cPtr) {
      super(cPtr);
    }
 
    
    public boolean isUserDisableable() { return dai.HDDASrcAttrs_isUserDisableable(m_cPtr); };
    public boolean isUserDisabled() { return dai.HDDASrcAttrs_isUserDisabled(m_cPtr); };
    public boolean isAutoDisabled() { return dai.HDDASrcAttrs_isAutoDisabled(m_cPtr); };
    public boolean isVisible() { return dai.HDDASrcAttrs_isVisible(m_cPtr); };
    public boolean isEditable() { return dai.HDDASrcAttrs_isEditable(m_cPtr); };
    public boolean isGlobalInclude() { return dai.HDDASrcAttrs_isGlobalInclude(m_cPtr); };    
    public boolean isCore() { return dai.HDDASrcAttrs_isCore(m_cPtr); }
    /** Whether the file is used in simulation as external memory contents */
    public boolean isExtMemSim() { return dai.HDDASrcAttrs_isExtMemSim(m_cPtr); }
    /**
     * The native type id is first turned into its native pretty name, and that name, not the id,
     * is what SrcFileType.forName looks up.
     */
    public SrcFileType getType() { return SrcFileType.forName(dai.HDDASrcFileType_getPrettyName(dai.HDDASrcAttrs_getType(m_cPtr))); };

    public boolean isUsedInSynthesis() { return dai.HDDASrcAttrs_isUsedInSynthesis(m_cPtr); };
    public boolean isUsedInImplementation() { return dai.HDDASrcAttrs_isUsedInImplementation(m_cPtr); };
    public boolean isUsedInSimulation() { return dai.HDDASrcAttrs_isUsedInSimulation(m_cPtr); };
    /**
     * Constant false; unlike the other usage queries it makes no native call.
     */
    public boolean isUsedInNone() { return false; }
    public boolean isLocked() { return dai.HDDASrcAttrs_isLocked(m_cPtr); }
    public boolean isRootSource() { return dai.HDDASrcAttrs_isRootSource(m_cPtr); }
    public boolean isProcessed() { return dai.HDDASrcAttrs_isProcessed(m_cPtr); }
    public boolean isIgnorable() { return dai.HDDASrcAttrs_isIgnorable(m_cPtr); }
    /** Whether no other source of the design references the file */
    public boolean isUnreferenced() { return dai.HDDASrcAttrs_isUnreferenced(m_cPtr); }
    public boolean isMovable() { return dai.HDDASrcAttrs_isMovable(m_cPtr); }
    public boolean generatesReferenceFiles() { return dai.HDDASrcAttrs_generateReferenceFiles(m_cPtr); }
    
    
    
  public boolean isUsedIn(BuildStage stage) { return dai.HDDASrcAttrs_isUsedIn(m_cPtr, stage.id()); }


  /**
   * The name is lowercased before both the check and valueOf, so only BuildStage constants whose
   * names are all lowercase can match. A null name throws NullPointerException from toLowerCase.
   */
  public boolean isUsedInNamed(String stageName) {
    // Unknown names are rejected here with a message that quotes the original name, before valueOf
    // is reached.
    if(!Arrays.asList(this.getUsedInNames()).contains(stageName.toLowerCase())) 
      throw new IllegalArgumentException("unrecognized USED_IN value "+stageName);
    return isUsedIn(BuildStage.valueOf(stageName.toLowerCase()));
  }
  
    /**
     * Builds a new array of BuildStage constant names, in declaration order, on each call.
     */
    public String[] getUsedInNames() {
      BuildStage stages[] = BuildStage.values();
      String stageNames[] = new String[stages.length];
      for(int i=0;i<stages.length;i++) {
        stageNames[i] = stages[i].name();  
      }
      return stageNames;
    }

    
    public boolean isGenerated() {
      return dai.HDDASrcAttrs_isGenerated(m_cPtr);
    }

    /**
     * Returns a new StringIterator over the native generated-by strings of this source.
     */
    public StringIterator getGeneratedByIterator() {
      return new StringIterator(dai.HDDASrcAttrs_createGeneratedByIter(m_cPtr));
    }

    public int getXdcType() {return dai.HDDASrcAttrs_getXdcType(m_cPtr);}
}
