/*
 * Plays full-screen story sliders, each a sequence of child pages, with a StoriesProgressView
 * driving them through its listener callbacks onNext, onPrev and onComplete. Those callbacks move
 * two indexes: storyPos picks the slider and counter picks the child within it. The injected
 * StoriesViewModel's LiveData fills storySliderList and starts playback, and initStoryView then
 * renders one child and records when it appeared. An action button hands the chosen child to
 * StoryObservable and shows a loader until that observable reports finishStory. Navigation steps
 * log story_views analytics events tagged with interactionType.
 */
package am.idram.library.stories.activity

import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseActivity
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.ActivityStoriesBinding
import am.idram.library.stories.data.StoryActivityActionModel
import am.idram.library.stories.data.StoryChild
import am.idram.library.stories.data.StoryData
import am.idram.library.stories.data.StorySliderData
import am.idram.library.stories.data.Translation
import am.idram.library.stories.utils.StoriesProgressView
import am.idram.library.stories.viewmodel.StoriesViewModel
import am.idram.library.stories.viewmodel.StoryObservable
import am.idram.library.stories.viewmodel.onPropertyChange
import am.idram.library.util.AppLanguage
import am.idram.library.util.changeColorOfBgWithGradient
import am.idram.library.util.getTranslationByLanguage

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.databinding.Observable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics

import org.koin.android.ext.android.inject

class StoriesActivity : BaseActivity(), StoriesProgressView.StoriesListener {

    private lateinit var binding: ActivityStoriesBinding
    /**
     * Index of the shown child within the current slider; onPrev can take it to -1 before
     * checkAndGoToPreviousStory resets it.
     */
    private var counter = 0
    /**
     * Index into storySliderList of the slider being played, seeded from the intent; onComplete
     * and checkAndGoToPreviousStory step it back when they run past either end.
     */
    private var storyPos = 0

    private val storiesViewModel: StoriesViewModel by inject()
    private val storyObservable: StoryObservable by inject()
    private val userViewModel: UserViewModel by inject()

    private var pressTime = 0L
    private lateinit var callback: Observable.OnPropertyChangedCallback
    /**
     * Hold time in milliseconds above which a touch on the skip or reverse area counts as a pause
     * rather than a tap.
     */
    private var limit = 500L
    private var storyStartTime = 0L
    private var storyData: StoryData? = null
    /**
     * Sent as interaction_type in the next analytics event; taps set Click, the action button sets
     * Button Click, and onNext, onPrev and onComplete set it back to Complete.
     */
    private var interactionType = "Complete"

    /**
     * Intent extra keys; of these, only EXTRA_STORIES_POSITION is read in this class.
     */
    companion object {
        @JvmStatic
        val EXTRA_STORIES_POSITION = "storiesPositionExtra"

        @JvmStatic
        val EXTRA_STORIES_ACTION = "storiesActionExtra"

        @JvmStatic
        val EXTRA_STORY_CHILD_DATA = "storyChildDataExtra"

        @JvmStatic
        val EXTRA_STORY_DATA = "storyDataExtra"
    }

    /**
     * logToFirebase checks isInitialized because it can be called before the LiveData has
     * delivered any sliders.
     */
    private lateinit var storySliderList: List<StorySliderData>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = ActivityStoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        storyPos = intent.getIntExtra(EXTRA_STORIES_POSITION, 0)

        val progressBar = binding.root.findViewById<View>(R.id.progress_bar)
        setLoaderView(progressBar)

        binding.closeImage.setOnClickListener {
            closeStoryPage()
        }

        binding.storiesProgressView.setStoriesListener(this)

        // bind reverse view
        binding.reverse.setOnClickListener {
            interactionType = "Click"
            binding.storiesProgressView.reverse()
        }
        // The touch listener runs before the click listener, so a long hold is consumed there and
        // never becomes a reverse step.
        binding.reverse.setOnTouchListener(onTouchListener)

        // bind skip view
        binding.skip.setOnClickListener {
            interactionType = "Click"
            binding.storiesProgressView.skip()
        }
        binding.skip.setOnTouchListener(onTouchListener)

        // Kept so onDestroy can remove it; once finishStory becomes true, the loader started by
        // openStoryAction stops and this page closes.
        callback = storyObservable.finishStory.onPropertyChange { finished, _, _ ->
            if (finished == true) {
                stopLoader()
                finish()
            }
        }

        // Five black stops, from fully transparent to mostly opaque, darken the background behind
        // the story text.
        changeColorOfBgWithGradient(
            binding.storyBg,
            ArrayList<Int>().apply {
                add(Color.parseColor("#00000000"))
                add(Color.parseColor("#80000000"))
                add(Color.parseColor("#c0000000"))
                add(Color.parseColor("#80000000"))
                add(Color.parseColor("#e6000000"))
            }
        )

        // Each new value replaces the sliders and restarts the slider at storyPos from its first
        // child.
        storiesViewModel.storiesLiveData.observe(this) {
            storyData = it
            storySliderList = it.sliders ?: emptyList()
            initStories(true)
        }

        interactionType = "Open"
        logToFirebase()
    }

    /**
     * Pressing pauses the progress and releasing resumes it; down returns false so a click can
     * still follow, and up consumes the event only for a long hold: a 700 ms hold gives 500 < 700,
     * so it returns true and no click fires, while a 200 ms tap returns false and steps the story.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressTime = System.currentTimeMillis()
                binding.storiesProgressView.pause()
                return@OnTouchListener false
            }
            MotionEvent.ACTION_UP -> {
                val now = System.currentTimeMillis()
                binding.storiesProgressView.resume()
                return@OnTouchListener limit < now - pressTime
            }
        }
        false
    }

    /**
     * Observers are removed first so a late LiveData value cannot restart playback while closing;
     * the Exit event is then logged for the current child.
     */
    private fun closeStoryPage() {
        storiesViewModel.storiesLiveData.removeObservers(this)
        interactionType = "Exit"
        logToFirebase()
        CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
        finish()
    }

    /**
     * canResetCounter false keeps counter, so checkAndGoToPreviousStory can start a slider at its
     * last child.
     */
    private fun initStories(canResetCounter: Boolean) {
        // An empty list, or a slider with no children, is passed on to onComplete, which moves on
        // or closes the page when no slider remains.
        val count = if (storySliderList.isNotEmpty() && !storySliderList[storyPos].children.isNullOrEmpty()) {
            storySliderList[storyPos].children?.size
        } else {
            onComplete()
            return
        }

        binding.image.transitionName = "img_item_$storyPos"
        binding.storiesProgressView.setStoriesCount(count ?: 0)
        // Durations in the data are turned into milliseconds, e.g. duration 5 gives 5000.
        val array = LongArray(count ?: 0)
        repeat(count ?: 0) {
            storySliderList[storyPos].children?.get(it)?.let { child ->
                // children without a positive duration are shown for two seconds
                array[it] = if (child.duration * 1000 <= 0) {
                    2000L
                } else {
                    storySliderList[storyPos].children?.get(it)?.let { current -> (current.duration * 1000).toLong() } ?: 0L
                }
            }
        }
        binding.storiesProgressView.setStoriesCountWithDurations(array)
        if (canResetCounter) counter = 0

        binding.storiesProgressView.startStories(counter)
        storySliderList[storyPos].children?.get(counter)?.let { initStoryView(it) }
    }

    /**
     * The slider title follows the app language, and the child's texts come from its own
     * translations; the fields keep their old text when no translation matches.
     */
    private fun initStoryView(it: StoryChild) {
        storyStartTime = System.currentTimeMillis()
        val title: Translation? = getTranslationByLanguage(
            userViewModel.getAppLanguage(),
            storySliderList[storyPos].translations ?: listOf()
        )
        if (title != null) {
            binding.title1.text = title.text

        }
        // Shows a 1-based position, e.g. counter 1 of 4 children reads 2/4.
        binding.storiesCountTv.text = "${counter + 1}/${storySliderList[storyPos].children?.size}"
        val request = Glide.with(this).load(it.mediaName).apply(RequestOptions())
        request.into(binding.image)

        val translation =
            getTranslationByLanguage(userViewModel.getAppLanguage(), it.translations)

        if (translation != null) {
            binding.title2.text = translation.title
            binding.title3.text = translation.text

            binding.actionBtn.text = translation.buttonText
        }

        binding.actionBtn.visibility = if (it.isHaveButton) View.VISIBLE else View.GONE

        // Publishes the slider, the child and its mobileViewName to whoever observes
        // storyActionModel, then pauses playback while the loader waits for finishStory.
        binding.actionBtn.setOnClickListener { _ ->
            interactionType = "Button Click"
            logToFirebase()
            storyObservable.storyActionModel.set(
                StoryActivityActionModel(
                    storySliderList[storyPos],
                    it,
                    it.mobileViewName
                )
            )
            binding.storiesProgressView.pause()
            openStoryAction()
        }
    }

    /**
     * The action itself is run by the screen observing storyActionModel; the loader shows until
     * that screen sets finishStory, which stops it and closes this page.
     */
    private fun openStoryAction() {
        showLoader()
    }

    /**
     * The guards skip logging before data exists or when counter is outside the current slider's
     * children; every name is taken from the English translation whatever the app language, and
     * child_id falls back to 0.
     */
    private fun logToFirebase() {
        if (!::storySliderList.isInitialized || storySliderList.isEmpty() || counter < 0) return

        if ((storySliderList[storyPos].children != null) && (counter >= storySliderList[storyPos].children!!.size)) {
            return
        }

        // Measured from the last initStoryView call, so it covers whichever child was rendered
        // then.
        val timeDifference = System.currentTimeMillis() - storyStartTime
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        val bundle = Bundle().apply {
            putString("account_id", userViewModel.getUserAccountId())
            storyData?.categoryId?.let { putInt("category_id", it) }
            storyData?.translations?.find { it.languageCode == AppLanguage.ENGLISH.backendName }
                ?.let { putString("category_name", it.text) }
            storySliderList[storyPos].id?.let { putInt("slider_id", it) }
            storySliderList[storyPos].translations?.find { it.languageCode == AppLanguage.ENGLISH.backendName }
                ?.let { putString("slider_name", it.text) }
            putInt("child_id", storySliderList[storyPos].children?.get(counter)?.ID ?: 0)
            storySliderList[storyPos].children?.get(counter)?.translations?.find { it.languageCode == AppLanguage.ENGLISH.backendName }
                ?.let { putString("child_name", it.title) }
            putBoolean("button_available", storySliderList[storyPos].children?.get(counter)?.isHaveButton == true)
            putString("interaction_type", interactionType)
            putLong("view_duration", timeDifference)
        }

        firebaseAnalytics.logEvent("story_views", bundle)
    }

    override fun onBackPressed() {
        closeStoryPage()
    }

    override fun onNext() {
        // counter moves before the check, so exceeding the child count closes the page; otherwise
        // the event is logged and the label reset before the next child renders.
        if (++counter > storySliderList[storyPos].children?.size ?: 0) {
            closeStoryPage()
            return
        }
        logToFirebase()
        interactionType = "Complete"
        storySliderList[storyPos].children?.get(counter)?.let { initStoryView(it) }
    }

    override fun onPrev() {
        // Stepping back past the first child moves to the previous slider instead.
        if (--counter < 0) {
            checkAndGoToPreviousStory()
            return
        }
        logToFirebase()
        interactionType = "Complete"
        storySliderList[storyPos].children?.get(counter)?.let { initStoryView(it) }
    }

    /**
     * The completion is logged only when another slider follows, since closing logs Exit itself;
     * with 3 sliders and storyPos 2, 3 < 3 fails, storyPos rises to 3, is put back to 2 and the
     * page closes.
     */
    override fun onComplete() {
        if (storyPos + 1 < storySliderList.size) logToFirebase()
        if (++storyPos >= storySliderList.size) {
            storyPos--
            closeStoryPage()
            return
        }
        initStories(true)
        interactionType = "Complete"
        binding.storiesProgressView.setComplete(false)
    }

    override fun onDestroy() {
        binding.storiesProgressView.destroy()
        // Removing the callback registered in onCreate stops finishStory changes from reaching
        // this destroyed activity.
        storyObservable.finishStory.removeOnPropertyChangedCallback(callback)
        super.onDestroy()
    }

    /**
     * Opens the previous slider at its last child, e.g. 4 children give counter 3, which
     * initStories(false) keeps; stepping back before the first slider closes the page with
     * storyPos at 0.
     */
    private fun checkAndGoToPreviousStory() {
        if (--storyPos < 0) {
            storyPos = 0
            closeStoryPage()
            return
        }

        storySliderList[storyPos].children?.let { counter = it.size - 1 }
        binding.storiesProgressView.setComplete(false)
        initStories(false)
    }
}
