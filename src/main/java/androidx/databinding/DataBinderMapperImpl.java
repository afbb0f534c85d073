// Root data-binding mapper, in the form the Android Gradle plugin generates for the app module
// (written by hand here because this build does not run the data-binding compiler).
package androidx.databinding;

/**
 * DataBindingUtil creates this class by name. It holds the app module's mapper; MergedDataBinderMapper
 * then adds that mapper's dependencies (the base adapters mapper and the shop library's mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.rendarex.truepack.DataBinderMapperImpl());
  }
}
