/*
 * Numbers the data-binding variables; DataBinderMapperImpl turns these ids back into names.
 */
package am.idram.library;

public class BR {
  public static final int _all = 0;

  public static final int layoutSettings = 1;
}
