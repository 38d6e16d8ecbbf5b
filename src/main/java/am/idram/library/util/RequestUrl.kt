/*
 * Base address of the live service, as a top-level constant.
 */
package am.idram.library.util

const val LIVE_URL = "https://www.live-service.example"
