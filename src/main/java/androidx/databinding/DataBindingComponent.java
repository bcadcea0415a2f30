package androidx.databinding;

/**
 * Per-app generated interface of the data-binding compiler. The app's binding layouts use only
 * static binding adapters, so it declares no adapter getters.
 */
public interface DataBindingComponent {
}
