/*
 * Passes a clicked story's Int position unchanged to HomeFragment.onStoryItemClick.
 */
package am.imwallet.android.home.fragment

internal class StoryItemClickReference(
    private val fragment: HomeFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.onStoryItemClick(position)
    }
}
