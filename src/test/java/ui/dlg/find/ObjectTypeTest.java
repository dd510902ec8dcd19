package ui.dlg.find;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The find dialog's object types: floorplan types first, block design types after FP_TYPES_COUNT. */
class ObjectTypeTest {

    @Test
    void blockDesignTypesAreExactlyTheOnesPastTheFloorplanCount() {
        ObjectType[] types = ObjectType.values();
        assertEquals(types.length, ObjectType.FP_TYPES_COUNT + ObjectType.BD_TYPES_COUNT);
        for (ObjectType type : types) {
            assertEquals(type.ordinal() >= ObjectType.FP_TYPES_COUNT, type.isBDType(), type.name());
        }
        assertEquals("Path Groups", ObjectType.PATH_GROUP.toString());
    }
}
