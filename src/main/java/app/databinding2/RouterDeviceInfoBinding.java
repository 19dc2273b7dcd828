/*
 * Shows a RouterDevice in a LinearLayout of text views, four of which take values from the device.
 * setDevice, or setVariable with ID 2, stores the device, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2. executeBindings then takes and clears the flags under the
 * lock, reads the device's getters if the device is non-null, and writes the four texts, leaving
 * them null when the device is null.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.RouterDevice;

/**
 * Views of the router device info layout and the device they show.
 *
 * Binds a RouterDevice into four text views. nameText shows the device ID, typeText the IP
 * address, portText the MAC, and modelText the serial number.
 */
public class RouterDeviceInfoBinding extends ViewDataBinding {

  public final TextView addressText;

  public final TextView firmwareText;

  public final TextView modelText;

  public final TextView nameText;

  public final TextView portText;

  public final TextView serialText;

  public final TextView statusText;

  public final TextView typeText;

  public final TextView uptimeText;

  /**
   * Set only through setDevice.
   */
  protected RouterDevice mDevice;

  /**
   * Stores the views in the given parameter order; the private constructor below passes binding
   * slots that match this list.
   */
  protected RouterDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, TextView firmwareText, TextView modelText, TextView nameText,
      TextView portText, TextView serialText, TextView statusText, TextView typeText,
      TextView uptimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.firmwareText = firmwareText;
    this.modelText = modelText;
    this.nameText = nameText;
    this.portText = portText;
    this.serialText = serialText;
    this.statusText = statusText;
    this.typeText = typeText;
    this.uptimeText = uptimeText;
  }

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Slots 5 to 9 come from these IDs; slot 0 is the root LinearLayout, and slots 1 to 4 are the
    // bound text views found by their binding tags.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.txtDeviceInfo, 5);
    viewsWithIds.put(R.id.ip_address_label, 6);
    viewsWithIds.put(R.id.mac_label, 7);
    viewsWithIds.put(R.id.serial_number_label, 8);
    viewsWithIds.put(R.id.id_label, 9);
  }

  /**
   * Bit 0x1 means the device changed and bit 0x2 means a full rebind; -1 marks everything dirty
   * until the constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  /**
   * Assigned by the binding constructor after the field constructor has run.
   */
  @NonNull
  private LinearLayout deviceInfoLayout;

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are snapshotted and reset under the lock, so a setDevice that arrives while views
    // update sets the flag again and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RouterDevice routerDevice = mDevice;

    String routerDeviceSerialNumber = null;
    String routerDeviceMAC = null;
    String routerDeviceDeviceId = null;
    String routerDeviceIPAddress = null;

    // Either bit triggers the reads: after invalidateAll the flags are 2, and 2 & 3 = 2, so all
    // four getters run when the device is non-null.
    if ((dirtyFlags & 0x3L) != 0) {
        // read device != null
        boolean deviceJavaLangObjectNull = (routerDevice) == (null);
        if (!deviceJavaLangObjectNull) {
            // read device.getSerialNumber()
            routerDeviceSerialNumber = routerDevice.getSerialNumber();
            // read device.getMAC()
            routerDeviceMAC = routerDevice.getMAC();
            // read device.getDeviceId()
            routerDeviceDeviceId = routerDevice.getDeviceId();
            // read device.getIPAddress()
            routerDeviceIPAddress = routerDevice.getIPAddress();
        }
    }
    // With a null device all four strings stay null, so the texts are set to null.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.nameText, routerDeviceDeviceId);
        TextViewBindingAdapter.setText(this.typeText, routerDeviceIPAddress);
        TextViewBindingAdapter.setText(this.portText, routerDeviceMAC);
        TextViewBindingAdapter.setText(this.modelText, routerDeviceSerialNumber);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags, dropping a pending 0x1; that loses nothing, because
      // 0x2 already makes executeBindings read the device.
      mDirtyFlags = 2;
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
    // ID 2 is the device variable; any other ID returns false and stores nothing.
    if (2 == variableId) {
      setDevice((RouterDevice) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setDevice(@Nullable RouterDevice device) {
    this.mDevice = device;
    synchronized(this) {
      // The OR keeps a pending 0x2 from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that property 2 changed before scheduling the rebind.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public RouterDeviceInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
  }
  private RouterDeviceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 becomes nameText, 3 typeText, 2 portText and 1 modelText; the other five text views
    // come from the ID slots.
    this(bindingComponent, root, 0
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        );
    // Clears the binding tags that mapBindings read from the bound views and the root layout;
    // setRootTag then records this binding on root.
    this.nameText.setTag(null);
    this.typeText.setTag(null);
    this.portText.setTag(null);
    this.deviceInfoLayout = (LinearLayout) bindings[0];
    this.deviceInfoLayout.setTag(null);
    this.modelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
