package androidx.databinding;

/**
 * The binding-adapter component that data binding generates for an app; this app declares no
 * binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
