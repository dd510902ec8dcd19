/*
 * Wraps a native port-in object through netlisti calls: the constructor allocates it and passes
 * true to OwnedNativeObject, and deleteCObject frees it by its pointer. The diff-pair methods pass
 * the native pointers of a resolver and two signals; the two check methods return a boolean and
 * also pass an error-string vector's pointer.
 */
package ui.data.netlist;

import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.StringVector;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;

/**
 * Wrapper for the native HANLPortIn object.
 */
public class PortIn extends OwnedNativeObject {

  public PortIn() {
    super(netlisti.new_HANLPortIn(), true);
  }
  
  @Override
  public void deleteCObject( ) {
    netlisti.delete_HANLPortIn(m_cPtr);
  }

  public boolean canMakeDiffPair(SignalResolver resolver, Signal s1, Signal s2, StringVector errors ) {
    return netlisti.HANLPortIn_canMakeDiffPair(m_cPtr, resolver.getCPtr( ), s1.getCPtr( ), s2.getCPtr( ), errors.getCPtr( ));
  }
  public void makeDiffPair(SignalResolver resolver, Signal s1, Signal s2) {
    netlisti.HANLPortIn_makeDiffPair(m_cPtr, resolver.getCPtr( ), s1.getCPtr( ), s2.getCPtr( ));
  }
  
  public boolean canSplitDiffPair(SignalResolver resolver, Signal s1, Signal s2, StringVector errors ) {
    return netlisti.HANLPortIn_canSplitDiffPair(m_cPtr, resolver.getCPtr( ), s1.getCPtr( ), s2.getCPtr( ), errors.getCPtr( ));
  }

}
