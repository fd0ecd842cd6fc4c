/*
 * Handles clicks on two style buttons of TextFeatureStyleFragment, picked by the type fixed at
 * construction. Type 0 toggles italic, which is read from the current sticker's paint skew and
 * sent as an ItalicBinding. Any other type toggles the numbered-list flag through a
 * TextStyleBinding. Each branch logs an analytics event first and refreshes the style buttons
 * after the view model handles the action.
 */
package editor.text.widget;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import app.sticker.binding.ItalicBinding;
import app.sticker.binding.TextStyleBinding;
import sticker.TextSticker;

public final class ItalicClickListener
   implements View.OnClickListener
{
   /**
    * Picks the branch in onClick: 0 means italic, every other value means numbered list.
    */
   public final int type;
   public final TextFeatureStyleFragment fragment;
   
   public ItalicClickListener(TextFeatureStyleFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }
   
   @Override
   public final void onClick(View view) {
      final int type = this.type;
      final TextFeatureStyleFragment styleFragment = this.fragment;
      switch (type) {
         default:
            int numberIndex = TextFeatureStyleFragment.DEFAULT_INDEX;
            Bundle numberBundle = new Bundle();
            numberBundle.putString("text_style", "number_list");
            styleFragment.getAnalyticUtil().logEvent(numberBundle, "text_style");
            final TextSticker currentItem2 = styleFragment.currentItem;
            // With no current sticker only the analytics event is logged.
            if (currentItem2 != null) {
               final boolean numberList = currentItem2.numberList;
               // For a list that is off this gives (false, true), with 4 as the last argument,
               // where the bullet-list listener passes 3.
               final TextStyleBinding binding = new TextStyleBinding(numberList, numberList ^ true, currentItem2, 4);
               styleFragment.getViewModel().handleAction(binding);
               final TextSticker currentItem = styleFragment.currentItem;
               // The current item is read again after handleAction, and requireNonNull throws if
               // it is now null.
               java.util.Objects.requireNonNull(currentItem);
               styleFragment.updateStyleButtons(currentItem);
            }
            break;
         case 0:
            final int italicIndex = TextFeatureStyleFragment.DEFAULT_INDEX;
            Bundle italicBundle = new Bundle();
            italicBundle.putString("text_style", "italic");
            // Italic logs under "text_tab_style", while the number-list branch logs under
            // "text_style".
            styleFragment.getAnalyticUtil().logEvent(italicBundle, "text_tab_style");
            TextSticker currentItem3 = styleFragment.currentItem;
            if (currentItem3 != null) {
               final Paint paint = currentItem3.textPaint;
               // italic is shown as a fixed negative skew of the text paint
               final boolean italic = paint.getTextSkewX() == -0.25f;
               // Any skew other than exactly -0.25f, including 0, reads as not italic and gives
               // (false, true).
               final ItalicBinding styleBinding = new ItalicBinding(italic, italic ^ true, currentItem3);
               styleFragment.getViewModel().handleAction(styleBinding);
               final TextSticker currentItem4 = styleFragment.currentItem;
               java.util.Objects.requireNonNull(currentItem4);
               styleFragment.updateStyleButtons(currentItem4);
            }
            break;
      }
   }
}
