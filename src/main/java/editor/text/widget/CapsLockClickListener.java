/*
 * Handles two buttons of TextFeatureStyleFragment, picked by the type fixed at construction. Type
 * 0 pops the style fragment's back-stack entry and closes the sheet. Any other type logs an event
 * and toggles caps lock on the current sticker through the view model, then refreshes the style
 * buttons.
 */
package editor.text.widget;

import android.os.Bundle;
import android.view.View;

import app.sticker.binding.TextStyleBinding;
import sticker.TextSticker;

public final class CapsLockClickListener
   implements View.OnClickListener
{
   public final int type;
   public final TextFeatureStyleFragment fragment;
   
   public CapsLockClickListener(TextFeatureStyleFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }
   
   @Override
   public final void onClick(View view) {
      final int type = this.type;
      final TextFeatureStyleFragment styleFragment = this.fragment;
      switch (type) {
         default:
            int capsLockIndex = TextFeatureStyleFragment.DEFAULT_INDEX;
            Bundle bundle = new Bundle();
            bundle.putString("text_style", "caps_lock");
            styleFragment.getAnalyticUtil().logEvent(bundle, "text_style");
            final TextSticker textSticker = styleFragment.currentItem;
            // With no current sticker only the analytics event happens.
            if (textSticker != null) {
               final boolean capsLock = textSticker.capsLock;
               // When caps lock is on this gives (true, false), with 5 as the last argument.
               final TextStyleBinding binding = new TextStyleBinding(capsLock, capsLock ^ true, textSticker, 5);
               styleFragment.getViewModel().handleAction(binding);
               final TextSticker currentItem = styleFragment.currentItem;
               java.util.Objects.requireNonNull(currentItem);
               styleFragment.updateStyleButtons(currentItem);
            }
            break;
         case 0:
            final int closeIndex = TextFeatureStyleFragment.DEFAULT_INDEX;
            // POP_BACK_STACK_INCLUSIVE pops the entry named by this class's simple name together
            // with every entry above it.
            styleFragment.getParentFragmentManager().popBackStack(TextFeatureStyleFragment.class.getSimpleName(), androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            styleFragment.closeSheet();
            break;
      }
   }
}
