/*
 * Builds the app's repositories and use cases over Retrofit clients and checks the data they
 * return: paged template categories, searches and favourites, drafts on disk, template layers,
 * stickers, tutorials, photos and fonts, remote config, and the booster account and order flow.
 * JUnit creates one instance per test method, so the clients are built anew for each test. The
 * backend client adds AuthInterceptor, which reads its token from tokenStore, and tokenStore is
 * backed by the same shared preferences that tests clear. Paged flows are drained with loadAll,
 * which drives an AsyncPagingDataDiffer on the test's own thread until the last page. startBackend
 * runs once for the class before any test.
 */
package data

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.api.ElementApi
import app.api.PhotoSearchApi
import app.api.RemoteConfigApi
import account.usecase.GetUserInfoUseCase
import account.usecase.GoogleSignInUseCase
import app.auth2.AuthInterceptor
import app.billing2.Order
import app.booster.usecase.BoostOrderUseCase
import app.booster.usecase.FetchOrdersUseCase
import app.youtube.ValidateVideoLinkUseCase
import app.auth2.PhotoSearchInterceptor
import app.core.dataStore
import app.data.repository.CoreRepositoryImpl
import app.data.repository.SearchRepositoryImpl
import app.data.repository.TemplateRepositoryImpl
import app.data.repository.TextRepositoryImpl
import app.element.api.CoreRemoteSourceImpl
import app.element.api.ElementPackRemoteSource
import app.element.api.ElementRemoteSource
import app.element.api.ElementRemoteSourceImpl
import app.font.FontInfo
import app.model.Failure
import app.model.Result
import app.prefs.Resource
import app.repository.AccountRepositoryImpl
import app.repository.OrderRepositoryImpl
import app.repository.YoutubeRepositoryImpl
import app.state2.ViewState
import app.style.LayerFigma
import app.template.local.ConfigLocalSource
import app.template.local.ElementLocalSource
import app.template.local.TemplateLocalSourceImpl
import app.template.local.TextBackgroundSource
import app.usecase.TemplateQueryUseCase
import backendstub.BackendStub
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.gson.Gson
import design.model.Background
import draft.Draft
import draft.DraftBackground
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remote.api.AccountApi
import remote.api.OembedApi
import remote.api.OrderApi
import remote.source.AccountRemoteSource
import remote.source.OrderRemoteSource
import remote.source.YoutubeRemoteSource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.PrefsSessionStore
import template.model.Category
import java.io.File
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import java.util.concurrent.TimeUnit

/**
 * The app's data layer against the backend stand-in (stubs/server): the clients are built as the
 * app's AppComponent builds them (cases 14 and 19), with the addresses from the settings. The
 * plain Application: the app's own start (Firebase, ads) is not what these tests look at.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    /**
     * The datastore, the files directory and the shared preferences used below all belong to this
     * application.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE)
    /**
     * The session store shares prefs with the tests, so clearing prefs also drops any saved token.
     * The booster test clears prefs first and then expects fetching orders to fail before sign-in.
     */
    private val tokenStore = PrefsSessionStore(prefs)
    /**
     * The base URL comes from the backend.url system property when that is set, and otherwise from
     * the default. The long read and write timeouts keep slow responses from failing a test.
     */
    private val backend = Retrofit.Builder()
        .baseUrl(System.getProperty("backend.url", "https://backend.example/api/"))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(
            OkHttpClient.Builder().readTimeout(120, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(AuthInterceptor("com.example.collagemaker", "6", "YOUR_APP_KEY", tokenStore)).build()
        ).build()
    /**
     * The photo client has its own base URL and PhotoSearchInterceptor instead of AuthInterceptor,
     * so it is a separate Retrofit instance.
     */
    private val photos = Retrofit.Builder()
        .baseUrl(System.getProperty("photos.url", "https://api.unsplash.com/"))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(OkHttpClient.Builder().addInterceptor(PhotoSearchInterceptor()).build()).build()
    /**
     * One ElementApi is shared by the template, search and font repositories built below.
     */
    private val elementApi = backend.create(ElementApi::class.java)

    /**
     * Each call gives a fresh repository, but all of them share context.dataStore. Favourites and
     * drafts written by one test therefore persist into later tests unless the datastore is
     * cleared.
     */
    private fun templates() =
        TemplateRepositoryImpl(TemplateLocalSourceImpl(context.dataStore, Gson()), ElementRemoteSource(elementApi))

    private fun elements() = SearchRepositoryImpl(
        ElementRemoteSourceImpl(elementApi, photos.create(PhotoSearchApi::class.java)),
        ElementLocalSource(context.resources, context.dataStore)
    )

    @Test
    fun templateCategoriesPagesSearchAndFavourites() = runBlocking {
        val repository = templates()
        // Six null filters ask for every category: twelve in all. The first is Birthday, with ten
        // top items, and each top item belongs to its own category.
        val categories = loadAll(repository.pagedQuery(null, null, null, null, null, null))
        assertEquals(12, categories.size)
        assertEquals("Birthday", categories[0].title)
        assertEquals(10, categories[0].topItems.size)
        assertTrue(categories.all { c -> c.topItems.all { it.categoryId == c.id } })

        // Category 1 with no further filter gives all Birthday templates across every page: 14 in
        // all, each with an http thumbnail.
        val birthday = loadAll(repository.findCached(1L, null))
        assertEquals(14, birthday.size)
        assertTrue(birthday.all { it.categoryId == 1L && it.thumbnail!!.startsWith("http") })

        val cute = loadAll(repository.queryPaged(null, "cute", false))
        assertEquals(15, cute.size)
        assertTrue(cute.all { "cute" in it.tags })

        // The datastore is cleared first, so the favourites list holds only what this test marks.
        context.dataStore.edit { it.clear() }
        // updateRemote marks the fifth Birthday template as a favourite. The favourites-only query
        // then returns just that id, flagged isFavorite.
        repository.updateRemote(birthday[4])
        val favourites = loadAll(repository.queryPaged(null, null, true))
        assertEquals(listOf(birthday[4].id), favourites.map { it.id })
        assertTrue(favourites[0].isFavorite)
    }

    @Test
    fun draftsAreKeptNewestFirstAndDeletedWithTheirPictures() = runBlocking {
        context.dataStore.edit { it.clear() }
        val drafts = TemplateQueryUseCase(templates(), 0)
        // Ids 1 to 3 are saved in that order and must come back as 3, 2, 1, newest first.
        for (id in 1L..3L) drafts.saveDraft(Draft(id, 1080, 1080, null, DraftBackground(0, null), emptyList(), emptyList()), -1)
        assertEquals(listOf(3L, 2L, 1L), (drafts.getTemplates() as Result.Success).data.map { it.id })
        // A pictures folder is made for draft 2 beforehand, so the delete can be seen removing it.
        val pictures = File(context.filesDir, "Drafts/2/Pictures").apply { mkdirs() }
        // Index 1 in the newest-first list [3, 2, 1] is draft 2. Deleting it leaves [3, 1] and
        // removes its Drafts/2 folder.
        drafts.deleteDraft(context.filesDir, 1)
        assertEquals(listOf(3L, 1L), (drafts.getTemplates() as Result.Success).data.map { it.id })
        assertTrue(!pictures.exists())
    }

    @Test
    fun templateLayersAndAFailedCall() = runBlocking {
        // Template 103 holds four layers in drawing order: image, rectangle, ellipse and text.
        val template = (templates().loadItem(103) as Result.Success).data
        val content = template.content!!
        assertEquals(listOf(LayerFigma.IMAGE, LayerFigma.RECTANGLE, LayerFigma.ELLIPSE, LayerFigma.TEXT), content.layers.map { it.type })
        assertEquals("Birthday 3", content.layers[3].characters)
        // The third argument is the tolerance, and 0.0 demands exactly 72.
        assertEquals(72.0, content.layers[3].style!!.fontSize, 0.0)
        assertEquals(Background.GRADIENT_LINEAR, content.backgrounds[0].type)
        assertEquals(2, content.backgrounds[0].gradientStops.size)
        // The image layer's reference is a full URL that answers 200 to a plain GET.
        assertEquals(200, fetch(content.layers[0].fills[0].imageRef!!))

        val missing = templates().loadItem(999)
        // An unknown id comes back as Result.Error wrapping an ApiFailure instead of as a thrown
        // exception.
        assertTrue((missing as Result.Error).failure is Failure.ApiFailure)
    }

    @Test
    fun stickersTutorialsPhotosAndFonts() = runBlocking {
        val repository = elements()
        // An empty id list, empty strings and null filters ask for every sticker category: five,
        // each with top items.
        val stickerCategories = loadAll(repository.buildSearchRequest(null, emptyList(), Category.CategoryType.STICKER, "", null, null, ""))
        assertEquals(5, stickerCategories.size)
        assertTrue(stickerCategories.all { it.type == Category.CategoryType.STICKER && it.topItems.isNotEmpty() })

        // Searching category 20 for "red" gives three stickers, each with red in its title and
        // listed in that category.
        val hearts = loadAll(repository.searchTemplates(listOf(20L), Category.CategoryType.STICKER, "red", ""))
        assertEquals(3, hearts.size)
        assertTrue(hearts.all { "red" in it.title && 20L in it.categoryIds })

        val tutorials = loadAll(repository.pagedTemplates(null, Category.CategoryType.VIDEO, null))
        assertEquals(12, tutorials.size)
        assertTrue(tutorials.all { it.fileUrl!!.contains("watch?v=") })

        // loadPreview takes the query and page 1 and returns a Result instead of a paged flow;
        // four photos match "sea".
        val sea = (repository.loadPreview("sea", 1) as Result.Success).data
        assertEquals(4, sea.size)
        assertTrue(sea.all { it.description!!.startsWith("sea") })

        val fonts = TextRepositoryImpl(ElementPackRemoteSource(elementApi), TextBackgroundSource(context.resources, context.filesDir))
        val serif = loadAll(fonts.getFontsByPaging(FontInfo.FontCategory.SERIF, null, null, null))
        // The SERIF category lists these three families in this order, and the first font's file
        // must be downloadable.
        assertEquals(listOf("Lato", "Raleway", "Playfair"), serif.map { it.family })
        assertEquals(200, fetch(serif[0].fileUrl))
    }

    @Test
    fun remoteConfigIsKeptAndComparedWithTheAppVersion() = runBlocking {
        // ConfigLocalSource gets the app version "6", the same version AuthInterceptor sends, and
        // keeps its values in prefs.
        val config = ConfigLocalSource("6", prefs)
        val repository = CoreRepositoryImpl(config, CoreRemoteSourceImpl(backend.create(RemoteConfigApi::class.java)))
        // The fetched entries include a version entry equal to the app's own "6", so no update is
        // due yet.
        val entries = (repository.fetchCoreConfig() as Resource.Success).data!!
        assertTrue(entries.any { it.key == "VERSION_CODE_PHOTO_FRAME" && it.value == "6" })
        assertEquals("6", config.getId())
        assertFalse(repository.checkForUpdate().value)
        // Writing "7" under the same key makes the stored version newer than the app's 6, and
        // checkForUpdate turns true. commit() writes synchronously, so the check sees the new
        // value.
        prefs.edit().putString("VERSION_CODE_PHOTO_FRAME", "7").commit()
        assertTrue(repository.checkForUpdate().value)
        assertTrue(repository.getConfigVersion().value.endsWith(".png"))

        // newBuilder keeps the converter and client but points at a closed local port.
        // fetchCoreConfig returns the resulting ConnectException as Resource.Error instead of
        // throwing it.
        val offline = backend.newBuilder().baseUrl("http://127.0.0.1:1/").build().create(RemoteConfigApi::class.java)
        val failed = CoreRepositoryImpl(config, CoreRemoteSourceImpl(offline)).fetchCoreConfig()
        assertTrue(failed is Resource.Error && failed.error is java.net.ConnectException)
    }

    @Test
    fun boosterLoginProfileVideoLinkAndOrders() = runBlocking {
        // Clearing prefs drops any session token, so fetching orders before sign-in must emit a
        // single error state.
        prefs.edit().clear().commit()
        val orders = OrderRepositoryImpl(OrderRemoteSource(backend.create(OrderApi::class.java)))
        assertTrue(FetchOrdersUseCase(orders)().toList().single() is ViewState.Error<*>)

        val accounts = AccountRepositoryImpl(AccountRemoteSource(backend.create(AccountApi::class.java)), tokenStore)
        // The account is built directly with an id token, so sign-in needs no account on the
        // device. The next line checks that the token landed in idToken.
        val google = GoogleSignInAccount.zaa("1", "google-id-token-1", "a@example.com", "A", "A", "B", null, 4102444800L, "obf", emptySet<Scope>())
        assertEquals("google-id-token-1", google.idToken)
        assertTrue(GoogleSignInUseCase(accounts)(google).toList().single() is ViewState.Success)
        // The signed-in profile starts with 3 boosts. The one boost order below leaves 2.
        assertEquals(3, (GetUserInfoUseCase(accounts)().toList().single() as ViewState.Success).data!!.billingProfile.booster)

        val validate = ValidateVideoLinkUseCase(YoutubeRepositoryImpl(YoutubeRemoteSource(backend.create(OembedApi::class.java))))
        // A valid watch link yields the id from its v parameter. A link whose id the oEmbed lookup
        // does not know gives an error state instead.
        val videoId = (validate("https://www.youtube.com/watch?v=myVideo0002").toList().single() as ViewState<*>).data as String
        assertEquals("myVideo0002", videoId)
        assertTrue(validate("https://www.youtube.com/watch?v=nosuchvideo").toList().single() is ViewState.Error<*>)

        val order = (BoostOrderUseCase(orders)(videoId).toList().single() as ViewState.Success).data!!
        assertEquals("My video 3", order.title)
        val listed = (FetchOrdersUseCase(orders)().toList().single() as ViewState.Success<*>).data as List<*>
        assertEquals(listOf(videoId), listed.map { (it as Order).videoId })
        // Read straight from the repository, the booster count has dropped from 3 to 2 after the
        // one order.
        assertEquals(2, accounts.getUserInfo().billingProfile.booster)
    }

    private fun fetch(url: String) =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.code }

    /** Every item of a paged list, as a list shown on screen would load them page by page. */
    private suspend fun <T : Any> loadAll(flow: Flow<PagingData<T>>): List<T> {
        // Both item callbacks compare with equals, and the update callback ignores every change
        // because only the snapshot is read at the end.
        val differ = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<T>() {
                override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
                override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            },
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {}
                override fun onRemoved(position: Int, count: Int) {}
                override fun onMoved(fromPosition: Int, toPosition: Int) {}
                override fun onChanged(position: Int, count: Int, payload: Any?) {}
            },
            // One thread (this test's) presents, diffs and polls, so nothing races the differ.
            coroutineContext[ContinuationInterceptor] as CoroutineDispatcher,
            coroutineContext[ContinuationInterceptor] as CoroutineDispatcher
        )
        // The latest combined load state is written by the listener and read by the polling loop
        // on the same thread.
        var states: CombinedLoadStates? = null
        differ.addLoadStateListener { states = it }
        var result: List<T> = emptyList()
        // reads counts item accesses. With 20 items loaded, odd reads touch index 18 and even
        // reads touch index 19, so no access hint repeats the one before it.
        var reads = 0
        kotlinx.coroutines.coroutineScope {
            // collectLatest submits each new PagingData. submitData suspends while that generation
            // is live, so this job runs until it is cancelled below.
            val job = launch { flow.collectLatest { differ.submitData(it) } }
            // After 20 seconds withTimeoutOrNull yields null, and the elvis throws with the last
            // states and the item count.
            withTimeoutOrNull(20_000) {
                while (true) {
                    delay(100)
                    // A failed refresh or append is rethrown at once, so a backend error fails the
                    // test with its own cause instead of a timeout.
                    states?.let { listOf(it.refresh, it.append).filterIsInstance<LoadState.Error>().firstOrNull()?.let { e -> throw e.error } }
                    val loaded = states?.takeIf { it.refresh is LoadState.NotLoading && it.append is LoadState.NotLoading }
                    // Loading counts as finished only when refresh and append are both idle and
                    // append reports the end of pagination.
                    if (loaded?.append?.endOfPaginationReached == true) break
                    // Reading one of the last items asks for the next page; alternate the two, as an
                    // unchanged access hint is not sent again.
                    if (loaded != null && differ.itemCount > 0) differ.getItem(maxOf(0, differ.itemCount - 1 - (++reads % 2)))
                }
            } ?: throw AssertionError("paging did not finish: $states, ${differ.itemCount} items")
            // The snapshot is taken before the collector is cancelled, so it still holds every
            // loaded item.
            result = differ.snapshot().items
            job.cancel()
        }
        return result
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = BackendStub.pointAppAtStub()
    }
}
