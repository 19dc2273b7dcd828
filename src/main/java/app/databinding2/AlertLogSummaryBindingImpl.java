/*
 * Binds one alert-log summary object onto a row of text views. setSummary stores the object and
 * raises one dirty bit, invalidateAll raises another, and both schedule a rebind. executeBindings
 * later copies the category and name into two views. For each severity level from 1 to 5 it picks
 * one of two string resources and a font flag for that level's label. The dirty bits are shared
 * between the setters and the binding pass, and every method reads or writes them under the
 * instance lock.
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
import com.telretra.netcloud.manager.model.AlertLogData;

public class AlertLogSummaryBindingImpl extends AlertLogSummaryBinding  {

    /**
     * Null because this layout has no included layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // category_label has an ID but no binding expression, so mapBindings files it under slot 8
        // by ID rather than by tag.
        sViewsWithIds.put(R.id.category_label, 8);
    }
    /**
     * The root LinearLayout is slot 0 and is not passed to the superclass constructor, so this
     * class keeps it itself.
     */
    @NonNull
    private final LinearLayout rootLayout;

    public AlertLogSummaryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills 9 slots: 0 is the root, 1 to 7 are the
        // views tagged by the binding layout, and 8 is category_label from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AlertLogSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observable local fields, which is why onFieldChange has no cases. The
        // slots must follow the superclass parameter order, so slot 8 (category_label) is the
        // second view argument, not the last.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clearing the tags that mapBindings used to find these views leaves the views' tags free
        // for other code.
        this.nameText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        this.timeText.setTag(null);
        this.messageText.setTag(null);
        this.sourceText.setTag(null);
        this.levelText.setTag(null);
        this.detailText.setTag(null);
        // setRootTag lets the root view be resolved back to this binding instance.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // bind, so every view is filled even if setSummary is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, because bit 0x2 alone already makes
                // executeBindings refresh every view.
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
        // Variable id 2 is the summary. A value of another type throws ClassCastException on the
        // cast, and any other id returns false so the caller knows it was not taken.
        if (2 == variableId) {
            setSummary((AlertLogData.Summary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummary(@Nullable AlertLogData.Summary Summary) {
        // The field is written outside the lock and only the dirty bit is raised inside it, so the
        // next pass reads whatever summary was set last.
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that property 2 changed before the rebind is
        // scheduled, and repeated calls are merged into one pending pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields, no change can arrive here, so this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setSummary that arrives during
            // the pass sets a fresh bit and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String summaryName = null;
        boolean safeUnboxSummarySeverity3BooleanTrue = false;
        AlertLogData.Summary summary = mSummary;
        java.lang.String SummarySeverityJavaLangString3SeveritySeverity3StringSummarySeverity5 = null;
        boolean safeUnboxSummarySeverity1BooleanTrue = false;
        boolean safeUnboxSummarySeverity4BooleanTrue = false;
        boolean safeUnboxSummarySeverity5BooleanTrue = false;
        java.lang.String SummarySeverityJavaLangString4SeveritySeverity4StringSummarySeverity5 = null;
        java.lang.String SummarySeverityJavaLangString1SeveritySeverity1StringSummarySeverity5 = null;
        java.lang.String SummarySeverityJavaLangString5SeveritySeverity5StringSummarySeverity5 = null;
        java.lang.String SummarySeverityJavaLangString2SeveritySeverity2StringSummarySeverity2 = null;
        java.lang.String summaryCategory = null;
        boolean safeUnboxSummarySeverity2BooleanTrue = false;
        java.lang.Integer summarySeverity = null;

        // Mask 0x3 covers both a summary change (0x1) and full invalidation (0x2), so either one
        // recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null summary, category, name and severity all stay null.
                if (summary != null) {
                    // read summary.category
                    summaryCategory = summary.category;
                    // read summary.name
                    summaryName = summary.name;
                    // read summary.severity
                    summarySeverity = summary.severity;
                }
            // a missing severity unboxes to 0, so every label falls back to its plain text
            int summarySeverityUnboxed = ViewDataBinding.safeUnbox(summarySeverity);
            // Each flag is true for exactly one severity value. For severity 3, only this flag is
            // true and the other four are false.
            safeUnboxSummarySeverity3BooleanTrue = (summarySeverityUnboxed) == (3);
            safeUnboxSummarySeverity5BooleanTrue = (summarySeverityUnboxed) == (5);
            safeUnboxSummarySeverity1BooleanTrue = (summarySeverityUnboxed) == (1);
            safeUnboxSummarySeverity4BooleanTrue = (summarySeverityUnboxed) == (4);
            safeUnboxSummarySeverity2BooleanTrue = (summarySeverityUnboxed) == (2);
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxSummarySeverity3BooleanTrue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxSummarySeverity5BooleanTrue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxSummarySeverity1BooleanTrue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxSummarySeverity4BooleanTrue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxSummarySeverity2BooleanTrue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Each label's resources come from its own view. For severity 3, messageText gets
            // R.string.severity_3, while for severity 2 it gets R.string.three and timeText gets
            // R.string.severity_2.
            SummarySeverityJavaLangString3SeveritySeverity3StringSummarySeverity5 = messageText.getResources().getString(safeUnboxSummarySeverity3BooleanTrue ? R.string.severity_3 : R.string.three);
            SummarySeverityJavaLangString5SeveritySeverity5StringSummarySeverity5 = levelText.getResources().getString(safeUnboxSummarySeverity5BooleanTrue ? R.string.severity_5 : R.string.five);
            SummarySeverityJavaLangString1SeveritySeverity1StringSummarySeverity5 = safeUnboxSummarySeverity1BooleanTrue ? (countText.getResources().getString(R.string.severity_1)) : (countText.getResources().getString(R.string.one));
            SummarySeverityJavaLangString4SeveritySeverity4StringSummarySeverity5 = sourceText.getResources().getString(safeUnboxSummarySeverity4BooleanTrue ? R.string.severity_4 : R.string.four);
            SummarySeverityJavaLangString2SeveritySeverity2StringSummarySeverity2 = safeUnboxSummarySeverity2BooleanTrue ? (timeText.getResources().getString(R.string.severity_2)) : (timeText.getResources().getString(R.string.two));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // nameText shows the summary's category and detailText shows its name, so a null
            // summary gives both views null text.
            TextViewBindingAdapter.setText(this.nameText, summaryCategory);
            TextViewBindingAdapter.setText(this.countText, SummarySeverityJavaLangString1SeveritySeverity1StringSummarySeverity5);
            // Each label's font call receives the same boolean that chose its string, so the text
            // and font of a label always agree on whether its level matched.
            AlertLogData.font(this.countText, safeUnboxSummarySeverity1BooleanTrue);
            TextViewBindingAdapter.setText(this.timeText, SummarySeverityJavaLangString2SeveritySeverity2StringSummarySeverity2);
            AlertLogData.font(this.timeText, safeUnboxSummarySeverity2BooleanTrue);
            TextViewBindingAdapter.setText(this.messageText, SummarySeverityJavaLangString3SeveritySeverity3StringSummarySeverity5);
            AlertLogData.font(this.messageText, safeUnboxSummarySeverity3BooleanTrue);
            TextViewBindingAdapter.setText(this.sourceText, SummarySeverityJavaLangString4SeveritySeverity4StringSummarySeverity5);
            AlertLogData.font(this.sourceText, safeUnboxSummarySeverity4BooleanTrue);
            TextViewBindingAdapter.setText(this.levelText, SummarySeverityJavaLangString5SeveritySeverity5StringSummarySeverity5);
            AlertLogData.font(this.levelText, safeUnboxSummarySeverity5BooleanTrue);
            // countText, timeText, messageText, sourceText and levelText follow severities 1, 2,
            // 3, 4 and 5 in that order.
            TextViewBindingAdapter.setText(this.detailText, summaryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summary
        flag 1 (0x2L): null
    flag mapping end*/
}
