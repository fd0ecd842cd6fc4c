/*
 * Handles clicks on two style buttons of TextFeatureStyleFragment, picked by the type fixed at
 * construction. Type 0 toggles fake bold on the current sticker's paint, and any other type
 * toggles its bullet-list flag. Each branch logs an analytics event and sends the old value and
 * its negation to the fragment's view model. It then refreshes the style buttons from the
 * fragment's current item.
 */
package editor.text.widget;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import app.sticker.binding.TextStyleBinding;
import sticker.TextSticker;

public final class BoldClickListener
   implements View.OnClickListener
{
   /**
    * Picks the branch in onClick: 0 means bold, every other value means bullet list.
    */
   public final int type;
   public final TextFeatureStyleFragment fragment;
   
   public BoldClickListener(TextFeatureStyleFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }
   
   @Override
   public final void onClick(View view) {
      final int type = this.type;
      final TextFeatureStyleFragment styleFragment = this.fragment;
      switch (type) {
         default:
            int bulletIndex = TextFeatureStyleFragment.DEFAULT_INDEX;
            Bundle bulletBundle = new Bundle();
            bulletBundle.putString("text_style", "bullet_list");
            styleFragment.getAnalyticUtil().logEvent(bulletBundle, "text_style");
            final TextSticker currentItem2 = styleFragment.currentItem;
            // With no current sticker the analytics event is still logged, but no action is sent
            // and no button is refreshed.
            if (currentItem2 != null) {
               final boolean bulletList = currentItem2.bulletList;
               // Old value, then its negation, e.g. (false, true). Mode 3 is the bullet list.
               final TextStyleBinding binding = new TextStyleBinding(bulletList, bulletList ^ true, currentItem2, 3);
               styleFragment.getViewModel().handleAction(binding);
               // The current item is read again after handleAction instead of reusing
               // currentItem2, and requireNonNull throws if it is now null.
               final TextSticker currentItem = styleFragment.currentItem;
               java.util.Objects.requireNonNull(currentItem);
               styleFragment.updateStyleButtons(currentItem);
            }
            break;
         case 0:
            final int boldIndex = TextFeatureStyleFragment.DEFAULT_INDEX;
            Bundle boldBundle = new Bundle();
            boldBundle.putString("text_style", "bold");
            // Bold logs under "text_tab_style", while the bullet branch logs under "text_style".
            styleFragment.getAnalyticUtil().logEvent(boldBundle, "text_tab_style");
            TextSticker currentItem3 = styleFragment.currentItem;
            if (currentItem3 != null) {
               final Paint paint = currentItem3.textPaint;
               // For a paint that is already fake bold this gives (true, false), with 0 as the
               // last argument for the bold toggle.
               final TextStyleBinding toggleAction = new TextStyleBinding(paint.isFakeBoldText(), paint.isFakeBoldText() ^ true, currentItem3, 0);
               styleFragment.getViewModel().handleAction(toggleAction);
               final TextSticker currentItem4 = styleFragment.currentItem;
               java.util.Objects.requireNonNull(currentItem4);
               styleFragment.updateStyleButtons(currentItem4);
            }
            break;
      }
   }
}
