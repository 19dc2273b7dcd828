package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by this name; the data-binding compiler generates
 * it per app. It hands every lookup on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telretra.netcloud.manager.DataBinderMapperImpl());
    }
}
