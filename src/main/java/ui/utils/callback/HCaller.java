package ui.utils.callback;

public class HCaller {

    public HCaller() {
    }

    /**
     * Registers the callback and invokes it once with null.
     *
     * @param hcbi the callback to invoke
     */
    public void register(HCallBackInterface hcbi) {
        // Runs the callback at once with null; no reference to it is kept.
        hcbi.onCallback(null);
    }

    // example
    public static void callerExample() {
        new HCaller().register(new NoOpCallback());
    }
}
