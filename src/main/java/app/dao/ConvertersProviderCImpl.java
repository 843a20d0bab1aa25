/*
 * Declares a provider whose getRequiredConverters() returns an empty, unmodifiable list.
 */
package app.dao;

import java.util.Collections;
import java.util.List;

public final class ConvertersProviderCImpl implements ConvertersProviderC {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
