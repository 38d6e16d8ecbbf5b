/*
 * Supplies the runtime Type that Gson needs to parse a nullable Story.
 */
package am.idram.library.stories.repositories

import am.idram.library.stories.data.Story

import com.google.gson.reflect.TypeToken

class StoriesTypeToken : TypeToken<Story?>()
