package ui.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Size labels: a value of zero gets the unit without a prefix, like any value below 1000, instead
 * of failing.
 */
class NumberUtilsTest {

    @Test
    void zeroIsFormattedWithoutAPrefix() {
        assertEquals(NumberUtils.formatWithSiPrefixTrimmed(5, "B", false).replace('5', '0'),
            NumberUtils.formatWithSiPrefixTrimmed(0, "B", false));
    }

    /** A command with arguments runs whole, its arguments included. */
    @Test
    void processCmdRunsTheWholeCommand() throws Exception {
        assertEquals("a b", HUtils.processCmd("echo a b", null, true));
    }

    /** The environment is read on Linux too. */
    @Test
    void getEnvVariablesReadsThePath() throws Exception {
        assertEquals(System.getenv("PATH"), HUtils.getEnvVariables().get("PATH"));
    }
}
