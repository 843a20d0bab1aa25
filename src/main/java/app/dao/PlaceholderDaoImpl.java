/*
 * Implements PlaceholderDao; its only member returns an empty converter list.
 */
package app.dao;

import java.util.Collections;
import java.util.List;

public final class PlaceholderDaoImpl implements PlaceholderDao {
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }
}
