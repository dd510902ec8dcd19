/*
 * Raw HashMap whose class and constructor are package-private, so only this robot package can
 * create one; keys and values are untyped Objects.
 */
package ui.frmwork.str.robot;

import java.util.HashMap;

/**
 * Resources the robot selects instead of one it cannot find under the Synthetica look and feel,
 * keyed by the resource it looked for. No fallback is known, so the map starts empty and a
 * missing resource stays a failed selection.
 */
class FallbackSubstitutionMap extends HashMap {

  FallbackSubstitutionMap() {
    super();
  }
}
