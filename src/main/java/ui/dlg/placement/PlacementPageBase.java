package ui.dlg.placement;

import ui.data.Floorplan;
import ui.utils.jide.wizard.ResourceWizardPage;

/**
 * Shared base for the unplace pages; it runs processSelection in its constructor, so subclasses
 * see their own fields still unset at that point.
 */
abstract class PlacementPageBase extends ResourceWizardPage {

  protected Floorplan design;
  protected ClearPlacementWizard wizard;

  public PlacementPageBase(ClearPlacementWizard wizard, 
          Floorplan design, String pageTitle) {
    super(pageTitle);
    this.design = design;
    this.wizard = wizard;
    processSelection();
  }

  protected abstract void processSelection();

  /**
   * Builds a sentence for three counts; if exactly one or two are non-zero it delegates to the
   * shorter forms, and only all-non-zero or all-zero reaches the list below.
   */
  protected String describeThreeItems(int firstCount, String firstName, int secondCount, String secondName, int thirdCount, String thirdName) {
    // Provide correct, full sentences. If two of the three
    // have zero count, display only one. If all three are different,
    // the message should be long "There are..."
    boolean hasFirst = (firstCount > 0);
    boolean hasSecond = (secondCount > 0);
    boolean hasThird = (thirdCount > 0);

    if (hasFirst && hasSecond && !hasThird) {
      return describeTwoItems(firstCount, firstName, secondCount, secondName);
    } else if (hasSecond && hasThird && !hasFirst) {
      return describeTwoItems(secondCount, secondName, thirdCount, thirdName);
    } else if (hasFirst & hasThird && !hasSecond) {
      return describeTwoItems(firstCount, firstName, thirdCount, thirdName);
    } else if (hasFirst && !hasSecond && !hasThird) {
      return describeCount(firstCount, firstName);
    } else if (hasSecond && !hasFirst && !hasThird) {
      return describeCount(secondCount, secondName);
    } else if (hasThird && !hasFirst && !hasSecond) {
      return describeCount(thirdCount, thirdName);
    }

    // All three are different, or things that we will try to make long
    // message from.
    String msg = "There ";
    // A count of 0 or 1 takes the "is one" wording, so an all-zero call still reads "one" for the
    // first item.
    if (firstCount > 1) {
      msg += "are " + firstCount + ' ' + firstName + 's';
    } else {
      msg += " is one " + firstName;
    }
    msg += ", ";

    msg += secondCount + " ";

    msg += secondName;
    // Adds the plural "s" only above one, e.g. 2 gives "2 cells".
    if (secondCount > 1) msg += 's';

    msg += ", and ";

    msg += thirdCount + " ";

    msg += thirdName;
    if (thirdCount > 1) msg += 's';

    return msg;
  }

  /**
   * Two-count form of describeThreeItems; both-non-zero and both-zero reach the combined sentence.
   */
  protected String describeTwoItems(int firstCount, String firstName, int secondCount, String secondName) {
    // Provide correct, full sentences. If one of them has
    // zero count, display only one. If both are different,
    // the message should be long "There are..."
    boolean hasFirst = (firstCount > 0);
    boolean hasSecond = (secondCount > 0);

    if (hasFirst && !hasSecond) {
      return describeCount(firstCount, firstName);
    } else if (hasSecond && !hasFirst) {
      return describeCount(secondCount, secondName);
    }

    // All two are different, or things that we will try to make long
    // message from.
    String msg = "There ";
    if (firstCount > 1) {
      msg += "are " + firstCount + ' ' + firstName + 's';
    } else {
      msg += " is one " + firstName;
    }
    msg += " and ";

    msg += secondCount + " ";

    msg += secondName;
    if (secondCount > 1) msg += 's';

    return msg;
  }

  /**
   * Zero and many take "are", exactly one takes "is".
   */
  protected String describeCount(int count, String name) {
    if (count == 0) {
      return "There are no " + name + 's';
    } else if (count > 1) {
      return "There are " + count + ' ' + name + 's';
    }

    return "There is one " + name;
  }
}
