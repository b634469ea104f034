package androidx.databinding;

/**
 * The app's binding-adapter component. The data binding compiler generates this interface into each
 * app (it is not in the databinding jars); this app declares no instance binding adapters, so it is
 * empty. DataBinderMapperImpl names it.
 */
public interface DataBindingComponent {
}
