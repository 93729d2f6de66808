/*
 * Concrete binding for fragment_web. The constructor collects the root and three views into an
 * array through viewIdToIndex, passes them to FragmentWebBinding, tags the root with this binding
 * and schedules a first rebind. dirtyFlags tracks whether a rebind is pending: invalidateAll sets
 * it and requests a rebind, and executeBindings clears it without touching any view.
 */
package cz.obdazo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.obdazo.app.BR;
import cz.obdazo.app.home.WebFragmentViewModel;
import cz.vodafone.galerie.R;

public class FragmentWebBindingImpl extends FragmentWebBinding {

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        // Slot 0 of the bindings array is the root, so the named views take slots 1 to 3, which
        // the constructor casts by index.
        viewIdToIndex.put(R.id.web_view, 1);
        viewIdToIndex.put(R.id.progress, 2);
        viewIdToIndex.put(R.id.loading_error, 3);
    }
    public long dirtyFlags = -1L;
    public FragmentWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, bindings(root));
    }
    @SuppressWarnings({"UnusedDeclaration"})
    private FragmentWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ProgressBar) bindings[2]
            , (WebView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets a later lookup on the same view find this
        // binding instead of making another.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        invalidateAll();
    }
    @NonNull
    private static Object[] bindings(@NonNull View root) {
        Object[] bindings = new Object[4];
        // mapBindings returns the views placed at the indices from viewIdToIndex. Copying them
        // into a new four-slot array keeps the indices that the constructor reads.
        System.arraycopy(ViewDataBinding.mapBindings(null, root, bindings.length, null, viewIdToIndex), 0, bindings, 0, bindings.length);
        return bindings;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks the whole binding dirty.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and true again after each
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm variable is known here. Any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((WebFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable WebFragmentViewModel vm) {
        // The layout reads no expression of vm, so storing it is all there is to bind.
        this.mVm = vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
