/*
 * Binds a NetworkInterfaceData object into a layout of labels and value TextViews.
 * setNetworkInterface, or setVariable with id 2, stores the object, marks dirty bit 0x1 and
 * requests a rebind; invalidateAll marks bit 0x2. executeBindings takes and clears the flags under
 * the lock, reads nine string getters from the object and writes them to nine value TextViews,
 * using null for every text when no object is set. Only those nine value views have their tags
 * cleared.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telretra.netcloud.manager.R;

import com.telretra.netcloud.manager.model.NetworkInterfaceData;

public class NetworkInterfaceBinding extends CardInterfaceDetailsConnectionBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with no binding expression are found by resource ID in slots 10 to 22; slots 1 to 9
    // come from the layout's binding tags and slot 0 is the root LinearLayout, giving 23 slots.
    sViewsWithIds.put(R.id.title, 10);
    sViewsWithIds.put(com.telretra.netcloud.manager.R.id.cell_id_label, 11);
    sViewsWithIds.put(com.telretra.netcloud.manager.R.id.apn_label, 12);
    sViewsWithIds.put(com.telretra.netcloud.manager.R.id.port_label, 13);
    sViewsWithIds.put(com.telretra.netcloud.manager.R.id.mac_label, 14);
    sViewsWithIds.put(com.telretra.netcloud.manager.R.id.rf_band_label, 15);
    sViewsWithIds.put(com.telretra.netcloud.manager.R.id.mdn_label, 16);
    sViewsWithIds.put(com.telretra.netcloud.manager.R.id.space, 17);
    sViewsWithIds.put(com.telretra.netcloud.manager.R.id.signal_strength, 18);
    sViewsWithIds.put(com.telretra.netcloud.manager.R.id.title1, 19);
    sViewsWithIds.put(com.telretra.netcloud.manager.R.id.wifi_channel_label, 20);
    sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ssid_label, 21);
    sViewsWithIds.put(com.telretra.netcloud.manager.R.id.wifi_rssi_label, 22);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public NetworkInterfaceBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private NetworkInterfaceBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the superclass parameter order, not slot order, so each index must stay
    // paired with its parameter position.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[18]
        , (androidx.legacy.widget.Space) bindings[17]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[22]
        );
    // Clearing these tags removes the binding marker that mapBindings used to find each bound
    // view.
    this.nameText.setTag(null);
    this.ipText.setTag(null);
    this.speedText.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mtuText.setTag(null);
    this.dnsText.setTag(null);
    this.typeText.setTag(null);
    this.rxText.setTag(null);
    this.rxErrorsText.setTag(null);
    this.rxDropsText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means rebind everything, and bit 0x1 means the interface object changed; both fall
      // under the 0x3 mask in executeBindings.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 2 is the only one this layout accepts; any other id returns false and leaves
    // state untouched. The cast throws ClassCastException if an object other than a
    // NetworkInterfaceData is passed for id 2.
    if (2 == variableId) {
      setNetworkInterface((NetworkInterfaceData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setNetworkInterface(@Nullable NetworkInterfaceData NetworkInterface) {
    // The reference is stored before the flag is set, so the next executeBindings reads the new
    // object; null is allowed and blanks all nine texts.
    this.mNetworkInterface = NetworkInterface;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies observers of property 2, the same id that setVariable routes here.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    String networkInterfaceSsid = null;
    String networkInterfaceRssi = null;
    String networkInterfaceCellId = null;
    String networkInterfacePort = null;
    String networkInterfaceMdn = null;
    String networkInterfaceApn = null;
    String networkInterfaceChannel = null;
    String networkInterfaceRfband = null;
    String networkInterfaceMac = null;
    synchronized(this) {
      // Copying and clearing the flags in one locked step means a setter call during this pass
      // sets a fresh bit and requests another rebind instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NetworkInterfaceData networkInterface = mNetworkInterface;
    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the texts are
    // written even before any object is set.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no object every local stays null, so the setText calls below clear the texts.
      if (networkInterface != null) {
        // read networkInterface.ssid
        networkInterfaceSsid = networkInterface.getSsid();
        // read networkInterface.rssi
        networkInterfaceRssi = networkInterface.getRssi();
        // read networkInterface.cellId
        networkInterfaceCellId = networkInterface.getCellId();
        // read networkInterface.port
        networkInterfacePort = networkInterface.getPort();
        // read networkInterface.mdn
        networkInterfaceMdn = networkInterface.getMdn();
        // read networkInterface.apn
        networkInterfaceApn = networkInterface.getApn();
        // read networkInterface.channel
        networkInterfaceChannel = networkInterface.getChannel();
        // read networkInterface.rfband
        networkInterfaceRfband = networkInterface.getRfband();
        // read networkInterface.mac
        networkInterfaceMac = networkInterface.getMac();
      }
    }
    // Same mask as above, so the getters are read and the views written in the same passes; each
    // TextView gets exactly one of the nine values read above.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, networkInterfaceApn);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ipText, networkInterfaceCellId);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speedText, networkInterfaceMac);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mtuText, networkInterfaceMdn);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dnsText, networkInterfacePort);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, networkInterfaceRfband);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rxText, networkInterfaceSsid);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rxErrorsText, networkInterfaceChannel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rxDropsText, networkInterfaceRssi);
    }
  }
}
