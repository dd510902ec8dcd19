/*
 * Contract for a named value, read and replaced as a PairVectorVector, with a text form, a
 * modified flag and a CoreGenModule target.
 */
package ui.data.coregen;

import ui.customizerjni.PairVectorVector;

public interface GenerationSource {

  String getValueText();

  CoreGenModule getGenerationTarget();

  String getName();

  boolean isModified();

  PairVectorVector getValue();

  void setValue(PairVectorVector value);
}
