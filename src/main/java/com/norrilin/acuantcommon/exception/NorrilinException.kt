/*
 * Exception subclass that carries only a message string, with no cause attached.
 */
package com.norrilin.acuantcommon.exception

class NorrilinException (message: String): Exception(message)
