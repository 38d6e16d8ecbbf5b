// Stand-in for com.ncapdevi.fragnav (FragNavLogger), which no registry serves: receives the errors
// the FragNavController meets, written from the app's calls.
package com.ncapdevi.fragnav

interface FragNavLogger {
    fun error(message: String, throwable: Throwable)
}
