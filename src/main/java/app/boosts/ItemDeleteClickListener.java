/*
 * Click handler for the delete action in a popup for one order row. It passes the captured Order
 * to the adapter's onClick callback and then closes the popup.
 */
package app.boosts;

import android.view.View;
import android.widget.PopupWindow;

import app.billing2.Order;
import kotlin.jvm.internal.Intrinsics;

public final class ItemDeleteClickListener implements View.OnClickListener {
    public final OrdersAdapter owner;
    public final Order item;
    public final PopupWindow popupWindow;

    public ItemDeleteClickListener(OrdersAdapter owner, Order item, PopupWindow popupWindow) {
        this.owner = owner;
        this.item = item;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        OrdersAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Order item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        PopupWindow popupWindow = this.popupWindow;
        Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");

        // A null captured field fails the checks above before the callback runs; dismissal always
        // comes after the callback.
        owner.onClick.invoke(item);
        popupWindow.dismiss();
    }
}
