/*
 * Dispatches item clicks for three different adapters through one listener type, choosing by a
 * mode code and casting the untyped target and extra fields to match. Mode 1 hands a copy of a
 * template thumbnail drawable and its item to the adapter's bound callback. Mode 2 reports a
 * sticker click with its position, and any other mode forwards a favorite to its listener.
 */
package app.media.preview;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import collage.ui.StickerListAdapter;
import favorites.FavoritesAdapter;
import app.ui.adapter.TemplateAdapter;
import template.model.Element;
import design.model.Template;

import java.util.List;

/**
 * Three click handlers in one class (mode 0 is now PreviewItemClickListener). mode decides how
 * target and extra are cast.
 */
public final class ItemActionClickListener implements View.OnClickListener {

    public final int mode;

    public final Object target;     // InstanceType: adapter | imageView | adapter | adapter
    public final Object extra;     // InstanceType: viewMarkingMask | adapter | item | item
    public final int position;

    public ItemActionClickListener(int position, int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Constructor arguments must match the mode: a mismatched pair fails with
        // ClassCastException at the cast, before any callback runs.
        switch (mode) {
            case 1:
                ImageView imageView = (ImageView) target;
                TemplateAdapter templateAdapter = (TemplateAdapter) extra;
                int i = TemplateAdapter.TemplateViewHolder.viewType;
                Intrinsics.checkNotNullParameter(imageView, "$this_apply");
                Intrinsics.checkNotNullParameter(templateAdapter, "this$0");
                // The drawable is copied through its ConstantState and mutated, so the callback
                // gets an instance whose state changes do not touch the image shown in the row.
                // This assumes the ImageView already has a drawable.
                Drawable.ConstantState constantState = imageView.getDrawable().getConstantState();
                Drawable newDrawable = constantState != null ? constantState.newDrawable() : null;
                Drawable mutate = newDrawable != null ? newDrawable.mutate() : null;
                // When the drawable has no ConstantState there is no copy, and the click does
                // nothing.
                if (mutate != null) {
                    // The item is read at the position captured at construction, not at the
                    // holder's current adapter position.
                    Object tmp = templateAdapter.items.get(position);
                    Function2 function2 = (Function2) templateAdapter.onItemBound;
                    function2.invoke(mutate, tmp);
                    return;
                }
                return;
            case 2:
                StickerListAdapter adapter2 = (StickerListAdapter) target;
                Element item2 = (Element) extra;
                int i2 = StickerListAdapter.StickerHolder.viewType;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");
                // The position is boxed to Integer because onStickerClick is invoked as a
                // two-argument function taking objects.
                adapter2.onStickerClick.invoke(item2, Integer.valueOf(position));
                return;
            default:
                FavoritesAdapter adapter3 = (FavoritesAdapter) target;
                Template item3 = (Template) extra;
                int i3 = FavoritesAdapter.FavoriteViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(adapter3, "this$0");
                Intrinsics.checkNotNullParameter(item3, "$item");
                adapter3.listener.onItemAction(item3);
        }
    }
}
