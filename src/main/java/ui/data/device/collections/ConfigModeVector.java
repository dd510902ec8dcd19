/*
 * Wraps a native vector of config modes, with each method forwarding to a pkg call on the stored
 * pointer m_cPtr. Iteration goes through native iterators wrapped as ConfigModeIter. The copying
 * and no-argument constructors allocate a new native vector and pass true to the base class, while
 * the pointer constructor wraps an existing one and passes false.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.common.NativeIter;
import ui.data.common.collections.IterableBase;
import ui.data.device.ConfigMode;
import ui.data.device.pkg;

/**
 *
 * A collection of config mode objects.
 * 
 */

public class ConfigModeVector extends IterableBase {
  
  public ConfigModeVector(Collection<ConfigMode> configModesToCopy) {
    this();
    
    for(ConfigMode configMode : configModesToCopy) {
      // Each mode is pushed by its native pointer, so the vector's order follows the collection's
      // iteration order.
      add(configMode);
    }
  }
  
  public ConfigModeVector(){
    super(pkg.new_ConfigModeVector(), true);
  }
  
  public ConfigModeVector(long cPtr){
    super(cPtr, false);
  }
  
  @Override
  public void deleteCObject() {
    pkg.delete_ConfigModeVector(m_cPtr);
  }
  
  public int size() {
    return pkg.ConfigModeVector_size(m_cPtr);
  }
  
  public boolean isEmpty() {
    return size() == 0;
  }
  
  public List<ConfigMode> toList() {
    // size() only presizes the list; the items come from a fresh native iterator.
    List<ConfigMode> list = new ArrayList<>(size());
    for(ConfigMode configMode : createIter()){
      list.add(configMode);
    }
    return list;
  }
  
  public ConfigModeIter createIter(){
    long iterPtr = pkg.ConfigModeVector_createIter(m_cPtr);
    return new ConfigModeIter(iterPtr);
  }
  
  public void add(ConfigMode configMode){
    pkg.ConfigModeVector_push_back(m_cPtr, configMode.getCPtr());
  }
  
  public void clear(){
    pkg.ConfigModeVector_clear(m_cPtr);
  }


  @Override
  public ConfigModeIter createIterator() {
    return createIter();
  }
}
