// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler
// generates for the app and no registry serves. DataBindingUtil creates it to find the binding
// class of a layout; it merges the app's mapper, which brings in the library's and the base
// adapters' mappers through collectDependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new am.imwallet.android.DataBinderMapperImpl());
  }
}
