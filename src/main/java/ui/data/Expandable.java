/*
 * expand returns an untyped Object, so each implementer chooses what stands in for it.
 */
package ui.data;

/**
 * A selected object that stands for other objects of a floorplan; the floorplan's selection
 * conversions (expandPrimitives, toInstTerms) replace it by what expand returns.
 */
public interface Expandable {
    Object expand(Floorplan floorplan);
}
