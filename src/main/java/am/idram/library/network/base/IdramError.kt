/*
 * Failed IdramResult that carries an IdramErrorModel rather than result data.
 */
package am.idram.library.network.base

import am.idram.library.authorization.data.IdramErrorModel

class IdramError<T>(val errorModel: IdramErrorModel) : IdramResult<T>
