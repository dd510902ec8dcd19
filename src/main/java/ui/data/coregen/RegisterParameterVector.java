/*
 * Holds an engine-side list of register parameters and makes it usable in Java for-each loops.
 * Adding, sizing and clearing pass the list handle straight to the engine. Iteration goes through
 * createIterator(), which returns an iterator linked back to this list. The no-argument
 * constructor owns a new engine list, which delete() or finalize() releases once.
 */
package ui.data.coregen;

import java.util.Iterator;

public class RegisterParameterVector implements Iterable {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public RegisterParameterVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getPtr(RegisterParameterVector registerparametervector) {
    return registerparametervector == null ? 0L : registerparametervector.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RegisterParameterVector(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  @Override
  public Iterator iterator() {
    // Each call asks the engine for another iterator over the current contents.
    return createIterator();
  }

  public RegisterParameterVector() {
    this(packagerEngine.new_RegisterParameterVector(), true);
  }

  public void addParameter(RegisterParameter registerparameter) {
    // Only the parameter's handle is passed, so the list does not keep the Java wrapper.
    packagerEngine.RegisterParameterVector_push_back(swigCPtr, RegisterParameter.getCPtr(registerparameter));
  }

  public int size() {
    return packagerEngine.RegisterParameterVector_size(swigCPtr);
  }

  public void clear() {
    packagerEngine.RegisterParameterVector_clear(swigCPtr);
  }

  public RegisterParameterIterator createIterator() {
    long cPtr = packagerEngine.RegisterParameterVector_createIter(swigCPtr);
    RegisterParameterIterator registerparameteriterator = null;
    if (cPtr != 0L) {
      // The iterator does not own its handle (false), so its delete() or finalize() never releases
      // the engine iterator.
      registerparameteriterator = new RegisterParameterIterator(cPtr, false);
      // Ties this list's lifetime to the iterator, so the list cannot be finalized in the middle
      // of an iteration.
      registerparameteriterator.addReference(this);
    }
    return registerparameteriterator;
  }
}
