/*
 * Keeps an int rate id exactly as given and converts it through DataRateType.fromId only when
 * asked. Building the object never rejects an unknown id.
 */
package ui.data.device;

/**
 * Holds the native data rate id looked up for a name and turns it into the matching type.
 */
class CompatibleFamiliesListener {

    /**
     * The id is stored without any check.
     */
    private final int dataRateId;

    CompatibleFamiliesListener(int dataRateId) {
        this.dataRateId = dataRateId;
    }

    /**
     * An id with no matching type gives what DataRateType.fromId gives for it.
     */
    DataRateType getDataRateType() {
        return DataRateType.fromId(dataRateId);
    }
}
