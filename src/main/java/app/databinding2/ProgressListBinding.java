/*
 * Abstract data-binding base that holds a progress bar, a status text and a recycler view, all
 * handed in by a subclass constructor. The third constructor argument is the local field count,
 * which is passed on unchanged to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final RecyclerView recyclerView;

    // standard constructor
    protected ProgressListBinding(Object bindingsLocalUnit, View rootView, int NormalConstAux, ProgressBar progressBar, TextView statusText, RecyclerView recyclerView) {
        super(bindingsLocalUnit, rootView, NormalConstAux);
                this.progressBar = progressBar;
                this.statusText = statusText;
                this.recyclerView = recyclerView;
    }

}
