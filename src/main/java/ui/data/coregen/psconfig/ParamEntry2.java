package ui.data.coregen.psconfig;

/**
 * One parameter name and value pair, gathered by addParamEntry for saveParameters.
 */
class ParamEntry2 
{
   public String id; //name of the parameter to be modified
   public String value; //value to modify the parameter with
   final ParameterTreePanel owner; 
   ParamEntry2(final ParameterTreePanel parent) 
   {
      owner = parent; 
   }
}
