package androidx.databinding;

/**
 * What the data-binding compiler generates for an app: DataBindingUtil loads this class and asks
 * it for the binding of each inflated layout; it hands on the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the app's layout mapper, so binding lookups for its layouts reach it.
    addMapper(new com.norbeto.reader.lc.LayoutDataBinderMapper());
  }
}
