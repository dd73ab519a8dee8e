/*
 * Adds the app's generated mapper as its only child, so every layout lookup is answered there.
 */
package androidx.databinding;

/**
 * The entry mapper that DataBindingUtil loads by this name, as the data-binding compiler would
 * generate it: it hands every layout on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cn.com.obdarix.shuxiaotong.DataBinderMapperImpl());
    }
}
