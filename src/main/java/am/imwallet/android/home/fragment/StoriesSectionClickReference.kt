/*
 * Hands the clicked StoryData to HomeFragment.onStoriesSectionClick as a (StoryData) -> Unit
 * listener.
 */
package am.imwallet.android.home.fragment

import am.idram.library.stories.data.StoryData

internal class StoriesSectionClickReference(
    private val fragment: HomeFragment
) : (StoryData) -> Unit {
    override fun invoke(storyData: StoryData) {
        fragment.onStoriesSectionClick(storyData)
    }
}
