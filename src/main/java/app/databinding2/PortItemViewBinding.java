/*
 * Binds one port list row to a DeviceInterfaceListItem. It shows the item's interface name as the
 * title, picks a ports or networks icon and forwards row clicks to the item. setItem stores the
 * item, sets bit 0x1 and requests a rebind. executeBindings then copies and clears the flags under
 * the lock, redraws title and icon when bit 0x1 or 0x2 is set, and attaches the click listener
 * when bit 0x2 is set. The CallbackListener made in the constructor routes clicks into onClick,
 * which reads the current item.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.CallbackListener;
import app.listitems.DeviceInterfaceListItem;
import com.telretra.netcloud.manager.R;

public class PortItemViewBinding extends PortItemBinding implements CallbackListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, every view is found through its binding tag, which gives the four slots
        // 0 to 3.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener clickListener;

    public PortItemViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PortItemViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card, slot 1 the ConstraintLayout inside it, and slots 2 and 3 the icon
        // and title.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[0]
        );
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Starts with only bit 0x2 set, which both branches of executeBindings test. So the
            // first pass sets title and icon from a null item, giving no text and the networks
            // icon, and attaches the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 7 is the id this binding uses for the item variable; setItem passes the same id to
            // notifyPropertyChanged. Any other id returns false.
            case 7 :
                setItem((DeviceInterfaceListItem) variable);
                break;
                default:
                    variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable DeviceInterfaceListItem item) {
        this.mItem = item;
        synchronized(this) {
            // OR keeps bit 0x2 if the first pass is still pending, so setting the item before it
            // does not drop the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceInterfaceListItem item = mItem;
        String interfaceName = null;
        Drawable iconDrawable = null;

        // Bit 0x1 (item changed) or bit 0x2 (initial pass) redraws title and icon.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                interfaceName = item.getInterfaceName();
            }
            boolean isPorts;
            if (interfaceName != null) {
                // Only the exact string Ports picks the ports icon; any other name, a null name or
                // a null item gives the networks icon. Example: Ports shows ic_icn_mob_ports,
                // while ports in lower case shows ic_icn_mob_networks.
                isPorts = interfaceName.equals("Ports");
            } else {
                isPorts = false;
            }
            // records which icon was chosen
            dirtyFlags |= isPorts ? 0x8L : 0x4L;
            // The drawable is loaded with the icon view's own context, so theme attributes in it
            // resolve against that context.
            iconDrawable = AppCompatResources.getDrawable(icon.getContext(),
                    isPorts ? R.drawable.ic_icn_mob_ports : R.drawable.ic_icn_mob_networks);

            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            // A null name leaves the title empty.
            TextViewBindingAdapter.setText(this.titleText, interfaceName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached to the inner ConstraintLayout, not the card. Only invalidateAll sets bit
            // 0x2, so a plain setItem leaves the listener as it is.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        DeviceInterfaceListItem item = mItem;
        // A click with no item set does nothing.
        if (item != null) {
            item.click();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): click listener
        flag 2 (0x4L): networks icon
        flag 3 (0x8L): ports icon
    flag mapping end*/
}
