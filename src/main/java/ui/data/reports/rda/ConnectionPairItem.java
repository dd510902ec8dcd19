/*
 * Wraps an engine-owned connection-pair item by its address and adds no accessors of its own.
 */
package ui.data.reports.rda;

import ui.data.common.OwnedNativeObject;

/**
 * A congestion item made of connection pairs, read from the engine through its native handle; the
 * engine owns it. Each pair joins two tiles; DesignAnalysisContext reads the pairs through rdai.
 */
public class ConnectionPairItem extends OwnedNativeObject {

    public ConnectionPairItem(long cPtr) {
        super(cPtr, false, false);
    }

    /**
     * This method is empty, so no native memory is freed through this wrapper.
     */
    @Override
    public void deleteCObject() {
    }
}
