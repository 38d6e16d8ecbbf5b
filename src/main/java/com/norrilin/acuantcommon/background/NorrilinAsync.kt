/*
 * Runs a subclass's doInBackground once on its own HandlerThread and sends failures to the
 * listener. execute creates the thread and handler on its first call and posts the shared
 * runnable. The runnable quits the thread when the work ends, whether it succeeds or fails. cancel
 * sets a flag that subclasses read through isCanceled, and endHandler tears down the handler and
 * thread.
 */
package com.norrilin.acuantcommon.background

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.norrilin.acuantcommon.model.NorrilinError
import java.net.UnknownHostException
import java.util.UUID

/**
 * Background helper class for handling async tasks.
 *
 * It setup a handler and thread. Then runs the logic given in the inheriting class's {@link doInBackground} in the background thread.
 * If a network request is made we should be using the {@link NorrilinWebService} class instead.
 */
abstract class NorrilinAsync(private val errorOnlyListener: NorrilinListener){
    /**
     * Set by execute and never cleared, even by endHandler, so an instance runs at most once.
     */
    private var queued: Boolean = false
    private var started: Boolean = false
    private var isCanceled: Boolean = false
    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    /**
     * UnknownHostException maps to code -4 and any other Exception maps to -9999. The finally
     * block quits the looper so the thread ends after this single task.
     */
    private val runnable: Runnable = Runnable{
        try {
            doInBackground()
        }catch (e: UnknownHostException){
            e.printStackTrace()
            errorOnlyListener.onError(NorrilinError(-4,"Network request failed",e.toString()))
        }
        catch(e: Exception){
            e.printStackTrace()
            errorOnlyListener.onError(NorrilinError(-9999,
                "Unexpected error occurred, usually indicates a try catch caught an error that was not expected to be hit.",
                e.toString()))
        }
        finally {
            thread?.quit()
        }
    }

    private fun startHandler(){
        if(!started){
            started = true
            thread = HandlerThread(UUID.randomUUID().toString())
            thread?.start()
            // Handler.createAsync exists only from API 28 (P), so older versions use the plain
            // constructor.
            handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Handler.createAsync(thread!!.looper)
            } else {
                Handler(thread!!.looper)
            }

        }
    }

    @Throws(Exception::class)
    abstract fun doInBackground()

    protected fun isCanceled(): Boolean = isCanceled

    /**
     * removeCallbacks only helps before the runnable starts; a running doInBackground stops only
     * if it checks isCanceled().
     */
    fun cancel(){
        isCanceled = true
        handler?.removeCallbacks(runnable)
    }

    fun endHandler(){
        if(started) {
            started = false
            isCanceled = true
            handler?.removeCallbacksAndMessages(null)
            handler = null
            thread?.quit()
            thread = null
        }
    }

    @Throws(IllegalThreadStateException::class)
    fun execute(): NorrilinAsync{
        if(!queued){
            queued = true
            startHandler()
            if(handler == null){
                throw IllegalThreadStateException()
            }
            handler?.post(runnable)
        }

        return this
    }
}
