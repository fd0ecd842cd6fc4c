/*
 * Declares the fragment-level dependency-injection component type by joining 52 screen injector
 * interfaces with three Hilt types: FragmentComponent, the fragment entry point for default
 * view-model factories, and the GeneratedComponent marker. The screens covered are fragments,
 * bottom sheets and dialogs for collage, booster, editor, image, text, sticker and browsing. The
 * class adds no members of its own. Everything a concrete subclass must supply therefore comes
 * from these interfaces. One object of this type can serve injection for every listed screen and
 * also hand a fragment the view-model factory hooks it asks Hilt for.
 */
package app.di;

import addresource.AddResourceFragmentInjector;
import adjust.AdjustFragmentInjector;
import background.BackgroundColorFragmentInjector;
import background.BackgroundFragmentInjector;
import boosterhome.BoosterHomeFragmentInjector;
import boosterorders.BoosterOrdersFragmentInjector;
import boosterpurchase.BoosterPurchaseFragmentInjector;
import boosts.BoostsFragmentInjector;
import bottomsheet.ConfirmSheetInjector;
import bottomsheet.ExportSheetInjector;
import bottomsheet.OptionsSheetInjector;
import collagebackground.CollageBackgroundFragmentInjector;
import collageborder.CollageBorderFragmentInjector;
import collageedit.CollageEditFragmentInjector;
import collagefilter.CollageFilterFragmentInjector;
import collagelayout.CollageLayoutFragmentInjector;
import collagelist.CollageListFragmentInjector;
import crop.CropFragmentInjector;
import design.DesignsFragmentInjector;
import dialogs.ExitDialogInjector;
import dialogs.RateDialogInjector;
import drafts.DraftsFragmentInjector;
import drawing.DrawingFragmentInjector;
import editor.EditorFragmentInjector;
import favorites.FavoritesFragmentInjector;
import filters.FiltersFragmentInjector;
import gallery.GalleryFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import home.HomeFragmentInjector;
import image.ImageBorderFragmentInjector;
import image.ImageCropFragmentInjector;
import image.ImageFilterFragmentInjector;
import image.ImageFragmentInjector;
import image.ImageOpacityFragmentInjector;
import image.ImageShadowFragmentInjector;
import premium.PremiumFragmentInjector;
import search.SearchFragmentInjector;
import stickers.StickerEditFragmentInjector;
import stickers.StickerPickerFragmentInjector;
import stickers.StickersFragmentInjector;
import templatescreen.TemplatesFragmentInjector;
import text.TextAlignFragmentInjector;
import text.TextBackgroundFragmentInjector;
import text.TextColorFragmentInjector;
import text.TextCurveFragmentInjector;
import text.TextFontFragmentInjector;
import text.TextFragmentInjector;
import text.TextOpacityFragmentInjector;
import text.TextShadowFragmentInjector;
import text.TextSpacingFragmentInjector;
import text.TextStrokeFragmentInjector;
import text.TextStyleFragmentInjector;
import tutorial.TutorialFragmentInjector;

/**
 * Abstract with an empty body, so a concrete subclass has to implement every abstract method
 * inherited from the 55 interfaces listed. The last three interfaces mark the type for Hilt as a
 * fragment-scoped component.
 */
public abstract class AbstractAppComponent implements CollageBackgroundFragmentInjector, CollageBorderFragmentInjector,
        CollageEditFragmentInjector, CollageFilterFragmentInjector, CollageLayoutFragmentInjector,
        CollageListFragmentInjector, BoostsFragmentInjector, BoosterHomeFragmentInjector, BoosterOrdersFragmentInjector,
        BoosterPurchaseFragmentInjector, AddResourceFragmentInjector, OptionsSheetInjector, ConfirmSheetInjector,
        ExportSheetInjector, RateDialogInjector, ExitDialogInjector, DraftsFragmentInjector, EditorFragmentInjector,
        DesignsFragmentInjector, GalleryFragmentInjector, AdjustFragmentInjector, BackgroundFragmentInjector,
        BackgroundColorFragmentInjector, CropFragmentInjector, DrawingFragmentInjector, StickersFragmentInjector,
        StickerPickerFragmentInjector, StickerEditFragmentInjector, FiltersFragmentInjector, ImageFragmentInjector,
        ImageCropFragmentInjector, ImageFilterFragmentInjector, ImageOpacityFragmentInjector,
        ImageShadowFragmentInjector, ImageBorderFragmentInjector, TextFragmentInjector, TextFontFragmentInjector,
        TextColorFragmentInjector, TextStrokeFragmentInjector, TextShadowFragmentInjector, TextSpacingFragmentInjector,
        TextAlignFragmentInjector, TextOpacityFragmentInjector, TextBackgroundFragmentInjector,
        TextCurveFragmentInjector, TextStyleFragmentInjector, FavoritesFragmentInjector, HomeFragmentInjector,
        PremiumFragmentInjector, SearchFragmentInjector, TemplatesFragmentInjector, TutorialFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {
}
