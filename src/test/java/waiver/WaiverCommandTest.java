/*
 * Calls each setter once and checks toTclCommand's exact output. The of-objects text is wrapped in
 * square brackets and the other values in braces, in the order -of_objects, -user, -description,
 * -tags.
 */
package waiver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Create Waiver: the command the waiver task hands to the engine carries the violation chosen in
 * the report and the user, description and tags entered in the dialog.
 */
class WaiverCommandTest {

    @Test
    void createWaiverCarriesTheViolationAndTheDialogsFields() {
        // The command is built with null, and toTclCommand needs only the fields set below.
        WaiverCommand cmd = new WaiverCommand(null);
        cmd.setType(WaiverType.DRC);
        cmd.setOfObjects("get_drc_violations -name drc_1 {NSTD-1#1}");
        cmd.setUser("ann");
        cmd.setDescription("known issue");
        cmd.setTags("io");
        // The DRC type adds no option of its own to this string.
        assertEquals("create_waiver -of_objects [get_drc_violations -name drc_1 {NSTD-1#1}]"
            + " -user {ann} -description {known issue} -tags {io}", cmd.toTclCommand());
    }
}
