/*
 * Wraps one ReportIncrementalReuseApi built from the floorplan given at construction. Each load
 * passes a floorplan again, while a removal needs only the result name.
 */
package ui.data.reports;

import ui.data.Floorplan;
import ui.data.reports.rda.ReportData;

/**
 * The incremental reuse results of one view: each is loaded from the engine by its result name,
 * and its engine-side result is deleted when the view closes its tab.
 */
public class Cellview {

    /**
     * Created once per view and reused by every load and every removal.
     */
    private ReportIncrementalReuseApi reuseApi;

    public Cellview(Floorplan floorplan) {
        this.reuseApi = new ReportIncrementalReuseApi(floorplan);
    }

    /**
     * Returns null when the engine has no data for the name (see ReportIncrementalReuseApi.getResultInfo).
     */
    public ReportData loadReport(Floorplan floorplan, String name) {
        return reuseApi.getResultInfo(floorplan, name);
    }

    public void removeReport(String name) {
        reuseApi.deleteResultsObj(name);
    }
}
