package androidx.databinding;

/**
 * The component interface the data-binding compiler generates; this app binds no adapters through
 * instances, so it has no members.
 */
public interface DataBindingComponent {
}
