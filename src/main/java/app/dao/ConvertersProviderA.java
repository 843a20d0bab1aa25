package app.dao;

/**
 * Marker for a DAO slot of the database that declares no queries; AppDatabase_Impl maps it to its
 * (empty) list of type converters.
 */
public interface ConvertersProviderA {
}
