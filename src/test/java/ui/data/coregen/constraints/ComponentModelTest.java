/*
 * Parses a one-line parameter spec, looks values up by category, block and name, and checks that
 * one parameter's allowed values follow another's value.
 */
package ui.data.coregen.constraints;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Parameters of the SmartConnect configuration, as the advanced properties dialog reads them. */
class ComponentModelTest {

    @Test
    void parametersAreFoundByCategoryBlockAndNameAndDependentValuesFollow() {
        ComponentModel model = new ComponentModel();
        // Entries are separated by spaces. Each is a path /category/block/name followed by value=
        // and range= joined by a semicolon, and a range is either lo..hi or a comma list.
        model.parseConfig("/config/ip/num_si/value=2;range=1..16"
                + " /functional/S00_Entry/PKT_R_THR/value=0;range=0,1,2,4,8,16,32,64,128,256,512,1024,2048"
                + " /functional/S00_Buffer/R_SIZE/value=512;range=32,64,512");

        assertEquals("2", model.getParamValue("config", "ip", "num_si"));

        // With the buffer size set to 32, PKT_R_THR's choices must stop at 32.
        model.findParam("functional", "S00_Buffer", "R_SIZE").setValue("32");
        assertEquals(Arrays.asList("0", "1", "2", "4", "8", "16", "32"),
                model.findParam("functional", "S00_Entry", "PKT_R_THR").getValues());
    }
}
