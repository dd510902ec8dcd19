package ui.data.timing;

/**
 * The data sheet results of a timing report (see TimingModel for the tables).
 */
public class DataSheetResults extends TimingModel {

  public DataSheetResults(long cPtr, TimingReport timingDatabase) {
    super(cPtr, timingDatabase);
  }
}
