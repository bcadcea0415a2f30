package androidx.databinding;

/**
 * Per-app generated entry mapper that DataBindingUtil loads by name. It hands the layouts of this
 * app to the app's own mapper, which in turn adds the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in the androidx.databinding package can construct it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.dorrilor.mobileagentpro.DataBinderMapperImpl());
  }
}
