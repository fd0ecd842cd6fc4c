/*
 * Sends a click on a list row to a callback chosen by kind. Kind 0 reads holder as a ColorAdapter
 * and reports the color at position. Any other kind reads holder as a UriAdapter and passes the
 * uri at position to onSelected. The position is fixed when the listener is built.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.UriAdapter;

public final class ItemClickListener implements View.OnClickListener {
	public final int kind;
	public final RecyclerView.e_2 holder;
	public final int position;
	
	public ItemClickListener(RecyclerView.e_2 holder, int position, int kind) {
		this.kind = kind;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				ColorAdapter colorAdapter = (ColorAdapter) holder;
				zf.h_2.f(colorAdapter, "this$0");
				ColorAdapter.OnColorClickListener onColorClickListener = colorAdapter.listener;
				if (onColorClickListener != null) {
					// The color is read only when a listener exists; the stored Number is unboxed
					// to an int before it is passed on.
					Object obj = colorAdapter.colors.get(position);
					zf.h_2.e(obj, "mColors[position]");
					onColorClickListener.onColorClick(((Number) obj).intValue());
				}
				break;
			}
			default: {
				UriAdapter uriAdapter = (UriAdapter) holder;
				zf.h_2.f(uriAdapter, "this$0");
				// This branch has no null check on onSelected before the cast to yf.l_2.
				Object obj = uriAdapter.uris.get(position);
				((yf.l_2) uriAdapter.onSelected).m(obj);
				break;
			}
		}
	}
}
