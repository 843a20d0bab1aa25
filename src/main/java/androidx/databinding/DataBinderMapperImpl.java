package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, as the data-binding build generates it: it merges the app's
 * own mapper, which in turn brings in the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torronex.app.DataBinderMapperImpl());
  }
}
