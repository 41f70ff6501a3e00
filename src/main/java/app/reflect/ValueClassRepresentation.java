package app.reflect;

import app.names.Name;

public abstract class ValueClassRepresentation {

   /**
    * MultiFieldValueRepresentation answers this from its name-to-type map.
    */
   public abstract boolean containsName(Name name);
}
