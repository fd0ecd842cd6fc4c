/*
 * Shows a small popup beside an order row when its button is tapped, positioned relative to the
 * tapped view. The popup's info text gets an ItemDeleteClickListener built from the adapter, order
 * and popup. The only constructor fixes mode to 1 and stores the adapter, holder and order in the
 * untyped owner, state and payload fields, which onClick casts back.
 */
package app.media.preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.boosts.ItemDeleteClickListener;
import app.boosts.NoOpDismissListener;
import app.boosts.OrdersAdapter;
import app.billing2.Order;
import app.charu.photo_frame_collage_maker.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import com.velnonor.media_picker.ui.main.MediaPickerActivity;

import databinding.ActivityMediaPickerBinding;

/**
 * Shows an Orders item popup (mode 1). Its mode 0, the media picker's sort flip, is now
 * ReverseSortClickListener; mode decides how owner, payload and state are cast.
 */
public final class SortOrPopupClickListener implements View.OnClickListener {

    public final int mode;                 // InstanceType: int
    public final Object owner;             // InstanceType: ascId | adapter
    public final Object payload;           // InstanceType: activity | order
    public final Object state;             // InstanceType: sortBy | holder

    public SortOrPopupClickListener(OrdersAdapter adapter, OrdersAdapter.ViewHolder holder, Order order) {
        this.mode = 1;
        this.owner = adapter;
        this.state = holder;
        this.payload = order;
    }

    /*
        r0 = đổi chiều sắp xếp (tăng/giảm)

        r1 = hiện popup của mục
     */
    @Override
    public final void onClick(View v) {
        // Every mode value reaches this branch, since the switch has only a default.
        switch (mode) {

            default:
                OrdersAdapter adapter = (OrdersAdapter) owner;
                OrdersAdapter.ViewHolder holder = (OrdersAdapter.ViewHolder) state;
                Order order = (Order) payload;
                int type = OrdersAdapter.ViewHolder.VIEW_TYPE;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                Intrinsics.checkNotNullParameter(order, "$item");



                Intrinsics.checkNotNullExpressionValue(v, "it");
                Context context = holder.getBinding().getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

                // The layout is inflated with a null parent because it becomes the PopupWindow's
                // content rather than part of the row.
                View popupView = LayoutInflater.from(context).inflate(R.layout.item_popup, null);
                TextView txtInfo = (TextView) popupView.findViewById(R.id.txt_info);

                // -2 is WRAP_CONTENT for both width and height, and true makes the popup
                // focusable.
                PopupWindow popUpWindow = new PopupWindow(popupView, -2, -2, true);
                popUpWindow.setElevation(10.0f);

                int[] location = new int[2];
                v.getLocationOnScreen(location);

                int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // The popup view is measured with unspecified constraints first, because
                // getMeasuredWidth and getMeasuredHeight return 0 until a measure pass has run.
                popupView.measure(unspecified, unspecified);
                // For example, a view at screen position (500, 300) with txtInfo measured 80 by 40
                // puts the popup at x 340, y 380: two widths left and two heights down.
                int x = location[0] - (txtInfo.getMeasuredWidth() * 2);
                int y = location[1] + (txtInfo.getMeasuredHeight() * 2);

                // Gravity 0 is NO_GRAVITY, so x and y are taken as offsets from the screen's
                // top-left corner.
                popUpWindow.showAtLocation(v, 0, x, y);
                NoOpDismissListener noOpDismissListener = new NoOpDismissListener();
                popUpWindow.setOnDismissListener(noOpDismissListener);

                // The handler on the info text receives the adapter, the order and this popup
                // window. The dismiss listener set just above is a separate object.
                ItemDeleteClickListener itemDeleteClickListener = new ItemDeleteClickListener(adapter, order, popUpWindow);
                txtInfo.setOnClickListener(itemDeleteClickListener);
        }
    }

}
