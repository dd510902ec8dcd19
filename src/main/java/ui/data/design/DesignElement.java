/*
 * Wraps one design-graph element that native code holds behind the handle m_cPtr. Each getter
 * passes that handle to a designgraphi call and converts the result, turning numeric type ids into
 * DesignInstantiation constants and source-file pointers into SourceFile wrappers.
 */
package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.designgraph.designgraphi;

public class DesignElement extends NativeObject {

  public DesignElement(long cPtr) {
    super(cPtr);
  }

  /**
   * Any id with no matching constant comes back as UNKNOWN through fromId.
   */
  public DesignInstantiation getType() {
    return DesignInstantiation.fromId(designgraphi.HADGElement_getType(m_cPtr));
  }

  public String getPrimaryName() {
    return designgraphi.HADGElement_getPrimaryName(m_cPtr);
   
  }

  public DesignInstantiation getPrimaryType() {
    return DesignInstantiation.fromId(designgraphi.HADGElement_getPrimaryType(m_cPtr));      
  }

  public String getSecondaryName() {
    return designgraphi.HADGElement_getSecondaryName(m_cPtr);
     
  }

  public DesignInstantiation getSecondaryType() {
    return DesignInstantiation.fromId(designgraphi.HADGElement_getSecondaryType(m_cPtr));
 
  }

  /**
   * Returns null both for a non-positive pointer and for a file that reports itself unavailable,
   * so callers must check before use.
   */
  public SourceFile getSrcFile() {
    long cPtr = designgraphi.HADGElement_getSrcFile(m_cPtr);
    if (cPtr > 0) {
      SourceFile sf = new SourceFile(cPtr);
      if (sf.isAvailable()) {
        return sf;
      }
    }
    return null;
  }

  public long getSrcLine() {
    return designgraphi.HADGElement_getSrcLine(m_cPtr);    
  }

  public String getLibraryName() {
    return designgraphi.HADGElement_getLibraryName(m_cPtr);
  }

  public boolean isExternalLib() {
    return designgraphi.HADGElement_isExternalLib(m_cPtr);
  }


}
