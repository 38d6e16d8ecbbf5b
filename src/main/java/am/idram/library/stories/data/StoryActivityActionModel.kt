/*
 * Bundles optional slider, child and action string, each defaulting to null.
 */
package am.idram.library.stories.data

data class StoryActivityActionModel(val storyData: StorySliderData? = null, val storyChild: StoryChild? = null, val action: String? = null)
