/*
 * Shows incoming and outgoing byte, packet and error counts for the port selected in a
 * PortsLiveStatsViewModel. setModel stores the model and raises bit 0x2. executeBindings then
 * reads the model's selectedPort LiveData, registers it in observed slot 0, walks down to the
 * incoming and outgoing counters and writes six formatted strings. When that LiveData changes,
 * onFieldChange routes to onChangePortModelSelectedPort, which raises bit 0x1, and the base class
 * schedules another pass. invalidateAll raises 0x4, and each pass reacts to any of the three bits.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.livestats.PortsLiveStatsViewModel;

import com.telretra.domain.model.livestats.ports.response.Incoming;
import com.telretra.domain.model.livestats.ports.response.Outgoing;
import com.telretra.domain.model.livestats.ports.response.PortStatu;
import com.telretra.netcloud.manager.util.DataUtil;
import com.telretra.netcloud.manager.util.StringUtils;

public class PortStatsBinding extends PortDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null ;
    @Nullable
    private static final SparseIntArray sViewIdMap ;
    static {
        sViewIdMap  = new SparseIntArray() ;
        // These ids fill slots 7 to 10. Slots 0 to 6 are the root and the six value views, which
        // mapBindings fills from the layout.
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.live_icon_layout , 7) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.ports_detail_layout_in , 8) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.incoming_stats , 9) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.outgoing_stats , 10) ;
    }
    /**
     * mboundView1 to mboundView3 show incoming bytes, packets and errors; mboundView4 to
     * mboundView6 show the outgoing ones in the same order.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.telretra.ui.components.CPLabelValueTextView mboundView1;
    @NonNull
    private final com.telretra.ui.components.CPLabelValueTextView mboundView2;
    @NonNull
    private final com.telretra.ui.components.CPLabelValueTextView mboundView3;
    @NonNull
    private final com.telretra.ui.components.CPLabelValueTextView mboundView4;
    @NonNull
    private final com.telretra.ui.components.CPLabelValueTextView mboundView5;
    @NonNull
    private final com.telretra.ui.components.CPLabelValueTextView mboundView6;

    public PortStatsBinding(@Nullable DataBindingComponent aBindingComponent , @Nullable View root) {
        this(aBindingComponent, root, mapBindings(aBindingComponent, root, 11 , sIncludedLayouts, sViewIdMap));
    }
    private PortStatsBinding(@Nullable DataBindingComponent aBindingComponent , @Nullable View root, Object[] aBindings) {
        // The count 1 reserves one observed-field slot, index 0, which holds the selectedPort
        // LiveData.
        super(aBindingComponent, root, 1
            , (android.widget.TextView) aBindings[9]
            , ((aBindings[7] != null) ? LiveStatusBinding.bind((android.view.View) aBindings[7]) : null)
            , (android.widget.TextView) aBindings[10]
            , (android.widget.LinearLayout) aBindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) aBindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telretra.ui.components.CPLabelValueTextView) aBindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.telretra.ui.components.CPLabelValueTextView) aBindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.telretra.ui.components.CPLabelValueTextView) aBindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.telretra.ui.components.CPLabelValueTextView) aBindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.telretra.ui.components.CPLabelValueTextView) aBindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.telretra.ui.components.CPLabelValueTextView) aBindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first pass computes all six strings
        // even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            // Id 16 is the only variable this layout accepts; every other id returns false.
            if (16 == variableId) {
                setModel((PortsLiveStatsViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PortsLiveStatsViewModel PortModel) {
        // The model is stored before the flag is raised, so the pass scheduled below sees the new
        // model.
        this.mPortModel = PortModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false and causes no rebind.
        // The cast is unchecked because slot 0 only ever holds the selectedPort LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangePortModelSelectedPort((LiveData<PortStatu>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePortModelSelectedPort(LiveData<PortStatu> PortModelSelectedPort, int fieldId) {
        // Returning true makes the base class request a rebind, and bit 0x1 makes the next
        // executeBindings reread the LiveData value. Any fieldId other than 0 is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock. A LiveData change arriving after this point keeps its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String outgoingErrorsString = null;
        String incomingBytesString = null;
        String incomingPacketsString = null;
        String outgoingBytesString = null;
        String outgoingPacketsString = null;
        String incomingErrorsString = null;
        // The model is read once, so the whole pass uses a single model even if setModel runs
        // meanwhile.
        PortsLiveStatsViewModel portModel = mPortModel;
        long incomingPackets = 0;
        int incomingErrors = 0;
        int outgoingErrors = 0;
        long outgoingPackets = 0;
        Long outgoingPacketsValue = null;
        PortStatu selectedPortValue = null;
        Long incomingPacketsValue = null;
        LiveData<PortStatu> portModelSelectedPort = null;
        long outgoingBytes = 0;
        long incomingBytes = 0;
        Integer outgoingErrorsValue = null;
        Long incomingBytesValue = null;
        Outgoing outgoing = null;
        Long outgoingBytesValue = null;
        Integer incomingErrorsValue = null;
        Incoming incoming = null;

        // Mask 0x7 covers a LiveData change, a new model and a full invalidation; any of them
        // recomputes all six strings.
        if ((dirtyFlags & 0x7L) != 0) {
                if (portModel != null) {
                    // read portModel.selectedPort
                    portModelSelectedPort = portModel.getSelectedPort();
                }
                // This call runs even when the model is null. Registering null drops the observer
                // on the previously registered LiveData, so a replaced model's port no longer
                // triggers passes.
                updateLiveDataRegistration(0, portModelSelectedPort);


                if (portModelSelectedPort != null) {
                    // read portModel.selectedPort.getValue()
                    selectedPortValue = portModelSelectedPort.getValue();
                }


                // Incoming and outgoing are both taken from the same PortStatu value, so the two
                // halves reflect one snapshot.
                if (selectedPortValue != null) {
                    // read portModel.selectedPort.getValue().getIncoming()
                    incoming = selectedPortValue.getIncoming();
                    // read portModel.selectedPort.getValue().getOutgoing()
                    outgoing = selectedPortValue.getOutgoing();
                }


                // Any missing link (no model, no LiveData value, no incoming or outgoing block)
                // leaves the boxed counters null. safeUnbox then turns each of them into 0.
                if (incoming != null) {
                    // read portModel.selectedPort.getValue().getIncoming().getPackets()
                    incomingPacketsValue = incoming.getPackets();
                    // read portModel.selectedPort.getValue().getIncoming().getErrors()
                    incomingErrorsValue = incoming.getErrors();
                    // read portModel.selectedPort.getValue().getIncoming().getBytes()
                    incomingBytesValue = incoming.getBytes();
                }
                // For example, a port with incoming bytes 2048 and no outgoing block gets its
                // incoming bytes string from DataUtil.getBytesString(2048), while all three
                // outgoing strings are formatted from 0.
                if (outgoing != null) {
                    // read portModel.selectedPort.getValue().getOutgoing().getErrors()
                    outgoingErrorsValue = outgoing.getErrors();
                    // read portModel.selectedPort.getValue().getOutgoing().getBytes()
                    outgoingBytesValue = outgoing.getBytes();
                    // read portModel.selectedPort.getValue().getOutgoing().getPackets()
                    outgoingPacketsValue = outgoing.getPackets();
                }


                // read safe_unbox(portModel.selectedPort.getValue().getIncoming().getPackets())
                incomingPackets = ViewDataBinding.safeUnbox(incomingPacketsValue);
                // read safe_unbox(portModel.selectedPort.getValue().getIncoming().getErrors())
                incomingErrors = ViewDataBinding.safeUnbox(incomingErrorsValue);
                // read safe_unbox(portModel.selectedPort.getValue().getIncoming().getBytes())
                incomingBytes = ViewDataBinding.safeUnbox(incomingBytesValue);
                // read safe_unbox(portModel.selectedPort.getValue().getOutgoing().getErrors())
                outgoingErrors = ViewDataBinding.safeUnbox(outgoingErrorsValue);
                // read safe_unbox(portModel.selectedPort.getValue().getOutgoing().getBytes())
                outgoingBytes = ViewDataBinding.safeUnbox(outgoingBytesValue);
                // read safe_unbox(portModel.selectedPort.getValue().getOutgoing().getPackets())
                outgoingPackets = ViewDataBinding.safeUnbox(outgoingPacketsValue);
            // read StringUtils.convertLongToString(safe_unbox(portModel.selectedPort.getValue().getIncoming().getPackets()))
            incomingPacketsString = StringUtils.convertLongToString(incomingPackets);
            // read StringUtils.convertIntToString(safe_unbox(portModel.selectedPort.getValue().getIncoming().getErrors()))
            incomingErrorsString = StringUtils.convertIntToString(incomingErrors);
            // read DataUtil.getBytesString(safe_unbox(portModel.selectedPort.getValue().getIncoming().getBytes()))
            incomingBytesString = DataUtil.getBytesString(incomingBytes);
            // read StringUtils.convertIntToString(safe_unbox(portModel.selectedPort.getValue().getOutgoing().getErrors()))
            outgoingErrorsString = StringUtils.convertIntToString(outgoingErrors);
            // read DataUtil.getBytesString(safe_unbox(portModel.selectedPort.getValue().getOutgoing().getBytes()))
            outgoingBytesString = DataUtil.getBytesString(outgoingBytes);
            // read StringUtils.convertLongToString(safe_unbox(portModel.selectedPort.getValue().getOutgoing().getPackets()))
            outgoingPacketsString = StringUtils.convertLongToString(outgoingPackets);
        }
        // Packets are formatted with convertLongToString, errors with convertIntToString and bytes
        // with DataUtil.getBytesString. This check uses the same mask as the computation above, so
        // every computed string is written.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setValue(incomingBytesString);
            this.mboundView2.setValue(incomingPacketsString);
            this.mboundView3.setValue(incomingErrorsString);
            this.mboundView4.setValue(outgoingBytesString);
            this.mboundView5.setValue(outgoingPacketsString);
            this.mboundView6.setValue(outgoingErrorsString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
