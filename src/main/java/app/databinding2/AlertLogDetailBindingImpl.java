/*
 * Fills the alert detail screen from two variables, an alert log record and a router device. Each
 * setter stores its variable, ORs its dirty bit under the object lock and asks for a rebind.
 * executeBindings later takes a snapshot of the flags and clears them, reads getters only for the
 * variables whose bits are set, and writes the text views in guarded blocks that match. The
 * constructor calls invalidateAll, whose bit passes both guards, so the first pass fills every
 * bound view. setVariable routes numeric IDs to the two setters.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.AlertLogData;
import com.telretra.netcloud.manager.model.RouterDevice;

/**
 * Binds an AlertLogData and a RouterDevice to the alert detail views. Each variable has its own
 * dirty bit, so changing one rewrites only its own views.
 */
public class AlertLogDetailBindingImpl extends AlertLogDetailBinding {

    /**
     * With no included layouts, mapBindings has no nested bindings to create for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the unbound views are matched by ID through this table. Each entry's slot is its index
     * in the array that mapBindings returns.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with no bound value get fixed slots 31 to 58. Slots 0 to 30 hold the scroll view
        // root and the bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dev_layout, 31);
        sViewsWithIds.put(R.id.ts_label, 32);
        sViewsWithIds.put(R.id.type_label, 33);
        sViewsWithIds.put(R.id.name_label, 34);
        sViewsWithIds.put(R.id.description_label, 35);
        sViewsWithIds.put(R.id.mac_label, 36);
        sViewsWithIds.put(R.id.group_label, 37);
        sViewsWithIds.put(R.id.product_label, 38);
        sViewsWithIds.put(R.id.intrusion_layout, 39);
        sViewsWithIds.put(R.id.time_stamp_label, 40);
        sViewsWithIds.put(R.id.severity_level_label, 41);
        sViewsWithIds.put(R.id.sig_id_label, 42);
        sViewsWithIds.put(R.id.action_count_label, 43);
        sViewsWithIds.put(R.id.action_taken_label, 44);
        sViewsWithIds.put(R.id.category_label, 45);
        sViewsWithIds.put(R.id.affected_os_label, 46);
        sViewsWithIds.put(R.id.ip_label, 47);
        sViewsWithIds.put(R.id.release_date_label, 48);
        sViewsWithIds.put(R.id.intrusion_description_label, 49);
        sViewsWithIds.put(R.id.impact_label, 50);
        sViewsWithIds.put(R.id.recommendation_label, 51);
        sViewsWithIds.put(R.id.false_positive_label, 52);
        sViewsWithIds.put(R.id.false_negative_label, 53);
        sViewsWithIds.put(R.id.details_label, 54);
        sViewsWithIds.put(R.id.additional_info, 55);
        // The fully qualified name resolves to the same R class as the import, so this entry
        // behaves like the others.
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.title, 56);
        sViewsWithIds.put(R.id.nist_label, 57);
        sViewsWithIds.put(R.id.mitr_label, 58);
    }

    /**
     * The root is kept here rather than in the superclass, and it is used only to clear its tag.
     */
    private final androidx.core.widget.NestedScrollView scrollView;

    // bit 0: alertLog, bit 1: routerDevice, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills one array slot for each view it matches. A slot in the 31 to 58 range
     * stays null if the layout lacks that ID.
     */
    public AlertLogDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 59 is one past the highest slot used, 58.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));

    }
    /**
     * The array indexes are fixed by the layout and the ID table, so the casts fail at runtime if
     * a view's type in the layout changes.
     */
    private AlertLogDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the superclass constructor's parameter order. A wrong
        // index would still compile and put a value in the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[44]
                , (android.widget.LinearLayout) bindings[55]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[54]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[49]
                , (android.widget.LinearLayout) bindings[39]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[33]
                );
        // Clear the tags that marked these views for mapBindings, now that they are captured.
        this.detailText1.setTag(null);
        // Each of the 30 views cleared in this list receives a value in executeBindings, and the
        // unbound label views do not.
        this.detailText3.setTag(null);
        this.detailText6.setTag(null);
        this.detailText8.setTag(null);
        this.detailText10.setTag(null);
        this.detailText12.setTag(null);
        this.detailText15.setTag(null);
        this.detailText16.setTag(null);
        this.detailText18.setTag(null);
        this.detailText20.setTag(null);
        this.detailText22.setTag(null);
        this.detailText24.setTag(null);
        this.detailText28.setTag(null);
        this.detailText29.setTag(null);
        // Slot 0 is the layout root.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared before setRootTag, which then links this binding to the root
        // view.
        this.scrollView.setTag(null);
        this.detailText31.setTag(null);
        this.detailText33.setTag(null);
        this.detailText35.setTag(null);
        this.detailText37.setTag(null);
        this.detailText39.setTag(null);
        this.detailText41.setTag(null);
        this.detailText43.setTag(null);
        this.detailText44.setTag(null);
        this.detailText45.setTag(null);
        this.detailText46.setTag(null);
        this.detailText47.setTag(null);
        this.detailText48.setTag(null);
        this.detailText50.setTag(null);
        this.detailText52.setTag(null);
        this.detailText55.setTag(null);
        this.detailText57.setTag(null);
        // This runs after every field is assigned, so a binding looked up from the root is already
        // fully built.
        setRootTag(root);
        // Without this call the views would keep their layout defaults until a setter ran, because
        // executeBindings only writes views whose guard bits are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags in the setters,
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // Bit 2 lies in both 0x5 and 0x6, so one invalidate rewrites the alert views and
                // the device views.
                mDirtyFlags = 0x4L;
        }
        // This only schedules the pass. executeBindings runs later and consumes the 0x4 bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, so a pending 0x4 from invalidateAll, or either variable bit, reports
            // true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 local fields, so no observable field is registered and no
        // field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // A result of true means that the ID matched, not that the value was non-null. A null
        // value is still stored and bound.
        boolean variableSet = true;
            // Id 2 routes to alertLog and id 9 to routerDevice. Any other id returns false.
            if (2 == variableId) {
                // The cast fails with ClassCastException if an object that is not an AlertLogData
                // arrives under ID 2.
                setAlertLog((AlertLogData) variable);
            }
            else if (9 == variableId) {
                setRouterDevice((RouterDevice) variable);
            }
        else {
            // Unknown IDs leave both variables and the dirty flags untouched.
            variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setAlertLog(AlertLogData AlertLog) {
        // The field is written outside the lock. executeBindings copies it into a local once, so
        // one pass sees one instance.
        this.mAlertLog = AlertLog;
        synchronized(this) {
            // OR keeps bits that are already pending. For example, a pending 0x2 from
            // setRouterDevice becomes 0x3, and the next pass rewrites both groups.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 here matches the id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        // Several setter calls before the pass runs are merged into one executeBindings call,
        // which sees all of their bits.
        super.requestRebind();
    }
    @Override
    public void setRouterDevice(RouterDevice RouterDevice) {
        // As with alertLog, the field is written outside the lock and read into a local by the
        // next pass.
        this.mRouterDevice = RouterDevice;
        synchronized(this) {
            // An earlier 0x1 survives, so 0x1 followed by 0x2 gives 0x3 and both blocks run.
            mDirtyFlags |= 0x2L;
        }
        // Id 9 here matches the id that setVariable routes to this setter.
        notifyPropertyChanged(9);
        // The rebind request is the same one made by setAlertLog, so one pass serves both setters.
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        // From here on only this local copy is tested. Bits added to it below never reach the
        // field.
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock, so a setter call during this pass queues
        // another pass.
        synchronized(this) {
            // A setter that runs after this snapshot sets its bit in the cleared field, and that
            // bit is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when alertLog is null. For example,
        // hasSeverity flags of false select the plain strings one to five.
        boolean alertLogHasSeverity1 = false;
        java.lang.String alertLogDescription = null;
        java.lang.String alertLogIntrusionDetails = null;
        java.lang.String alertLogIntrusionCategory = null;
        java.lang.String alertLogIntrusionRecommend = null;
        java.lang.String alertLogIntrustionNistUrl = null;
        // Read the field once so the null check and every getter see the same instance.
        com.telretra.netcloud.manager.model.AlertLogData alertLog = this.mAlertLog;
        boolean alertLogHasSeverity3 = false;
        java.lang.String alertLogIntrusionId = null;
        java.lang.String alertLogAlertType = null;
        java.lang.String alertLogIntrusionCount = null;
        java.lang.String alertLogIntrusionDescription = null;
        boolean alertLogHasSeverity5 = false;
        java.lang.String alertLogIntrusionAffectedOS = null;
        java.lang.String alertLogIntrusionAction = null;
        boolean alertLogHasSeverity2 = false;
        java.lang.String alertLogParsedTimestamp = null;
        java.lang.String alertLogIntrusionFPositive = null;
        java.lang.String alertLogIntrusionSeverity = null;
        java.lang.String alertLogSeverity1String = null;
        java.lang.String alertLogIntrusionIps = null;
        java.lang.String alertLogIntrusionReleaseDate = null;
        java.lang.String alertLogIntrusionMitrUrl = null;
        java.lang.String alertLogIntrusionName = null;
        java.lang.String alertLogSeverity3String = null;
        java.lang.String alertLogSeverity5String = null;
        java.lang.String alertLogSeverity2String = null;
        boolean alertLogHasSeverity4 = false;
        java.lang.String alertLogSeverity4String = null;
        java.lang.String alertLogIntrusionImpact = null;
        java.lang.String alertLogIntrusionFNegative = null;
        java.lang.String routerDeviceMAC = null;
        java.lang.String routerDeviceProductName = null;
        // Read once, so a concurrent setRouterDevice cannot swap the instance between the null
        // check and the four getters.
        com.telretra.netcloud.manager.model.RouterDevice routerDevice = this.mRouterDevice;
        java.lang.String routerDeviceName = null;
        java.lang.String routerDeviceGroupName = null;

        // 0x5 is bit 0 (alertLog set) or bit 2 (invalidate all). A routerDevice change alone (0x2)
        // skips every alertLog read.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null alertLog, every string stays null and every hasSeverity flag stays
                // false. The five severity views then show the plain number strings, and font
                // receives false.
                if (alertLog != null) {
                    // read alertLog.hasSeverity(1)
                    alertLogHasSeverity1 = alertLog.hasSeverity(1);
                    // read alertLog.description
                    alertLogDescription = alertLog.getDescription();
                    // read alertLog.intrusionDetails
                    alertLogIntrusionDetails = alertLog.getIntrusionDetails();
                    // read alertLog.intrusionCategory
                    alertLogIntrusionCategory = alertLog.getIntrusionCategory();
                    // read alertLog.intrusionRecommend
                    alertLogIntrusionRecommend = alertLog.getIntrusionRecommend();
                    // read alertLog.intrustionNistUrl
                    alertLogIntrustionNistUrl = alertLog.getIntrustionNistUrl();
                    // read alertLog.hasSeverity(3)
                    alertLogHasSeverity3 = alertLog.hasSeverity(3);
                    // read alertLog.intrusionId
                    alertLogIntrusionId = alertLog.getIntrusionId();
                    // read alertLog.alertType
                    alertLogAlertType = alertLog.getAlertType();
                    // read alertLog.intrusionCount
                    alertLogIntrusionCount = alertLog.getIntrusionCount();
                    // read alertLog.intrusionDescription
                    alertLogIntrusionDescription = alertLog.getIntrusionDescription();
                    // read alertLog.hasSeverity(5)
                    alertLogHasSeverity5 = alertLog.hasSeverity(5);
                    // read alertLog.intrusionAffectedOS
                    alertLogIntrusionAffectedOS = alertLog.getIntrusionAffectedOS();
                    // read alertLog.intrusionAction
                    alertLogIntrusionAction = alertLog.getIntrusionAction();
                    // read alertLog.hasSeverity(2)
                    alertLogHasSeverity2 = alertLog.hasSeverity(2);
                    // read alertLog.parsedTimestamp
                    alertLogParsedTimestamp = alertLog.getParsedTimestamp();
                    // read alertLog.intrusionFPositive
                    alertLogIntrusionFPositive = alertLog.getIntrusionFPositive();
                    // read alertLog.intrusionSeverity
                    alertLogIntrusionSeverity = alertLog.getIntrusionSeverity();
                    // read alertLog.intrusionIps
                    alertLogIntrusionIps = alertLog.getIntrusionIps();
                    // read alertLog.intrusionReleaseDate
                    alertLogIntrusionReleaseDate = alertLog.getIntrusionReleaseDate();
                    // read alertLog.intrusionMitrUrl
                    alertLogIntrusionMitrUrl = alertLog.getIntrusionMitrUrl();
                    // read alertLog.intrusionName
                    alertLogIntrusionName = alertLog.getIntrusionName();
                    // read alertLog.hasSeverity(4)
                    alertLogHasSeverity4 = alertLog.hasSeverity(4);
                    // read alertLog.intrusionImpact
                    alertLogIntrusionImpact = alertLog.getIntrusionImpact();
                    // read alertLog.intrusionFNegative
                    alertLogIntrusionFNegative = alertLog.getIntrusionFNegative();
                }


                // This repeats the enclosing 0x5 test, so it always passes here. hasSeverity(1)
                // true adds 0x100 to the local copy, and false adds 0x80.
                if((dirtyFlags & 0x5L) != 0) {
                    if(alertLogHasSeverity1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
            }
            // For severity 3, true adds 0x40 and false adds 0x20, again only in the local copy.
            if((dirtyFlags & 0x5L) != 0) {
                    if(alertLogHasSeverity3) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }
            // For severity 5, true adds 0x10 and false adds 0x8.
            if((dirtyFlags & 0x5L) != 0) {
                    if(alertLogHasSeverity5) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
            }
            // For severity 2, true adds 0x400 and false adds 0x200.
            if((dirtyFlags & 0x5L) != 0) {
                    if(alertLogHasSeverity2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
            }
            // For severity 4, true adds 0x1000 and false adds 0x800. The five pairs use ten
            // separate bits.
            if((dirtyFlags & 0x5L) != 0) {
                    if(alertLogHasSeverity4) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
            }


                // read alertLog.hasSeverity(1) ? @string/severity_1 : @string/one
                alertLogSeverity1String = ((alertLogHasSeverity1) ? (this.detailText44.getResources().getString(R.string.severity_1)) : (this.detailText44.getResources().getString(R.string.one)));
                // read alertLog.hasSeverity(3) ? @string/severity_3 : @string/three
                alertLogSeverity3String = ((alertLogHasSeverity3) ? (this.detailText46.getResources().getString(R.string.severity_3)) : (this.detailText46.getResources().getString(R.string.three)));
                // read alertLog.hasSeverity(5) ? @string/severity_5 : @string/five
                alertLogSeverity5String = ((alertLogHasSeverity5) ? (this.detailText48.getResources().getString(R.string.severity_5)) : (this.detailText48.getResources().getString(R.string.five)));
                // read alertLog.hasSeverity(2) ? @string/severity_2 : @string/two
                alertLogSeverity2String = ((alertLogHasSeverity2) ? (this.detailText45.getResources().getString(R.string.severity_2)) : (this.detailText45.getResources().getString(R.string.two)));
                // read alertLog.hasSeverity(4) ? @string/severity_4 : @string/four
                alertLogSeverity4String = ((alertLogHasSeverity4) ? (this.detailText47.getResources().getString(R.string.severity_4)) : (this.detailText47.getResources().getString(R.string.four)));
        }

        // 0x6 is bit 1 (routerDevice set) or bit 2 (invalidate all). An alertLog change alone
        // (0x1) skips these reads.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null routerDevice leaves all four device strings null, which clears their
                // views.
                if (routerDevice != null) {
                    // read routerDevice.MAC
                    routerDeviceMAC = routerDevice.getMAC();
                    // read routerDevice.productName
                    routerDeviceProductName = routerDevice.getProductName();
                    // read routerDevice.name
                    routerDeviceName = routerDevice.getName();
                    // read routerDevice.groupName
                    routerDeviceGroupName = routerDevice.getGroupName();
                }


        }
        // This write guard must match the 0x5 read guard. The locals keep their null or false
        // defaults when the reads were skipped, and would blank the views.
        if ((dirtyFlags & 0x5L) != 0) {
            // Each string goes into its view as it came from the getter, with no formatting or
            // fallback text added here.
            TextViewBindingAdapter.setText(this.detailText1, alertLogIntrusionCount);
            TextViewBindingAdapter.setText(this.detailText3, alertLogIntrusionAction);
            TextViewBindingAdapter.setText(this.detailText6, alertLogIntrusionAffectedOS);
            TextViewBindingAdapter.setText(this.detailText8, alertLogIntrusionCategory);
            TextViewBindingAdapter.setText(this.detailText10, alertLogDescription);
            TextViewBindingAdapter.setText(this.detailText12, alertLogIntrusionDetails);
            TextViewBindingAdapter.setText(this.detailText16, alertLogIntrusionFNegative);
            TextViewBindingAdapter.setText(this.detailText18, alertLogIntrusionFPositive);
            TextViewBindingAdapter.setText(this.detailText22, alertLogIntrusionImpact);
            TextViewBindingAdapter.setText(this.detailText24, alertLogIntrusionDescription);
            TextViewBindingAdapter.setText(this.detailText28, alertLogIntrusionIps);
            TextViewBindingAdapter.setText(this.detailText31, alertLogIntrusionMitrUrl);
            TextViewBindingAdapter.setText(this.detailText33, alertLogIntrusionName);
            TextViewBindingAdapter.setText(this.detailText35, alertLogIntrustionNistUrl);
            TextViewBindingAdapter.setText(this.detailText39, alertLogIntrusionRecommend);
            TextViewBindingAdapter.setText(this.detailText41, alertLogIntrusionReleaseDate);
            TextViewBindingAdapter.setText(this.detailText43, alertLogIntrusionSeverity);
            // This string was looked up through detailText44's own resources, so it follows that
            // view's configuration.
            TextViewBindingAdapter.setText(this.detailText44, alertLogSeverity1String);
            // font takes the same hasSeverity flag that picked the text, so text and font stay in
            // step for each level.
            com.telretra.netcloud.manager.model.AlertLogData.font(this.detailText44, alertLogHasSeverity1);
            // Severity 2 goes to detailText45, severity 3 to 46, severity 4 to 47 and severity 5
            // to 48, matching the resource views used to build each string.
            TextViewBindingAdapter.setText(this.detailText45, alertLogSeverity2String);
            com.telretra.netcloud.manager.model.AlertLogData.font(this.detailText45, alertLogHasSeverity2);
            TextViewBindingAdapter.setText(this.detailText46, alertLogSeverity3String);
            com.telretra.netcloud.manager.model.AlertLogData.font(this.detailText46, alertLogHasSeverity3);
            TextViewBindingAdapter.setText(this.detailText47, alertLogSeverity4String);
            com.telretra.netcloud.manager.model.AlertLogData.font(this.detailText47, alertLogHasSeverity4);
            TextViewBindingAdapter.setText(this.detailText48, alertLogSeverity5String);
            // All five font calls run on every alert pass. A view whose flag is false is therefore
            // reset as well, not just skipped.
            com.telretra.netcloud.manager.model.AlertLogData.font(this.detailText48, alertLogHasSeverity5);
            // The intrusion ID is written as text directly, with no severity styling.
            TextViewBindingAdapter.setText(this.detailText50, alertLogIntrusionId);
            // The one parsed timestamp fills both the intrusion timestamp and the alert timestamp
            // views.
            TextViewBindingAdapter.setText(this.detailText52, alertLogParsedTimestamp);
            // Because both views share one local, they cannot show different timestamps after the
            // same pass.
            TextViewBindingAdapter.setText(this.detailText55, alertLogParsedTimestamp);
            // This is the last alert write, so an alertLog-only pass (0x1) leaves the four device
            // views below untouched.
            TextViewBindingAdapter.setText(this.detailText57, alertLogAlertType);
        }
        // This guard matches the 0x6 read guard for the same reason as the alert block.
        if ((dirtyFlags & 0x6L) != 0) {
            // These four writes run on a routerDevice-only pass (0x2) or on a full invalidate
            // (0x4), and never on 0x1 alone.
            TextViewBindingAdapter.setText(this.detailText15, routerDeviceName);
            TextViewBindingAdapter.setText(this.detailText20, routerDeviceGroupName);
            TextViewBindingAdapter.setText(this.detailText29, routerDeviceMAC);
            // The product name is the last device view written, and nothing else in the pass
            // depends on it.
            TextViewBindingAdapter.setText(this.detailText37, routerDeviceProductName);
        }
    }
}
