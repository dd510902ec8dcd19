/*
 * Mutable holder for one waiver: its target object, the CDC id, from and to values, its type, the
 * DRC or methodology objects, and the user, description and tags. It renders these as a
 * create_waiver Tcl command. toTclCommand is also its name, its string form and the basis of
 * equals and hashCode, so two commands are equal exactly when their Tcl text matches. Changing any
 * field changes the hash, which matters for the HashSet in the preview panel.
 */
package waiver;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.frmwork.validation.NameValidator;
import ui.utils.Strings;

/**
 * Simple class to hold command info for a waiver
 *
 */
public class WaiverCommand implements Selectable
{
  private String user;
  private String description;
  private String tags;

  // for CDC violations
  private String id;
  /**
   * Together with id and to, this is written into a CDC command only when all three are valid.
   */
  private String from;
  private String to;
  private WaiverType type;
  
  /**
   * CreateWaiversTask flags this object as waived after the command succeeds.
   */
  private Selectable target;
  
  // For DRC/Methodology violations
  private String ofObjects;
  
  /**
   * The name is the Tcl text itself, so list display and search work on the full command.
   */
  public String getName()
  {
    return toTclCommand();
  }
  
  @Override
  public String formatName(Object obj)
  {
    return getName();
  }

  @Override
  public ResourceItem getKind()
  {
    return ObjectType.WAIVER_COMMANDS;
  }
 
  public String getTypeName()
  {
    return getKind().getName();
  }
  
  // No description is provided for waiver commands
  @Override
  public String getDescription2( boolean more )
  {
    return null;
  }


  public WaiverCommand( Selectable target )
  {
    this.target = target;
  }
  
  public WaiverCommand( Selectable target, String id, String from, String to )
  {
    this.target = target;
    this.id = id;
    this.from = from;
    this.to = to;
  }  
  
  public Selectable getTarget()
  {
    return target;
  }

  public void setTarget(Selectable target)
  {
    this.target = target;
  }

  public String getId()
  {
    return id;
  }
  
  public void setId(String id)
  {
    this.id = id;
  }
  
  public String getFrom()
  {
    return from;
  }
  
  public void setFrom(String from)
  {
    this.from = from;
  }
  
  public String getTo()
  {
    return to;
  }
  
  public void setTo(String to)
  {
    this.to = to;
  }

  public WaiverType getType() {
    return type;
  }

  public void setType(WaiverType type) {
    this.type = type;
  }

  public String getUser()
  {
    return user;
  }

  public void setUser(String user)
  {
    this.user = user;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public String getTags()
  {
    return tags;
  }

  public void setTags(String tags)
  {
    this.tags = tags;
  }

  public String getOfObjects() {
    return ofObjects;
  }

  public void setOfObjects(String ofObjects) {
    this.ofObjects = ofObjects;
  }

  /**
   * type must be set first, because type.equals is called on it. Example: a CDC command with id
   * X1, from a, to b and user u gives "create_waiver -type CDC -id X1 -from a -to b -user "
   * followed by the braced user. If any of id, from or to is invalid, the type-specific part is
   * left out.
   */
  public String toTclCommand()
  {
    StringBuilder cmdBuilder = new StringBuilder();

    cmdBuilder.append( "create_waiver " );

    if ( type.equals(WaiverType.CDC) ){
      if ( Strings.isValid(getId()) && Strings.isValid(getFrom()) && Strings.isValid(getTo()) )
      {      
        cmdBuilder.append( "-type " + type.getName() );
        cmdBuilder.append( " -id "   ).append( getId()   );
        cmdBuilder.append( " -from " ).append( getFrom() );
        cmdBuilder.append( " -to "   ).append( getTo()   );
      }
    } else if ( type.equals(WaiverType.DRC) || type.equals(WaiverType.METHODOLOGY) ){
      if ( Strings.isValid(getOfObjects()) ){
        // Square brackets make Tcl evaluate ofObjects as a command, and its result becomes the
        // object list.
        cmdBuilder.append( "-of_objects [" ).append( getOfObjects() ).append( "]" );
      }
    }
    
    if (Strings.isValid(user)){
      // Free text goes through NameValidator.brace, while id, from and to are appended unchanged.
      cmdBuilder.append( " -user " ).append( NameValidator.brace(user) );
    }
    if (Strings.isValid(description)){
      cmdBuilder.append( " -description " ).append( NameValidator.brace(description) );
    }
    if (Strings.isValid(tags)){
      cmdBuilder.append( " -tags " ).append( NameValidator.brace(tags) );
    }

    return cmdBuilder.toString();   
  }

  
  public String toString()
  {
    return toTclCommand();
  }
  
  
  /**
   * Equality compares the Tcl text, which keeps it consistent with hashCode.
   */
  public boolean equals( Object o )
  {
    if(o == null)
      return false;
    
    WaiverCommand other = (WaiverCommand) o;
    return toTclCommand().equals(other.toTclCommand());    
  }
  
  
  public int hashCode()
  {
    return toTclCommand().hashCode();
  }
}
