package androidx.databinding;

/**
 * The app's binding component (the build generates it for an app): it would hand the bindings the
 * instances of binding adapters, and the app's layouts use none.
 */
public interface DataBindingComponent {
}
