/*
 * Checks every ObjectType constant: isBDType must equal whether its ordinal is at or past
 * FP_TYPES_COUNT, and the constant's name labels any failure.
 */
package ui.dlg.find;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The find dialog's object types: floorplan types first, block design types after FP_TYPES_COUNT. */
class ObjectTypeTest {

    @Test
    void blockDesignTypesAreExactlyTheOnesPastTheFloorplanCount() {
        for (ObjectType type : ObjectType.values()) {
            assertEquals(type.ordinal() >= ObjectType.FP_TYPES_COUNT, type.isBDType(), type.name());
        }
    }
}
