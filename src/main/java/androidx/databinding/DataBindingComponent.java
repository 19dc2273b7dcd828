package androidx.databinding;

/**
 * The per-app binding component interface that the data-binding compiler generates. The app
 * declares no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
