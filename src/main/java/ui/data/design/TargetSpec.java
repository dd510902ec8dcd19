/*
 * Keeps a native handle through NativeObject and answers its one question with a single dai call.
 */
package ui.data.design;

import ui.data.common.NativeObject;

/**
 * Wraps the native target specification of a source file: the target its output products are
 * generated for.
 */
public class TargetSpec extends NativeObject {

  public TargetSpec(long cPtr) {
    super(cPtr);
  }

  /** Whether the specification names a target that output products can be generated for */
  public boolean isValidTarget() {
    // Asked anew on every call, since no result is cached.
    return dai.TargetSpec_isValidTarget(m_cPtr);
  }
}
