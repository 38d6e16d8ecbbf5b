/*
 * Marker interface implemented by the IdramSuccess, IdramError and Loading states.
 */
package am.idram.library.network.base

interface IdramResult<T> {
}
