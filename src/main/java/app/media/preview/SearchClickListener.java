/*
 * Handles two media picker buttons by action code. Action 0 slides the search layout in from the
 * left and makes it visible. Any other action shows the waiting dialog and starts
 * initButtonsCoroutine for the activity in a coroutine on the IO dispatcher.
 */
package app.media.preview;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.charu.photo_frame_collage_maker.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import com.velnonor.media_picker.ui.main.MediaPickerActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import databinding.ActivityMediaPickerBinding;

public final class SearchClickListener implements View.OnClickListener {

    public final int action;                           // InstanceType: int
    public final MediaPickerActivity activity;          // InstanceType: MediaPickerActivity

    public SearchClickListener(MediaPickerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /*
        r0 = nhấn vào nút tìm kiếm => hiện giao diện tìm kiếm

        r1 = hiện hộp thoại chờ và chạy InitButtonsCoroutine
     */
    @Override
    public final void onClick(View v) {

        switch (action) {
            case 0:
                int mediaType0 = MediaPickerActivity.mediaType;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Reading binding throws if the activity's binding property is still unset.
                ActivityMediaPickerBinding binding = activity.binding;

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                View layoutSearch = binding.layoutSearch;

                Intrinsics.checkNotNullExpressionValue(layoutSearch, "binding.layoutSearch");

                // The animation is loaded with the layout's own context and started on it just
                // before setVisibility makes the layout appear.
                Animation loadAnimation = AnimationUtils.loadAnimation(layoutSearch.getContext(), R.anim.slide_from_left);
                layoutSearch.startAnimation(loadAnimation);
                layoutSearch.setVisibility(0);
                return;

            default:
                int mediaType1 = MediaPickerActivity.mediaType;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                Dialog dialog = activity.waitingDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("waitingDialog");
                    dialog = null;
                }

                // The dialog is shown on the click thread before the coroutine launches, so it is
                // up before background work begins. MediaListObserver dismisses it once a media
                // list arrives.
                dialog.show();

                // A new CoroutineScope on Dispatchers.IO is built for each click with the default
                // start. The work begins at once off the main thread and is not bound to the
                // activity's lifecycle, so repeated clicks start parallel runs.
                BuildersKt.launch(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> InitButtonsCoroutineKt.initButtonsCoroutine(activity, continuation));
        }


    }
}
