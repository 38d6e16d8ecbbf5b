package am.idram.library.authorization.activity

/**
 * Declares an empty class that holds no fields and defines no methods.
 */
class AuthorizationActivity_v3 {

}
