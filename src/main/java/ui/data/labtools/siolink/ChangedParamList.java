/*
 * Takes a one-time snapshot of three signal to noise figures from a native object and exposes them
 * through read-only getters.
 */
package ui.data.labtools.siolink;

import ui.data.labtools.ltsiodatai;

/**
 * The real-time signal to noise values of one GT, as the engine last reported them: the current
 * sample, the accumulated count and the value the plot range is sized for.
 */
public class ChangedParamList {

  private final int sample;
  private final int accumulate;
  private final int value;

  /**
   * All three values are read once, here, through gt's native address, so a later report from the
   * engine needs a new instance.
   */
  public ChangedParamList(LabtoolPlot gt) {
    sample = ltsiodatai.HWSioGt_getSnrSample(gt.m_cPtr);
    accumulate = ltsiodatai.HWSioGt_getSnrAccumulate(gt.m_cPtr);
    value = ltsiodatai.HWSioGt_getSnrValue(gt.m_cPtr);
  }

  public int getSample() {
    return sample;
  }

  public int getAccumulate() {
    return accumulate;
  }

  public int getValue() {
    return value;
  }
}
