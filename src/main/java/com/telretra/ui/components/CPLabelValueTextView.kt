package com.telretra.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.DashboardCountBinding
import res.Dimens
import res.Styleables

/**
 * A horizontal label/value pair. XML attributes that are absent or zero keep the layout's
 * defaults.
 */
class CPLabelValueTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private var binding: DashboardCountBinding? = null

    var value: String?
        get() = binding?.valueView?.text.toString()
        set(value) {
            // Null clears the value text instead of being shown.
            binding?.valueView?.text = value ?: ""
        }

    fun setDrawableStart(drawable: Drawable) {
        // The dimension is truncated to whole pixels.
        binding?.valueView?.compoundDrawablePadding =
            resources.getDimension(Dimens.drawablePadding).toInt()
        binding?.valueView?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * The null initializer of binding runs before this block, so the inflated binding is not
     * overwritten.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DashboardCountBinding.inflate(inflater, this)
        orientation = HORIZONTAL
        if (attrs != null) {
            binding?.run {
                val typedArray = context.obtainStyledAttributes(attrs, Styleables.labelValueTextView, 0, 0)
                var title = typedArray.getString(Styleables.label)
                // A missing or blank label hides the title view; setLabel makes it visible again.
                if (title.isNullOrBlank()) {
                    titleView.visibility = GONE
                } else {
                    titleView.text = title
                }
                title = typedArray.getString(Styleables.value)
                valueView.text = title
                val isSingleLine = typedArray.getBoolean(Styleables.singleLine, false)
                if (isSingleLine) {
                    valueView.isSingleLine = true
                    valueView.ellipsize = TextUtils.TruncateAt.END
                }
                // Zero means not set, so a size of zero cannot be applied from XML.
                if (typedArray.getDimension(Styleables.valueTextSize, 0f) != 0f) {
                    valueView.textSize = typedArray.getDimension(Styleables.valueTextSize, 0f)
                }
                if (typedArray.getDimension(Styleables.labelTextSize, 0f) != 0f) {
                    titleView.textSize = typedArray.getDimension(Styleables.labelTextSize, 0f)
                }

                // Zero means not set, so fully transparent 0x00000000 cannot be chosen from XML.
                val valueColor = typedArray.getColor(Styleables.valueColor, 0)
                val labelColor = typedArray.getColor(Styleables.labelColor, 0)
                if (valueColor != 0) {
                    valueView.setTextColor(valueColor)
                }

                if (labelColor != 0) {
                    titleView.setTextColor(labelColor)
                }
                val customFont = typedArray.getResourceId(Styleables.valueFont, 0)
                if (customFont != 0) {
                    valueView.setTypeface(ResourcesCompat.getFont(context, customFont))
                }

                // Must stay after every read from typedArray.
                typedArray.recycle()
            }
        }
    }

    fun setLabel(label: String?) {
        binding?.titleView?.visibility = VISIBLE
        binding?.titleView?.text = label ?: ""
    }
}
