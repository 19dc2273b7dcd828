/*
 * Compound horizontal row that shows a label beside a value, inflated from DashboardCountBinding.
 * When inflated from XML, the init block reads labelValueTextView attributes to set the texts,
 * single-line ellipsizing, sizes, colours and the value font. value and setLabel change the texts
 * later in code.
 */
package com.telretra.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.DashboardCountBinding
import com.telretra.netcloud.manager.R

class CPLabelValueTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private var binding: DashboardCountBinding? = null

    var value: String?
        get() = binding?.valueView?.text.toString()
        set(value) {
            // Null is stored as an empty string.
            binding?.valueView?.text = value ?: ""
        }

    /**
     * Uses the drawablePadding dimension and places the drawable at the start, clearing the other
     * three compound drawables.
     */
    fun setDrawableStart(drawable: Drawable) {
        binding?.valueView?.compoundDrawablePadding =
            resources.getDimension(R.dimen.drawablePadding).toInt()
        binding?.valueView?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as root attaches the layout's children directly to this row.
        binding = DashboardCountBinding.inflate(inflater, this)
        orientation = HORIZONTAL
        if (attrs != null) {
            binding?.run {
                val typedArray = context.obtainStyledAttributes(attrs, R.styleable.labelValueTextView, 0, 0)
                var title = typedArray.getString(R.styleable.labelValueTextView_label)
                // A missing or blank label hides the title view; setLabel makes it visible again.
                if (title.isNullOrBlank()) {
                    titleView.visibility = GONE
                } else {
                    titleView.text = title
                }
                title = typedArray.getString(R.styleable.labelValueTextView_value)
                valueView.text = title
                val isSingleLine = typedArray.getBoolean(R.styleable.labelValueTextView_singleLine, false)
                if (isSingleLine) {
                    valueView.isSingleLine = true
                    valueView.ellipsize = TextUtils.TruncateAt.END
                }
                // Zero is treated as "attribute absent", which keeps the layout's size;
                // getDimension already returns pixels, so COMPLEX_UNIT_PX applies it unchanged.
                if (typedArray.getDimension(R.styleable.labelValueTextView_valueTextSize, 0f) != 0f) {
                    valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.labelValueTextView_valueTextSize, 0f))
                }
                if (typedArray.getDimension(R.styleable.labelValueTextView_labelTextSize, 0f) != 0f) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.labelValueTextView_labelTextSize, 0f))
                }

                val valueColor = typedArray.getColor(R.styleable.labelValueTextView_valueColor, 0)
                val labelColor = typedArray.getColor(R.styleable.labelValueTextView_labelColor, 0)
                // Zero means unset, so a fully transparent colour (0x00000000) can never be
                // applied through these attributes.
                if (valueColor != 0) {
                    valueView.setTextColor(valueColor)
                }

                if (labelColor != 0) {
                    titleView.setTextColor(labelColor)
                }
                // A resource id of 0 means no font was given.
                val customFont = typedArray.getResourceId(R.styleable.labelValueTextView_valueFont, 0)
                if (customFont != 0) {
                    valueView.setTypeface(ResourcesCompat.getFont(context, customFont))
                }

                // Returns the TypedArray to the system after every read is done; it must not be
                // used afterwards.
                typedArray.recycle()
            }
        }
    }

    fun setLabel(label: String?) {
        binding?.titleView?.visibility = VISIBLE
        // Always shows the title, even when label is null and the text becomes empty.
        binding?.titleView?.text = label ?: ""
    }
}
