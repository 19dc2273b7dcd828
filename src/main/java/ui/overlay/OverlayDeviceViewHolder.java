/*
 * Looks up each child view of an inflated row once, in the constructor, so OverlayDeviceAdapter's
 * binding can set text, icons and visibility through fields. Every id must exist in the row
 * layout, or the matching field is null.
 */
package ui.overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.OverlayDeviceData;

public class OverlayDeviceViewHolder extends RecyclerView.ViewHolder {
		public final View rootView;
		public final TextView hostNameText;
		public final TextView statusText;
		public final TextView ipAddressText;
		/**
		 * The only mutable field: the adapter sets it on each bind, and the row's click listener
		 * reads it to know which device to open.
		 */
		public OverlayDeviceData device;
		public final ImageView statusIcon;
		public final ImageView siaIcon;
		public final TextView externalCountText;
		public final LinearLayout deviceContainer;
		public final RecyclerView childList;
		public final View separator;

		public OverlayDeviceViewHolder(View view) {
			super(view);
			rootView = view;
			hostNameText = view.findViewById(R.id.host_name);
			statusText = view.findViewById(R.id.status);
			ipAddressText = view.findViewById(R.id.ipv4_addr);
			statusIcon = view.findViewById(R.id.status_icon);
			siaIcon = view.findViewById(R.id.sia_icon);
			externalCountText = view.findViewById(R.id.external_count);
			deviceContainer = view.findViewById(R.id.dev_container);
			childList = view.findViewById(R.id.childList);
			separator = view.findViewById(R.id.row_item_seperator);
		}

		@Override
		public String toString() {
			return super.toString() + " '" + hostNameText.getText() + "'";
		}
}
