/*
 * Lists sub-account names in a RecyclerView and reports a tapped row's id and name to the optional
 * listener. submitList replaces the whole list and redraws every row. While listener is null, taps
 * do nothing.
 */
package com.telretra.netcloud.manager.ui.accounts

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SubAccountItemBinding
import com.telretra.domain.model.subaccount.response.SubAccountsData

class SubAccountsAdapter : RecyclerView.Adapter<SubAccountsAdapter.SubAccountViewHolder>() {

    var listener: SubAccountClickListener? = null

    /**
     * Only submitList also tells the RecyclerView about changes to this list.
     */
    val items: ArrayList<SubAccountsData> = ArrayList()

    inner class SubAccountViewHolder(private val binding: SubAccountItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val mData = items[position]
            binding.titleText.text = mData.name

            // The last row hides its divider; with 3 items, only position 2 hides it.
            if (position == (items.size - 1)) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }

            binding.root.setOnClickListener {
                val accountId = mData.id
                // Rows with a null id ignore taps, and a null name is sent as an empty string.
                if (accountId != null) {
                    //Invoking call back to notify that a new account is been selected
                    listener?.onAccountSelected(accountId, mData.name ?: "")
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubAccountViewHolder {
        return SubAccountViewHolder(
            SubAccountItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SubAccountViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Method to submit latest list data to the adapter
     *
     * @param data - list of sub-accounts
     * */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(data: List<SubAccountsData>) {
        // Clearing before adding replaces the list rather than appending, and later changes to the
        // caller's list do not reach the adapter.
        items.clear()
        items.addAll(data)
        // Every row is rebound, so the row that was last before regains its divider.
        this.notifyDataSetChanged()
    }

    /**
     * Call back used to notify the listener of the selected account
     * */
    interface SubAccountClickListener {
        fun onAccountSelected(accountId: String, accountName: String)
    }
}
