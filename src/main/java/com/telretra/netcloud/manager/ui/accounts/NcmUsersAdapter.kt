package com.telretra.netcloud.manager.ui.accounts

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.access.formatAuthActorLabel
import app.databinding2.UserListItemBinding
import com.telretra.domain.model.ncmUsers.response.PellaLioListData
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.FeatureBindingConfig
import com.telretra.netcloud.manager.util.NcmUtils

/**
 * Lists users; a row tap or a popup option is reported through clickListener with the matching
 * UserAction.
 */
class NcmUsersAdapter(val clickListener: (PellaLioListData, UserAction) -> Unit) : RecyclerView.Adapter<NcmUsersAdapter.PellaLioViewHolder>() {

    /**
     * Enum class used to check what action is been invoked by user
     * */
    enum class UserAction {
        EDIT_PERMISSION,
        MOVE,
        EXPORT,
        ON_ITEM_CLICK
    }

    /**
     * The adapter's own list, replaced only through submitList; bind reads rows from it by
     * position.
     */
    private val items: ArrayList<PellaLioListData> = ArrayList()

    inner class PellaLioViewHolder(private val binding: UserListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Vertical gap in pixels between the options icon's top and the popup's top.
        private val popupOffsetY = 50

        fun bind(position: Int) {
            val mData = items[position]
            // A null user or name part prints as "null", e.g. "null Smith".
            binding.nameText.text = mData.user?.firstName + " " + mData.user?.lastName
            // With custom roles enabled, non-editable users show the auth actor label
            if (FeatureBindingConfig.hasCustomRolesFeature() && !mData.editable) {
                // A null authActors sets null, which clears the status text.
                binding.statusText.text = mData.authActors?.formatAuthActorLabel()
            } else {
                binding.statusText.text = NcmUtils.getRoleFullName(mData.role?.id)
            }

            // This uses the same condition as the status text, so the icon and the label always
            // agree.
            binding.userIcon.setImageResource(
                NcmUtils.getIconBasedOnRole(
                    mData.role?.id,
                    FeatureBindingConfig.hasCustomRolesFeature() && !mData.editable
                )
            )

            binding.optionsIcon.setOnClickListener {
                showOptionsPopup(mData)
            }

            // The else branch is needed because recycled holders may still carry GONE from an
            // earlier last row.
            if (position == (items.size - 1)) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }

            binding.root.setOnClickListener {
                clickListener(mData, UserAction.ON_ITEM_CLICK)
            }
        }

        /**
         * Reusable function to show popup window on UI
         * */
        private fun showOptionsPopup(mData: PellaLioListData) {
            // The popup is shifted left by its own width, so its right edge meets the icon's left
            // edge, e.g. icon x 900 and width 300 give a popup spanning 600–900.
            val popupWidth = itemView.resources.getDimensionPixelOffset(R.dimen.add_user_button_width)
            val optionIconLocation = IntArray(2)
            binding.optionsIcon.getLocationOnScreen(optionIconLocation) // Get screen coordinates
            // Inflate the popup layout
            val popupView: View = LayoutInflater.from(itemView.context).inflate(R.layout.ncm_permission_options, null)

            // Create the PopupWindow
            val popupWindow = PopupWindow(
                popupView,
                itemView.context.resources.getDimensionPixelSize(R.dimen.add_user_button_width),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true // Focusable
            )

            // Show the PopupWindow at the calculated position
            popupWindow.showAtLocation(
                binding.optionsIcon,
                Gravity.NO_GRAVITY,
                optionIconLocation[0] - popupWidth,
                optionIconLocation[1] + popupOffsetY
            ) // Align with options icon

            // Find and handle click events for the "Move" option
            val llMove = popupView.findViewById<LinearLayout>(R.id.llMove)
            // Each option reports its action, then closes the popup.
            llMove.setOnClickListener {
                clickListener(mData, UserAction.MOVE)
                popupWindow.dismiss()
            }

            // Find and handle click events for the "Permissions" option
            val llPermissions = popupView.findViewById<LinearLayout>(R.id.llPermissions)
            llPermissions.setOnClickListener {
                clickListener(mData, UserAction.EDIT_PERMISSION)
                popupWindow.dismiss()
            }

            // Find and handle click events for the "Export" option
            val rlExport = popupView.findViewById<RelativeLayout>(R.id.rlExport)
            rlExport.setOnClickListener {
                clickListener(mData, UserAction.EXPORT)
                popupWindow.dismiss()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PellaLioViewHolder {
        return PellaLioViewHolder(UserListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PellaLioViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Method to submit latest list data to the adapter
     *
     * @param listData - list of net-cloud managers users
     * */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(listData: List<PellaLioListData>) {
        // The rows are copied, so later changes to the caller's list do not reach the adapter
        // until the next submit.
        items.clear()
        items.addAll(listData)
        // A full rebind is needed because the divider of the previous last row depends on the list
        // size.
        this.notifyDataSetChanged()
    }
}
