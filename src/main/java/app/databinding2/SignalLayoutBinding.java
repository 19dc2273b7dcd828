/*
 * Fills a three-row table of signal readings from an array of SignalSampleData. setSamples, or
 * setVariable with id 12, stores the array, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings later takes and clears those bits under the
 * lock and reads samples 0 to 2. It turns each metric's color resource into a text color or a gray
 * fallback, then writes every metric string and date into its fixed TextView. The constructor maps
 * the layout's views into 49 slots and hands them to SignalSampleBinding before scheduling the
 * first pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.SignalSampleData;

/**
 * Only the binding logic lives here; mSignalSamples and every view field used below are inherited
 * from SignalSampleBinding.
 */
public class SignalLayoutBinding extends SignalSampleBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 25 through 48. Slots 0 to 24 are absent from this table and
     * are filled by mapBindings from the tags on the data-bound views. A new entry needs an unused
     * slot below the 49 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 25);
        sViewsWithIds.put(R.id.signals_progress, 26);
        sViewsWithIds.put(R.id.signal_layout, 27);
        sViewsWithIds.put(R.id.rsrq_layout, 28);
        sViewsWithIds.put(R.id.rsrq_label_layout, 29);
        sViewsWithIds.put(R.id.rsrq_label, 30);
        sViewsWithIds.put(R.id.rsrq_days_layout, 31);
        sViewsWithIds.put(R.id.rsrq_labels_layout, 32);
        sViewsWithIds.put(R.id.rsrp_layout, 33);
        sViewsWithIds.put(R.id.rsrp_label_layout, 34);
        sViewsWithIds.put(R.id.rsrp_label, 35);
        sViewsWithIds.put(R.id.rsrp_days_layout, 36);
        sViewsWithIds.put(R.id.rsrp_labels_layout, 37);
        sViewsWithIds.put(R.id.sinr_layout, 38);
        sViewsWithIds.put(R.id.sinr_label_layout, 39);
        sViewsWithIds.put(R.id.sinr_label, 40);
        sViewsWithIds.put(R.id.sinr_days_layout, 41);
        sViewsWithIds.put(R.id.sinr_labels_layout, 42);
        sViewsWithIds.put(R.id.dbm_layout, 43);
        sViewsWithIds.put(R.id.dbm_label_layout, 44);
        sViewsWithIds.put(R.id.dbm_label, 45);
        sViewsWithIds.put(R.id.dbm_days_layout, 46);
        sViewsWithIds.put(R.id.dbm_labels_layout, 47);
        sViewsWithIds.put(R.id.empty_layout, 48);
    }

    /**
     * mapBindings walks the view tree under root and returns a 49-element array, one entry per
     * slot, which the private constructor unpacks.
     */
    public SignalLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must sit at the position of the matching SignalSampleBinding constructor
     * parameter. A wrong index throws ClassCastException (for example, a RelativeLayout slot cast
     * to TextView) or silently binds the wrong view. localFieldCount 0 tells ViewDataBinding there
     * are no observable fields to track.
     */
    private SignalLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[19]
            , (TextView) bindings[22]
            , (TextView) bindings[20]
            , (TextView) bindings[23]
            , (TextView) bindings[21]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[46]
            , (TextView) bindings[45]
            , (LinearLayout) bindings[44]
            , (LinearLayout) bindings[47]
            , (RelativeLayout) bindings[43]
            , (LinearLayout) bindings[48]
            , (TextView) bindings[25]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[36]
            , (TextView) bindings[35]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[37]
            , (RelativeLayout) bindings[33]
            , (LinearLayout) bindings[31]
            , (TextView) bindings[30]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[32]
            , (RelativeLayout) bindings[28]
            , (LinearLayout) bindings[27]
            , (ProgressBar) bindings[26]
            , (TextView) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[41]
            , (TextView) bindings[40]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[42]
            , (RelativeLayout) bindings[38]
            );
        // initialize components
        this.bandText.setTag(null);
        // These setTag(null) calls remove the tags the views carried in the layout, which
        // mapBindings needed only to locate them.
        this.bandwidthText.setTag(null);
        this.carrierText.setTag(null);
        this.cellIdText.setTag(null);
        this.connectionText.setTag(null);
        this.countText.setTag(null);
        this.dataUsageText.setTag(null);
        this.durationText.setTag(null);
        this.ecioText.setTag(null);
        this.errorText.setTag(null);
        this.lastUpdatedText.setTag(null);
        this.modeText.setTag(null);
        this.footerRow.setTag(null);
        this.refreshTimeText.setTag(null);
        this.rscpText.setTag(null);
        this.rsrpText.setTag(null);
        this.rssiText.setTag(null);
        this.signalLevelText.setTag(null);
        this.sinrText.setTag(null);
        this.technologyText.setTag(null);
        this.titleText.setTag(null);
        this.typeText.setTag(null);
        this.uptimeText.setTag(null);
        this.rsrqText.setTag(null);
        this.channelText.setTag(null);
        // Tags the root with this binding so DataBindingUtil can later look the binding up from
        // the view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with just 0x2 and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR: executeBindings treats 0x1 and 0x2 alike through the 0x3
        // mask, so dropping a pending 0x1 loses nothing.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones value the field holds before the
        // constructor body runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 12 is the only variable accepted here. A value that is not a SignalSampleData[] throws
     * ClassCastException in the cast, while null passes through to setSamples. Any other id
     * returns false so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setSamples((SignalSampleData[]) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The array is not checked here: null or short arrays are handled in executeBindings, where
     * missing samples show null text in gray.
     */
    public void setSamples(SignalSampleData[] Samples) {
        this.mSignalSamples = Samples;
        synchronized(this) {
            // Bit 0x1 marks the samples as changed; OR keeps a pending 0x2 intact.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 12, the same id setVariable routes to this method.
        notifyPropertyChanged(12);
        // The rebind is posted rather than run here, so several setSamples calls made before it
        // fires collapse into one pass.
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in three phases: read the three samples, pick a text color for each metric, then write
     * text and color into the views. All three phases are skipped when neither bit 0x1 nor 0x2 was
     * set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setSamples arriving while views are being
        // written sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one array even if setSamples replaces it meanwhile.
        SignalSampleData[] samples = mSignalSamples;
        SignalSampleData sample0 = null;
        SignalSampleData sample1 = null;
        SignalSampleData sample2 = null;
        String rsrqStr0 = null;
        String rsrpStr0 = null;
        String sinrStr0 = null;
        String dbmStr0 = null;
        String prettyDate0 = null;
        int rsrqColor0 = 0;
        int rsrpColor0 = 0;
        int sinrColor0 = 0;
        int dbmColor0 = 0;
        String rsrqStr1 = null;
        String rsrpStr1 = null;
        String sinrStr1 = null;
        String dbmStr1 = null;
        String prettyDate1 = null;
        int rsrqColor1 = 0;
        int rsrpColor1 = 0;
        int sinrColor1 = 0;
        int dbmColor1 = 0;
        String rsrqStr2 = null;
        String rsrpStr2 = null;
        String sinrStr2 = null;
        String dbmStr2 = null;
        String prettyDate2 = null;
        int rsrqColor2 = 0;
        int rsrpColor2 = 0;
        int sinrColor2 = 0;
        int dbmColor2 = 0;
        boolean hasRsrqColor0 = false;
        boolean hasRsrpColor0 = false;
        boolean hasSinrColor0 = false;
        boolean hasDbmColor0 = false;
        boolean hasRsrqColor1 = false;
        boolean hasRsrpColor1 = false;
        boolean hasSinrColor1 = false;
        boolean hasDbmColor1 = false;
        boolean hasRsrqColor2 = false;
        boolean hasRsrpColor2 = false;
        boolean hasSinrColor2 = false;
        boolean hasDbmColor2 = false;

        // Either bit 0x1 (samples changed) or 0x2 (full invalidate) recomputes everything; there
        // is no per-sample partial update.
        if ((dirtyFlags & 0x3L) != 0) {

                // getFromArray returns null for an index outside the array, so short arrays are
                // fine. With two samples, sample2 stays null and so do its strings; an empty array
                // leaves all three samples null.
                if (samples != null) {
                    // read samples[1]
                    sample1 = ViewDataBinding.getFromArray(samples, 1);
                    // read samples[0]
                    sample0 = ViewDataBinding.getFromArray(samples, 0);
                    // read samples[2]
                    sample2 = ViewDataBinding.getFromArray(samples, 2);
                }

                // When a sample is null its strings stay null and its colors stay 0, which later
                // selects the gray fallback.
                if (sample1 != null) {
                    // read samples[1].rsrpStr
                    rsrpStr1 = sample1.getRsrpStr();
                    // read samples[1].rsrqStr
                    rsrqStr1 = sample1.getRsrqStr();
                    // read samples[1].prettyDate
                    prettyDate1 = sample1.getPrettyDate();
                    // read samples[1].dbmStr
                    dbmStr1 = sample1.getDbmStr();
                    // read samples[1].sinrStr
                    sinrStr1 = sample1.getSinrStr();
                    // read samples[1].rsrqColor
                    rsrqColor1 = sample1.getRsrqColor();
                    // read samples[1].dbmColor
                    dbmColor1 = sample1.getDbmColor();
                    // read samples[1].rsrpColor
                    rsrpColor1 = sample1.getRsrpColor();
                    // read samples[1].sinrColor
                    sinrColor1 = sample1.getSinrColor();
                }

                if (sample0 != null) {
                    // read samples[0].dbmColor
                    dbmColor0 = sample0.getDbmColor();
                    // read samples[0].rsrqColor
                    rsrqColor0 = sample0.getRsrqColor();
                    // read samples[0].prettyDate
                    prettyDate0 = sample0.getPrettyDate();
                    // read samples[0].sinrStr
                    sinrStr0 = sample0.getSinrStr();
                    // read samples[0].rsrpStr
                    rsrpStr0 = sample0.getRsrpStr();
                    // read samples[0].dbmStr
                    dbmStr0 = sample0.getDbmStr();
                    // read samples[0].rsrqStr
                    rsrqStr0 = sample0.getRsrqStr();
                    // read samples[0].rsrpColor
                    rsrpColor0 = sample0.getRsrpColor();
                    // read samples[0].sinrColor
                    sinrColor0 = sample0.getSinrColor();
                }

                if (sample2 != null) {
                    // read samples[2].rsrqStr
                    rsrqStr2 = sample2.getRsrqStr();
                    // read samples[2].prettyDate
                    prettyDate2 = sample2.getPrettyDate();
                    // read samples[2].rsrpStr
                    rsrpStr2 = sample2.getRsrpStr();
                    // read samples[2].dbmColor
                    dbmColor2 = sample2.getDbmColor();
                    // read samples[2].sinrStr
                    sinrStr2 = sample2.getSinrStr();
                    // read samples[2].sinrColor
                    sinrColor2 = sample2.getSinrColor();
                    // read samples[2].rsrpColor
                    rsrpColor2 = sample2.getRsrpColor();
                    // read samples[2].rsrqColor
                    rsrqColor2 = sample2.getRsrqColor();
                    // read samples[2].dbmStr
                    dbmStr2 = sample2.getDbmStr();
                }

                // a color resource of 0 means the value falls back to gray
                hasRsrqColor1 = rsrqColor1 != 0;
                hasDbmColor1 = dbmColor1 != 0;
                hasRsrpColor1 = rsrpColor1 != 0;
                hasSinrColor1 = sinrColor1 != 0;
                hasDbmColor0 = dbmColor0 != 0;
                hasRsrqColor0 = rsrqColor0 != 0;
                hasRsrpColor0 = rsrpColor0 != 0;
                hasSinrColor0 = sinrColor0 != 0;
                hasDbmColor2 = dbmColor2 != 0;
                hasSinrColor2 = sinrColor2 != 0;
                hasRsrpColor2 = rsrpColor2 != 0;
                hasRsrqColor2 = rsrqColor2 != 0;

                // Each metric color sets exactly one bit of a pair in the local copy of the flags:
                // for example, hasRsrqColor1 sets 0x200000 and its absence sets 0x100000. These
                // bits, from 0x4 to 0x2000000, exist only for this pass and are never written back
                // to mDirtyFlags. The 0x3 test repeats the one guarding this whole block.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasRsrqColor1) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasDbmColor1) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasRsrpColor1) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasSinrColor1) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasDbmColor0) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasRsrqColor0) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasRsrpColor0) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasSinrColor0) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasDbmColor2) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasSinrColor2) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasRsrpColor2) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasRsrqColor2) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }

        // Context.getColor runs only for metrics whose color bit is set, because resource id 0
        // cannot be resolved. For example, rsrqColor0 = 0 leaves 0x8 clear, so rsrqTextColor0
        // stays 0 until the gray step below replaces it.
        int dbmTextColor0 = (dirtyFlags & 0x80000L) != 0 ? getRoot().getContext().getColor(dbmColor0) : 0;
        int rsrqTextColor2 = (dirtyFlags & 0x20000L) != 0 ? getRoot().getContext().getColor(rsrqColor2) : 0;
        int sinrTextColor1 = (dirtyFlags & 0x20L) != 0 ? getRoot().getContext().getColor(sinrColor1) : 0;
        int dbmTextColor1 = (dirtyFlags & 0x200L) != 0 ? getRoot().getContext().getColor(dbmColor1) : 0;
        int sinrTextColor2 = (dirtyFlags & 0x8000L) != 0 ? getRoot().getContext().getColor(sinrColor2) : 0;
        int rsrpTextColor0 = (dirtyFlags & 0x2000000L) != 0 ? getRoot().getContext().getColor(rsrpColor0) : 0;
        int sinrTextColor0 = (dirtyFlags & 0x80L) != 0 ? getRoot().getContext().getColor(sinrColor0) : 0;
        int rsrpTextColor1 = (dirtyFlags & 0x800000L) != 0 ? getRoot().getContext().getColor(rsrpColor1) : 0;
        int rsrqTextColor1 = (dirtyFlags & 0x200000L) != 0 ? getRoot().getContext().getColor(rsrqColor1) : 0;
        int rsrpTextColor2 = (dirtyFlags & 0x800L) != 0 ? getRoot().getContext().getColor(rsrpColor2) : 0;
        int dbmTextColor2 = (dirtyFlags & 0x2000L) != 0 ? getRoot().getContext().getColor(dbmColor2) : 0;
        int rsrqTextColor0 = (dirtyFlags & 0x8L) != 0 ? getRoot().getContext().getColor(rsrqColor0) : 0;

        // Each of the twelve metrics without a color resource gets cpGray60; the view passed to
        // getColorFromResource only supplies the context used to resolve it.
        if ((dirtyFlags & 0x3L) != 0) {
            if (!hasRsrqColor0) {
                rsrqTextColor0 = ViewDataBinding.getColorFromResource(this.bandText, R.color.cpGray60);
            }
            if (!hasSinrColor1) {
                sinrTextColor1 = ViewDataBinding.getColorFromResource(this.typeText, R.color.cpGray60);
            }
            if (!hasSinrColor0) {
                sinrTextColor0 = ViewDataBinding.getColorFromResource(this.technologyText, R.color.cpGray60);
            }
            if (!hasDbmColor1) {
                dbmTextColor1 = ViewDataBinding.getColorFromResource(this.ecioText, R.color.cpGray60);
            }
            if (!hasRsrpColor2) {
                rsrpTextColor2 = ViewDataBinding.getColorFromResource(this.signalLevelText, R.color.cpGray60);
            }
            if (!hasDbmColor2) {
                dbmTextColor2 = ViewDataBinding.getColorFromResource(this.lastUpdatedText, R.color.cpGray60);
            }
            if (!hasSinrColor2) {
                sinrTextColor2 = ViewDataBinding.getColorFromResource(this.rsrqText, R.color.cpGray60);
            }
            if (!hasRsrqColor2) {
                rsrqTextColor2 = ViewDataBinding.getColorFromResource(this.connectionText, R.color.cpGray60);
            }
            if (!hasDbmColor0) {
                dbmTextColor0 = ViewDataBinding.getColorFromResource(this.dataUsageText, R.color.cpGray60);
            }
            if (!hasRsrqColor1) {
                rsrqTextColor1 = ViewDataBinding.getColorFromResource(this.carrierText, R.color.cpGray60);
            }
            if (!hasRsrpColor1) {
                rsrpTextColor1 = ViewDataBinding.getColorFromResource(this.rsrpText, R.color.cpGray60);
            }
            if (!hasRsrpColor0) {
                rsrpTextColor0 = ViewDataBinding.getColorFromResource(this.refreshTimeText, R.color.cpGray60);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
                // Sample 0 writes rsrq, dbm, rsrp and sinr into bandText, dataUsageText,
                // refreshTimeText and technologyText, and its date into bandwidthText,
                // durationText, rscpText and titleText. Samples 1 and 2 follow the same pattern on
                // their own views. Only the metric views receive a text color.
                TextViewBindingAdapter.setText(this.bandText, rsrqStr0);
                this.bandText.setTextColor(rsrqTextColor0);
                TextViewBindingAdapter.setText(this.bandwidthText, prettyDate0);
                TextViewBindingAdapter.setText(this.carrierText, rsrqStr1);
                this.carrierText.setTextColor(rsrqTextColor1);
                TextViewBindingAdapter.setText(this.cellIdText, prettyDate1);
                TextViewBindingAdapter.setText(this.connectionText, rsrqStr2);
                this.connectionText.setTextColor(rsrqTextColor2);
                TextViewBindingAdapter.setText(this.countText, prettyDate2);
                TextViewBindingAdapter.setText(this.dataUsageText, dbmStr0);
                this.dataUsageText.setTextColor(dbmTextColor0);
                TextViewBindingAdapter.setText(this.durationText, prettyDate0);
                TextViewBindingAdapter.setText(this.ecioText, dbmStr1);
                this.ecioText.setTextColor(dbmTextColor1);
                TextViewBindingAdapter.setText(this.errorText, prettyDate1);
                TextViewBindingAdapter.setText(this.lastUpdatedText, dbmStr2);
                this.lastUpdatedText.setTextColor(dbmTextColor2);
                TextViewBindingAdapter.setText(this.modeText, prettyDate2);
                TextViewBindingAdapter.setText(this.refreshTimeText, rsrpStr0);
                this.refreshTimeText.setTextColor(rsrpTextColor0);
                TextViewBindingAdapter.setText(this.rscpText, prettyDate0);
                TextViewBindingAdapter.setText(this.rsrpText, rsrpStr1);
                this.rsrpText.setTextColor(rsrpTextColor1);
                TextViewBindingAdapter.setText(this.rssiText, prettyDate1);
                TextViewBindingAdapter.setText(this.signalLevelText, rsrpStr2);
                this.signalLevelText.setTextColor(rsrpTextColor2);
                TextViewBindingAdapter.setText(this.sinrText, prettyDate2);
                TextViewBindingAdapter.setText(this.technologyText, sinrStr0);
                this.technologyText.setTextColor(sinrTextColor0);
                TextViewBindingAdapter.setText(this.titleText, prettyDate0);
                TextViewBindingAdapter.setText(this.typeText, sinrStr1);
                this.typeText.setTextColor(sinrTextColor1);
                TextViewBindingAdapter.setText(this.uptimeText, prettyDate1);
                TextViewBindingAdapter.setText(this.rsrqText, sinrStr2);
                this.rsrqText.setTextColor(sinrTextColor2);
                TextViewBindingAdapter.setText(this.channelText, prettyDate2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): samples
        flag 1 (0x2L): null
    flag mapping end*/
}
