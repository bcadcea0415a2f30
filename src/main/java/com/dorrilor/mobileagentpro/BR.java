/*
 * Integer ids for bindable property names; DataBinderMapperImpl's convertBrIdToString maps each id
 * back to its name.
 */
package com.dorrilor.mobileagentpro;

public class BR {
  public static final int _all = 0;

  public static final int clickHandler = 1;

  public static final int customerInfo = 2;

  public static final int rental = 3;

  public static final int reservation = 4;
}
