package am.idram.library.payment_screen.data

/**
 * Declares an internal class with no properties or methods, visible only inside its module.
 */
internal class ServiceTitleIndoModel
