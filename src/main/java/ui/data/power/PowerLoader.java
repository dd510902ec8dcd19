/*
 * Fetches power results for a file path through hapwrutilsi, returning them unchanged as a
 * protobuf string.
 */
package ui.data.power;

/**
 * Reads power results from the engine.
 */
public class PowerLoader {

    /**
     * Returns the power results of the specified file as a protobuf string.
     */
    public static String getPowerProtobuf(String path) {
        return hapwrutilsi.PowerUtil_getPowerProtobuf(path, "");
    }
}
