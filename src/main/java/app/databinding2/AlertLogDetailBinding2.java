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
public class AlertLogDetailBinding2 extends AlertLogDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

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
        sViewsWithIds.put(androidx.media.R.id.title, 56);
        sViewsWithIds.put(R.id.nist_label, 57);
        sViewsWithIds.put(R.id.mitr_label, 58);
    }

    private final androidx.core.widget.NestedScrollView scrollView;

    // bit 0: alertLog, bit 1: routerDevice, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public AlertLogDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // The count 59 is one past the highest slot used, 58.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));

    }
    private AlertLogDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.intrusionCountText.setTag(null);
        this.intrusionActionText.setTag(null);
        this.affectedOsText.setTag(null);
        this.categoryText.setTag(null);
        this.descriptionText.setTag(null);
        this.detailsText.setTag(null);
        this.deviceNameText.setTag(null);
        this.falseNegativeText.setTag(null);
        this.falsePositiveText.setTag(null);
        this.groupText.setTag(null);
        this.impactText.setTag(null);
        this.intrusionDescriptionText.setTag(null);
        this.ipsText.setTag(null);
        this.macText.setTag(null);
        // Slot 0 is the layout root.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.mitrUrlText.setTag(null);
        this.intrusionNameText.setTag(null);
        this.nistUrlText.setTag(null);
        this.productText.setTag(null);
        this.recommendationText.setTag(null);
        this.releaseDateText.setTag(null);
        this.severityText.setTag(null);
        this.severity1Text.setTag(null);
        this.severity2Text.setTag(null);
        this.severity3Text.setTag(null);
        this.severity4Text.setTag(null);
        this.severity5Text.setTag(null);
        this.intrusionIdText.setTag(null);
        this.intrusionTimestampText.setTag(null);
        this.timestampText.setTag(null);
        this.alertTypeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 lies in both 0x5 and 0x6, so one invalidate rewrites the alert views and
                // the device views.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 2 routes to alertLog and id 9 to routerDevice. Any other id returns false.
            if (2 == variableId) {
                setAlertLog((AlertLogData) variable);
            }
            else if (9 == variableId) {
                setRouterDevice((RouterDevice) variable);
            }
        else {
            variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setAlertLog(AlertLogData AlertLog) {
        this.alertLog = AlertLog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 2 here matches the id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setRouterDevice(RouterDevice RouterDevice) {
        this.routerDevice = RouterDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 9 here matches the id that setVariable routes to this setter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock, so a setter call during this pass queues
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean alertLogHasSeverity1 = false;
        java.lang.String alertLogDescription = null;
        java.lang.String alertLogIntrusionDetails = null;
        java.lang.String alertLogIntrusionCategory = null;
        java.lang.String alertLogIntrusionRecommend = null;
        java.lang.String alertLogIntrustionNistUrl = null;
        // Read the field once so the null check and every getter see the same instance.
        com.telretra.netcloud.manager.model.AlertLogData alertLog = this.alertLog;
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
        com.telretra.netcloud.manager.model.RouterDevice routerDevice = this.routerDevice;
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


                if((dirtyFlags & 0x5L) != 0) {
                    if(alertLogHasSeverity1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
            }
            if((dirtyFlags & 0x5L) != 0) {
                    if(alertLogHasSeverity3) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }
            if((dirtyFlags & 0x5L) != 0) {
                    if(alertLogHasSeverity5) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
            }
            if((dirtyFlags & 0x5L) != 0) {
                    if(alertLogHasSeverity2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
            }
            if((dirtyFlags & 0x5L) != 0) {
                    if(alertLogHasSeverity4) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
            }


                // read alertLog.hasSeverity(1) ? @string/severity_1 : @string/one
                alertLogSeverity1String = ((alertLogHasSeverity1) ? (this.severity1Text.getResources().getString(R.string.severity_1)) : (this.severity1Text.getResources().getString(R.string.one)));
                // read alertLog.hasSeverity(3) ? @string/severity_3 : @string/three
                alertLogSeverity3String = ((alertLogHasSeverity3) ? (this.severity3Text.getResources().getString(R.string.severity_3)) : (this.severity3Text.getResources().getString(R.string.three)));
                // read alertLog.hasSeverity(5) ? @string/severity_5 : @string/five
                alertLogSeverity5String = ((alertLogHasSeverity5) ? (this.severity5Text.getResources().getString(R.string.severity_5)) : (this.severity5Text.getResources().getString(R.string.five)));
                // read alertLog.hasSeverity(2) ? @string/severity_2 : @string/two
                alertLogSeverity2String = ((alertLogHasSeverity2) ? (this.severity2Text.getResources().getString(R.string.severity_2)) : (this.severity2Text.getResources().getString(R.string.two)));
                // read alertLog.hasSeverity(4) ? @string/severity_4 : @string/four
                alertLogSeverity4String = ((alertLogHasSeverity4) ? (this.severity4Text.getResources().getString(R.string.severity_4)) : (this.severity4Text.getResources().getString(R.string.four)));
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
            TextViewBindingAdapter.setText(this.intrusionCountText, alertLogIntrusionCount);
            TextViewBindingAdapter.setText(this.intrusionActionText, alertLogIntrusionAction);
            TextViewBindingAdapter.setText(this.affectedOsText, alertLogIntrusionAffectedOS);
            TextViewBindingAdapter.setText(this.categoryText, alertLogIntrusionCategory);
            TextViewBindingAdapter.setText(this.descriptionText, alertLogDescription);
            TextViewBindingAdapter.setText(this.detailsText, alertLogIntrusionDetails);
            TextViewBindingAdapter.setText(this.falseNegativeText, alertLogIntrusionFNegative);
            TextViewBindingAdapter.setText(this.falsePositiveText, alertLogIntrusionFPositive);
            TextViewBindingAdapter.setText(this.impactText, alertLogIntrusionImpact);
            TextViewBindingAdapter.setText(this.intrusionDescriptionText, alertLogIntrusionDescription);
            TextViewBindingAdapter.setText(this.ipsText, alertLogIntrusionIps);
            TextViewBindingAdapter.setText(this.mitrUrlText, alertLogIntrusionMitrUrl);
            TextViewBindingAdapter.setText(this.intrusionNameText, alertLogIntrusionName);
            TextViewBindingAdapter.setText(this.nistUrlText, alertLogIntrustionNistUrl);
            TextViewBindingAdapter.setText(this.recommendationText, alertLogIntrusionRecommend);
            TextViewBindingAdapter.setText(this.releaseDateText, alertLogIntrusionReleaseDate);
            TextViewBindingAdapter.setText(this.severityText, alertLogIntrusionSeverity);
            TextViewBindingAdapter.setText(this.severity1Text, alertLogSeverity1String);
            // font takes the same hasSeverity flag that picked the text, so text and font stay in
            // step for each level.
            com.telretra.netcloud.manager.model.AlertLogData.font(this.severity1Text, alertLogHasSeverity1);
            TextViewBindingAdapter.setText(this.severity2Text, alertLogSeverity2String);
            com.telretra.netcloud.manager.model.AlertLogData.font(this.severity2Text, alertLogHasSeverity2);
            TextViewBindingAdapter.setText(this.severity3Text, alertLogSeverity3String);
            com.telretra.netcloud.manager.model.AlertLogData.font(this.severity3Text, alertLogHasSeverity3);
            TextViewBindingAdapter.setText(this.severity4Text, alertLogSeverity4String);
            com.telretra.netcloud.manager.model.AlertLogData.font(this.severity4Text, alertLogHasSeverity4);
            TextViewBindingAdapter.setText(this.severity5Text, alertLogSeverity5String);
            com.telretra.netcloud.manager.model.AlertLogData.font(this.severity5Text, alertLogHasSeverity5);
            TextViewBindingAdapter.setText(this.intrusionIdText, alertLogIntrusionId);
            // The one parsed timestamp fills both the intrusion timestamp and the alert timestamp
            // views.
            TextViewBindingAdapter.setText(this.intrusionTimestampText, alertLogParsedTimestamp);
            TextViewBindingAdapter.setText(this.timestampText, alertLogParsedTimestamp);
            TextViewBindingAdapter.setText(this.alertTypeText, alertLogAlertType);
        }
        // This guard matches the 0x6 read guard for the same reason as the alert block.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.deviceNameText, routerDeviceName);
            TextViewBindingAdapter.setText(this.groupText, routerDeviceGroupName);
            TextViewBindingAdapter.setText(this.macText, routerDeviceMAC);
            TextViewBindingAdapter.setText(this.productText, routerDeviceProductName);
        }
    }
}
